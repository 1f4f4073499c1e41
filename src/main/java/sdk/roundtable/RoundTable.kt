/*
 * Java-callable static entry points into the SDK. A shared Dispatcher queues lifecycle and event
 * calls. setString and getString route key/value traffic through Proxyer's eventHandler and an
 * optional IntelligentProtocol component. Each component lookup uses the protocol's canonical
 * class name as the pool key, and a missing or non-matching component is skipped silently through
 * as?.
 */
package sdk.roundtable

import android.app.Activity
import android.content.Context
import bjm.fastjson.JSONObject
import com.dratetor.router.core.CollectionUtil
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.IntelligentProtocol
import com.dratetor.router.utils.Params
import com.dratetor.session.Dispatcher
import sdk.roundtable.call.Cocos2dEventCall
import sdk.roundtable.call.Cocos2dLifecycleCall

open class RoundTable {

    /**
     * 上报游戏事件
     *
     * @param status 事件状态
     * @param firstReportTime 首次上报时间
     */
    fun reportEventToGam(status: Int?, firstReportTime: String) {
        // status must not be null; the !! throws NullPointerException otherwise.
        CollectionUtil.reportEventToGam(status!!)
    }

    companion object {

        /**
         * One Dispatcher is shared by dispatchLiveEvent and sendEventMaster, so lifecycle and
         * event calls go into the same queue.
         */
        private val dispatcher = Dispatcher()

        @JvmStatic
        @Throws(InterruptedException::class)
        fun dispatchLiveEvent(event: String, objects: Array<Any>) {
            dispatcher.enqueue(Cocos2dLifecycleCall(event, objects))
        }

        @JvmStatic
        fun setActivity(activity: Activity) {
            // Proxyer is handed the activity only as a plain Context.
            val context: Context = activity
            Proxyer.getInstance().setContext(context)
        }

        /**
         * 接收事件通知 用于根据不同的event_name逻辑处理
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun sendEventMaster(json: String, eventName: String): String {
            val params = JSONObject()
            params["eventName"] = eventName
            params["eventData"] = json
            val component = ComponentPool.getInstance().getComponent(IntelligentProtocol::class.java.canonicalName ?: "")
            (component as? IntelligentProtocol)?.apply {
                gameEventToSDK(params.toJSONString())
            }
            // The component is notified before the call is enqueued. It receives json unparsed as
            // the eventData string, and this method always returns an empty string.
            dispatcher.enqueue(Cocos2dEventCall(eventName, json))
            return ""
        }

        @JvmStatic
        fun setString(key: String, tempValue: String?) {
            // A null value becomes an empty string before it is logged and forwarded.
            val value = tempValue ?: ""
            Debugger.info("setString key : $key value : $value")
            val component = ComponentPool.getInstance().getComponent(IntelligentProtocol::class.java.canonicalName ?: "")
            (component as? IntelligentProtocol)?.apply {
                gameSetValue(key, value)
            }
            // The value is forwarded twice: once with the key itself as the event name, and once
            // as controllSetValue with key and value packed into Params.
            Proxyer.getInstance().eventHandler(key, value)
            val params = Params()
            params.set("key", key)
            params.set("value", value)
            Proxyer.getInstance().eventHandler("controllSetValue", params)
        }


        @JvmStatic
        fun getString(key: String): String? {
            Debugger.info("getString key : $key")
            var value = Proxyer.getInstance().eventHandler(key)
            // The controllGetValueBykey lookup runs only when the direct lookup is empty and
            // stringTool() is not null.
            ToolHelper.stringTool()?.run { if (isEmpty(value)) value = Proxyer.getInstance().eventHandler("controllGetValueBykey", key) }
            val component = ComponentPool.getInstance().getComponent(IntelligentProtocol::class.java.canonicalName ?: "")
            (component as? IntelligentProtocol)?.gameGetValue(key, value)
            Debugger.info("getString result : $value")
            return value
        }

        @JvmStatic
        fun getAdCode(): String {
            return Proxyer.getInstance().getAdCode()
        }

    }
}
