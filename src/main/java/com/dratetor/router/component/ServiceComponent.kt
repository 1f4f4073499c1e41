/*
 * Supplies a base component whose application, activity, login, payment-request and role callbacks
 * do nothing, so subclasses override only the hooks they need. Shared state is read live from
 * singletons on each access: project, role, context, application and global listener from
 * ProxyPool, and account data from ComponentPool's channel component. Nothing is cached here, so
 * each accessor reflects whatever the pools hold at call time.
 */
package com.dratetor.router.component

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration

import bjm.fastjson.JSONObject

import com.dratetor.router.listener.GlobalListener
import com.dratetor.router.model.AccountInfo
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.model.RoleInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.lifecycle.ActivityLifecycleProtocol
import com.dratetor.router.protocol.lifecycle.ApplicationLifecycleProtocol
import com.dratetor.router.protocol.lifecycle.ComponentLifecycleProtocol
import com.dratetor.router.utils.Params

import java.io.IOException
import java.util.HashMap

open class ServiceComponent(override var obj: Any? = null) : BaseComponent<Any>(obj), ApplicationLifecycleProtocol, ActivityLifecycleProtocol, ComponentLifecycleProtocol {

    /**
     * Returns a fresh empty AccountInfo when there is no channel component or it has no
     * accountInfo, so callers get a non-null object. Changes to that fallback are not kept
     * anywhere.
     */
    fun accountInfo(): AccountInfo {
        return ComponentPool.getInstance().channelComponent?.accountInfo ?: AccountInfo()
    }

    fun roleInfo(): RoleInfo {
        return ProxyPool.getInstance().roleInfo
    }

    fun projectInfo(): ProjectInfo {
        return ProxyPool.getInstance().projectInfo
    }

    fun proxyPool(): ProxyPool {
        return ProxyPool.getInstance()
    }

    val context: Context
        @JvmName("context") get() = ProxyPool.getInstance().context

    fun getContext() = context

    fun getActivity() = activity

    /**
     * This is null when the pool's context is not an Activity, e.g. when it holds an application
     * context.
     */
    val activity: Activity?
        @JvmName("activity") get() {
            return if (context is Activity) {
                context as Activity
            } else {
                null
            }
        }

    val application: Application
        @JvmName("application") get() = proxyPool().application

    fun getApplication() = application

    /**
     * The default language is read from the pool on every call, so it follows later language
     * changes.
     */
    fun getStringRes(key: String, language: String = proxyPool().currentLanguageName): String {
        return proxyPool().getString(key, language)
    }

    val globalListener: GlobalListener?
        get() = proxyPool().globalListener


    @Throws(IOException::class, InterruptedException::class)
    override fun attachBaseContext(context: Context) {

    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun initApplication(params: Params) {

    }

    /**
     * Unlike the hooks around it, beforeOnCreate is declared here rather than overriding a
     * protocol method, so subclasses opt in with override.
     */
    open fun beforeOnCreate(params: Params) {
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun onCreate(activity: Activity, params: Params) {

    }

    override fun init(params: Params) {

    }

    override fun loginSuccessParams(objJson: JSONObject) {

    }

    override fun initSuccessParams(objJson: JSONObject) {

    }

    override fun createRole(params: Params) {

    }

    override fun levelChange(params: Params) {

    }

    override fun enterGame(params: Params) {

    }

    override fun loginRequestParams(params: HashMap<String, String?>) {

    }

    override fun zhifuRequestParams(params: HashMap<String, String?>) {

    }

    override fun sdkLoginFinish(info: ChannelInfo) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onRestart() {

    }

    override fun onNewIntent(intent: Intent) {

    }

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onBackPressed() {
    }

    override fun onDestroy() {

    }

    override fun onApplicationConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }

    override fun onTerminate() {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }


}
