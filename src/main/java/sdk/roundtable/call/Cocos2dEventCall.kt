/*
 * Dispatches one event named by the Cocos2d side, either to the Cocos2dFunction constant with the
 * same name or to Proxyer's generic event handlers. A "controllEvent" handler first sees a JSON
 * message with the name and data, then a "before_" hook sees the raw data. A non-empty answer from
 * either stops the event, and the "after_" hook then does not run either.
 */
package sdk.roundtable.call

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.utils.Params
import com.dratetor.session.Call
import sdk.roundtable.Cocos2dFunction

class Cocos2dEventCall(private val eventName: String, private val json: String) : Call() {

    override fun execute() {
        Debugger.info("sendEventMaster is $eventName and $json")
        val message = JSONObject().apply {
            put("eventName", eventName)
            put("eventData", json)
        }
        // A non-empty answer from the control or "before_" handlers cancels the event
        var error: String? = Proxyer.getInstance().eventHandler("controllEvent", message.toString())
        // When stringTool() returns null, the answer counts as empty, so the event goes ahead.
        if (ToolHelper.stringTool()?.isEmpty(error) != false) {
            error = Proxyer.getInstance().eventHandler("before_$eventName", json)
            if (ToolHelper.stringTool()?.isEmpty(error) != false) {
                try {
                    Cocos2dFunction.valueOf(eventName).exec(json)
                } catch (e: IllegalArgumentException) {
                    // A null stringTool() sends control to the JSON branch rather than the
                    // no-argument call.
                    if (ToolHelper.stringTool()?.isEmpty(json) == true) {
                        Proxyer.getInstance().eventHandler(eventName)
                    } else {
                        try {
                            // Data that fails to parse as a JSON object is passed on as the raw
                            // string.
                            val obj = JSON.parseObject(json)
                            val params = Params()
                            params.setParams(obj)
                            Proxyer.getInstance().eventHandler(eventName, params)
                        } catch (ex: Exception) {
                            Proxyer.getInstance().eventHandler(eventName, json)
                        }
                    }
                }
                Proxyer.getInstance().eventHandler("after_$eventName", json)
            }
        }
    }
}
