/*
 * Passes a host game's Activity lifecycle callbacks, value lookups and action requests to an SDK
 * proxy layer through one lazily created singleton. Lifecycle methods forward straight to Proxyer.
 * Getters read named string values from SDKProxyManager by key. Action methods write an
 * "eventName" and an optional "eventData" into one shared JSON envelope and hand its serialised
 * text to SDKProxyManager.SendToSDKProxy, so a message can carry data left by an earlier call.
 * setActivity, doSplash and onCreate are the only members that give an Activity to
 * Proxyer.setContext.
 */
package com.garlatra.ycsdk

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils

import bjm.fastjson.JSONObject

import com.GF.framework.SDKProxyManager
import com.dratetor.router.launcher.Proxyer
import com.garlatra.ycsdk.gameinfo.GameSplashInfo
import com.garlatra.ycsdk.permission.core.IPermissionCallback
import com.garlatra.ycsdk.ycsdkstep.YCPermissionGuideEnum

/**
 * 应用入口类,第三方库直接访问封装的接口函数
 */
class YCSDK private constructor() {

    /**
     * The constructor is private, so getInstance is the only way to reach an instance, and every
     * caller shares the one envelope held in jsonObj.
     */
    companion object {
        private val instanceLazy by lazy { YCSDK() }
        @JvmStatic fun getInstance(): YCSDK = instanceLazy
    }

    /**
     * Only stores the Activity as Proxyer's context and forwards no lifecycle event.
     */
    fun setActivity(activity:Activity){
        Proxyer.getInstance().setContext(activity)
    }

    fun doSplash(activity: Activity, gameSplashInfo: GameSplashInfo?) {

        // The context is set before the event is raised. "doSplash" goes through
        // Proxyer.eventHandler, not the JSON envelope, so jsonObj is left untouched.
        Proxyer.getInstance().setContext(activity)
        Proxyer.getInstance().eventHandler("doSplash")
    }
    /**
     * 传递应用的onCreate事件
     */
    fun onCreate(activity: Activity){
        // The same Activity is first stored as context and then passed to Proxyer.onCreate.
        Proxyer.getInstance().setContext(activity)
        Proxyer.getInstance().onCreate(activity)
    }
    fun onActivityResult(requestCode:Int,resultCode:Int,data:Intent?){
        // A null Intent is replaced by a new empty Intent, so Proxyer never receives null from
        // this path.
        Proxyer.getInstance().onActivityResult(requestCode,resultCode,data?: Intent())
    }
    fun onNewIntent(intent:Intent){
        Proxyer.getInstance().onNewIntent(intent)
    }
    fun onConfigurationChanged(newConfig: Configuration){
        Proxyer.getInstance().onConfigurationChanged(newConfig)
    }
    fun onRequestPermissionsResult(requestCode: Int,
                                   permissions: Array<out String>,
                                   grantResults: IntArray){
        // The request code and both arrays are passed on unchanged, without any check on their
        // lengths.
        Proxyer.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)

    }
    /**
     * These argument-free forwarders take no Activity, so they never change the context stored
     * through setContext.
     */
    fun onDestroy(){
        Proxyer.getInstance().onDestroy()
    }
    fun onBackPressed(){
        Proxyer.getInstance().onBackPressed()
    }
    fun onPause(){
        Proxyer.getInstance().onPause()
    }
    fun onStart(){
        Proxyer.getInstance().onStart()
    }
    fun onStop(){
        Proxyer.getInstance().onStop()
    }
    fun onRestart(){
        Proxyer.getInstance().onRestart()
    }
    fun onResume(){
        Proxyer.getInstance().onResume()
    }
    fun getChannelCode():String{
        // Each getter is a fixed-key lookup. The key string must match what SDKProxyManager
        // recognises, and its value comes back as a String.
        return SDKProxyManager.GetSDKValue("ChannelCode")
    }
    fun getChannelVersion():String{
        return SDKProxyManager.GetSDKValue("ChannelVersion")
    }
    fun getProjectId():String{
        return SDKProxyManager.GetSDKValue("ProjectId")
    }
    /**
     * Reads the "DeviceID" key, the same key getDeviceID uses, so both getters return the same
     * lookup.
     */
    fun getIMEI():String{
        return SDKProxyManager.GetSDKValue("DeviceID")
    }
    fun getAdCode():String{
        return SDKProxyManager.GetSDKValue("AdCode")
    }
    fun getSystemVersion():String{
        return SDKProxyManager.GetSDKValue("SystemVersion")
    }
    fun getVersionName():String{
        return SDKProxyManager.GetSDKValue("VersionName")
    }
    fun getVersionCode():String{
        return SDKProxyManager.GetSDKValue("VersionCode")
    }
    fun getDeviceModel():String{
        return SDKProxyManager.GetSDKValue("DeviceModel")
    }
    fun getDeviceMac():String{
        return SDKProxyManager.GetSDKValue("DeviceMac")
    }
    fun getDeviceID():String{
        return SDKProxyManager.GetSDKValue("DeviceID")
    }

    fun getBuglyId():String{
        return SDKProxyManager.GetSDKValue("BuglyId")
    }
    fun getCrcValue():String{
        return SDKProxyManager.GetSDKValue("CrcValue")
    }
    fun getHasRequisiteSelfPermissions():String{
        return SDKProxyManager.GetSDKValue("HasRequisiteSelfPermissions")
    }
    fun getHasSelfPermissions(permissions: Array<String>?):String{
        // The array is joined with a backtick into one argument, e.g. ["a","b"] becomes "a`b" and
        // an empty array becomes "". A null array throws NullPointerException at !! before any
        // lookup runs.
        return SDKProxyManager.GetSDKValue("HasSelfPermissions",TextUtils.join("`",permissions!!))
    }
    fun getFirstReportTime():String{
        return SDKProxyManager.GetSDKValue("FirstReportTime")
    }
    fun getGameInfo():String{
        return SDKProxyManager.GetSDKValue("GameInfo")
    }
    fun getIsEmulator():String{
        return SDKProxyManager.GetSDKValue("IsEmulator")
    }
    fun getBatteryLevel():String{
        return SDKProxyManager.GetSDKValue("BatteryLevel")
    }
    fun getSDTotalSize():String{
        return SDKProxyManager.GetSDKValue("SDTotalSize")
    }
    fun getSDAvailableSize():String{
        return SDKProxyManager.GetSDKValue("SDAvailableSize")
    }
    fun getRecRecordState():String{
        return SDKProxyManager.GetSDKValue("RecRecordState")
    }
    fun getRecLastVideoDuration():String{
        return SDKProxyManager.GetSDKValue("RecLastVideoDuration")
    }
    fun getRecLastVideoFileSize():String{
        return SDKProxyManager.GetSDKValue("RecLastVideoFileSize")
    }
    fun getRecUploadProgress(handle:String?):String{
        // The handle becomes the second argument of the lookup. A null handle throws
        // NullPointerException at !!.
        return SDKProxyManager.GetSDKValue("RecUploadProgress",handle!!)
    }
    fun getSDKUid():String{
        return SDKProxyManager.GetSDKValue("SDKUid")
    }
    fun getObbPath():String{
        return SDKProxyManager.GetSDKValue("ObbPath")
    }
    fun getFBIsLogin():String{
        return SDKProxyManager.GetSDKValue("FBIsLogin")
    }

    /**
     * @return 手机系统语言
     */
    fun getDeviceLanguage():String{
        return SDKProxyManager.GetSDKValue("DeviceLanguage")
    }
    /**
     * @return 广告渠道
     */
    fun getAdvChannel():String{
        return SDKProxyManager.GetSDKValue("AdvChannel")
    }
    /**
     * @return 运营商
     */
    fun getCarrier():String{
        return SDKProxyManager.GetSDKValue("Carrier")
    }
    /**
     * @return 运营商名称
     */
    fun getCarrierName():String{
        return SDKProxyManager.GetSDKValue("CarrierName")
    }
    /**
     * @return 唯一id
     */
    fun getGaid():String{
        return SDKProxyManager.GetSDKValue("Gaid")
    }
    fun getArParams():String{
        return SDKProxyManager.GetSDKValue("ArParams")
    }
    /**
     * @return 包名
     */
    fun getPackageName():String{
        return SDKProxyManager.GetSDKValue("PackageName")
    }


    /**
     * One JSON envelope shared by every sender below. Each call overwrites "eventName", and
     * "eventData" where that call sets it, then serialises the whole object. A call that sets no
     * "eventData" leaves the key as an earlier call stored it, except login, which removes it.
     */
    var jsonObj= JSONObject()
    /**
     * 调用支付接口
     */
    fun zhifu(
        cash: String?,
        callbackInfo: String?,
        callbackUrl: String?,
        count: String?,
        orderNo: String?,
        productId: String?,
        shopImageName: String?,
        roleId: String?,
        roleName: String?,
        roleLevel: String?,
        serverId: String?,
        serverName: String?
    ) {
        // Payload keys are sent exactly as written here, so the receiver must match these
        // spellings.
        val jsonObject = JSONObject().apply {
            this["cash"] = cash
            this["callbackInfo"] = callbackInfo
            this["callbackUrl"] = callbackUrl
            this["count"] = count
            this["orderNo"] = orderNo
            this["productId"] = productId
            this["shopImageName"] = shopImageName
            this["roleId"] = roleId
            this["roleName"] = roleName
            this["roleLevel"] = roleLevel
            this["serverId"] = serverId
            this["serverName"] = serverName
        }
        // The payload object is new on each call, so no fields from an earlier payment survive.
        // Only the envelope itself is reused.
        jsonObj["eventName"]= "doPay"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
       // The message is the whole envelope serialised at this moment, i.e.
       // {"eventName":"doPay","eventData":{...the twelve fields...}}.
       SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 初始化SDK方式,采纳默认参数
     */
    fun init(){
        // Sends "doInit" with an empty "eventData", unlike the overloads that attach their own
        // parameters.
        jsonObj["eventName"]= "doInit"
        // A fresh empty object replaces any earlier eventData, so a stale payload from another
        // call is not sent with "doInit".
        jsonObj["eventData"]= JSONObject()
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 校验token
     */
    fun checkToken(json:String?){
        // The token text is stored as a string value and is not parsed, so it is sent as an
        // escaped JSON string nested under "tokenJson".
        val jsonObject = JSONObject().apply {
            this["tokenJson"] = json
        }
        jsonObj["eventName"]= "doCheckToken"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 初始化SDK方式
     */
    fun init(isUseHttps:String?,isInReviewState:String?,isUseReviewUrl:String?,gfSdkType:String?){
        val jsonObject = JSONObject().apply {
            // These keys are snake_case while the five-argument overload adds the camelCase
            // "isMainLand". A receiver reading the payload must accept both spellings.
            this["is_use_https"] = isUseHttps
            this["is_in_review_state"] = isInReviewState
            this["is_use_review_url"] = isUseReviewUrl
            this["gf_sdk_type"] = gfSdkType
        }
        jsonObj["eventName"]= "doInit"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    fun init(isUseHttps:String?,isInReviewState:String?,isUseReviewUrl:String?,gfSdkType:String?,isMainLand:String?){
        val jsonObject = JSONObject().apply {
            this["is_use_https"] = isUseHttps
            this["is_in_review_state"] = isInReviewState
            this["is_use_review_url"] = isUseReviewUrl
            this["gf_sdk_type"] = gfSdkType
            // Only this overload adds "isMainLand". Otherwise the payload matches the
            // four-argument init, and both send "doInit".
            this["isMainLand"]=isMainLand
        }
        jsonObj["eventName"]= "doInit"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 打开实名注册
     */
    fun showRealNameRegister(isForce:String?){
        val jsonObject = JSONObject().apply {
            // Uses the same "isForce" key as showAntiAddictionQuery, so only eventName tells the
            // two requests apart.
            this["isForce"] = isForce
        }
        jsonObj["eventName"]= "doShowRealNameRegister"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 传递实名认证状态
     */
    fun doCertificationState(age:String?){
        val jsonObject = JSONObject().apply {
            // The age is passed on as the caller's string, with no conversion or range check.
            this["age"] = age
        }
        jsonObj["eventName"]= "doCertificationState"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 打开防沉迷
     */
    fun showAntiAddictionQuery(isForce:String?){
        val jsonObject = JSONObject().apply {
            this["isForce"] = isForce
        }
        jsonObj["eventName"]= "doShowAntiAddictionQuery"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 打开渠道中心
     */
    fun showUserHome(){

        // For example, after showFloat("1") this sends
        // {"eventName":"doShowUserHome","eventData":{"type":"1"}}, because nothing here clears the
        // key.
        jsonObj["eventName"]= "doShowUserHome"
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 用户注销
     */
    fun logout(){

        // The message is whatever the shared envelope holds after eventName is replaced. eventData
        // depends on the most recent sender.
        jsonObj["eventName"]= "doLogout"
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 用户登陆
     */
    fun login(){

        jsonObj["eventName"]= "doLogin"
        // After this, doLogout, doExit, doCheckVersion and the other senders without data send
        // only "eventName" until a later call stores new eventData.
        jsonObj.remove("eventData")
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)

    }
    /**
     * 进入游戏
     */
    fun enterGame(){
        // enterGame, createRole and levelChange all send "updateRoleInfo". The receiver can tell
        // them apart only by the "Name" value inside eventData.
        val jsonObject = JSONObject().apply {
            this["Name"] = "EnterGame"
        }
        jsonObj["eventName"]= "updateRoleInfo"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)

    }
    /**
     * 创建角色
     */
    fun createRole(){

        val jsonObject = JSONObject().apply {
            // Same event as enterGame. Only the "Name" marker differs.
            this["Name"] = "CreateRole"
        }
        jsonObj["eventName"]= "updateRoleInfo"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)



    }
    /**
     * 等级变化
     */
    fun levelChange(){

        val jsonObject = JSONObject().apply {
            // Same event as enterGame and createRole, told apart by this "Name" marker.
            this["Name"] = "statistic_level_event"
        }
        jsonObj["eventName"]= "updateRoleInfo"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)

    }
    /**
     * 退出
     */
    fun exit(){

        // Like the other senders without a payload, the exit request may carry eventData left by
        // an earlier call.
        jsonObj["eventName"]= "doExit"
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 关闭闪屏
     */
    fun closeSplash(){

        // Closing the splash goes through the JSON envelope, while opening it in doSplash uses
        // Proxyer.eventHandler instead.
        jsonObj["eventName"]= "doCloseSplash"
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    fun updataScore(userScore:String?,topId:String?){
        val jsonObject = JSONObject().apply {
            this["userScore"] = userScore
            this["topId"] = topId
        }
        // The event name is sent spelled exactly as written, so the receiver must use the same
        // spelling.
        jsonObj["eventName"]= "doUpdataScore"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)

    }
    /**
     * 检测更新
     */
    fun checkVersion(){

        // Sets no eventData of its own.
        jsonObj["eventName"]= "doCheckVersion"
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }
    /**
     * 显示悬浮窗
     */
    fun showFloat(type:String?){

        val jsonObject = JSONObject().apply {
            // The type string is passed through unchecked. It stays in the envelope for later
            // senders that have no payload.
            this["type"] = type
        }
        jsonObj["eventName"]= "doShowFloat"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }

    /**
     * 检测必要权限
     */
    fun checkRequisitePermissions(){

        // Sets no eventData, so it does not list which permissions count as requisite.
        jsonObj["eventName"]= "doCheckRequisitePermissions"
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)
    }

    /**
     * 检测并请求权限
     * @param permissions 权限数组
     */
    fun checkPermissions(permissions: Array<String>){

        val jsonObject = JSONObject().apply {
            val sb= StringBuilder()
            permissions.forEach {
                // A backtick follows each entry, e.g. ["A","B"] gives "A`B`".
                sb.append(it).append("`")
            }
            // The last character is dropped to remove the trailing separator, so "A`B`" becomes
            // "A`B". An empty array leaves the builder empty and gives "". This is the same format
            // getHasSelfPermissions builds with TextUtils.join.
            val result=if (sb.length>0) sb.substring(0,sb.length-1) else ""
            this["permissions"] = result
        }
        jsonObj["eventName"]= "doCheckPermissions"
        jsonObj["eventData"]=jsonObject
        val message=jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(message)

    }

    /**
     * 设置调试模式
     */
    fun doSetDebug(status:Boolean?){
    }
    /**
     * 调用引导权限
     */
    fun doCheckYcPermission(guideEnum: YCPermissionGuideEnum?, callback: IPermissionCallback?=null){
    }
}
