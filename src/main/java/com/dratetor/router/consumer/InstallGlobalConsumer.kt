/*
 * Bootstraps the router once for an Application: it hands the application to ProxyPool, resets
 * component flags and event thread modes, and reads the sdk.xml asset into a Params map. It then
 * builds a ProjectInfo from that map and uses it to adjust component status, titles and
 * parameters. The steps run in a fixed order (checkComponents, resolveSdkXml, initProjectInfo,
 * initComponentArgs, initAd, printComponentEvent), each reading what earlier steps stored in
 * ProxyPool, ComponentPool, ParamsHelper.defaultParams or the channel component. Later status
 * changes override earlier ones: checkComponents switches ad components off, initComponentArgs
 * disables listed plugins, and initAd can set status either way. Most failures are caught and
 * printed, so install carries on with defaults rather than throwing.
 */
package com.dratetor.router.consumer

import android.app.Application
import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.dratetor.router.annotation.model.ThreadMode
import com.dratetor.router.component.AdServiceComponent
import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.core.Util
import com.dratetor.router.helper.ComponentHelper
import com.dratetor.router.helper.ParamsHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.internal.DefaultLogger
import com.dratetor.router.model.Area
import com.dratetor.router.model.Common
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.EventMethodPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.IntelligentProtocol
import com.dratetor.router.protocol.function.NktProtocol
import com.dratetor.router.protocol.function.ObbProtocol
import com.dratetor.router.service.ServiceLoader
import com.dratetor.router.utils.Params
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import sdk.proxy.component.ChannelToolComponent
import sdk.proxy.component.XmlToJsonComponent

class InstallGlobalConsumer(private val application: Application) {

    private var hasInstall = false

    /**
     * Holds the logging coroutine started by printComponentEvent; stays null when that step is not
     * reached, and nothing in this class cancels it.
     */
    private var job: Job? = null

    private val TAG: String = InstallGlobalConsumer::class.java.simpleName

    @Synchronized
    fun install() {
        if (hasInstall) return
        hasInstall = true

        ProxyPool.instance.application = application
        ProxyPool.instance.context = application

        // The logger is set and enabled before any other step, so Debugger output from all of them
        // is printed.
        Debugger.setLogger(DefaultLogger())
        Debugger.setEnableLog(true)
        ServiceLoader.init()

        checkComponents()

        // This map is stored under "RT_SdkXmlParams" even when resolveSdkXml is skipped or fails
        // and it stays empty.
        val sdkXmlParams = Params()
        if (Util.isResolveSdkXml) {
            resolveSdkXml(sdkXmlParams)
        }
        ProxyPool.instance.putField("RT_SdkXmlParams", sdkXmlParams)

        // Without project info, nothing below runs: no area handling, language, Util.init,
        // component arguments, ad setup or event log.
        if (!Util.isInitProjectInfo)
            return
        val projectInfo = initProjectInfo(sdkXmlParams)
        // The area comes from the second "_" segment of extraSign and is compared ignoring case.
        if (Area.CN.equals(projectInfo.area, true)) {
            // The "?: \"\"" covers classes with no canonical name. The ObbProtocol component is
            // switched off only if it is also a ServiceComponent; otherwise nothing changes.
            ComponentPool.instance.getComponent(ObbProtocol::class.java.canonicalName ?: "")
                ?.let {
                    if (it is ObbProtocol) {
                        (it as? ServiceComponent)?.status = false
                    }
                }
        }
        Util.getChannelComponent()?.addTitle(projectInfo.channel)
        ProxyPool.instance.currentLanguageName = projectInfo.languageName

        Util.init()

        initComponentArgs(projectInfo, sdkXmlParams)
        // A failure anywhere in initAd is printed and does not stop the protocol check and event
        // log below.
        try {
            initAd(projectInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The event log is printed only when an NktProtocol or an IntelligentProtocol component is
        // registered; with neither, install returns here.
        val nktProtocol = ComponentPool.instance.getComponent(NktProtocol::class.java.canonicalName ?: "")
        if (nktProtocol !is NktProtocol) {
            val intelligentProtocol = ComponentPool.instance.getComponent(IntelligentProtocol::class.java.canonicalName ?: "")
            if (intelligentProtocol !is IntelligentProtocol) {
                return
            }
        }
        printComponentEvent()
    }

    /**
     * Reads ad settings from the ChannelToolComponent, if one is registered, and writes them to
     * the channel component and projectInfo. It then switches components on or off from the
     * "plugins" JSON.
     */
    private fun initAd(projectInfo: ProjectInfo) {
        val obj = ComponentPool.instance.getComponent(ChannelToolComponent::class.java.canonicalName ?: "")
        val sdkToolComponent = obj as? ChannelToolComponent

        Util.getChannelComponent()?.apply {
            // This runs after initProjectInfo, so it replaces the adCode taken from sdk.xml there;
            // with no tool component or no value, adCode becomes an empty string.
            adCode = sdkToolComponent?.get("adCode") ?: ""
            official = sdkToolComponent?.get("cOfficial") ?: ""
        }

        val gdtCode = sdkToolComponent?.get("gdtCode")
        // Falls back to defaultAdCode when gdtCode is null or empty; for example, a missing
        // gdtCode with defaultAdCode "123" gives "123".
        projectInfo.gdtCode = if (gdtCode.isNullOrEmpty()) projectInfo.defaultAdCode else sdkToolComponent?.get("gdtCode").toString()
        Debugger.info("gdtCode : ${projectInfo.gdtCode}", TAG)

        val cloud = sdkToolComponent?.get("cloud")
        // Any non-empty "cloud" value marks a micro-cloud package, and the micropkg.txt check
        // below is then skipped, so isMicroPackage keeps its ProjectInfo default.
        projectInfo.isMicroCloudPackage = !cloud.isNullOrEmpty()
        Debugger.info("isMicroCloudPackage : ${projectInfo.isMicroCloudPackage}", TAG)

        if (!projectInfo.isMicroCloudPackage) {
            val assetList = application.assets.list("")
            assetList?.let { assets ->
                if (assets.contains("micropkg.txt")) {
                    val assetName = "micropkg.txt"
                    application.assets.open(assetName).use { input ->
                        val bytes = input.readBytes()
                        projectInfo.isMicroPackage = ("1" == String(bytes, Charsets.UTF_8).trim())
                    }
                }
            }
        }
        Debugger.info("isMicroPackage : ${projectInfo.isMicroPackage}", TAG)

        val adToggle = sdkToolComponent?.get("plugins") ?: ""
        Debugger.info("ad adToggle : $adToggle", TAG)
        // Expects a JSON array of objects with "name" and "status", e.g.
        // [{"name":"a","status":"1"}] switches on the component titled "a". Any other status,
        // including a missing one, switches it off.
        if (adToggle.isNotEmpty()) {
            // parseArray sits outside the per-entry try, so a malformed string ends initAd and is
            // caught in install. A bad entry inside the array skips only that entry.
            val array = JSON.parseArray(adToggle)
            Debugger.info("ad adToggle array : $array", TAG)
            array.forEachIndexed { index, _ ->
                try {
                    val obj = array.getJSONObject(index)
                    val name = obj.getString("name") ?: ""
                    val status = obj.getString("status") ?: ""
                    Debugger.info("ad name : $name status : $status", TAG)
                    val component = ComponentHelper.getComponentByTitle(name)
                    component?.status = "1" == status
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * For each title in projectInfo.currentPlugins, disables it if it is listed in disablePlugins.
     * It also attaches the JSON from the "sdkParams_<title>" property to the component as its
     * COMPONENT_PARAMS.
     */
    private fun initComponentArgs(projectInfo: ProjectInfo, sdkXmlParams: Params) {
        Debugger.info("initComponentArgs", TAG)
        val disablePluginsStr = ParamsHelper.getSdkXmlProperty("disablePlugins", sdkXmlParams)
        Debugger.info("disablePluginsStr: $disablePluginsStr", TAG)
        // The split does not trim, so "a, b" yields "a" and " b", and " b" does not match "b". An
        // empty property gives a set holding only "".
        val disablePlugins = disablePluginsStr.split(",").toSet()
        Debugger.info("disabled plugin: $disablePlugins", TAG)

        val currentPlugins = projectInfo.currentPlugins
        for (plugin in currentPlugins) {
            // Titles with no matching component are skipped, including the empty entry produced by
            // an empty plugin list.
            val component = ComponentHelper.getComponentByTitle(plugin) ?: continue
            try {
                if (disablePlugins.contains(plugin)) {
                    component.status = false
                    Debugger.info("disabled plugin title: $plugin", TAG)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val paramsStr = ParamsHelper.getSdkXmlProperty("sdkParams_$plugin", sdkXmlParams)
            Debugger.info("initComponentArgs paramsStr : $paramsStr", TAG)
            val stringTool = ToolHelper.stringTool()
            // The empty check applies only when a string tool is available; without one, parsing
            // is attempted anyway and any exception is printed.
            if (stringTool != null && stringTool.isEmpty(paramsStr))
                continue
            try {
                val params = JSON.parseObject(paramsStr)
                // currentTitle is set only when parsing succeeds. The new Params replaces the
                // empty one put in by checkComponents.
                component.currentTitle = plugin
                component.putParam(Common.COMPONENT_PARAMS, Params().apply {
                    setParams(params)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Most fields read a primary key and fall back to an alternate key when the first is empty.
     * All reads share one try, so an exception leaves every later field at its ProjectInfo
     * default. The partly filled object is still stored in ProxyPool and returned.
     */
    private fun initProjectInfo(sdkXmlParams: Params): ProjectInfo {
        val projectInfo = ProjectInfo()
        try {
            val ycPlugins = ParamsHelper.getSdkXmlProperty("ycPlugins", sdkXmlParams)
            val plugins = ParamsHelper.getSdkXmlProperty("Plugins", sdkXmlParams)
            // Each key is used only if it parses as an Int, otherwise 1. For example, "abc" and ""
            // give 1, while "0" gives 0 and so selects "Plugins".
            val enterType = ParamsHelper.getSdkXmlProperty("gameAssetsType", sdkXmlParams)
                .takeIf { it.isNotEmpty() }?.toIntOrNull() ?: ParamsHelper.getSdkXmlProperty("config_task_gameAssetsType", sdkXmlParams)
                .takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 1
            // Asset type 0 uses "Plugins", anything else uses "ycPlugins"
            val currentPluginsStr = if (enterType == 0) plugins else ycPlugins
            projectInfo.appId = ParamsHelper.getSdkXmlProperty("appId", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("productId", sdkXmlParams)
            projectInfo.appKey = ParamsHelper.getSdkXmlProperty("appKey", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("config_task_yc_appkey", sdkXmlParams)
            // The fallback keeps appAlias up to the first "_": "game_cn_x" gives "game". An alias
            // without "_" makes substring throw, and the outer catch then leaves all later fields
            // at their defaults.
            projectInfo.appTitle = ParamsHelper.getSdkXmlProperty("appCode", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("appAlias", sdkXmlParams).let { it.substring(0, it.indexOf("_")) }
            projectInfo.buglyId = ParamsHelper.getSdkXmlProperty("buglyId", sdkXmlParams)
            projectInfo.crcValue = ParamsHelper.getSdkXmlProperty("crcValue", sdkXmlParams)
            projectInfo.enterType = enterType
            // The fallback keeps appAlias from the first "_" onward: "game_cn_x" gives "_cn_x".
            projectInfo.extraSign = ParamsHelper.getSdkXmlProperty("extraSign", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("appAlias", sdkXmlParams).let { it.substring(it.indexOf("_")) }
            ToolHelper.stringTool()?.let {
                if (!it.isEmpty(projectInfo.extraSign))
                    // With "_cn_x", split gives ["", "cn", "x"], so area becomes "cn".
                    projectInfo.area = projectInfo.extraSign.split("_")[1]
            }
            projectInfo.proxyDomain = ParamsHelper.getSdkXmlProperty("sdkParamsDomain", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("config_task_yc_domain", sdkXmlParams)
            // The time is in seconds since the epoch, written as a decimal string.
            projectInfo.firstReportTime = (System.currentTimeMillis() / 1000).toString()
            projectInfo.languageName = ParamsHelper.getSdkXmlProperty("languageName", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("config_task_sdkparams_area", sdkXmlParams)
            projectInfo.operator = ParamsHelper.getSdkXmlProperty("Operator", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("channelAlias", sdkXmlParams)
            // Always taken from ycPlugins, whatever enterType chose; an empty ycPlugins gives "".
            projectInfo.otherOperator = ycPlugins.split(",")[0]
            projectInfo.permissionTipsType = ParamsHelper.getSdkXmlProperty("permissionTipsType", sdkXmlParams)
            projectInfo.plugins = plugins
            projectInfo.sdkVersion = ParamsHelper.getSdkXmlProperty("sdkVersion", sdkXmlParams)
            projectInfo.serverVersion = ParamsHelper.getSdkXmlProperty("sdkParamsUrlVersion", sdkXmlParams).takeIf { it.isNotEmpty() } ?: "v1.0.0"
            projectInfo.ycPlugins = ycPlugins
            // An empty plugin string gives a one-element array holding "".
            projectInfo.currentPlugins = currentPluginsStr.split(",").toTypedArray()
            projectInfo.proDomain = ParamsHelper.getSdkXmlProperty("proDomain", sdkXmlParams)
            projectInfo.sitDomain = ParamsHelper.getSdkXmlProperty("sitDomain", sdkXmlParams)
            projectInfo.newPushDomain = ParamsHelper.getSdkXmlProperty("newPushDomain", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("config_task_push_domain", sdkXmlParams)
            projectInfo.bugFlyId = ParamsHelper.getSdkXmlProperty("BugFlyID", sdkXmlParams)
            projectInfo.bugFlyUrl = ParamsHelper.getSdkXmlProperty("BugFlyUrl", sdkXmlParams)
            projectInfo.sdkParamsAppID = ParamsHelper.getSdkXmlProperty("SdkParamsAppId", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("config_task_channel_appid", sdkXmlParams)
            projectInfo.ignoreYCCheck = ParamsHelper.getSdkXmlProperty("ignoreYCCheck", sdkXmlParams)
            projectInfo.obbCount = ParamsHelper.getSdkXmlProperty("obbCount", sdkXmlParams).takeIf { it.isNotEmpty() } ?: "0"
            projectInfo.clientDomain = ParamsHelper.getSdkXmlProperty("clientDomain", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("config_task_sdk_domain", sdkXmlParams)
            projectInfo.nativeCode = ParamsHelper.getSdkXmlProperty("nativeCode", sdkXmlParams)
            // Written to the channel component here, but initAd overwrites it later from the tool
            // component.
            Util.getChannelComponent()?.adCode = ParamsHelper.getSdkXmlProperty("adCode", sdkXmlParams)
            projectInfo.pType = ParamsHelper.getSdkXmlProperty("pType", sdkXmlParams)
            projectInfo.gameArea = ParamsHelper.getSdkXmlProperty("gameArea", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("config_task_sdkparams_area", sdkXmlParams)
            projectInfo.sdkParamsArea = ParamsHelper.getSdkXmlProperty("sdkParamsArea", sdkXmlParams).takeIf { it.isNotEmpty() } ?: ParamsHelper.getSdkXmlProperty("config_task_sdkparams_area", sdkXmlParams)
            projectInfo.packTabType = ToolHelper.appTool()?.getMetaData("packTabType") ?: ""
            projectInfo.mediaAdPlatform = ParamsHelper.getSdkXmlProperty("planAdMediaType", sdkXmlParams)
            projectInfo.defaultAdCode = ParamsHelper.getSdkXmlProperty("defaultAdCode", sdkXmlParams)
            // sdkjson is Base64 encoded
            projectInfo.sdkJson = ParamsHelper.getSdkXmlProperty("sdkjson", sdkXmlParams).takeIf { it.isNotEmpty() }?.let {
                try {
                    val decodedBytes = Base64.getDecoder().decode(it)
                    String(decodedBytes, Charsets.UTF_8)
                } catch (e: IllegalArgumentException) {
                    e.message?.let { message ->
                        Debugger.error("解密sdkjson 失败:", message)
                    }
                }
            } as? String ?: ""
            Debugger.info("projectinfo sdkjson final = ${projectInfo.sdkJson}")
            projectInfo.disablePlugins = ParamsHelper.getSdkXmlProperty("disablePlugins", sdkXmlParams)
            Debugger.info("projectinfo = $projectInfo")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stored in the pool even when the try above failed part way.
        ProxyPool.instance.projectInfo = projectInfo
        return projectInfo
    }

    /**
     * Blocks the calling thread while it converts the sdk.xml asset to JSON through
     * XmlToJsonComponent and copies each StringList.String entry's Name and Value into the map. If
     * the converter is missing or the structure is absent, it returns with the map unchanged.
     */
    private fun resolveSdkXml(sdkXmlParams: Params) {
        runBlocking {
            try {
                application.assets.open("sdk.xml").use { assetInput ->
                    val jsonObject = ComponentPool.instance.getComponent(XmlToJsonComponent::class.java.canonicalName ?: "")
                        ?.let { it as? XmlToJsonComponent }
                        ?.toJson(assetInput)
                    val array = jsonObject?.getJSONObject("StringList")?.getJSONArray("String") ?: return@runBlocking
                    for (i in array) {
                        if (i is JSONObject) {
                            val key = i.getString("Name")
                            var value = i.getString("Value")
                            // The fallback to "content" happens only when a string tool is
                            // available; a null content becomes "".
                            ToolHelper.stringTool()?.takeIf { it.isEmpty(value) }?.let {
                                value = i.getString("content") ?: ""
                            }
                            sdkXmlParams[key] = value
                        }
                    }
                    // defaultParams is set only after every entry has been copied without an
                    // exception.
                    ParamsHelper.defaultParams = sdkXmlParams
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Switches off every AdServiceComponent, leaving initAd to switch some back on, and gives
     * every component accepted by globalFilter a fresh empty Params.
     */
    private fun checkComponents() {
        runBlocking {
            for (component in ComponentPool.instance.allComponents) {
                if (component is AdServiceComponent) {
                    component.status = false
                }
                if (ProxyPool.instance.globalFilter(component)) {
                    component.putParam(Common.COMPONENT_PARAMS, Params())
                }
            }
            // Void channel events on the default thread are moved to the UI thread
            for ((methodName, events) in EventMethodPool.instance.mMethodMap) {
                for (event in events) {
                    val component = ComponentHelper.getComponentByTitle(event.title)
                    // The thread mode is changed on the event object in the shared pool, so later
                    // dispatch and the event log both see UI.
                    if (component is ChannelServiceComponent && "void".equals(event.method.returnType.name, true) && event.threadMode == ThreadMode.DEFAULT) {
                        Debugger.info("$methodName event switch to ui thread", TAG)
                        event.threadMode = ThreadMode.UI
                    }
                }
            }
        }
    }

    /**
     * Launches on the IO dispatcher and returns at once; the component and event lines are logged
     * asynchronously, after install has finished.
     */
    private fun printComponentEvent() {
        job = GlobalScope.launch(Dispatchers.IO) {
            for (component in ComponentPool.instance.allComponents) {
                val currentTitle = component.titles
                val currentProtocol = component.protocols
                val makeUpClass = component.javaClass.canonicalName
                val group = component.group
                val status = component.status
                val hasObj = component.obj != null
                Debugger.info("[ROUNDTABLE] => component -> titles:$currentTitle protocols:$currentProtocol class:$makeUpClass group:$group status:[$status] has obj:[$hasObj]", TAG)
            }
            for ((methodName, events) in EventMethodPool.instance.mMethodMap) {
                for (event in events) {
                    Debugger.info("[ROUNDTABLE] => event -> name:[$methodName] size:[${events.size}] component:[${event.title}] method's name:[${event.method.name}] " +
                       "priority:[${event.priority}] thread:[${event.threadMode.name}]",
                        TAG
                    )
                }
            }
        }
    }

}
