/*
 * Runs one queued game message, a JSON object with "eventName" and optional "eventData", through a
 * chain of Proxyer handlers that can each claim it. The "controllEvent" handler sees the whole
 * JSON first, then "before_<eventName>" sees eventData. A non-empty result from either ends the
 * call at once, skipping the "after_" hook. Otherwise a matching U3DFunction constant runs, or an
 * unknown name goes to the handler of that name. Finally "after_<eventName>" gets eventData.
 */
package com.GF.framework

import bjm.fastjson.JSON
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.utils.Params
import com.dratetor.session.Call

class U3DCall(private val json: String) : Call() {
    override fun execute() {
        Debugger.info("SendToSDKProxy info : $json")
        // Parse errors are not caught here, so invalid JSON stops the call before any handler
        // runs.
        val jsonObject = JSON.parseObject(json)
        val eventName = jsonObject.getString("eventName")
        // A missing eventData becomes "", which later selects the no-argument fallback.
        var eventData: String? = jsonObject.getString("eventData")
        if (eventData == null) {
            eventData = ""
        }
        val result = Proxyer.getInstance().eventHandler<String>("controllEvent", json)
        Debugger.info("controllEvent111 = $result == 1", "U3DCall")
        val toolHelper = ToolHelper.stringTool()
        if (toolHelper != null && !toolHelper.isEmpty(result)) {
            //表示标准组件重写了此方法,游戏自定义的渠道都需要从此处访问
            return
        }
        // E.g. eventName "doPay" calls the handler "before_doPay" with the eventData string.
        val result2 = Proxyer.getInstance().eventHandler<String>("before_$eventName", eventData)
        Debugger.info("controllEvent111 sign = $result2 == 2", "U3DCall")
        val toolHelper2 = ToolHelper.stringTool()
        if (toolHelper2 != null && !toolHelper2.isEmpty(result2)) {
            //表示标准组件重写了此方法,标准组件都需要从此处访问
            return
        }
        try {
            Debugger.info("U3DFunction", "U3DCall")
            // valueOf needs an exact, case-sensitive match with a U3DFunction constant; a missing
            // eventName throws NullPointerException, which the catch below does not handle.
            val function = U3DFunction.valueOf(eventName!!)
            function.exec(eventData)
        }
        catch (e: IllegalArgumentException) {
            //表示标准协议没有写这个方法,游戏进行了自拓展的调用
            val toolHelper3 = ToolHelper.stringTool()
            // Unknown event with empty data: the handler named by the event is called with no
            // arguments.
            if (toolHelper3 != null && toolHelper3.isEmpty(eventData)) {
                Proxyer.getInstance().eventHandler<Void>(eventName!!)
            } else {
                try {
                    // Data that parses as a JSON object is passed as Params; any exception here,
                    // e.g. data "abc", falls back to passing the raw string.
                    val jsonObject2 = JSON.parseObject(eventData)
                    val params = Params()
                    params.setParams(jsonObject2!!)
                    Proxyer.getInstance().eventHandler<Void>(eventName!!, params)
                } catch (e1: Exception) {
                    Proxyer.getInstance().eventHandler<String>(eventName!!, eventData)
                }
            }
        }
        // Reached after the enum path or the fallback path, never after an early return.
        Proxyer.getInstance().eventHandler<String>("after_$eventName", eventData)
    }

}
