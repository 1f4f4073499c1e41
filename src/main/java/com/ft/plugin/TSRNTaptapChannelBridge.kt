/*
 * Exposes TapTap SDK actions to JavaScript: initialisation, login, logout and an exit-confirmation
 * dialog. Initialisation and logout go to the UI thread through ThreadExecutors with the UI token.
 * Login and exit run through the current activity's runOnUiThread. Login and logout hand the JS
 * promise to TaptapHelper, while sdkInit and exitGame return nothing to JS. getConstants gives JS
 * a fixed table of named numeric codes.
 */
package com.ft.plugin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.obbedex.ft_tipsdialog.TipsDialogUtil
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.router.extra.gen.component.projectToolComponent
import com.dratetor.router.internal.Debugger
import com.taptap.sdk.compliance.TapTapCompliance

/**
 * 渠道桥接：对Taptap进行了适应
 */
class TSRNTaptapChannelBridge(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNTaptapChannelBridge"
    }

    @ReactMethod
    fun sdkInit(clientId: String, clientToken: String) {
        Debugger.info("taptap clientId:${clientId}")
        // The work is queued for the UI thread, so the JS call returns before initialisation runs
        // and gets no result.
        ThreadExecutors.run(object : ExecRunnable {
            override fun execute() {
                TaptapHelper.getInstance().taptapInit(reactContext, clientId, clientToken)
            }
        }, ThreadToken.UI)
    }

    @ReactMethod
    fun sdkLogin(promise: Promise) {
        Debugger.info("开始调用登录。")
        // With no current activity the promise is rejected, so the JS call does not stay pending.
        getCurrentActivity()?.let { activity ->
            activity.runOnUiThread {
                TaptapHelper.getInstance().taptapLogin(activity, promise)
            }
        } ?: promise.reject("NO_ACTIVITY", "No current activity")
    }

    @ReactMethod
    fun sdkLogout(promise: Promise) {
        Debugger.info("开始调用登出。")
        ThreadExecutors.run(object : ExecRunnable {
            override fun execute() {
                // The promise goes on to TaptapHelper unchanged; nothing here resolves or rejects
                // it.
                TaptapHelper.getInstance().taptapLogout(promise)
            }
        }, ThreadToken.UI)
    }

    @ReactMethod
    fun exitGame() {
        Debugger.info("退出游戏")
        // With no current activity nothing happens: no dialog is shown and JS is not told.
        getCurrentActivity()?.let { activity ->
            activity.runOnUiThread {
                TipsDialogUtil.getInstance().showBaseDialog(
                    currentActivity,
                    "退出游戏",
                    "确定退出游戏吗？",
                    "确定",
                    "取消",
                    "DIALOG_SDK_EXIT",
                    true
                )
                // The listener is attached right after the dialog is shown, in the same UI-thread
                // block.
                TipsDialogUtil.getInstance().setChoiceButton(object : TipsDialogUtil.ChoiceButton {
                    // This choice runs the TapTap compliance exit first and then the project tool
                    // component's exitGame.
                    override fun negativeChoice() {
                        TapTapCompliance.exit()
                        projectToolComponent.exitGame()
                    }

                    // Left empty, so this choice takes no action here.
                    override fun postiveChoice() {
                    }
                })
            }
        }
    }

    /**
     * React Native reads this map as module constants, so JS sees these names with these fixed
     * numeric values.
     */
    override fun getConstants(): MutableMap<String, Any> {
        return mutableMapOf(
            "LOGIN_SUCCESS" to 500,
            "EXITED" to 1000,
            "SWITCH_ACCOUNT" to 1001,
            "REAL_NAME_STOP" to 9002,
            "PERIOD_RESTRICT" to 1030
        )
    }
}
