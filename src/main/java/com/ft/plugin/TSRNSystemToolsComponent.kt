/*
 * Handles doX tool calls from the game side. Each call runs an action and, for most actions,
 * replies through gameProxyTool's callUnity with a success or fail event that carries the method
 * name. doLaunchApp, doExitApp and the setData branch of doPersistentData send no reply. onCreate
 * and onNewIntent parse jump parameters from the opening link into webToGameJumpData, and
 * doGetFtJumpAppParams later returns them, so that call sees data only after such a link has
 * arrived. doTcpPingExt turns the round-trip times into a 20-slot histogram before replying.
 */
package com.ft.plugin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.jalvivel.foundation.utils.CheckSimulator
import com.jalvivel.foundation.utils.SpUtil
import com.jalvivel.foundation.utils.ping.TcpPing
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params
import java.net.URLDecoder

/**
 * 提供宿主App相关工具，如模拟器检测、拉起APP、数据持久化、TCP ping 等
 *
 */
class TSRNSystemToolsComponent : ExtendServiceComponent(), ReactBundleProtocol {

    /**
     * Jump parameters parsed from the latest ftJumpApp link. It is null until one arrives and is
     * replaced whenever a later link yields data.
     */
    private var webToGameJumpData: JSONObject? = null

    /** 检查模拟器 */
    fun doSimulator() {
        val isSimulator = CheckSimulator.isSimulator(context)
        val toolProtocol = gameProxyTool()
        toolProtocol?.apply {
            // A simulator is reported as a success event and a real device as a fail event, both
            // with an empty payload.
            if (isSimulator) {
                callUnity(createEventWithSuccess("doSimulator", "").toString())
            } else {
                callUnity(createEventWithFail("doSimulator", "").toString())
            }
        }
    }

    /** 拉起APP */
    fun doLaunchApp(params: Params) {
        val url = params.getString("launchUrl")
        Debugger.debug("doLaunchApp,url${url}")
        val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
        )
        // With no current activity, nothing is started and nothing is reported back.
        activity?.startActivity(intent)
    }

    /** 退出APP */
    fun doExitApp() {
        Debugger.debug("doExitApp")
        // Requires projectTool() to be non-null; the !! turns a null into a NullPointerException.
        ToolHelper.projectTool()!!.exitGame()
    }

    /** 检查链接是否能拉起设备上的APP */
    fun doCheckLinkCanOpenApp(params : Params) {
        var ret = true
        try {
            val url = params.getString("appLinks")
            Debugger.debug("doCheckLinkCanOpenApp,appLinks${url}")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val packageManager: PackageManager? = activity?.packageManager
            // resolveActivity gives null when no installed activity handles the link. The result
            // also stays null when there is no activity, and both cases read as canOpen "0".
            val resolveInfo = packageManager?.let { intent.resolveActivity(it) }
            if (resolveInfo == null) {
                ret = false
            }
            val protocol = gameProxyTool()
            protocol?.apply {
                val result = JSONObject()
                // canOpen is sent as the string "1" or "0", not as a boolean.
                result.put("canOpen", if(ret) "1" else "0")
                val event = createEventWithSuccess("doCheckLinkCanOpenApp", result, "").toString()
                callUnity(event)
            }
        } catch (e: Exception) {
            // Any exception while parsing or resolving is still reported as a success event, with
            // canOpen "0".
            val protocol = gameProxyTool()
            protocol?.apply {
                val result = JSONObject()
                result.put("canOpen", "0")
                val event = createEventWithSuccess("doCheckLinkCanOpenApp", result, "").toString()
                callUnity(event)
            }
        }
    }

    /** 数据持久化 */
    fun doPersistentData(params : Params) {
        val activity = activity
        // Without an activity, nothing is read or written and getData sends no reply.
        if( activity == null )  return
        val opreation = params.getString("opreation")
        // opreation is matched exactly, and any other value does nothing. getData replies with the
        // stored string, passing "" as the default. setData stores valueStr and sends no event.
        if (opreation == "getData") {
            val protocol = gameProxyTool()
            protocol?.apply {
                    val result = JSONObject()
                    result.put("backValue", SpUtil.getStringValue(activity, params.getString("keyStr"), ""))
                    val event = this.createEventWithSuccess("doPersistentData", result, "").toString()
                    callUnity(event)
            }
        } else if (opreation == "setData") {
            SpUtil.setStringValue(activity, params.getString("keyStr"), params.getString("valueStr"))
        }
    }

    /** 获取FtJump参数 */
    fun doGetFtJumpAppParams(params : Params) {
        val protocol = gameProxyTool()
        protocol?.apply {
            var data: Any = ""
            // An absent or empty jump object is sent as an empty string, not as an empty JSON
            // object.
            if (null != webToGameJumpData) {
                if (webToGameJumpData!!.isNotEmpty()) {
                    data = webToGameJumpData!!
                }
            }
            val event = createEventWithSuccess("doGetFtJumpAppParams", data, "").toString()
            callUnity(event)
        }
    }

    /** The link that started the app, or opened it again, carries the jump parameters. */
    override fun onCreate(activity: Activity, params: Params) = handleWebToGameOpenURL(activity.intent?.data)

    /**
     * The new intent's data goes through the same parsing as the launch intent.
     */
    override fun onNewIntent(intent: Intent) = handleWebToGameOpenURL(intent.data)

    private fun handleWebToGameOpenURL(uri: Uri?) {
        if (null != uri) {
            Debugger.info(" GeneralComponent handleWebToGameOpenURL uri :$uri")
            // Only links whose full text contains ftJumpApp anywhere are handled; any other link
            // leaves webToGameJumpData unchanged.
            if (uri.toString().contains("ftJumpApp")) {
                val query = uri.getQueryParameter("ftJumpApp")
                // A missing or empty ftJumpApp parameter makes the clipboard the source, read as a
                // query string. An empty clipboard keeps the previous data, and appTool() must be
                // non-null.
                if (query.isNullOrEmpty()) {
                    val content = appTool()!!.clipboardContent
                    if (!content.isNullOrEmpty()) {
                        webToGameJumpData = parseQueryToJson(appTool()!!.clipboardContent)
                    }
                    Debugger.info(" GeneralComponent handleWebToGameOpenURL getClipboardContent :$webToGameJumpData")
                    return
                }
                // Otherwise the parameter is Base64-decoded and the text is parsed as a query
                // string. Invalid Base64 is logged and keeps the previous data.
                val bytes = try {
                    Base64.decode(query, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    Debugger.info(" GeneralComponent handleWebToGameOpenURL invalid ftJumpApp")
                    return
                }
                webToGameJumpData = parseQueryToJson(String(bytes))
                Debugger.info(" GeneralComponent handleWebToGameOpenURL jumpData :$webToGameJumpData")
            }
        }
    }

    /**
     * Splits on & and then on =, keeping only pairs with exactly one =. For example,
     * "a=1&b=x%20y&c&d=1=2" gives {a:"1", b:"x y"} and drops c and d. Values are URL-decoded as
     * UTF-8, keys are not, and a repeated key keeps its last value.
     */
    private fun parseQueryToJson(queryString: String) : JSONObject {
        val result = JSONObject()
        for (pair in queryString.split("&")) {
            val keyValue = pair.split("=")
            if (keyValue.size == 2) {
                try {
                    result[keyValue[0]] = URLDecoder.decode(keyValue[1], "UTF-8")
                } catch (e: IllegalArgumentException) {
                    // A pair whose value cannot be URL-decoded is skipped.
                }
            }
        }
        return result
    }

    /** ping */
    fun doTcpPingExt(params : Params) {
        try {
            val domain = params.getString("domain")
            val portParam = params.getString("port")
            val countParam = params.getString("count")
            val timeOutParam = params.getString("timeout")
            val intervalParam = params.getString("interval")

            Debugger.debug("doTcpPingExt,param:${params}")

            // An empty domain returns without any reply.
            if (domain.isEmpty()) {
                return
            }
            // Empty parameters default to port 80, 10 pings, timeout 5000 and interval 100. A
            // non-numeric value makes toInt throw, and the catch below reports that as a fail
            // event.
            val port = if (portParam.isEmpty()) 80 else portParam.toInt()
            val count = if (countParam.isEmpty()) 10 else countParam.toInt()
            val timeout = if (timeOutParam.isEmpty()) 5000 else timeOutParam.toInt()
            val interval = if (intervalParam.isEmpty()) 100 else intervalParam.toInt()

            // TcpPing.start takes a log callback and a completion callback. Only the completion
            // callback sends a reply.
            TcpPing.start(domain, port, count, timeout, interval,
                { writeLoggerFile ->
                    Debugger.debug("doTcpPingExt,write:${writeLoggerFile}")
                },
                { result ->
                    Debugger.debug("doTcpPingExt,complete:${JSON.toJSONString(result)}")
                    val rttData = IntArray(20)
                    // 按 20ms 一档统计往返耗时，超过 400ms 的归入最后一档
                    if (result.rtts != null) {
                        for (rtt in result.rtts) {
                            var index = 0
                            if (rtt > 400) {
                                index = 19
                            } else {
                                // (rtt - 1) / 20 puts 1–20 in slot 0, 21–40 in slot 1 and 381–400
                                // in slot 19, which is also where anything over 400 goes. An rtt
                                // of 0 gives 0, and a negative rtt gives a negative index that is
                                // clamped to 0.
                                index = (rtt - 1) / 20
                                if (index < 0) index = 0
                            }
                            rttData[index] += 1
                        }
                    }
                    val rtts = IntArray(20)
                    for (i in 0 until 20) {
                        rtts[i] = rttData[i]
                    }
                    // pingTimes receives the 20 bucket counts, replacing the raw list in the
                    // reply.
                    result.pingTimes = rtts

                    val protocol = gameProxyTool()
                    protocol?.apply {
                        val callbackParams = JSONObject()
                        // The result is serialized and parsed again into a JSON map so that rtts
                        // can be removed. Only pingTimes and the other fields are sent under
                        // result.
                        val jsonMap = JSON.parseObject(JSON.toJSONString(result))
                        jsonMap.remove("rtts")
                        callbackParams["result"] = jsonMap
                        val event = this.createEventWithSuccess("doTcpPingExt", callbackParams, "").toString()
                        this.callUnity(event)
                    }
                })
        } catch (e: Exception) {
            // A failure while reading parameters or starting the ping replies with a fail event
            // whose result is an empty string.
            val protocol = gameProxyTool()
            protocol?.apply {
                val callbackParams = JSONObject()
                callbackParams["result"] = ""
                val event = this.createEventWithFail("doTcpPingExt", callbackParams, "").toString()
                this.callUnity(event)
            }
        }
    }

    /**
     * Each call returns a new TSRNSystemToolsPackage, and bundleName below reports no bundle.
     */
    override fun getReactPackage(): TSRNSystemToolsPackage {
        return TSRNSystemToolsPackage()
    }

    override fun moduleName(): String {
        return "TSRNSystemToolsComponent"
    }

    override fun bundleName(): Nothing? {
        return null
    }

}
