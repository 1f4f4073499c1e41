/*
 * Holds a failed network request record. Its fields are the request type and URL, error code and
 * message, SDK version and user id, the extension fields ext1 and ext3, and server and role ids.
 * The six-argument constructor sets the first six, and the eight-argument one adds ext1 and ext3;
 * fields a constructor does not take get the empty string. serverId and roleId are set only
 * through setters. Getters for the six core fields go through Utils.getString, while ext1, ext3,
 * serverId and roleId come back as stored.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class NetWorkErrorInfo extends ParamsInfo{
    private String askType;
    private String askUrl;
    private String errorCode;
    private String sdkVersion;
    private String userId;
    private String errorMsg;
    private String ext1;
    private String ext3;
    private String serverId;
    private String roleId;

    public NetWorkErrorInfo(){
        askType = "";
        askUrl = "";
        errorCode = "";
        sdkVersion = "";
        userId = "";
        errorMsg = "";
        ext1 = "";
        ext3 = "";
        this.serverId = "";
        this.roleId = "";
    }

    /**
     * serverId and roleId are returned as stored, without Utils.getString.
     */
    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * The order is type, URL, error code, SDK version, user id and then message, so the message is
     * last rather than next to the code.
     */
    public NetWorkErrorInfo(String askType,String askUrl,String errorCode,String sdkVersion,String userId,String errorMsg){
        this.ext1 = "";
        this.ext3 = "";
        this.serverId = "";
        this.roleId = "";
        this.askType = askType;
        this.askUrl = askUrl;
        this.errorCode = errorCode;
        this.sdkVersion = sdkVersion;
        this.userId = userId;
        this.errorMsg = errorMsg;
    }

    /**
     * Same order as the six-argument form, with ext1 and ext3 appended.
     */
    public NetWorkErrorInfo(String askType, String askUrl, String errorCode, String sdkVersion, String userId, String errorMsg, String ext1, String ext3){
        this.serverId = "";
        this.roleId = "";
        this.askType = askType;
        this.askUrl = askUrl;
        this.errorCode = errorCode;
        this.sdkVersion = sdkVersion;
        this.userId = userId;
        this.errorMsg = errorMsg;
        this.ext1 = ext1;
        this.ext3 = ext3;
    }

    /**
     * ext1 and ext3 are returned as stored, without Utils.getString.
     */
    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }


    public String getAskType() {
        return Utils.getString(this.askType);
    }

    public void setAskType(String askType) {
        this.askType = askType;
    }

    public String getAskUrl() {
        return Utils.getString(this.askUrl);
    }

    public void setAskUrl(String askUrl){
        this.askUrl = askUrl;
    }

    public String getErrorCode(){
        return Utils.getString(this.errorCode);
    }

    public void setErrorCode(String errorCode){
        this.errorCode = errorCode;
    }

    public String getSdkVersion() {
        return Utils.getString(this.sdkVersion);
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getUserId() {
        return Utils.getString(this.userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setErrorMsg(String errorMsg){
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg(){
        return Utils.getString(this.errorMsg);
    }
}
