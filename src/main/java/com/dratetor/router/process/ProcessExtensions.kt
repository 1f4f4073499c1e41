package com.dratetor.router.process

/*
 * Receiver forms of the registration functions, as the generated Mediators call them. The named
 * arguments select the plain forms.
 */

fun Any.initComponent(priority: Int, vararg titles: String) = initComponent(obj = this, priority = priority, titles = *titles)

fun Any.adjustComponent(vararg params: Any) = adjustComponent(obj = this, params = *params)

fun String.initEvent(obj: Any) = initEvent(events = this, obj = obj)

fun String.initAutowired(obj: Any, protocols: String) = initAutowired(fieldNames = this, obj = obj, protocols = protocols)

fun Any.inject() = inject(obj = this)
