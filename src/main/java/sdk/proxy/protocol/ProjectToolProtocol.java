/*
 * Contract grouping device checks, UI helpers and stored settings behind one interface.
 */
package sdk.proxy.protocol;

import android.app.Activity;

/**
 * Project-level helpers: click throttling, exit, toasts, first-run flags and proxy info storage.
 */
public interface ProjectToolProtocol {
    boolean isFastClick();

    void exitGame();

    void showToast(String msg);

    boolean isClassFounded(String className);

    <T> T[] concat(T[] first, T[] second);

    /**
     * No Context is passed, so the implementation must find the display density itself. The result
     * is a whole number of pixels.
     */
    int dip2px(float dpValue);

    boolean isExec();

    boolean isEmulator();

    boolean isFirstRun();

    boolean isFristEnterGame();

    String getObbPath();

    void openPermissionSettingActivity(Activity activity);

    void hideBottomUIMenu(Activity activity, boolean bIsJustHide);

    void saveProxyInfo(String key, String value);

    String getProxyInfoByKey(String key);
}
