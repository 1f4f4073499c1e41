/*
 * Record of one download step, sent both for game downloads and for SDK patch downloads by the
 * facade. It can be filled through the long constructor or through setters. The shared fields
 * (product, channel, app version, ad code, extra params, error code) live in ParamsInfo and are
 * set through its setters; the fields kept here all start as "" and are read through
 * Utils.getString.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * 游戏/SDK补丁下载
 */
public class GameDownloadInfo extends ParamsInfo {
    private String userId;
    private String eventType;
    private String processState;
    private String patchId;
    private String errorInfo;
    private String url;
    private String sdkVersion;
    private String serverId;
    private String roleId;

    /**
     * Sets every field of this class to "", so a record built this way and never filled still has
     * a value in each field.
     */
    public GameDownloadInfo() {
        userId = "";
        eventType = "";
        processState = "";
        patchId = "";
        errorInfo = "";
        url = "";
        sdkVersion = "";
        serverId = "";
        roleId = "";
    }

    /**
     * Twelve String parameters in a fixed order; swapping two, such as userId and appVersion,
     * still compiles and silently sends the wrong values.
     */
    public GameDownloadInfo(String productId, String sdkChannel, String userId, String appVersion, String adId,
                            String eventType, String processState, String patchId, String extraParams,
                            String errorCode, String errorInfo, String url) {
        // Runs the no-arg constructor first so that sdkVersion, serverId and roleId, which take no
        // constructor argument, start as "".
        this();
        // Private fields of ParamsInfo can be reached only through its setters.
        setProductId(productId);
        setSdkChannel(sdkChannel);
        setAppVersion(appVersion);
        setAdId(adId);
        setExtraParams(extraParams);
        setErrorCode(errorCode);
        // A null argument replaces the "" default; the getter then hands that null to
        // Utils.getString.
        this.userId = userId;
        this.eventType = eventType;
        this.processState = processState;
        this.patchId = patchId;
        this.errorInfo = errorInfo;
        this.url = url;
    }

    public String getUserId() {
        return Utils.getString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEventType() {
        return Utils.getString(eventType);
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getProcessState() {
        return Utils.getString(processState);
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public String getPatchId() {
        return Utils.getString(patchId);
    }

    public void setPatchId(String patchId) {
        this.patchId = patchId;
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
     * sdkVersion, serverId and roleId can be set only through their setters.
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
