/*
 * Wraps TapTap SDK setup, login, compliance checks and logout behind one shared helper, and
 * reports login results through a React Promise. taptapLogin registers a fresh compliance callback
 * and login listener bound to the caller's promise. It then either shows a login dialog or, when
 * an account already exists, starts the compliance check directly. A click in the dialog runs the
 * scoped TapTap login, and its success starts the compliance check. The compliance result code
 * then resolves the promise with account fields or rejects it. doTaptapLogin relies on taptapLogin
 * having set mLoginListener first.
 */
package com.ft.plugin

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.obbedex.ft_tipsdialog.FTDialogUtil
import com.obbedex.ft_tipsdialog.FtExtendDialog
import com.ft.plugin.channel.taptap.R
import com.dratetor.router.internal.Debugger
import com.taptap.sdk.compliance.TapTapCompliance
import com.taptap.sdk.compliance.TapTapComplianceCallback
import com.taptap.sdk.compliance.option.TapTapComplianceOptions
import com.taptap.sdk.core.TapTapLanguage
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin

/**
 * Shared through the single instance. Both listeners are replaced on every taptapLogin, so they
 * always hold the promise from the most recent call.
 */
class TaptapHelper {
    // 定义登录监听器
    private var mLoginListener: TapTapCallback<TapTapAccount>? = null
    /**
     * Kept so taptapLogin can unregister the previous callback before it registers a new one.
     */
    private var mComplianceListener: TapTapComplianceCallback? = null
    /**
     * Read by the dialog's click handler to dismiss the most recently shown login dialog.
     */
    private var loginDialog: FtExtendDialog? = null

    companion object {
        /**
         * getInstance returns this same object for callers that use the static accessor.
         */
        @JvmField val instance = TaptapHelper()
        @JvmStatic fun getInstance() = instance
    }

    fun taptapInit(context: Context, clientId: String, clientToken: String) {
        // Sets simplified Chinese as the preferred language. Exceptions from the SDK propagate to
        // the caller, and the channel component's init reports them as an init failure.
        TapTapSdk.init(
            context,  // Android 上下文对象 Application 或 Activity
            TapTapSdkOptions(
                clientId, // 控制台【游戏详情】-【渠道服】-【客户端 ID】
                clientToken, // 注意这里使用 ClientToken 不是 ClientSecret
                0,
                preferredLanguage = TapTapLanguage.ZH_HANS
            ),
            TapTapComplianceOptions(true, true)
        ) // 合规配置
    }

    /**
     * Each result code settles the promise once. A code not listed in the when rejects the promise
     * with that code.
     */
    private fun createComplianceListener(promise: Promise): TapTapComplianceCallback {
        return object : TapTapComplianceCallback {
            override fun onComplianceResult(code: Int, extra: Map<String, Any>?) {
                Debugger.info("实名回调：" + code + ",extra:" + extra)
                // Code 500 is the only branch that resolves. Codes 1001 and 1000 also log out of
                // TapTap and unregister this callback, while 1030, 9002 and any unlisted code only
                // reject.
                when (code) {
                    1030 -> {
                        Debugger.info("taptap 未成年人当前无法进行游戏")
                        rejectWithError(promise, code, "taptap 未成年人当前无法进行游戏")
                    }

                    1001 -> {
                        TapTapCompliance.unregisterComplianceCallback(this)
                        //切换账号成功
                        TapTapLogin.logout()
                        rejectWithError(promise, code, "taptap switch account")
                    }

                    1000 -> {
                        TapTapCompliance.unregisterComplianceCallback(this)
                        //退出游戏
                        TapTapLogin.logout()
                        rejectWithError(promise, code, "taptap exited")
                    }

                    500 -> {
                        Debugger.info("Taptap登录成功：")
                        //合规信息通过
                        val map: WritableMap = Arguments.createMap()
                        // An age range of exactly 18 gives rzType "1"; any other value, such as
                        // 12, gives "2".
                        if (TapTapCompliance.getAgeRange() == 18) {
                            //成年

                            map.putString("rzType", "1")
                        } else {
                            map.putString("rzType", "2")

                        }

                        // With no account or token the map still resolves, carrying only rzType,
                        // so the channel component reads passport and password as empty strings.
                        val tapAccount = TapTapLogin.getCurrentTapAccount()
                        val currentAccessToken = tapAccount?.accessToken
                        if (currentAccessToken != null) {
                            map.putString("passport", currentAccessToken.macKey)
                            map.putString("password", currentAccessToken.kid)
                        } else {
                            Debugger.warn("currentAccessToken is null")
                        }

                        promise.resolve(map)
                    }

                    9002 -> {
                        Debugger.info("taptap 关闭实名认证框")
                        rejectWithError(promise, code, "taptap 关闭实名认证框")
                    }

                    else -> rejectWithError(promise, code, "taptap compliance code $code")
                }
            }
        }
    }

    private fun createLoginListener(
        activity: Activity,
        promise: Promise
    ): TapTapCallback<TapTapAccount> {
        return object : TapTapCallback<TapTapAccount> {
            /**
             * Success does not settle the promise. It starts the compliance check for the
             * account's openId, and the compliance callback registered in taptapLogin settles the
             * promise.
             */
            override fun onSuccess(result: TapTapAccount) {
                // 登录成功，你可以获取玩家的 openId 或 unionId
                Debugger.info("登录成功:" + result)

                TapTapCompliance.startup(
                    activity,
                    result.openId
                );

            }

            override fun onCancel() {
                Debugger.info("登录取消")
                // Cancel rejects with code "-2", and failure rejects with "-1" and the exception
                // message.
                rejectWithError(promise, -2, "取消登录")

            }

            override fun onFail(exception: TapTapException) {
                Debugger.info("登录失败:" + exception)
                rejectWithError(promise, -1, exception.message.toString())

            }


        }
    }

    /**
     * Turns the numeric code into the string code that Promise.reject takes, so 1030 becomes
     * "1030".
     */
    private fun rejectWithError(promise: Promise, code: Int, message: String?) {
        promise.reject(code.toString(), message)
    }

    fun taptapLogin(activity: Activity, promise: Promise) {

        // The previous call's compliance callback is unregistered first, so a late result cannot
        // settle an older promise through it.
        mComplianceListener?.let { TapTapCompliance.unregisterComplianceCallback(it) }
        mComplianceListener = createComplianceListener(promise)
        mLoginListener = createLoginListener(activity, promise)

        // Registered before either the login dialog or the compliance startup, so the result of
        // either path reaches this promise. The !! holds because the field was assigned just
        // above.
        TapTapCompliance.registerComplianceCallback(mComplianceListener!!)

        // With no current account the user must pick TapTap in the dialog. Otherwise the existing
        // openId goes straight to the compliance check.
        if (TapTapLogin.getCurrentTapAccount() == null) {
            showLoginPage(activity)
        } else {
            Debugger.info("已经登录过，无需登录")
            val openId = TapTapLogin.getCurrentTapAccount()?.openId
            if (openId != null) {
                TapTapCompliance.startup(activity, openId)
            }
        }
    }

    fun taptapLogout(promise: Promise) {
        TapTapLogin.logout()
        // Resolves right after the SDK logout, so nothing here ever rejects.
        promise.resolve(null)
    }

    private fun showLoginPage(activity: Activity) {
        Debugger.info("显示登录窗口")

        // Only a click on the login_taptap image continues the flow. The click starts the TapTap
        // login, dismisses the dialog and clears FTDialogUtil's shown flag.
        loginDialog = FTDialogUtil.getInstance().initDialog(
            activity,
            R.layout.login_dialog_page,
            { view ->
                view.findViewById<ImageView>(R.id.login_taptap)?.setOnClickListener {
                    doTaptapLogin(activity)
                    loginDialog?.dismiss()
                    FTDialogUtil.getInstance().setShow(false)
                }
            },
            null
        )
        loginDialog?.show()

    }

    private fun doTaptapLogin(activity: Activity) {
        // Requests only the public_profile scope. mLoginListener is non-null here because
        // showLoginPage is reached only from taptapLogin, after the listener is set.
        val supportedScopes =
            mutableSetOf("public_profile").toTypedArray<String>()
        TapTapLogin.loginWithScopes(activity, supportedScopes, mLoginListener!!)

    }

}
