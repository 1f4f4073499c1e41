/*
 * Plain holder of the common behaviour-log fields, filled by setters and read back unchanged.
 * Unlike the info classes, nothing is initialised and no getter goes through Utils.getString, so
 * an unset field reads as null.
 */
package com.zaltador.collect.info.impl;

/**
 * 行为日志公共参数 (sv, p, s, r, rl, vo, ui of every behaviour record).
 */
public class BaseParamsForGameBehaviour {
    /**
     * All seven fields start null; setters store values as given, with no check or trimming.
     */
    private String sdkVersion;
    private String userId;
    private String serverId;
    private String roleId;
    private String roleLevel;
    private String roleVocation;
    private String unionId;

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVocation() {
        return roleVocation;
    }

    public void setRoleVocation(String roleVocation) {
        this.roleVocation = roleVocation;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
