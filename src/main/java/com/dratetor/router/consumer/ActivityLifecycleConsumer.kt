/*
 * Forwards each host Activity callback to a ServiceComponent by first tagging the component with a
 * numeric event code from 100 to 111 through setCurrentEvent and then calling the matching
 * component method. Each forwarder wraps both steps in a try/catch on Throwable, so an error
 * thrown by the component is not passed back to the Activity; it is shown with Util.toastError and
 * reported with Util.sendErrorMessageWithNkt. onCreate also stores the Activity on the ProxyPool
 * singleton and hands the component its stored Params. The class keeps no state of its own, and
 * each call names the component it acts on.
 */
package com.dratetor.router.consumer

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.core.Util
import com.dratetor.router.model.Common
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

/**
 * Event codes by callback: onCreate 100, onActivityResult 101, onNewIntent 102,
 * onConfigurationChanged 103, onRequestPermissionsResult 104, onDestroy 105, onBackPressed 106,
 * onPause 107, onStart 108, onStop 109, onRestart 110, onResume 111.
 */
class ActivityLifecycleConsumer {
    /**
     * Activity创建时调用，用于初始化
     *
     * @param activity Activity
     */
    fun onCreate(serviceComponent: ServiceComponent, activity: Activity) {
        try {
            // This runs before the component's onCreate, so code inside that method can already
            // reach this activity through ProxyPool. Each onCreate overwrites the pool's context
            // with the newest activity.
            ProxyPool.getInstance().context = activity
            // The code is set before dispatch, so it already names this callback while the
            // component method runs, and it still holds that value if the method throws.
            serviceComponent.setCurrentEvent(100)
            // If nothing is stored under COMPONENT_PARAMS, or the stored value is not a Params,
            // the as? cast yields null and a new empty Params is passed.
            // ComponentLifecycleConsumer.init is the method that stores that value.
            serviceComponent.onCreate(
                activity,
                serviceComponent.getParam(Common.COMPONENT_PARAMS) as? Params ?: Params()
            )
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity中响应onActivityResult时调用
     *
     * @param requestCode 请求码
     * @param resultCode Result码
     * @param data Intent
     */
    fun onActivityResult(serviceComponent: ServiceComponent, requestCode: Int, resultCode: Int, data: Intent?) {
        try {
        serviceComponent.setCurrentEvent(101)
        // data is null when the finished activity set no result Intent, and it is passed on
        // unchanged.
        serviceComponent.onActivityResult(requestCode, resultCode, data)
        } catch (e: Throwable) {
            // This handler reports before toasting, the reverse of the order used by the other
            // handlers in this class.
            Util.sendErrorMessageWithNkt(e)
            Util.toastError()
        }

    }

    /**
     * Activity中响应onNewIntent时调用
     *
     * @param intent Intent
     */
    fun onNewIntent(serviceComponent: ServiceComponent, intent: Intent) {
        try {
            serviceComponent.setCurrentEvent(102)
            serviceComponent.onNewIntent(intent)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity中响应onConfigurationChanged时调用
     *
     * @param newConfig Configuration
     */
    fun onConfigurationChanged(serviceComponent: ServiceComponent, newConfig: Configuration) {
        try {
            serviceComponent.setCurrentEvent(103)
            serviceComponent.onConfigurationChanged(newConfig)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity中响应回调onRequestPermissionsResult时调用，适用与6.0动态权限
     *
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 授权结果
     */
    fun onRequestPermissionsResult(serviceComponent: ServiceComponent, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            serviceComponent.setCurrentEvent(104)
            // The permissions and grantResults arrays are passed through as received from the
            // platform.
            serviceComponent.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity被销毁时调用
     */
    fun onDestroy(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(105)
            // A failure during component teardown is only toasted and reported, so the Activity's
            // own destroy still continues.
            serviceComponent.onDestroy()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity中响应onBackPressed时调用
     */
    fun onBackPressed(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(106)
            // Whether the back press is consumed is not returned, because this method and the
            // component call both return nothing.
            serviceComponent.onBackPressed()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity的生命周期方法onPause时调用
     */
    fun onPause(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(107)
            serviceComponent.onPause()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity的生命周期方法onStart时调用
     */
    fun onStart(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(108)
            serviceComponent.onStart()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity的生命周期方法onStop时调用
     */
    fun onStop(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(109)
            serviceComponent.onStop()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity的生命周期方法onRestart时调用
     */
    fun onRestart(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(110)
            serviceComponent.onRestart()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

    /**
     * Activity的生命周期方法onResume时调用
     */
    fun onResume(serviceComponent: ServiceComponent) {
        try {
            serviceComponent.setCurrentEvent(111)
            serviceComponent.onResume()
        } catch (e: Throwable) {
            Util.toastError()
            Util.sendErrorMessageWithNkt(e)
        }

    }

}
