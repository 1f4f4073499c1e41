/*
 * Static entry points for game code that forward each call to the shared BJMCollectionReportSDK
 * instance from getHelper. Because that instance is built only once, the context passed on the
 * very first call is the one it keeps, and contexts passed later are ignored. sendGameLifeEvent
 * stays local: it only logs the lifecycle name and reports nothing.
 */
package com.zaltador.collect.game;

import android.content.Context;

import com.obbedex.ft_logger.LogProxy;

/**
 * 以下接口可在游戏中直接调用
 *
 */
public class BJMCollectionReportApi {
    private static final String TAG = BJMCollectionReportApi.class.getSimpleName();

    /**
     * The choice is saved in preferences and takes priority over the manifest default on later
     * launches.
     */
    public static void setBJMCollectSwitch(Context context, boolean isOpen) {
        BJMCollectionReportSDK.getHelper(context).setBJMCollectSwitch(isOpen);
    }

    /**
     * Each eventId reaches the start collector at most once per install, since the SDK records the
     * ids it has sent.
     */
    public static void sendCollectEvent(Context context, int eventId, String value) {
        LogProxy.i(TAG, "sendCollectEvent : eventId = " + eventId);
        BJMCollectionReportSDK.getHelper(context).sendEventToBJMCollection(eventId, value);
    }

    /**
     * Download events are not checked against recorded ids, so repeated calls are all sent.
     */
    public static void sendDLCollectEvent(Context context, int eventId, String value) {
        LogProxy.i(TAG, "sendDLCollectEvent : eventId = " + eventId);
        BJMCollectionReportSDK.getHelper(context).sendEventToDownloadCollection(eventId, value);
    }


    /**
     * 游戏行为采集
     */
    public static void sendActionEvent(Context context, String extraParams) {
        LogProxy.i(TAG, "sendActionEvent : extraParams = " + extraParams);
        BJMCollectionReportSDK.getHelper(context).sendActionEventToBJMCollection(extraParams);
    }

    /**
     * Names match case-insensitively; an unknown name logs only the entry line, and a null value
     * throws NullPointerException at the first comparison.
     */
    public static void sendGameLifeEvent(Context context, String value) {

        LogProxy.i(TAG, "in game life event");
        if (value.equalsIgnoreCase("onCreate")) {
            LogProxy.i(TAG, "onCreate");
        } else if (value.equalsIgnoreCase("onInit")) {
            LogProxy.i(TAG, "onInit");
        } else if (value.equalsIgnoreCase("onPause")) {
            LogProxy.i(TAG, "onPause");
        } else if (value.equalsIgnoreCase("onResume")) {
            LogProxy.i(TAG, "onResume");
        } else if (value.equalsIgnoreCase("onDestroy")) {
            LogProxy.i(TAG, "onDestroy");
        } else if (value.equalsIgnoreCase("onStop")) {
            LogProxy.i(TAG, "onStop");
        } else if (value.equalsIgnoreCase("onExitGame")) {
            LogProxy.i(TAG, "onExitGame");
        } else if (value.equalsIgnoreCase("onStart")) {
            LogProxy.i(TAG, "onStart");
        } else if (value.equalsIgnoreCase("onRestart")) {
            LogProxy.i(TAG, "onRestart");
        } else if (value.equalsIgnoreCase("onNewIntent")) {
            LogProxy.i(TAG, "onNewIntent");
        } else if (value.equalsIgnoreCase("onSurfaceCreated")) {
            LogProxy.i(TAG, "onSurfaceCreated");
        } else if (value.equalsIgnoreCase("onSurfaceChanged")) {
            LogProxy.i(TAG, "onSurfaceChanged");
        } else if (value.equalsIgnoreCase("onDrawFrame")) {
            LogProxy.i(TAG, "onDrawFrame");
        }


    }
}
