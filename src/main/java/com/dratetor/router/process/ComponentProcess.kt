/*
 * Registers objects in ComponentPool, first wrapping any object that is not a BaseComponent. Each
 * component records its titles and the canonical names of its class and its directly declared
 * interfaces. adjustComponent later finds a registered component by class name and sets its group
 * and description.
 */
package com.dratetor.router.process

import com.dratetor.router.component.BaseComponent
import com.dratetor.router.pool.ComponentPool

/**
 * 初始化组件池
 * @obj 组件对象
 * @priority 优先级
 * @titles 组件额外标题
 */
@Synchronized
fun initComponent(obj: Any, priority: Int, vararg titles: String) {
    addComponent(if (obj is BaseComponent<*>) obj else BaseComponent(obj), priority, *titles)
}

/**
 * 调整组件
 * @obj 组件对象
 * @params 位置 [group] -> [desc]
 */
@Synchronized
fun adjustComponent(obj: Any, vararg params: Any) {
    val protocolName = obj.javaClass.canonicalName ?: return
    // params[0] becomes the group, defaulting to default, and params[1] becomes the description,
    // defaulting to empty.
    val group = if (params.isEmpty()) "default" else params[0].toString()
    val desc = if (params.size > 1) params[1].toString() else ""

    getComponent(protocolName)?.run {
        this.group = group
        this.desc = desc
    }
}

private fun getComponent(qualifiedName: String): BaseComponent<*>? {
    return ComponentPool.instance.getComponent(qualifiedName)?.let {
        if (it is BaseComponent<*>) it
        else null
    }
}

// 添加到 ComponentPool.instance
@Synchronized
private fun addComponent(component: BaseComponent<*>, priority: Int, vararg titles: String) {
    // 组件 Title
    titles.forEach {
        if (it.isNotEmpty() && !component.titles.contains(it)) {
            component.titles.add(it)
        }
    }

    // 组件 obj
    val obj = component.obj
    // 添加类名标题
    (if (obj == null) component.javaClass.canonicalName else obj.javaClass.canonicalName)?.let {
        component.titles.add(it)
    }
    // True whenever any titles were passed, even if all of them were empty and none were added.
    component.hasCustomTitles = !titles.isNullOrEmpty()
    // getInterfaces lists only directly declared interfaces, so interfaces of superclasses are not
    // recorded as protocols.
    val allCls = component.javaClass.interfaces.toMutableList()

    val interfaces = mutableListOf<String>()
    // 添加协议
    if (obj == null) {
        addCanonicalName(interfaces, component.javaClass.canonicalName)
    } else {
        addCanonicalName(interfaces, obj.javaClass.canonicalName)
        allCls.addAll(obj.javaClass.interfaces)
    }

    allCls.forEach {
        addCanonicalName(interfaces, it.canonicalName)
    }
    component.protocols.addAll(interfaces)

    // 添加实际组件
    (obj ?: component).javaClass.canonicalName?.let {
        // If the class name is already in the pool, registration is skipped, but the titles and
        // protocols above have already been added to the component.
        if (!ComponentPool.instance.containsTitle(it)) {
            ComponentPool.instance.addComponent(component, priority)
        }
    }
}

private fun addCanonicalName(list: MutableList<String>, qualifiedName: String?) {
    qualifiedName ?: return
    list.add(qualifiedName)
}
