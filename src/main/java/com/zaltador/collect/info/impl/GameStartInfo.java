/*
 * Record of one game start-up step, sent through the facade's collectGameStart unless game start
 * collection is closed. It is filled through the long constructor or the setters; the shared
 * fields go to ParamsInfo and the fields kept here start as "" and are read through
 * Utils.getString.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * 游戏启动流程(步骤)
 */
public class GameStartInfo extends ParamsInfo {
    private String userId;
    private String eventId;
    private String startUpType;
    private String errorInfo;
    private String url;
    private String sdkVersion;
    private String serverId;
    private String roleId;

    /**
     * Puts "" in every field of this class, so an unfilled record still has a value in each field.
     */
    public GameStartInfo() {
        userId = "";
        eventId = "";
        startUpType = "";
        errorInfo = "";
        url = "";
        sdkVersion = "";
        serverId = "";
        roleId = "";
    }

    /**
     * Eleven String parameters, all of one type: an argument in the wrong position compiles and is
     * sent under the wrong field.
     */
    public GameStartInfo(String productId, String sdkChannel, String userId, String appVersion, String adId,
                         String eventId, String startUpType, String extraParams, String errorCode,
                         String errorInfo, String url) {
        // Called first so sdkVersion, serverId and roleId, which have no constructor argument,
        // keep their "" defaults.
        this();
        setProductId(productId);
        setSdkChannel(sdkChannel);
        setAppVersion(appVersion);
        setAdId(adId);
        setExtraParams(extraParams);
        setErrorCode(errorCode);
        // A null argument overwrites the default; the getter passes it on to Utils.getString.
        this.userId = userId;
        this.eventId = eventId;
        this.startUpType = startUpType;
        this.errorInfo = errorInfo;
        this.url = url;
    }

    public String getUserId() {
        return Utils.getString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEventId() {
        return Utils.getString(eventId);
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStartUpType() {
        return Utils.getString(startUpType);
    }

    public void setStartUpType(String startUpType) {
        this.startUpType = startUpType;
    }

    public String getErrorInfo() {
        return Utils.getString(errorInfo);
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getUrl() {
        return Utils.getString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * sdkVersion, serverId and roleId are filled only through these setters.
     */
    public String getSdkVersion() {
        return Utils.getString(sdkVersion);
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getServerId() {
        return Utils.getString(serverId);
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return Utils.getString(roleId);
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
