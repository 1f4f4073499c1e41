package com.dratetor.router.pool

import com.dratetor.router.annotation.model.ThreadMode
import java.lang.reflect.Method

/**
 * One handler of an event: the component method registered under the title of its component,
 * with its parameter types and names (comma-separated) as written in the Mediator's table.
 */
class ComponentEvent(
    val priority: Int,
    val method: Method,
    val paramsType: String,
    val title: String,
    var threadMode: ThreadMode,
    val paramsName: String,
    val desc: String
)
