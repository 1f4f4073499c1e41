/*
 * Holds a role-creation record of six strings: user, server, role id, role gender, SDK version and
 * appflyerId. Four constructors take growing argument lists, and each sets the fields it does not
 * take to the empty string, so none start null from a missing argument. Getters for user, server,
 * role and SDK version go through Utils.getString, while role gender and appflyerId come back as
 * stored.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class CreateInfo extends ParamsInfo {
    
    private String userId;
    private String serverId;
    private String roleId;
    private String roleGender;
    private String sdkVersion;
    private String appflyerId;
    
    public CreateInfo(){
        userId = "";
        serverId = "";
        roleId = "";
        roleGender = "";
        sdkVersion = "";
        appflyerId = "";
    }
    
    /**
     * Leaves roleGender and appflyerId empty; the next two constructors add appflyerId and then
     * roleGender.
     */
    public CreateInfo(String userId,String serverId,String roleId,String sdkVersion){
        roleGender = "";
        appflyerId = "";
        this.roleId = roleId;
        this.serverId = serverId;
        this.userId = userId;
        this.sdkVersion = sdkVersion;
    }
    
    public CreateInfo(String userId,String serverId,String roleId,String sdkVersion,String appflyerId){
        roleGender = "";
        this.roleId = roleId;
        this.serverId = serverId;
        this.userId = userId;
        this.sdkVersion = sdkVersion;
        this.appflyerId = appflyerId;
    }
    
    /**
     * Returned as stored, without Utils.getString.
     */
    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getAppflyerId() {
        return appflyerId;
    }

    public void setAppflyerId(String appflyerId) {
        this.appflyerId = appflyerId;
    }

    /**
     * Sets every field from its arguments, so a null argument stays null in its field.
     */
    public CreateInfo(String userId,String serverId,String roleId,String sdkVersion,String appflyerId,String roleGender){
        this.roleId = roleId;
        this.serverId = serverId;
        this.userId = userId;
        this.sdkVersion = sdkVersion;
        this.appflyerId = appflyerId;
        this.roleGender = roleGender;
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
    
    public String getServerId() {
        return Utils.getString(this.serverId);
    }
    
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
    
    public String getRoleId() {
        return Utils.getString(this.roleId);
    }
    
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
