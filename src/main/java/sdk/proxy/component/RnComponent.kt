/*
 * Hosts a React Native runtime inside the component framework and links it to the game side. A
 * ReactNativeHost is built from the packages of the bundle components, a root view is started on
 * the first onCreate, and activity pause, resume and destroy are passed to its
 * ReactInstanceManager. Game events arrive as JSON in controllEvent and are emitted to JS as
 * "sendEvent"/"setValue", or as "sendYCEvent"/"setStringEvent" when a BridgeProtocol component is
 * registered. Until useRGX is on, language and PreStatus events are held in forwardEvents and
 * flushed when it is switched on. replaceBundles rebuilds the host and root view, then the
 * main-thread handler replays queued events and sends doInitAgain.
 */
package sdk.proxy.component

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.utils.SpUtil
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.multibundle.protocol.MultiBundleProtocol
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.helper.ComponentHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.Common
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.EventMethodPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.BridgeProtocol
import com.dratetor.router.protocol.function.NktProtocol
import com.dratetor.router.protocol.function.OkhttpProtocol
import com.dratetor.router.protocol.function.PermissionProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactCodePushProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.protocol.lifecycle.ChannelComponentLifecycleProtocol
import com.dratetor.router.utils.Params
import com.dratetor.router.utils.SystemPropUtils
import okhttp3.Interceptor
import sdk.proxy.component.listeners.OnReactRootViewShowListener
import com.obbedex.common.webview.replugin.utils.WebViewResourceHelper
import sdk.proxy.component.provider.FtProvider
import sdk.proxy.component.provider.RsaEncrypt
import sdk.proxy.component.react.ProxyReactPackageManager

/**
 * Acts as ReactHelperProtocol so other components can reach the shared host and instance manager,
 * and as OkhttpProtocol to supply the shared request interceptor.
 */
class RnComponent : ExtendServiceComponent(), ReactHelperProtocol, ChannelComponentLifecycleProtocol.Extra,
    OkhttpProtocol {

    private val ROUND_TABLE_PACKAGE = "com.dratetor.router.component."
    /**
     * Titles of the components whose status useRGX() sets to the opposite of RN mode, so they are
     * disabled while RN mode is on and enabled while it is off.
     */
    private val listComponents = arrayOf(ROUND_TABLE_PACKAGE + "Cocos2dComponent", ROUND_TABLE_PACKAGE + "EventManageComponent", ROUND_TABLE_PACKAGE + "SetInformationComponent", "sdk.proxy.component.RnGetInformationComponent")
    private val mainReactPackage = MainReactPackage()
    /**
     * Root view created by initOneBundle. It is unmounted on host destroy and replaced when
     * bundles are swapped.
     */
    private var curMainRootView: ReactRootView? = null
    private val rootViews: MutableMap<String, ReactRootView> = mutableMapOf()
    private var mReactNativeHost: ReactNativeHost? = null
    private var mIsUseDeveloperSupport: Boolean = false
    /**
     * Set once the React context has initialized. controllEvent forwards events to JS only after
     * this, and replaceBundles does not reset it.
     */
    private var isRNStarted: Boolean = false
    /**
     * Makes sure "updateRNRunState" with "true" is sent at most once, by the first controllEvent
     * that runs in RN mode.
     */
    private var isSetRnRunningState: Boolean = false
    private var onReactRootViewShowListener: OnReactRootViewShowListener? = null
    private var isSwitchNativeForException = ""
    private var codePushProtocol: ReactCodePushProtocol? = null
    private var multiBundleProtocol: MultiBundleProtocol? = null
    val publicParamsInterceptor = PublicParamsInterceptor()
    /**
     * Guards startReactApplication so onCreate starts it at most once. isCocos2dRunOnCreate also
     * sets it when an onCreate event for PublishActivity arrives, and any later onCreate then
     * skips the start.
     */
    private var isStartTask: Boolean = false
    /**
     * Set through setDestroyWithPause. onPause then destroys the host itself, and onDestroy skips
     * a second destroy and clears the flag.
     */
    private var isDestroyWithPause: Boolean = false

    /**
     * Name of the registered JS app component passed to ReactRootView.startReactApplication.
     * attachBaseContext sets it to "main".
     */
    private var developMainModule: String? = null

    /**
     * Bound to the main looper so the replay after a bundle swap runs on the UI thread. Messages
     * are posted only from the context-initialized listener in initOneBundle.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // When a BridgeProtocol component is registered, the message is dropped, so neither
            // the replay nor doInitAgain is sent.
            if (ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName ?: "") as? BridgeProtocol != null){
                return
            }
            try {
                if (msg.what == MSG_WHAT_INIT_AGAIN) {
                    val temp = msg.obj.toString()
                    resendEventsBeforeInit(temp)
                    // Queued events are replayed first, and only then is doInitAgain sent.
                    sendInitAgainEvent()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Event names that controllEvent accepts but never emits to JS, even in RN mode.
     */
    private val notSendToRNEvent = listOf("doCheckRequisitePermissions", "doCheckPermissions", "HasRequisiteSelfPermissions", "HasSelfPermissions", "event_check_obb", "doCheckObb")
    private var channelModuleName = ""

    companion object {
        const val MSG_WHAT_INIT_AGAIN = 0
        val TAG: String = RnComponent::class.java.simpleName
        //这些appId的游戏不在onHostDestroy中销毁RN实例
        val GAMES_2D_APPID = listOf("18","32","26")
        /**
         * Shared-preference flag that limits afterInit to writing its provider rows once.
         */
        const val KEY_INSERT_PROVIDER = "hasInsertPd"
        /**
         * controllGetValueBykey adds this prefix to the key, so key "lang" is read from field
         * "proxy_gl_lang".
         */
        const val PARAMS_PREFIX = "proxy_gl_"
        //注意！这里传入的ignoreComponent不会在事件驱动中被运行
        fun doOtherComponentMethod(eventName: String, params: Any, ignoreComponent: BaseComponent<*>): Any {
            Debugger.info("rncomponent doOtherComponentMethod  eventName: $eventName,params:$params,ignoreComponent:$ignoreComponent", TAG)
            val events = EventMethodPool.getInstance().getEvents(eventName)
            if (events == null) {
                return ""
            }
            for (event in events) {
                val component = ComponentHelper.getComponentByTitle(event.title) ?: continue
                //不执行ignoreComponent的方法
                if (component === ignoreComponent){
                    continue
                }
                //不允许执行权限组件
                if (component is PermissionProtocol){
                    continue
                }
                val result = ComponentEventHelper.runEvent(event, params)
                if (result != null) {
                    return result
                }
            }
            return ""
        }
    }

    /**
     * Installed as ProxyPool's global filter: a component passes only while its status is true,
     * which changeComponentStatus toggles for listComponents.
     */
    private suspend fun defaultPredicate(value: BaseComponent<*>): Boolean {
        return value.status
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        ProxyPool.getInstance().globalFilter = ::defaultPredicate
        //先scan出来所有实现了RnServiceComponent的实类
        RnServiceComponentPool.getInstance().scan()
        //设置rn根入口
        setDevelopMainModule("main")
        //设置是否使用开发者源服务
        useDeveloperSupport(SystemPropUtils.getProp("debug.ft.open.rn.debug"))
    }

    override fun initApplication(params: Params) {
        super.initApplication(params)
        val channelComponent = ComponentPool.getInstance().getChannelComponent()
        var componentParams = channelComponent?.getParam(Common.COMPONENT_PARAMS)
        if (componentParams !is Params) {
            componentParams = Params()
        }
        // SoLoader has to be initialized before the host creates a React instance that loads
        // native libraries. The false argument means no native exopackage.
        SoLoader.init(getContext(), false)
        // The host is built eagerly here, and getReactNativeHost also builds it lazily if it is
        // needed earlier.
        setReactNativeHost()
        //sdkinit阶段，拿登录之前的初始化所需状态参数
        isSwitchNativeForException = ToolHelper.spTool()?.getString("isSwitchNativeForException","")?:""
        Debugger.info("isSwitchNativeForException = $isSwitchNativeForException", TAG)
        val planChannelId = appTool()?.getMetaData("planChannelId")
        Debugger.info("planChannelId = $planChannelId",TAG)
    }
    
    override fun beforeOnCreate(params: Params) {
        super.beforeOnCreate(params)
        Debugger.info("rncomponent beforeOnCreate", TAG)
    }

    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)
        Debugger.info("rncomponent onCreate", TAG)
        if (!isStartTask) {
            Debugger.info("rncomponent onCreate startReactApplication", TAG)
            isStartTask = true
            startReactApplication()
        }
        //添加缺失的webview chrome资源
        WebViewResourceHelper.addChromeResourceIfNeeded(activity)
        //为网络请求拦截器设置专有userAgent
        try {
            // For example, appTitle "A", extraSign "_b" and pack type "c" give the user agent
            // "A_b/c". A failure here is only printed, so onCreate still finishes.
            publicParamsInterceptor.setUserAgent("${projectInfo().appTitle}${projectInfo().extraSign}/${projectInfo().parsePackTabType()}")
        }catch (e: Throwable){
            e.printStackTrace()
        }
        // A registered BridgeProtocol turns RN mode on directly, without calling useRGX().
        // Component statuses, AppInfoData and forwardEvents are left untouched here.
        if (ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName ?: "") as? BridgeProtocol != null) {
            useRGX = true
        }
    }

    override fun startReactApplication() {
        Debugger.info("rncomponent startReactApplication", TAG)
        initOneBundle(false,null)
    }

    override fun onResume() {
        super.onResume()
        Debugger.info("---onResume---" + getActivity(), TAG)
        // The resume is posted to the UI thread, and any throwable is swallowed so a missing
        // activity or host cannot crash onResume.
        ThreadExecutors.run(object : ExecRunnable {
            override fun execute() {
                val activity = getActivity()
                try {
                    getReactInstanceManager().onHostResume(activity)
                } catch (e: Throwable) {
                }
            }
        }, ThreadToken.UI)
    }

    override fun onPause() {
        super.onPause()
        Debugger.info("---onPause---" + getActivity(), TAG)
        val activity = getActivity()
        try {
            // Unlike onResume, the pause runs on the calling thread. When destroy-with-pause is
            // set, the host is also destroyed here right after the pause.
            getReactInstanceManager().onHostPause(activity)
            //设置了随暂停销毁时主动destroy
            if (isDestroyWithPause){
                onHostDestroy()
            }
        } catch (e: Throwable) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = getActivity()
        val appId = projectInfo().appId
        Debugger.info("---onDestroy---$activity ,$appId", TAG)
        if (!isDestroyWithPause){
            //未设置随暂停销毁时在此destroy
            onHostDestroy()
        }
        else {
            //已在onPause中destroy，重置标记
            isDestroyWithPause = false
        }
    }

    /**
     * For the app ids in GAMES_2D_APPID nothing happens and the instance stays alive. For any
     * other app id the host is destroyed and the root view unmounted, but curMainRootView keeps
     * its reference.
     */
    private fun onHostDestroy(){
        if (!GAMES_2D_APPID.contains(projectInfo().appId)) {
            getReactInstanceManager().onHostDestroy(getActivity())
            curMainRootView?.unmountReactApplication()
        }
    }
    override fun isUseDeveloperSupport(): Boolean {
        return mIsUseDeveloperSupport
    }

    override fun setDestroyWithPause() {
        isDestroyWithPause = true
    }

    override fun getReactBundleComponents(): List<ReactBundleProtocol> {
        return RnServiceComponentPool.getInstance().getReactBundleComponents()
    }

    override fun getChannelReactBundleComponent(): ReactBundleProtocol {
        // The non-null assertion throws if the pool has no channel bundle component.
        return RnServiceComponentPool.getInstance().getChannelReactBundleComponent()!!
    }

    /**
     * setReactNativeHost always assigns the field, so the assertion holds after the lazy build.
     */
    override fun getReactNativeHost(): ReactNativeHost {
        if (mReactNativeHost == null) {
            setReactNativeHost()
        }
        return mReactNativeHost!!
    }

    //接收来自cocos发送的事件
    fun controllEvent(json: String): String {
        Debugger.info("controllEvent", TAG)
        val jsonObject = JSON.parseObject(json)
        val eventName = jsonObject?.getString("eventName") ?: ""
        // Runs before the RN-mode check, so language events that arrive while RN mode is off are
        // kept for the later flush.
        markSetLanguage(eventName, json)
        (ComponentPool.getInstance().getComponent(NktProtocol::class.java.canonicalName ?: "") as? NktProtocol)?.sendGameEventInfo(json)
        if (!useRGX) {
            return ""
        }
        if (!isSetRnRunningState){
            ComponentEventHelper.eventHandler("updateRNRunState", "true")
            isSetRnRunningState = true
        }
        Debugger.info(json, TAG)
        Debugger.info("isRNStarted = $isRNStarted", TAG)
        if (isRNStarted) {
            if (getReactInstanceManager() != null) {
                Debugger.info("eventName = $eventName", TAG)
                // 这些事件不需要发送给react-native
                if (notSendToRNEvent.contains(eventName)) {
                    return ""
                }
                sendEventToRN(json)
            } else {
                Debugger.info("reactInstanceManager is null, can't send event to react native", TAG)
            }
            return "1"
        }
        // Before the React context is up, the only event acted on is onCreate from
        // PublishActivity.
        isCocos2dRunOnCreate(json)
        return ""
    }

    /**
     * Keeps only the latest language event for each emit name, because a later put overwrites an
     * earlier one. It runs only while RN mode is off.
     */
    private fun markSetLanguage(eventName: String, json: String){
        if (("setLanguage".equals(eventName, true) || "event_setLanguage".equals(eventName, true)) && useRGX == false) {
            if (ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName ?: "") as? BridgeProtocol != null){
                forwardEvents.put("sendYCEvent", json)
                return
            }
            forwardEvents.put("sendEvent", json)
        }
    }

    /**
     * Holds at most one payload for each of "sendEvent", "sendYCEvent", "setValue" and
     * "setStringEvent". useRGX() emits them all and then clears the map.
     */
    private val forwardEvents = mutableMapOf<String,String>()

    /**
     * eventData is parsed as a JSON object string, and an empty value becomes {}. For
     * PublishActivity it marks the start task as done and runs the other components' onCreate
     * handlers with eventData as Params, excluding this component.
     */
    private fun isCocos2dRunOnCreate(json: String): Boolean {
        Debugger.info("rncomponent isCocos2dRunOnCreate json: $json", TAG)
        val jsonObject = JSON.parseObject(json) ?: JSONObject()
        if ("onCreate" == jsonObject.getString("eventName")) {
            val string = jsonObject.getString("eventData")
            val maps = JSON.parseObject(if (!TextUtils.isEmpty(string)) string else "{}")
            Debugger.info("rncomponent isCocos2dRunOnCreate maps: $maps", TAG)
            val result = "PublishActivity" == maps["activity"]
            if (result) {
                isStartTask = true
                Debugger.info("rncomponent isCocos2dRunOnCreate doOtherComponentMethod", TAG)
                val params = Params()
                params.setParams(maps)
                doOtherComponentMethod("onCreate",params, this)
            }
            Debugger.info("rncomponent controllEvent  isCocos2dRunOnCreate: $result", TAG)
            return result
        }
        return false
    }

    @Suppress("unused")
    fun controllSetValue(params: Params) {
        Debugger.info("controllSetValue", TAG)
        if (useRGX){
            setEventToRn(params.toString())
        }
        if (useRGX == false && "PreStatus" == params.getString("key")){
            if (ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName ?: "") as? BridgeProtocol != null){
                forwardEvents.put("setStringEvent", params.toString())
                return
            }
            forwardEvents.put("setValue", params.toString())
        }
    }

    @Suppress("unused")
    fun controllGetValueBykey(key: String): String {
        return ProxyPool.getInstance().getField("$PARAMS_PREFIX$key", "") ?: ""
    }

    private var useRGX = false
    @Suppress("unused")
    fun useRGX(value:String) {
        useRGX = "1" == value || "true".equals(value, true)
        AppInfoData.setIsOpenRNMode("1")
        ComponentEventHelper.eventHandler("updateRNRunState", useRGX.toString())
        for (title in listComponents) {
            Debugger.info(title, TAG)
            changeComponentStatus(title, !useRGX)
        }
        if (useRGX && forwardEvents.isNotEmpty()){
            for ((event, args) in forwardEvents){
                // getReactInstanceManager creates the host if it does not exist yet, so the flush
                // never emits to a missing manager.
                RnHelper.emitEvent(getReactInstanceManager(),event,args)
            }
            forwardEvents.clear()
        }
    }

    @Suppress("unused")
    fun useDeveloperSupport(value:String) {
        mIsUseDeveloperSupport = "1" == value
    }

    fun setDevelopMainModule(value: String){
        developMainModule = value
    }



    @Suppress("unused")
    fun replaceBundles(resendEvents: String) {
        try {
            curMainRootView?.unmountReactApplication()
            curMainRootView = null
            mReactNativeHost?.clear()
            mReactNativeHost = null
            //注意此处需要重建reactNativeHost，配合方法setReactNativeHost() 让reactNativeHost的getPackages能获取到新的bundle集合
            setReactNativeHost()
            initOneBundle(true,resendEvents)
        } catch (e: Exception) {
            e.printStackTrace()
            sendInitSuccessEvent()
        }
    }

    @Suppress("unused")
    fun releaseOldReactRootView() {
        Debugger.info("releaseOldReactRootView", TAG)
    }

    @Suppress("unused")
    fun afterInit() {
        // The same ContentValues is reused, and each put replaces fKey and fValue, giving one
        // encrypted row for each of uniqueId, mac and gaid. The flag is written last, so an
        // exception partway through leaves it false and the next call writes again.
        if (SpUtil.getBooleanValue(getContext(), KEY_INSERT_PROVIDER, false)) {
            return
        }
        val values = ContentValues()
        values.put("fKey", "uniqueId")
        values.put("fValue", RsaEncrypt.encrypt(getContext(), AppInfoData.getUniqueId() ?: ""))
        FtProvider.insertData(getContext(), values)
        values.put("fKey", "mac")
        values.put("fValue", RsaEncrypt.encrypt(getContext(), AppInfoData.getMac() ?: ""))
        FtProvider.insertData(getContext(), values)
        values.put("fKey", "gaid")
        values.put("fValue", RsaEncrypt.encrypt(getContext(), AppInfoData.getGoogleAdvertisingId() ?: ""))
        FtProvider.insertData(getContext(), values)
        SpUtil.setBooleanValue(getContext(), KEY_INSERT_PROVIDER, true)
    }

    private val hwyChannel = arrayOf("ftty", "hwy_androidc","hwy_android","hwy","hwyn1","hwy2")
    private fun isMainlandThreeChannel() :Boolean{
        return !("_cn_cn" != projectInfo().extraSign || hwyChannel.contains(projectInfo().channel) || ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName ?: "") as? BridgeProtocol != null)
    }

    private fun sendInitSuccessEvent() {
        val json = JSONObject()
        json["eventName"] = "sendInitSuccessEvent"
        RnHelper.emitEvent(getReactInstanceManager(), "codePushEvent", json.toString())
    }

    /**
     * eventData is the "initParams" string from shared preferences parsed as JSON. It is null if
     * that value is missing.
     */
    private fun sendInitAgainEvent() {
        val json = JSONObject()
        json["eventName"] = "doInitAgain"
        json["eventData"] = JSON.parseObject(ToolHelper.spTool()?.getString("initParams"))
        val obj = json.toString()
        sendEventToRN(obj)
    }

    /**
     * Each array element is sent as text. Elements containing "eventName", such as
     * {"eventName":"login"}, go as events, and the rest, such as {"key":"PreStatus"}, go as
     * set-value events.
     */
    private fun resendEventsBeforeInit(resendEvents: String) {
        val jsonArray = JSON.parseArray(resendEvents)
        for (`object` in jsonArray) {
            val ob = `object`.toString()
            if (ob.contains("eventName")) {
                sendEventToRN(ob)
            } else {
                setEventToRn(ob)
            }
        }
    }

    /**
     * Every call goes through getReactNativeHost, so after replaceBundles it returns the new
     * host's manager.
     */
    override fun getReactInstanceManager(): ReactInstanceManager {
        return getReactNativeHost().reactInstanceManager
    }

    /**
     * An unknown title is ignored.
     */
    private fun changeComponentStatus(title: String, status: Boolean) {
        val baseComponent = ComponentHelper.getComponentByTitle(title)
        baseComponent?.status = status
    }

    /**
     * The doExit event reaches JS only in RN mode, and otherwise the call does nothing.
     */
    override fun exitGame() {
        if (useRGX) {
            val json = JSONObject()
            json["eventName"] = "doExit"
            val obj = json.toString()
            sendEventToRN(obj)
        }
    }

    /**
     * The listener is registered before the app is started so the first context initialization is
     * not missed. It removes itself on that first call, and it sets isRNStarted whether or not
     * bundles are being replaced.
     */
    private fun initOneBundle(isReleasePreObj: Boolean,resendEvents: String?) {
        curMainRootView = ReactRootView(getContext())
        getReactInstanceManager().addReactInstanceEventListener(object : ReactInstanceManager.ReactInstanceEventListener {
            override fun onReactContextInitialized(context: ReactContext) {
                Debugger.info("onReactContextInitialized", TAG)
                isRNStarted = true
                getReactInstanceManager().removeReactInstanceEventListener(this)
                if (isReleasePreObj) {
                    // Only a bundle swap replays events, and it hands the replay to the
                    // main-thread handler.
                    handler.sendMessage(handler.obtainMessage(MSG_WHAT_INIT_AGAIN, resendEvents))
                }
            }
        })
        curMainRootView?.startReactApplication(getReactInstanceManager(), developMainModule)
        // Calls this component's onResume, including its super call, so the host is resumed
        // against the current activity right after the root view starts.
        onResume()
        if (null != onReactRootViewShowListener) {
            onReactRootViewShowListener!!.onReactRootViewShow(curMainRootView!!)
        }
    }

    private fun setReactNativeHost() {
        val application = getApplication()
        // The anonymous host reads mIsUseDeveloperSupport and allPackages each time it is asked,
        // not when it is created.
        mReactNativeHost = object : ReactNativeHost(application) {
            override fun getUseDeveloperSupport(): Boolean {
                return mIsUseDeveloperSupport
            }

            override fun getPackages(): List<ReactPackage> {
                return allPackages
            }

            override fun getJSBundleFile(): String? {
                // Returning null lets ReactNativeHost use its default bundle source in developer
                // mode. Otherwise the path for "index.android" comes from codePushProtocol.
                if (mIsUseDeveloperSupport) {
                    return null
                }
                val path = codePushProtocol?.getJsBundleFile("index.android")
                return path ?: ""
            }

            // This is the entry file name used for the development server. The app component
            // started in the root view is set separately through developMainModule.
            override fun getJSMainModuleName(): String {
                return "index"
            }
        }
    }

    /**
     * The list is rebuilt on each access: bundle packages that are not null come first, then the
     * shared MainReactPackage, then a new ProxyReactPackageManager. Because the host reads it when
     * it builds its manager, a rebuilt host sees the current bundle set.
     */
    private val allPackages: MutableList<ReactPackage>
        get() {
            val packages: MutableList<ReactPackage> = mutableListOf()
            //将所有bundle提供的package添加到package列表中
            for (reactBundleComponent in getReactBundleComponents()) {
                if (reactBundleComponent.reactPackage != null) {
                    packages.add(reactBundleComponent.reactPackage as ReactPackage)
                }
            }
            //添加RN官方的MainReactPackage
            packages.add(mainReactPackage)
            //添加SDK的Component功能
            packages.add(ProxyReactPackageManager())
            return packages
        }

    fun setSDKConfig(isSdkConfig: Boolean) {
        Debugger.debug("setSDKConfig = $isSdkConfig", TAG)
    }

    fun setOnReactRootViewShowListener(listener: OnReactRootViewShowListener) {
        this.onReactRootViewShowListener = listener
    }

    /**
     * The emit name is chosen at call time by whether a BridgeProtocol component is registered.
     * setEventToRn below picks its name the same way.
     */
    private fun sendEventToRN(content: String?) {
        if (ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName ?: "") as? BridgeProtocol == null){
            RnHelper.emitEvent(getReactInstanceManager(), "sendEvent", content)
        }else{
            RnHelper.emitEvent(getReactInstanceManager(), "sendYCEvent", content);
        }
    }

    private fun setEventToRn(content: String?) {
        if (ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName ?: "") as? BridgeProtocol == null){
            RnHelper.emitEvent(getReactInstanceManager(), "setValue", content)
        }else{
            RnHelper.emitEvent(getReactInstanceManager(), "setStringEvent", content)
        }
    }

    /**
     * One shared interceptor instance is returned, and its user agent is set in onCreate.
     */
    override fun getInterceptors(): List<PublicParamsInterceptor> {
        return listOf(publicParamsInterceptor)
    }

    override fun getNetworkInterceptors(): List<Interceptor> {
        return emptyList()
    }
}
