/*
 * Forwards game-side requests, such as sharing, photo picking, screen and voice recording,
 * language, game info and storage errors, to SDKProxyManager.SendToSDKProxy as JSON strings. Every
 * method writes an eventName into the one jsonObj held by the singleton. Methods that take
 * arguments also put a freshly built eventData object there. The whole object is then serialized
 * and sent. Because jsonObj is reused, a method that sets no eventData sends whatever eventData
 * the previous call left, so the outgoing message depends on call order. Arguments are passed
 * through as nullable strings with no checks or conversion.
 */
package com.garlatra.ycsdk

import bjm.fastjson.JSONObject
import com.GF.framework.SDKProxyManager

/**
 * The private constructor makes instance the only object, so every caller writes into the same
 * jsonObj.
 */
class YCSDKFunctions private constructor() {
    /**
     * Message envelope shared by all methods: eventName is overwritten on every call, but
     * eventData only by methods with arguments. It is public and mutable, so a write from outside
     * also shows up in later messages.
     */
    var jsonObj = JSONObject()

    companion object {
        // @JvmStatic lets Java callers use YCSDKFunctions.getInstance() directly; by lazy builds
        // the object on first access, with synchronized initialization by default.
        @JvmStatic
        val instance: YCSDKFunctions by lazy { YCSDKFunctions() }
    }

    /*
     * 切换公告
     */
    @Throws(InterruptedException::class)
    fun doShowAnnouncement() {
        // No eventData is set here, so after doShare the sent string still holds doShare's title,
        // msg and other fields next to eventName doShowAnnouncement.
        jsonObj["eventName"] = "doShowAnnouncement"
        // The string is taken now, so it reflects jsonObj as it stands at this call, not after
        // later calls change it.
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 分享
     */
    @Throws(InterruptedException::class)
    fun doShare(title:String? ,msg:String? ,url:String? ,imgUrl:String? , imgUrlType:String? ,shareType:String?) {
        // A new eventData is built on every call and replaces the previous one whole, so no key
        // from an earlier event survives into this payload.
        val eventData = JSONObject()
        eventData["title"] = title
        eventData["msg"] = msg
        eventData["url"] = url
        eventData["imgUrl"] = imgUrl
        eventData["imgUrlType"] = imgUrlType
        eventData["shareType"] = shareType
        jsonObj["eventName"] = "doShare"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 推特分享
     */
    @Throws(InterruptedException::class)
    fun doTwitterShare(title:String? , url:String?, sharePath:String?) {
        val eventData = JSONObject()
        eventData["title"] = title
        eventData["url"] = url
        eventData["sharePath"] = sharePath
        // The event string is twitterShare, not the method name, so renaming the method leaves the
        // message unchanged.
        jsonObj["eventName"] = "twitterShare"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * facebook图片分享
     */
    @Throws(InterruptedException::class)
    fun doFaceBookShare(contentUrl:String? , localImagePath:String?){
        val eventData = JSONObject()
        // text and imgUrl are always sent as empty strings; only contentUrl and imagePath come
        // from the caller.
        eventData["text"] = ""
        eventData["imgUrl"] = ""
        eventData["contentUrl"] = contentUrl
        eventData["imagePath"] = localImagePath
        jsonObj["eventName"] = "faceBookShare"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 调用系统图片选择
     */
    @Throws(InterruptedException::class)
    fun pickPhoto(quality:String? , value:String?){
        // pickPhoto and pickPhotoWithCrop build identical payloads, so only eventName tells the
        // two requests apart.
        val eventData = JSONObject()
        eventData["quality"] = quality
        eventData["value"] = value
        jsonObj["eventName"] = "doPickPhoto"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 调用系统图片选择，并裁剪
     */
    @Throws(InterruptedException::class)
    fun pickPhotoWithCrop(quality:String? , value:String?){
        val eventData = JSONObject()
        eventData["quality"] = quality
        eventData["value"] = value
        jsonObj["eventName"] = "doPickPhotoWithCrop"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 多选图片
     */
    @Throws(InterruptedException::class)
    fun doMultiPickerPhoto(maxCount: String?, quality:String? , value:String?){
        val eventData = JSONObject()
        // maxCount travels as the caller's string, with no numeric parsing or range check here.
        eventData["maxCount"] = maxCount
        eventData["quality"] = quality
        eventData["value"] = value
        jsonObj["eventName"] = "doMultiPickerPhoto"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 清除多选图片的临时文件
     */
    @Throws(InterruptedException::class)
    fun cleanPickerTempFiles(){
        // Sets no eventData, so after doMultiPickerPhoto the message still carries that call's
        // maxCount, quality and value.
        jsonObj["eventName"] = "doCleanPickerTempFiles"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 添加文件到相册
     */
    @Throws(InterruptedException::class)
    fun scanMediaToPhoto(path: String?){
        val eventData = JSONObject()
        eventData["path"] = path
        jsonObj["eventName"] = "doScanMediaToPhoto"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 检测obb
     */
    @Throws(InterruptedException::class)
    fun checkObb(){
        // Like the other argument-free methods, this carries the last eventData written into
        // jsonObj.
        jsonObj["eventName"] = "doCheckObb"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 检测
     */
    @Throws(InterruptedException::class)
    fun checkDomain(info: String?) {
        val eventData = JSONObject()
        eventData["info"] = info
        jsonObj["eventName"] = "checkDomain"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 采集模块事件
     */
    @Throws(InterruptedException::class)
    fun collectPageEvent( mId: String?, pId: String? , bId: String? , extraParams: String? , ppi: String? , au: String?) {
        val eventData = JSONObject()
        // Parameters map to differently spelled keys: mId to modleID, pId to pagesID and bId to
        // buttonID. The key spellings are part of the message and must be kept as written.
        eventData["modleID"] = mId
        eventData["pagesID"] = pId
        eventData["buttonID"] = bId
        eventData["extraParams"] = extraParams
        eventData["ppi"] = ppi
        eventData["au"] = au
        jsonObj["eventName"] = "doPageEvent"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 录屏开始录制
     */
    @Throws(InterruptedException::class)
    fun startRecRecord(path: String?, env: String?){
        // path and env stay in jsonObj after this call, so a following stopRecRecord sends them
        // again inside its eventData.
        val eventData = JSONObject()
        eventData["path"] = path
        eventData["env"] = env
        jsonObj["eventName"] = "startRecRecord"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 录屏停止录制
     */
    @Throws(InterruptedException::class)
    fun stopRecRecord(){
        // No payload of its own: after startRecRecord the stop message repeats that call's path
        // and env.
        jsonObj["eventName"] = "stopRecRecord"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 上传录屏
     */
    @Throws(InterruptedException::class)
    fun uploadRecRecord(uploadUrl: String?, nativePath: String?){
        val eventData = JSONObject()
        eventData["uploadUrl"] = uploadUrl
        eventData["nativePath"] = nativePath
        // The event string carries a do prefix (doUploadRecRecord), unlike startRecRecord and
        // stopRecRecord.
        jsonObj["eventName"] = "doUploadRecRecord"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 取消录屏
     */
    @Throws(InterruptedException::class)
    fun cancelRecRecord(handle: String?){
        val eventData = JSONObject()
        // handle is passed as the caller's string, unchanged.
        eventData["handle"] = handle
        jsonObj["eventName"] = "doCancelRecRecord"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 设置语言
     */
    @Throws(InterruptedException::class)
    fun setLanguage(language: String?){
        val eventData = JSONObject()
        eventData["language"] = language
        jsonObj["eventName"] = "setLanguage"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     * 存游戏信息
     */
    @Throws(InterruptedException::class)
    fun saveGameInfo(info: String?){
        // Uses the same info key as checkDomain, so only eventName distinguishes a saveGameInfo
        // message from a checkDomain one.
        val eventData = JSONObject()
        eventData["info"] = info
        jsonObj["eventName"] = "saveGameInfo"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     *缓存语音文件
     */
    @Throws(InterruptedException::class)
    fun doVoiceTranslate(key: String?)
    {
        // key is sent as given, under eventName doVoiceTranslate.
        val eventData = JSONObject()
        eventData["key"] = key
        jsonObj["eventName"] = "doVoiceTranslate"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     *录制语音信息
     */
    @Throws(InterruptedException::class)
    fun doVoiceRecordStart(path: String?)
    {
        val eventData = JSONObject()
        eventData["path"] = path
        jsonObj["eventName"] = "doVoiceRecordStart"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     *停止录制语音信息
     */
    @Throws(InterruptedException::class)
    fun doVoiceRecordStop()
    {
        // After doVoiceRecordStart, this stop message still carries that call's path in eventData.
        jsonObj["eventName"] = "doVoiceRecordStop"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     *上传录制语音信息
     */
    @Throws(InterruptedException::class)
    fun doVoiceUpload(uploadUrl: String?)
    {
        val eventData = JSONObject()
        // Only uploadUrl is sent; no local path is included in this payload.
        eventData["uploadUrl"] = uploadUrl
        jsonObj["eventName"] = "doVoiceUpload"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     *下载语音文件
     */
    @Throws(InterruptedException::class)
    fun doVoiceDownload(path: String?, downloadUrl: String?)
    {
        val eventData = JSONObject()
        eventData["path"] = path
        eventData["downloadUrl"] = downloadUrl
        jsonObj["eventName"] = "doVoiceDownload"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     *播放本地语音文件
     */
    @Throws(InterruptedException::class)
    fun doVoicePlay(path: String?)
    {
        val eventData = JSONObject()
        eventData["path"] = path
        jsonObj["eventName"] = "doVoicePlay"
        jsonObj["eventData"] = eventData
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     *停止播放本地语音文件
     */
    @Throws(InterruptedException::class)
    fun doVoicePlayStop()
    {
        // After doVoicePlay, the stop message still includes the played file's path.
        jsonObj["eventName"] = "doVoicePlayStop"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }

    /*
     *本地储存不足
     */
    @Throws(InterruptedException::class)
    fun errorStorage()
    {
        // Sends doErrorStorage with whatever eventData the previous argument-taking call left in
        // jsonObj.
        jsonObj["eventName"] = "doErrorStorage"
        var strToSDK = jsonObj.toString()
        SDKProxyManager.SendToSDKProxy(strToSDK)
    }
}
