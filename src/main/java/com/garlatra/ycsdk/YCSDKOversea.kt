/*
 * Sends overseas platform requests, such as Facebook login, tracking, invites and friend lists,
 * account binding, the forum and per-server login, to SDKProxyManager.SendToSDKProxy as JSON
 * strings. It keeps its own singleton jsonObj, separate from the one in YCSDKFunctions. Each call
 * overwrites eventName, but eventData is written only by methods with arguments. As a result,
 * argument-free calls resend the last eventData written in this class.
 */
package com.garlatra.ycsdk

import bjm.fastjson.JSONObject
import com.GF.framework.SDKProxyManager

class YCSDKOversea private constructor() {

    /**
     * Shared envelope; for example, doQueryFBFriendList right after doFBInvite still carries
     * appLink and strImageUrl.
     */
    var jsonObj = JSONObject()

    companion object {
        // Java callers reach the lazily created singleton through YCSDKOversea.getInstance().
        @JvmStatic
        val instance: YCSDKOversea by lazy { YCSDKOversea() }
    }

    /*
     * FB第三方平台
     */
    @Throws(InterruptedException::class)
    fun doFaceBookLogin(){
        jsonObj["eventName"] = "doFaceBookLogin"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * FB注册
     */
    @Throws(InterruptedException::class)
    fun doFBRegisterCompleted(){
        jsonObj["eventName"] = "doFBRegisterCompleted"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * FB角色升级
     */
    @Throws(InterruptedException::class)
    fun doFBTrackLevel(level: String?){
        val eventData = JSONObject()
        // level is forwarded as a string; any numeric meaning is left to the receiver of the
        // message.
        eventData["level"] = level
        jsonObj["eventName"] = "doFBTrackLevel"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * FB角色购买
     */
    @Throws(InterruptedException::class)
    fun doFBTrackBuy(price: String?){
        val eventData = JSONObject()
        eventData["price"] = price
        jsonObj["eventName"] = "doFBTrackBuy"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 邀请FB好友
     */
    @Throws(InterruptedException::class)
    fun doFBInvite(appLink:String?, strImageUrl: String?){
        val eventData = JSONObject()
        eventData["appLink"] = appLink
        eventData["strImageUrl"] = strImageUrl
        // The event names here (inviteFbFriends, and requestFbFriendList below) differ from the
        // method names, so renaming methods leaves the messages unchanged.
        jsonObj["eventName"] = "inviteFbFriends"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 查询FB好友
     */
    @Throws(InterruptedException::class)
    fun doQueryFBFriendList(){
        jsonObj["eventName"] = "requestFbFriendList"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 显示账号绑定管理界面
     */
    @Throws(InterruptedException::class)
    fun doShowAccountManager(){
        jsonObj["eventName"] = "doShowAccountManager"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 绑定naver账号
     */
    @Throws(InterruptedException::class)
    fun doNaverBind(){
        jsonObj["eventName"] = "doNaverBind"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 打开论坛
     */
    @Throws(InterruptedException::class)
    fun openCafeForum(){
        jsonObj["eventName"] = "doOpenCafeForum"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 分服登录
     */
    @Throws(InterruptedException::class)
    fun serverLogin(serverId: String?){
        val eventData = JSONObject()
        // The key is capitalized ServerID, unlike the camelCase keys elsewhere; that exact
        // spelling is what goes out.
        eventData["ServerID"] = serverId
        jsonObj["eventName"] = "doServerLogin"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 查询naver绑定状态
     */
    @Throws(InterruptedException::class)
    fun queryNaverBindStatus(){
        // Sets no eventData, so a preceding serverLogin's ServerID is sent along with this query.
        jsonObj["eventName"] = "doQueryNaverBindStatus"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }
}
