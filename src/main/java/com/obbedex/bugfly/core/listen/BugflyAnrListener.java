/*
 * Detects ANRs by watching /data/anr for files closed after writing. Any file whose name contains
 * "anr_" is passed to the ANR proxy through unloadSync. Enable and disable go through a state
 * helper whose two handlers start or stop the one shared observer.
 */
package com.obbedex.bugfly.core.listen;

import android.os.FileObserver;

import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.StateHelper;
import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.log.Logger;

public class BugflyAnrListener
{
    private static final int STATE_ENABLED = 2;
    private static final int STATE_DISABLED = 1;

    private static final StateHelper sStateHelper = new StateHelper(STATE_DISABLED);

    private static final FileObserver sFileObserver = new FileObserver("/data/anr", FileObserver.CLOSE_WRITE)
    {
        @Override
        public void onEvent (int event, String path)
        {
            if (path != null && path.contains("anr_"))
            {
                // Event paths are relative to the watched directory, so the directory is prefixed
                // to give the full trace path.
                Context.global().getAnrProxy().unloadSync(Routine.GOT_ANR, "/data/anr/" + path);
            }
            else
            {
                Logger.inner("%s is not anr tracing file.", path);
            }
        }
    };

    /**
     * Each handler returns the state constant it leaves the listener in.
     */
    static
    {
        sStateHelper.register(STATE_ENABLED, previous ->
        {
            Logger.inner("start detecting anr");
            sFileObserver.startWatching();
            return STATE_ENABLED;
        });

        sStateHelper.register(STATE_DISABLED, previous ->
        {
            sFileObserver.stopWatching();
            Logger.inner("anr detection stopped");
            return STATE_DISABLED;
        });
    }

    public static void enable (boolean enable)
    {
        sStateHelper.change(enable ? STATE_ENABLED : STATE_DISABLED);
    }

}
