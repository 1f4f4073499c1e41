/*
 * Runs the launch splash and privacy-policy flow through PolicySplashSDK and passes the results to
 * the game engine and to other components. onCreate gathers the policy links and splash images,
 * picks the splash type, and starts the SDK with this object as its listener. policyResult then
 * creates the other components and tells the game. splashResult closes the splash once both
 * completion flags are set. In the "cn" area, a logout marker in shared storage makes beforeLogin
 * show the policy page again. The density DPI may be lowered while SDK pages show and is restored
 * to the value captured in onCreate.
 */
package sdk.proxy.component

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.widget.Toast

import bjm.fastjson.JSONObject

import com.zaltador.collect.tools.AcquisitionTools
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.utils.SpUtil
import com.jalvivel.foundation.utils.Utility
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.helper.ComponentHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.protocol.function.SplashProtocol
import com.dratetor.router.protocol.function.ToutiaoProtocol
import com.dratetor.router.utils.NotFoundComponentException
import com.dratetor.router.utils.Params
import com.quareria.PolicySplashConfig
import com.quareria.PolicySplashListener
import com.quareria.PolicySplashSDK
import com.quareria.SplashTypeEnum
import com.quareria.util.Logger
import com.quareria.util.Tools

import java.util.ArrayList

/**
 * Serves both as the routed component and as the listener that PolicySplashSDK calls back, so the
 * startup path and those callbacks share the fields below.
 */
class SplashComponent constructor() : ExtendServiceComponent(), SplashProtocol, PolicySplashListener {
    /**
     * Set when the splash finishes, or when starting it throws. It is cleared after closing, so
     * each time it is set the close runs at most once.
     */
    private var splashComplete = false
    /**
     * Set when the game asks to close or when the splash finishes. Closing needs both this flag
     * and splashComplete.
     */
    private var gameCallClose = false
    //隐私政策回调信息，回传给游戏
    private var gameCallbackPolicyInfoObject: JSONObject = JSONObject()
    
    /**
     * Area taken from projectInfo in onCreate. Only "cn" turns on the policy settings, the logout
     * marker and the beforeLogin flow.
     */
    private var language = ""
    /**
     * Re-entry guard for beforeLogin. It is 0 when idle and becomes 1 on the first call. Only
     * sendSomeMessageToProxy sets it back to 0, so calls made in between return "1" and do
     * nothing.
     */
    private var clickIndex = 0

    /**
     * Device density captured in onCreate, before setApplicationDisplay changes it.
     * recoverDefaultDPI writes it back, and afterInit reports it.
     */
    private var defaultDpi: Int = 360

    /**
     * Holds the two policy links chosen in onCreate, so that afterInit can pass them as JSON to
     * the tool plugin's parameter check.
     */
    private val pluginParams = JSONObject()

    override fun onCreate(activity: Activity, params: Params) {
    
        projectInfo()?.setConnectMicroPackage(false)
        // Read before setApplicationDisplay runs below, so this is still the unmodified density.
        defaultDpi = getContext().resources.configuration.densityDpi
        // Without sdk json the p1/p2 params are used. With it, the toutiao keys are used only when
        // the component registered under ToutiaoProtocol's name really implements ToutiaoProtocol;
        // otherwise the xy keys are used.
        val gamePrivacy: String?
        val gameServeProtocol: String?
        if (appTool()?.useSdkJson() == true) {
            //集成了头条插件时用头条地址
            if (ComponentPool.getInstance().getComponent(ToutiaoProtocol::class.java.canonicalName ?: "") is ToutiaoProtocol) {
                gamePrivacy = params.getString("toutiaoxyLinkOfficial")
                gameServeProtocol = params.getString("toutiaoxyLinkPre")
            } else {
                gamePrivacy = params.getString("xyLinkOfficial")
                gameServeProtocol = params.getString("xyLinkPre")
            }
        } else {
            gamePrivacy = params.getString("p1")
            gameServeProtocol = params.getString("p2")
        }

        pluginParams["预发布地址"] = gameServeProtocol
        pluginParams["正式地址"] = gamePrivacy

        // Lowers the DPI before the SDK shows its pages. sendEventToGame(1) and the beforeLogin
        // callback restore it.
        setApplicationDisplay()
        val info = PolicySplashConfig()
        // Non-null assertion: this throws if projectInfo or its area is null, as do the screenTool
        // and channel-list lookups below.
        language = (projectInfo()?.getArea())!!

        val isPortraitScreen = screenTool()?.screenOrientation()!!
        val imageList: MutableList<String> = ArrayList()
        if (isPortraitScreen) {
            // Channel splash images come first, and the packaged bjm_splash images are appended
            // after them.
            imageList.addAll(ComponentPool.getInstance().getChannelComponent()?.landscapeSplash()!!)
        } else {
            imageList.addAll(ComponentPool.getInstance().getChannelComponent()?.portraitSplash()!!)
        }
        imageList.addAll(loadPackSystemConfigSplash())

        info.language = language
        info.channelName = (projectInfo().getChannel())
        info.sdkVersion = (projectInfo().getSdkVersion())
        Logger.d("当前游戏语言：$language")
        if ("cn" == language) {
            //中文模式
            //如果有闪屏，则闪屏是默认，若无，则视频。

            val sp = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            val policyEvn = sp.getString("policyEvn", "")
            // A stored policyEvn that is missing or empty selects gamePrivacy as policyUrl. Any
            // other stored value selects gameServeProtocol.
            val isTest = "" == policyEvn
            Logger.d("当前环境:$isTest")
            info.policyUrl = (if (isTest) gamePrivacy else gameServeProtocol)
            info.policyBackgroundImageName = ("policy_bg")

            info.setSplashTimeout(10)
            //4399渠道闪屏停留更久
            val channelName = info.channelName
            // The base image delay is 2500 for channel names containing 4399 and 1000 otherwise.
            // The image branch below may raise it to 6000.
            if (channelName.contains("4399")) {
                info.setImageSplashDelay(2500)
            } else {
                info.setImageSplashDelay(1000)
            }

            info.setMicroCloudPackage(projectInfo().isMicroCloudPackage())

            // With images, the delay becomes 6000 when the sdk version starts with "sh", or
            // otherwise when the is_banshu meta-data equals "1".
            if (imageList.size > 0) {
                info.setTypeEnum(SplashTypeEnum.IMAGE)
                if (!projectInfo().getSdkVersion().startsWith("sh")) {
                    val isBanshu = Utility.getAppMetaData(activity, "is_banshu")
                    if ("1" == isBanshu?.toString()) {
                        info.setImageSplashDelay(6000)
                    }
                } else {
                    info.setImageSplashDelay(6000)
                }
            } else {
                // With no images, the channel lists are queried again. The type is VIDEO if the
                // list is still empty and ALL if images appeared, and the video file is chosen by
                // the orientation flag.
                if (isPortraitScreen) {
                    imageList.addAll(ComponentPool.getInstance().getChannelComponent()?.landscapeSplash()!!)
                } else {
                    imageList.addAll(ComponentPool.getInstance().getChannelComponent()?.portraitSplash()!!)
                }
                info.setTypeEnum(if (imageList.isEmpty()) SplashTypeEnum.VIDEO else SplashTypeEnum.ALL)
                info.setVideoName(if (isPortraitScreen) "logo_l.mp4" else "logo_p.mp4")
            }
        } else {
            //海外模式，隐私政策开关关闭
            info.setPolciySwitch(false)
            // Outside "cn" the policy switch is off and the type is IMAGE, even when imageList is
            // empty.
            info.setTypeEnum(SplashTypeEnum.IMAGE)
        }

        info.setImageList(imageList)
        // initSDK must come before start. This object then receives the policyResult and
        // splashResult callbacks.
        PolicySplashSDK.getInstance().initSDK(activity, info, this)
        try {
            PolicySplashSDK.getInstance().start()
        } catch (e: Exception) {
            e.printStackTrace()
            // If start throws, marking the splash complete still lets a later u3dCloseSplash close
            // it and report the finish to the game.
            splashComplete = true
        }

    }

    /**
     * Called after onCreate, because it relies on pluginParams and defaultDpi having been filled.
     * It runs the tool plugin's check only when a plugin exists, then always reports the density
     * as an Sscreen/Sdpi event.
     */
    fun afterInit() {
        val toolPlugin = ToolHelper.checkTool()
        if (null != toolPlugin) {
            val jsonParam = pluginParams.toJSONString()
            toolPlugin.checkComponentParams("闪屏插件", jsonParam)
        }

        AcquisitionTools.getInstance().collectEventFull(
                ProxyPool.getInstance().context,
                "sdk",
                "Sscreen",
                "Sdpi", "", "", defaultDpi.toString())
    }

    override fun policyResult(policyInfo: JSONObject) {
        Logger.d("隐私政策结束。")

        // Stored so that showPrivatePolicy can later pass the same info to the game.
        gameCallbackPolicyInfoObject = policyInfo

        // Other components are created only after the policy step ends: first their before-create
        // step, then onCreate. The game then receives policyResult with the DPI restored.
        ComponentHelper.dispatchBeforeOnCreateUnlessSplash()
        ComponentHelper.dispatchOnCreateUnlessSplash()

        sendEventToGame(1)
    }

    /**
     * Empty. Closing goes through closeSplashAndSendMessageToGame instead.
     */
    override fun dissmissSplash() {
    }

    override fun showSplash(second: Float) {
    }

    /**
     * 加载包内的闪屏图片资源。
     */
    private fun loadPackSystemConfigSplash(): MutableList<String> {
        val portraitImageList: MutableList<String> = ArrayList()
        val drawableId = reflectTool()?.getDrawableId("bjm_splash")!!
        if (drawableId > 0) {
            portraitImageList.add("bjm_splash")
        }
        // Numbered names start at bjm_splash_2 and stop at the first missing index, whether or not
        // bjm_splash exists. For example, if bjm_splash, bjm_splash_2 and bjm_splash_4 exist, the
        // result is bjm_splash and bjm_splash_2.
        var count = 2
        while (true) {
            val drawableId2 = reflectTool()?.getDrawableId("bjm_splash_" + count)!!
            if (drawableId2 > 0) {
                portraitImageList.add("bjm_splash_" + count)
                count++
            } else {
                break
            }
        }
        return portraitImageList
    }

    /**
     * 关闭闪屏并通知游戏。
     */
    private fun closeSplashAndSendMessageToGame() {
        Logger.d("关闭闪屏:" + gameCallClose + ":" + splashComplete)
        // The order of arrival does not matter. Whichever of splashResult or u3dCloseSplash sets
        // the second flag triggers the close.
        if (gameCallClose && splashComplete) {
            //关闭闪屏界面。
            sendEventToGame(0)
            PolicySplashSDK.getInstance().closeSplash()
            // Clearing this makes later calls do nothing until splashComplete is set again.
            splashComplete = false
        }
    }

    override fun onPause() {
        PolicySplashSDK.getInstance().onPause()
    }

    override fun onResume() {
        PolicySplashSDK.getInstance().onResume()
    }

    override fun splashResult(status: Boolean, errMsg: String?) {
        Logger.i("闪屏播放结束 status:$status errMsg:$errMsg")
        // Both flags are set here, so the splash closes at once without waiting for the game.
        splashComplete = (true)
        gameCallClose = (true)
        closeSplashAndSendMessageToGame()
        // On failure, a network-error record with askType 128 and url splashVideo goes to the
        // collection component if one is present. A NotFoundComponentException is only printed.
        if (!status) {
            try {
                val collection = ComponentPool.getInstance().getComponent(CollectionProtocol::class.java.canonicalName ?: "") as? CollectionProtocol
                val collectInfo = CollectInfo().also {
                    it.askType = "128"
                    it.url = "splashVideo"
                    it.errorInfo = errMsg ?: ""
                }
                collection?.networkError(collectInfo)
            } catch (e: NotFoundComponentException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 手动触发，通知游戏显示隐私政策页面。
     */
    fun showPrivatePolicy() {
        // Does nothing when gameProxyTool is null. Otherwise it sends doShowPrivacyPage to Unity,
        // then event_agree_show to the game: wrapped in a success event for Yc projects and as the
        // raw policy info for others.
        gameProxyTool()?.let {
            val eventWithSuccess = it.createEventWithSuccess("doShowPrivacyPage", gameCallbackPolicyInfoObject, "doShowPrivacyPage")
            it.callUnity(eventWithSuccess.toString())

            if (projectInfo().isYc()) {
                val object1 = it.createEventWithSuccess("event_agree_show", gameCallbackPolicyInfoObject, "")
                it.onProxyToGame("event_agree_show", object1)
            } else {
                it.onProxyToGame("event_agree_show", gameCallbackPolicyInfoObject)
            }
        }

    }

    /**
     * 由游戏端主动触发结束闪屏。
     */
    fun u3dCloseSplash() {
        Logger.d("游戏调用关闭闪屏")
        // A non-empty isSimulateUpdatePatch field in ProxyPool turns off the micro package
        // connection before closing.
        val simulateUpdatePatch = ProxyPool.getInstance().getField<String>("isSimulateUpdatePatch") as String?
        if (!simulateUpdatePatch.isNullOrEmpty()) {
            projectInfo().setConnectMicroPackage(false)
        }
        gameCallClose = (true)
        // Closes only if splashComplete is already set; otherwise the close waits for
        // splashResult.
        closeSplashAndSendMessageToGame()
    }

    override fun sdkLogoutFinish() {
        Debugger.info("监测到登出事件，当前语言：$language")
        if (("cn" == language)) {
            Debugger.info("隐私政策插件：登出完成")
            // This marker is what makes beforeLogin reopen the policy page on the next login.
            spTool()?.setString("logoutStatus", "1")
        }
    }

    fun beforeLogin(): String {
        // Outside "cn" it returns an empty string and starts nothing. Otherwise it returns "1",
        // both when it starts a check and when a check is already pending.
        if (language != "cn") return ""
        if (clickIndex != 0) {
            return "1"
        }
        clickIndex++
        Debugger.info("隐私政策插件：游戏登录")
        // Queued with the UI token. A marker of "1" reopens the policy page with a lowered DPI.
        // Status 0 or 2 counts as agreement and resets the marker to "0"; any other status reports
        // refusal and keeps the marker. Without the marker, login goes ahead as agreed.
        ThreadExecutors.run(object : ExecRunnable {
            override fun execute() {
                val type = spTool()?.getString("logoutStatus", "")
                        ?: ""
                Debugger.info("切换账号标识：$type")
                if (type == "1") {
                    Logger.d("切换账号后显示隐私弹窗")
                    setApplicationDisplay()
                    PolicySplashSDK.getInstance().openPolicyPage { status, message ->
                        Debugger.info("打开隐私协议弹窗结果：$status")
                        if (status == 0 || status == 2) {
                            recoverDefaultDPI()
                            sendSomeMessageToProxy(true)

                            //清除登出标识。
                            spTool()?.setString("logoutStatus", "0")
                        } else {
                            recoverDefaultDPI()
                            sendSomeMessageToProxy(false)
                        }
                    }
                } else {
                    Debugger.info("没有登出标识，继续走登录流程")
                    sendSomeMessageToProxy(true)
                }
            }
        }, ThreadToken.UI)
        return "1"
    }

    private fun sendSomeMessageToProxy(status: Boolean) {
        // Resets the beforeLogin guard so the next call runs in full.
        clickIndex = 0

        Debugger.info("发送隐私协议状态：$status")

        val controllEvent = JSONObject()
        controllEvent["eventName"] = "openPolicyEventResult"
        val eventData = JSONObject()
        eventData["status"] = if (status) "1" else "0"
        controllEvent["eventData"] = eventData

        // The openPolicyEventResult event goes to the event handlers first. The local login or
        // exit logic runs only when there is no stringTool or the returned text is empty.
        val eventMsg = ComponentEventHelper.eventHandler("controllEvent", controllEvent.toJSONString())
        if (null == stringTool() || (stringTool()?.isEmpty(eventMsg.toString()) == true)) {

            if (status) {
                // Agreement starts the channel login and clears the ISBANSHUFIRST prompt flag.
                ComponentPool.getInstance().getChannelComponent()?.login()
                //重置提示字段。
                SpUtil.setStringValue(context, "ISBANSHUFIRST", "")

            } else {
                val listChannel = listOf("hwy_android_qqn2", "hwy_android_tx", "hwy_android_tx", "qqn2", "qqn1", "qq")
                val channelName = (projectInfo()?.getChannel())
                Logger.d("当前渠道名称：$channelName" )
                Logger.d(listChannel.contains(channelName ))

                val isPreviewEnv = AppInfoData.isPreviewEnv
                // On refusal, listed channels and cases where isBanshuOrOppoExitLogic is true exit
                // the game. Others get a toast and ISBANSHUFIRST is set to "1".
                if(Tools.isBanshuOrOppoExitLogic(context, projectInfo().getSdkVersion(), channelName ) || listChannel.contains(channelName) ){
                    ToolHelper.projectTool()?.exitGame()
                }else{
                    Toast.makeText(
                        context,
                        "需要您同意后，我们才可以为您提供服务~",
                        Toast.LENGTH_LONG
                    ).show()
                    SpUtil.setStringValue(context, "ISBANSHUFIRST", "1")
                }
            }
        }
    }

    fun openPolicyPage(params: Params?) {
        // Status 0 or 2 is success. Unity receives doOpenPolicyPage. The game receives
        // event_open_policy_page, as a success or fail event for Yc projects, or otherwise as JSON
        // with status "1" or "0". This path does not change the DPI.
        PolicySplashSDK.getInstance().openPolicyPage { status, message ->
            val object1 = if (status == 0 || status == 2) {
                gameProxyTool()!!.createEventWithSuccess("doOpenPolicyPage", "")
            } else {
                gameProxyTool()!!.createEventWithFail("doOpenPolicyPage", "")
            }

            gameProxyTool()?.callUnity(object1.toString())

            if (projectInfo().isYc()) {
                val object2 = if (status == 0 || status == 2) {
                    gameProxyTool()!!.createEventWithSuccess("event_open_policy_page", "")
                } else {
                    gameProxyTool()!!.createEventWithFail("event_open_policy_page", "")
                }
                gameProxyTool()?.onProxyToGame("event_open_policy_page", object2)
            } else {
                val object2 = JSONObject()
                object2["status"] = (if (status == 0 || status == 2) "1" else "0")
                gameProxyTool()?.onProxyToGame("event_open_policy_page", object2)
            }
        }

    }

    private fun isDontSendonSdkSplashFinishedEvent(): Boolean {
        Debugger.info("channel:" + projectInfo().getChannel())
        // True only for cx_android and cx_googleplay. These channels get no splash-finished
        // messages.
        return projectInfo().getChannel() == "cx_android" || projectInfo().getChannel() == "cx_googleplay"
    }


    private fun sendEventToGame(type: Int) {

        // Type 0 follows the splash close. Any other value, such as the 1 sent from policyResult,
        // restores the DPI and sends policyResult to Unity.
        if (type == 0) {
            //调用关闭闪屏接口，反馈给引擎
            if (!isDontSendonSdkSplashFinishedEvent()) {
                gameProxyTool()!!.onProxyToEngine("onSdkSplashFinished")
                gameProxyTool()!!.callUnity(gameProxyTool()!!.createEventWithSuccess("sdkSplashFinished", "")
                        .toString())
            }

        } else {
            //调用隐私结束回调接口，反馈给引擎
            recoverDefaultDPI()
            gameProxyTool()!!.callUnity(gameProxyTool()!!.createEventWithSuccess("policyResult", "").toString())
        }

    }


    /***
     * screenOrientation为true时调整应用的显示密度DPI。
     */
    private fun setApplicationDisplay() {
        val toolPlugin = ToolHelper.screenTool() ?: return
        if (toolPlugin.screenOrientation()) {
            val configuration = context.resources.configuration
            Logger.d("当前DPI:" + configuration.densityDpi)

            // Worked values: 320 becomes 260 and 480 becomes 440. Anything above 540, such as 640,
            // is set to 500 rather than reduced.
            when (configuration.densityDpi) {
                in Int.MIN_VALUE..360 -> {
                    configuration.densityDpi = configuration.densityDpi - 60
                }
                in 361..540 -> {
                    configuration.densityDpi = configuration.densityDpi - 40
                }
                else -> {
                    configuration.densityDpi = 500
                }
            }

            // Read from the context configuration but applied to the activity resources, and
            // skipped when activity is null.
            activity?.resources?.updateConfiguration(configuration, activity?.resources?.displayMetrics)
        }
    }

    /**
     * 如果有改变dpi，需要将dpi恢复为默认值。
     */
    private fun recoverDefaultDPI() {
        val toolPlugin = ToolHelper.screenTool() ?: return
        // Uses the same orientation check as setApplicationDisplay, so it restores only where the
        // DPI could have been lowered.
        if (toolPlugin.screenOrientation()) {
            val configuration = context.resources.configuration
            configuration.densityDpi = defaultDpi
            activity?.resources?.updateConfiguration(configuration, activity?.resources?.displayMetrics)
        }
    }

    override fun onDestroy() {
        // Resets the flags and buffers. language, clickIndex and defaultDpi keep their values.
        gameCallbackPolicyInfoObject = JSONObject()
        splashComplete = false
        gameCallClose = false
        pluginParams.clear()
    }

}
