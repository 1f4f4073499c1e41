/*
 * Parses a descriptor string of events, resolves each handler method on obj by reflection, and
 * registers a ComponentEvent under its tag in EventMethodPool. runBlocking makes the flow
 * collection finish before initEvent returns.
 */
package com.dratetor.router.process

import com.dratetor.router.annotation.model.ThreadMode
import com.dratetor.router.pool.ComponentEvent
import com.dratetor.router.pool.EventMethodPool
import com.dratetor.router.utils.Params
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * 添加自动注册的事件, 事件使用 ` 分割, 字段使用 ; 分割
 */
@Synchronized
fun initEvent(events: String, obj: Any) {
    runBlocking {
        if (events.isEmpty()) return@runBlocking
        // Events split on a backtick and fields on ";" as
        // tag;method;paramTypes;id;threadMode[;group[;desc]]. For example
        // "login;onLogin;java.lang.String;1;UI".
        events.split("`")
            .asFlow()
            .map { it.split(";") }
            .collect { fields ->
                val tag = fields[0]
                val methodName = fields[1]
                val clsStr = fields[2]
                // A non-numeric id or an unknown ThreadMode name throws out of initEvent and stops
                // the later events.
                val id = fields[3].toInt()
                val threadMode = ThreadMode.valueOf(fields[4])
                val group = if (fields.size >= 6) fields[5] else ""
                val desc = if (fields.size >= 7) fields[6] else ""

                var method = try {
                    // Only String and Params map to classes. Any other type becomes null and fails
                    // the typed lookup, and so does an empty clsStr, so the no-argument method is
                    // tried instead.
                    obj.javaClass.getDeclaredMethod(methodName, *(clsStr.split(",").mapIndexed { _, s -> convertClass(s) }.toTypedArray()))
                } catch (e: Exception) {
                    try {
                        obj.javaClass.getDeclaredMethod(methodName)
                    } catch (e: Exception) {
                        null
                    }
                }

                // Events whose method cannot be found are skipped without notice.
                method?.run {
                    isAccessible = true
                    // The object's canonical name serves as the error domain, or an empty string
                    // for classes without one.
                    val errorDomain = obj.javaClass.canonicalName ?: ""
                    val event = ComponentEvent(id, this, clsStr, errorDomain, threadMode, group, desc)
                    EventMethodPool.instance.putEvent(tag, event)
                }
            }
    }
}

private fun convertClass(type: String): Class<*>? {
    return when (type) {
        "java.lang.String" -> String::class.java
        "com.dratetor.router.utils.Params" -> Params::class.java
        else -> null
    }
}
