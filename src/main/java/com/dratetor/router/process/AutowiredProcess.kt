/*
 * Keeps a map from class canonical name to semicolon-separated field and protocol names, and
 * injects components by reflection. inject looks up the object's class; initAutowired then
 * resolves each protocol through ComponentPool by name, then by title, and sets the matching
 * declared field. All three functions share the file-level lock.
 */
package com.dratetor.router.process

import com.dratetor.router.pool.ComponentPool

/**
 * 自动注入的分析工具类
 */

// 存放所有的自动注入 Field 和组件 Title
private val mMapAutowired = mutableMapOf<String, AutowiredInfo>()

// 一键注入协议依赖
@Synchronized
fun inject(obj: Any) {
    obj.javaClass.canonicalName?.let { mMapAutowired[it] }?.let {
        initAutowired(it.fieldNames, obj, it.protocols)
    }
}

// 添加对象和对应的待注入属性, 参数使用 ; 分割
@Synchronized
fun initAutowired(fieldNames: String, className: String, protocols: String) {
    mMapAutowired[className] = AutowiredInfo(fieldNames, protocols)
}

// 主动注入 Field
@Synchronized
fun initAutowired(fieldNames: String, obj: Any, protocols: String) {
    if (fieldNames.isEmpty() || protocols.isEmpty()) return
    try {
        val names = fieldNames.split(";")
        val props = protocols.split(";")
        // Field names pair with protocols by index, so a;b with P1;P2 sets a from P1. Any
        // exception aborts the remaining fields.
        names.forEachIndexed { index, name ->
            val component = ComponentPool.instance.getComponent(props[index]) ?: ComponentPool.instance.getComponentByTitle(props[index])
            component?.let {
                val field = obj.javaClass.getDeclaredField(name)
                field.isAccessible = true
                field.set(obj, it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
