package com.obbedex.bugfly.entity;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.proxy.ActivityProxy;
import com.obbedex.bugfly.proxy.AnrProxy;
import com.obbedex.bugfly.proxy.DatabaseProxy;
import com.obbedex.bugfly.proxy.PrincipleProxy;
import com.obbedex.bugfly.util.ApplicationToolkit;
import com.obbedex.bugfly.util.Toolkit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's process-wide state: the app context, ids, user and system data, and the way to the
 * proxies.
 */
public class Context {

    /**
     * Manifest meta-data that names the bugfly id when none is set in code.
     */
    private static final String META_BUGFLY_ID = "BugFlyID";

    private static final Context sContext = new Context();

    private final StaticInfo mStaticInfo = new StaticInfo();
    private final Map<String, String> mUserMap = new HashMap<>();
    private final Map<String, String> mSystemMap = new HashMap<>();
    private final String mUUID = UUID.randomUUID().toString();
    private volatile android.content.Context mApplicationContext;
    private volatile String mBugflyId;

    private Context() {}

    public static Context global() {
        return sContext;
    }

    /**
     * Before launch, the context of the engine's current activity, if there is one.
     */
    public android.content.Context getApplicationContext() {
        android.content.Context context = mApplicationContext;
        return context != null ? context : ApplicationToolkit.tryGetContext();
    }

    public void setApplicationContext(android.content.Context context) {
        mApplicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setUserId(String userId) {
        mStaticInfo.UserId = userId;
    }

    public void setBugflyId(String bugflyId) {
        mBugflyId = bugflyId;
    }

    /**
     * The id set in code, else the manifest's meta-data.
     */
    public String getBugflyId() {
        if (Toolkit.isEmpty(mBugflyId)) {
            ApplicationToolkit.iterateMeta((bundle, key) -> {
                if (META_BUGFLY_ID.equals(key)) {
                    mBugflyId = String.valueOf(bundle.get(key));
                }
            });
        }
        return mBugflyId;
    }

    public void userPut(String key, String value) {
        synchronized (mUserMap) {
            mUserMap.put(key, value);
        }
    }

    public void userDel(String key) {
        synchronized (mUserMap) {
            mUserMap.remove(key);
        }
    }

    /**
     * A copy, so readers are not disturbed by later puts.
     */
    public Map<String, String> getUserMap() {
        synchronized (mUserMap) {
            return new HashMap<>(mUserMap);
        }
    }

    public void systemPut(String key, String value) {
        synchronized (mSystemMap) {
            mSystemMap.put(key, value);
        }
    }

    public Map<String, String> getSystemMap() {
        synchronized (mSystemMap) {
            return new HashMap<>(mSystemMap);
        }
    }

    public StaticInfo getStaticInfo() {
        return mStaticInfo;
    }

    /**
     * The session id of this process.
     */
    public String getUUID() {
        return mUUID;
    }

    public ActivityProxy getActivityProxy() {
        return Dockable.instanceOf(ActivityProxy.class);
    }

    public AnrProxy getAnrProxy() {
        return Dockable.instanceOf(AnrProxy.class);
    }

    public PrincipleProxy getPrincipleProxy() {
        return Dockable.instanceOf(PrincipleProxy.class);
    }

    public DatabaseProxy getDatabaseProxy() {
        return Dockable.instanceOf(DatabaseProxy.class);
    }

    /**
     * The raKey header: a session AES key wrapped with the crash server's RSA public key. No such
     * key ships with this project, so no key is wrapped, bodies go unencrypted and the header is
     * empty.
     */
    public static String getEncryptedAESKey() {
        return "";
    }
}
