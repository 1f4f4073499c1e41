/*
 * Runs the generic component lifecycle: init, SDK login finish, entering the game, level change
 * and role creation, each preceded by an event code (200, 201, 205, 206, 207). init applies the
 * caller's map onto the component's stored Params and stores that object back, and both the
 * Activity and Application consumers later read it under the same key. The other methods replace a
 * null Params with an empty one. Every call catches Throwable, shows a toast and reports the
 * error.
 */
package com.dratetor.router.consumer

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.core.Util
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.Common
import com.dratetor.router.utils.Params

class ComponentLifecycleConsumer {
    /**
     * 初始化
     *
     * @param params init使用的参数，会保存到组件参数中
     */
    fun init(serviceComponent: ServiceComponent, params: Map<String, Any>) {
        try {
            // The stored Params object is reused when present, otherwise a new one is made. The
            // caller's map is then applied through setParams.
            val componentParams = (serviceComponent.getParam(Common.COMPONENT_PARAMS) as? Params
                ?: Params()).apply {
                setParams(params)
            }

            serviceComponent.setCurrentEvent(200)
            // The Params is stored before init runs, so the component and later readers of
            // COMPONENT_PARAMS all see the same object.
            serviceComponent.putParam(Common.COMPONENT_PARAMS, componentParams)
            serviceComponent.init(componentParams)

            // isInit is set only for components that are not ChannelServiceComponent, and only if
            // init returned without throwing. For channel components the flag is left unchanged
            // here.
            if (serviceComponent !is ChannelServiceComponent) {
                serviceComponent.isInit = true
            }
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * SDK登录完成时调用
     *
     * @param info ChannelInfo
     */
    fun sdkLoginFinish(serviceComponent: ServiceComponent, info: ChannelInfo) {
        try {
            serviceComponent.setCurrentEvent(201)
            serviceComponent.sdkLoginFinish(info)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * 进入游戏时调用
     */
    fun enterGame(serviceComponent: ServiceComponent, params: Params?) {
        try {
            serviceComponent.setCurrentEvent(205)
            // A null params becomes a new empty Params, so the component always receives a
            // non-null value. levelChange and createRole do the same.
            serviceComponent.enterGame(params ?: Params())
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * 等级变化
     */
    fun levelChange(serviceComponent: ServiceComponent, params: Params?) {
        try {
            serviceComponent.setCurrentEvent(206)
            serviceComponent.levelChange(params ?: Params())
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * 创角
     */
    fun createRole(serviceComponent: ServiceComponent, params: Params?) {
        try {
            serviceComponent.setCurrentEvent(207)
            serviceComponent.createRole(params ?: Params())
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

}
