/*
 * Forwards Application callbacks to a ServiceComponent using event codes 0 to 5, wrapping each
 * call in a catch on Throwable that toasts and reports the error. onCreate sends the component to
 * initApplication with its stored Params, or an empty one. Configuration changes go to
 * onApplicationConfigurationChanged, which keeps them apart from the Activity-level method. Only
 * attachBaseContext and onCreate also print the stack trace.
 */
package com.dratetor.router.consumer

import android.content.Context
import android.content.res.Configuration
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.core.Util
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.Common
import com.dratetor.router.utils.Params

class ApplicationLifecycleConsumer {

    /**
     * Application中方法attachBaseContext调用时调用
     *
     * @param context Context
     */
    fun attachBaseContext(serviceComponent: ServiceComponent, context: Context) {
        try {
            // On Android, attachBaseContext runs before Application.onCreate, yet it is given code
            // 1 while onCreate is given 0, so these codes do not follow call order.
            serviceComponent.setCurrentEvent(1)
            serviceComponent.attachBaseContext(context)
        } catch (e: Throwable) {
            // The stack trace goes to standard error in addition to the toast and the report.
            e.printStackTrace()
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Application中方法onCreate调用时调用，初始化Application
     *
     */
    fun onCreate(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(0)
            // The log names the concrete component class, not ServiceComponent.
            Debugger.info("ApplicationLifecycleConsumer ${serviceComponent::class.java.simpleName} -->init application")
            // Application start is routed to initApplication rather than a component onCreate. If
            // no Params is stored, an empty one is used, exactly as in the Activity consumer.
            serviceComponent.initApplication(serviceComponent.getParam(Common.COMPONENT_PARAMS) as? Params ?: Params())
        } catch (e: Throwable) {
            e.printStackTrace()
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Application中方法onConfigurationChanged调用时调用
     *
     * @param newConfig Configuration
     */
    fun onConfigurationChanged(serviceComponent: ServiceComponent, newConfig: Configuration) {
        try {
            serviceComponent.setCurrentEvent(2)
            serviceComponent.onApplicationConfigurationChanged(newConfig)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Application中方法onLowMemory调用时调用
     */
    fun onLowMemory(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(3)
            serviceComponent.onLowMemory()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Application中方法onTerminate调用时调用
     */
    fun onTerminate(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(4)
            serviceComponent.onTerminate()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Application中方法onTrimMemory调用时调用
     *
     * @param level 级别
     */
    fun onTrimMemory(serviceComponent: ServiceComponent, level: Int) {
        try {
            serviceComponent.setCurrentEvent(5)
            // The platform's trim level is passed through without checking.
            serviceComponent.onTrimMemory(level)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }
}
