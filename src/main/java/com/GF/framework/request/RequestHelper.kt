package com.GF.framework.request

import android.os.Handler
import android.os.Looper
import bjm.fastjson.JSON
import com.dratetor.router.internal.Debugger
import com.dratetor.router.listener.RequestListener
import com.dratetor.router.pool.ProxyPool
import com.obbedex.http.HttpUtility
import com.obbedex.http.callback.StringCallback
import com.obbedex.http.config.HttpMethod
import okhttp3.Call
import okhttp3.Response

/**
 * Posts a form to the SDK server (the project's sdkParamsDomain) and answers on the main thread,
 * where the callers show their toasts.
 */
object RequestHelper {

    private var lastUrl: String? = null

    /** The full address of the last request. */
    fun getUrl(): String? = lastUrl

    fun request(path: String, params: Map<String, String?>, callback: StringCallback) {
        val url = ProxyPool.instance.projectInfo.proxyDomain.trimEnd('/') + "/" + path
        lastUrl = url
        val main = Handler(Looper.getMainLooper())
        HttpUtility.getInstance().execute(HttpMethod.POST, url, params, object : StringCallback() {
            override fun onResponse(response: String) {
                main.post { callback.onResponse(response) }
            }

            override fun onError(call: Call, e: Exception) {
                Debugger.info("request $url failed: ${e.message}")
                main.post { callback.onError(call, e) }
            }

            override fun onError(call: Call, response: Response, e: Exception) {
                Debugger.info("request $url failed: ${e.message}")
                main.post { callback.onError(call, response, e) }
            }
        })
    }

    /**
     * The listener form of the requests: code "0" is success with the whole answer, any other
     * answer or a network failure is a failure with its message.
     */
    fun request(path: String, params: Map<String, String?>, listener: RequestListener) {
        request(path, params, object : StringCallback() {
            override fun onResponse(response: String) {
                try {
                    val json = JSON.parseObject(response)
                    if ("0" == json.getString("code")) listener.onSuccess(response)
                    else listener.onFail(json.getString("msg") ?: "")
                } catch (e: Exception) {
                    listener.onFail("response error: $response")
                }
            }

            override fun onError(call: Call, e: Exception) {
                listener.onFail(e.message ?: "")
            }

            override fun onError(call: Call, response: Response, e: Exception) {
                listener.onFail(e.message ?: "")
            }
        })
    }
}
