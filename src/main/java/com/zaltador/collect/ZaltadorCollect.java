/*
 * Singleton facade of the collect library: each collect call runs init with its context and then
 * hands the info object to the single ProxyCollect. The public switch fields are read at call
 * time, so changing one affects the next call; a gated method checks its switch before init, so a
 * closed switch also skips init. The environment setting must be chosen before the first call,
 * because init does its work only once per application context. collectGameBehaviour is the only
 * method that also sends through UpLoadUtils.
 */
package com.zaltador.collect;

import android.app.Activity;
import android.content.Context;

import com.zaltador.collect.config.LocalEnvConstants;
import com.zaltador.collect.config.NetWorkEnvConstants;
import com.zaltador.collect.info.impl.ActivateInfo;
import com.zaltador.collect.info.impl.CheckDomainResultInfo;
import com.zaltador.collect.info.impl.CreateInfo;
import com.zaltador.collect.info.impl.EventInfo;
import com.zaltador.collect.info.impl.GameDownloadInfo;
import com.zaltador.collect.info.impl.GameLoginInfo;
import com.zaltador.collect.info.impl.GameStartInfo;
import com.zaltador.collect.info.impl.NetWorkConsumeInfo;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.zaltador.collect.info.impl.SDKLoginInfo;
import com.zaltador.collect.info.impl.StartInfo;
import com.zaltador.collect.info.impl.UserDefinedInfo;
import com.zaltador.collect.proxy.ProxyCollect;
import com.zaltador.collect.utils.UpLoadUtils;
import com.zaltador.collect.utils.Utils;
import com.jalvivel.foundation.bean.AppInfoData;
import com.obbedex.ft_logger.LogProxy;

import java.io.File;
import java.util.Map;

/**
 * 数据采集入口: the settings and switches of the collect library and its collect* calls, each
 * handed to the ProxyCollect it owns. The first call with a new application context reads the
 * device info (Utils.init) and the first-install / first-start flags.
 */
public class ZaltadorCollect {
    private static final String TAG = "ZaltadorCollect";
    /**
     * volatile so the double-checked getInstance never hands out a half-built instance to another
     * thread.
     */
    private static volatile ZaltadorCollect instance;

    //采集总开关及服务端规则开关(Utils.is*应用)
    public boolean isOpenCollect = true;
    /**
     * Gate collectGameBehaviour, collectGameStart, collectGameDownload, collectSdkPatchDownload
     * and collectUploadImageAndLog; game behaviour, patch download and image upload are off until
     * set true, game start and download are on until their close flags are set.
     */
    public boolean isOpenGameBehaviour = false;
    public boolean isOpenMainXlogSwitch = false;
    public boolean isCloseGameStart = false;
    public boolean isCloseGameDownload = false;
    public boolean isOpenSdkPatchDownload = false;
    public boolean isOpenUploadImageAndFile = false;
    public boolean isOpenBehaviourSwitchForInitApi = false;
    //SDK自有页面/接口事件规则,逗号分隔
    public String sdkSelfEventPages = "";
    public String sdkSelfEventRequestApies = "";

    /**
     * Read by init only once per application context, so switching to OVERSEAS after the first
     * collect call does not start the advertising id task for that context.
     */
    private LocalEnvConstants localEnvConstants = LocalEnvConstants.DOMESTIC;
    private NetWorkEnvConstants netWorkEnvConstants = NetWorkEnvConstants.HTTPS;
    private boolean cloudGameEnv = false;
    private final ProxyCollect proxy = new ProxyCollect();
    /**
     * Application context of the last init, compared by identity: the same context returns at
     * once, a different one runs the first-time work again.
     */
    private Context initedContext;

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static ZaltadorCollect getInstance() {
        if (instance == null) {
            synchronized (ZaltadorCollect.class) {
                if (instance == null) {
                    instance = new ZaltadorCollect();
                }
            }
        }
        return instance;
    }

    public LocalEnvConstants getLocalEnvConstants() {
        return localEnvConstants;
    }

    public void setLocalEnvConstants(LocalEnvConstants localEnvConstants) {
        this.localEnvConstants = localEnvConstants;
    }

    public NetWorkEnvConstants getNetWorkEnvConstants() {
        return netWorkEnvConstants;
    }

    public void setNetWorkEnvConstants(NetWorkEnvConstants netWorkEnvConstants) {
        this.netWorkEnvConstants = netWorkEnvConstants;
    }

    public boolean isCloudGameEnv() {
        return cloudGameEnv;
    }

    /**
     * synchronized so two threads making their first call cannot both run the first-time reads.
     */
    private synchronized void init(Context context) {
        // Falls back to the given context when it has no application context, so initedContext is
        // never null after the first call.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == initedContext) {
            return;
        }
        initedContext = app;
        Utils.init(context);
        Utils.getFirstInstall(app);
        // Runs before setFirstStartFlag for the same app version, so the read reflects earlier
        // runs rather than the flag written just below.
        Utils.getFirstStartup(app, AppInfoData.getAppVersion());
        Utils.setFirstStartFlag(app, AppInfoData.getAppVersion());
        // Only the OVERSEAS environment fetches the advertising id; DOMESTIC skips it.
        if (localEnvConstants == LocalEnvConstants.OVERSEAS) {
            Utils.doGAIDTask(app);
        }
    }

    public void collectActivate(Context context, ActivateInfo info) {
        init(context);
        proxy.collectActivate(context, info);
    }

    /**
     * A start also resends an activation kept after a failed upload.
     */
    public void collectStart(Context context, StartInfo info) {
        init(context);
        // Runs after init, so the device info and flags are in place before a kept activation is
        // resent.
        Utils.checkExistActiveDataFromLocal(context);
        proxy.collectStart(context, info);
    }

    public void collectSDKLogin(Context context, SDKLoginInfo info) {
        init(context);
        proxy.collectSDKLogin(context, info);
    }

    /**
     * Writes pp into the caller's info object as its account name, then takes the normal SDK login
     * path.
     */
    public void collectSDKLogin(Context context, SDKLoginInfo info, String pp) {
        info.setAccountName(pp);
        collectSDKLogin(context, info);
    }

    public void collectCreateRole(Context context, CreateInfo info) {
        init(context);
        proxy.collectCreateRole(context, info);
    }

    public void collectGameLogin(Context context, GameLoginInfo info) {
        init(context);
        proxy.collectGameLogin(context, info);
    }

    public void collectUserDefined(Context context, UserDefinedInfo info) {
        init(context);
        proxy.collectUserDefined(context, info);
    }

    public void collectGameStart(Context context, GameStartInfo info) {
        // Checked before init, so a closed switch leaves the library uninitialised for this call.
        if (isCloseGameStart) {
            LogProxy.d(TAG, "game start collect is close");
            return;
        }
        init(context);
        proxy.collectGameStart(context, info);
    }

    public void collectGameDownload(Context context, GameDownloadInfo info) {
        if (isCloseGameDownload) {
            LogProxy.d(TAG, "game download collect is close");
            return;
        }
        init(context);
        proxy.collectGameDownload(context, info);
    }

    /**
     * Sent as the same record as a game download; only the gate differs, and this one is off by
     * default.
     */
    public void collectSdkPatchDownload(Context context, GameDownloadInfo info) {
        if (!isOpenSdkPatchDownload) {
            LogProxy.d(TAG, "sdk patch download collect is close");
            return;
        }
        init(context);
        // Patch downloads go through the proxy's game download method.
        proxy.collectGameDownload(context, info);
    }

    public void collectNetWorkError(Context context, NetWorkErrorInfo info) {
        init(context);
        proxy.collectNetWorkError(context, info);
    }

    public void collectNetWorkConsume(Context context, NetWorkConsumeInfo info) {
        init(context);
        proxy.collectNetWorkConsumeTime(context, info);
    }

    public void collectEvent(Context context, EventInfo info) {
        init(context);
        proxy.collectEvent(context, info);
    }

    public void collectDomainInfo(Context context, CheckDomainResultInfo info) {
        init(context);
        proxy.collectCheckDomain(context, info);
    }

    /**
     * An Activity is a Context, so init takes it directly.
     */
    public void collectUploadImageAndLog(Activity activity, File imageFile, File logFile) {
        if (!isOpenUploadImageAndFile) {
            LogProxy.d(TAG, "upload image and log is close");
            return;
        }
        init(activity);
        proxy.collectUploadImageAndLog(activity, imageFile, logFile);
    }

    /**
     * 游戏行为: kept by the xlog uploader (whose periodic task needs this context) while the
     * behaviour rule is on.
     */
    public void collectGameBehaviour(Context context, Map<String, String> params) {
        // isOpenGameBehaviour starts false, so behaviour data is dropped until the rule turns it
        // on.
        if (!isOpenGameBehaviour) {
            LogProxy.d(TAG, "game behaviour collect is close");
            return;
        }
        init(context);
        // The same params go to both UpLoadUtils and the proxy, in that order.
        UpLoadUtils.getInstance().uploadGameBehaviourData(context, params);
        proxy.collectGameBehaviour(context, params);
    }

    /**
     * Only initialises; a resume with a new application context redoes the first-time reads.
     */
    public void onResume(Context context) {
        init(context);
    }

    public void onPause(Context context) {
        LogProxy.d(TAG, "onPause");
    }
}
