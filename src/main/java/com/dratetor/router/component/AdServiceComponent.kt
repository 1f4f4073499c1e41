/*
 * Base for ad components: the three event hooks do nothing unless a subclass overrides them, and
 * the two reporting methods send a CollectInfo to the collection component. That component is
 * found in the shared ComponentPool under the canonical class name of CollectionProtocol. Each
 * CollectInfo is tagged with componentName() and the event name. If the pool holds nothing that
 * implements that protocol, the report is dropped without any error.
 */
package com.dratetor.router.component

import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.CollectionProtocol
import com.dratetor.router.utils.Params

abstract class AdServiceComponent : ExtendServiceComponent() {

    /**
     * 更新上报事件
     */
    open fun customizeAdEvent(params: Params) {}

    /**
     * 更新上报事件
     */
    open fun sdkCustomizeAdEvent(params: Params) {}

    /**
     * 实名认证完成时的上报事件
     */
    open fun realNameAuthFinishEvent(params: Params) {}


    abstract fun componentName(): String

    open fun updateLongContent(event: String, value: String) {

        var coll = ComponentPool.getInstance()
            .getComponent(CollectionProtocol::class.java.canonicalName ?: "")
        if (coll !is CollectionProtocol) {
            return
        }
        var collectInfo = CollectInfo().apply {
            em = componentName()
            ep = event
            au = value
        }
        coll.collectEvent(collectInfo)

    }

    /**
     * Same lookup and guard as updateLongContent, but the value goes into eb instead of au and
     * defaults to an empty string.
     */
    fun update(event: String, value: String = "") {
        var coll = ComponentPool.getInstance()
            .getComponent(CollectionProtocol::class.java.canonicalName ?: "")
        if (coll !is CollectionProtocol) {
            return
        }
        var collectInfo = CollectInfo().apply {
            em = componentName()
            ep = event
            eb = value
        }
        coll.collectEvent(collectInfo)
    }

}
