/*
 * Contract of the collect backend, with one method per record type. Nine record types have two
 * overloads, one taking an Activity and one taking a Context. Game start, download, domain check
 * and game behaviour take only a Context, and image and log upload takes only an Activity. Java
 * picks the overload from the static type of the argument, so a caller holding an Activity in a
 * Context variable reaches the Context version.
 */
package com.zaltador.collect.proxy.proxyabstract;

import android.app.Activity;
import android.content.Context;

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

import java.io.File;
import java.util.Map;

/**
 * 数据采集接口: one method per record type.
 */
public interface IProxy {
    /**
     * Chosen only when the argument's declared type is Activity; the facade passes Context
     * variables, so it always reaches the Context overload.
     */
    void collectActivate(Activity mActivity, ActivateInfo activateInfo);

    void collectActivate(Context context, ActivateInfo activateInfo);

    void collectStart(Activity mActivity, StartInfo startInfo);

    void collectStart(Context context, StartInfo startInfo);

    void collectCreateRole(Activity mActivity, CreateInfo createInfo);

    void collectCreateRole(Context context, CreateInfo createInfo);

    void collectUserDefined(Activity mActivity, UserDefinedInfo userDefinedInfo);

    void collectUserDefined(Context context, UserDefinedInfo userDefinedInfo);

    void collectGameLogin(Activity mActivity, GameLoginInfo gameLoginInfo);

    void collectGameLogin(Context context, GameLoginInfo gameLoginInfo);

    void collectSDKLogin(Activity mActivity, SDKLoginInfo sdkLoginInfo);

    void collectSDKLogin(Context context, SDKLoginInfo sdkLoginInfo);

    void collectNetWorkError(Activity mActivity, NetWorkErrorInfo netWorkErrorInfo);

    void collectNetWorkError(Context context, NetWorkErrorInfo netWorkErrorInfo);

    void collectNetWorkConsumeTime(Activity mActivity, NetWorkConsumeInfo netWorkConsumeInfo);

    void collectNetWorkConsumeTime(Context context, NetWorkConsumeInfo netWorkConsumeInfo);

    void collectEvent(Activity mActivity, EventInfo eventInfo);

    void collectEvent(Context context, EventInfo eventInfo);

    /**
     * Context only; whether the switch is open is checked by the caller before this is reached.
     */
    void collectGameStart(Context context, GameStartInfo gameStart);

    /**
     * Carries both game downloads and SDK patch downloads; the record itself does not say which
     * one it is.
     */
    void collectGameDownload(Context context, GameDownloadInfo gameDownloadInfo);

    void collectCheckDomain(Context context, CheckDomainResultInfo domainResultInfo);

    /**
     * Activity only, and the two files are handed over as given.
     */
    void collectUploadImageAndLog(Activity activity, File imageFile, File fileLog);

    /**
     * Takes the raw key-value map rather than an info object.
     */
    void collectGameBehaviour(Context context, Map<String, String> params);
}
