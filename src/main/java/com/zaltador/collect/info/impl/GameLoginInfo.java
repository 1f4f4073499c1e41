/*
 * Holds a game login record of thirteen string fields. Four constructors each take one more
 * argument than the last: userId, serverId, roleId and roleProfession, then serverIdFromHelper,
 * then extendE5. Every constructor sets loginType to "8" and the other fields it does not take to
 * the empty string. sdkVersion, roleName, unionName, unionId, roleLevel and extendE3 get values
 * only through setters. Getters for user, server, role, SDK version, role name, union name, role
 * level and role profession go through Utils.getString; the rest return the field as stored.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class GameLoginInfo extends ParamsInfo {
	private String userId;
	private String serverId;
	private String roleId;
	private String loginType;
	private String sdkVersion;// sdk版本号
	private String roleName;	
	private String unionName;	
	private String unionId;	
	private String roleLevel;	
	private String roleProfession;
	private String serverIdFromHelper;
	private String extendE5;
	private String extendE3;

	public GameLoginInfo(){
		this.userId = "";
		this.serverId = "";
		this.roleId = "";
		// "8" is the starting login type in every constructor; it changes only through
		// setLoginType.
		this.loginType = "8";
		this.sdkVersion = "";
        this.roleName = "";	
        this.unionName = "";
        this.unionId = "";
        this.roleLevel = "";
        this.roleProfession = "";
        this.serverIdFromHelper = "";
        this.extendE5 = "";
        this.extendE3 = "";
	}
	
	/**
	 * roleProfession is the fourth argument here and in the longer forms, ahead of
	 * serverIdFromHelper and extendE5.
	 */
	public GameLoginInfo(String userId, String serverId, String roleId,  
			String roleProfession) {
		this.loginType = "8";
		this.sdkVersion = "";
        this.roleName = "";	
        this.unionName = "";
        this.unionId = "";
        this.roleLevel = "";
        this.serverIdFromHelper = "";
        this.extendE5 = "";
        this.extendE3 = "";
        this.roleId = roleId;
        this.serverId = serverId;
		this.userId = userId;
		this.roleProfession = roleProfession;
	}

	public GameLoginInfo(String userId, String serverId, String roleId,  
			String roleProfession 
			,String serverIdFromHelper ) {
		this.loginType = "8";
		this.sdkVersion = "";
        this.roleName = "";	
        this.unionName = "";
        this.unionId = "";
        this.roleLevel = "";
        this.extendE5 = "";
        this.extendE3 = "";
        this.roleId = roleId;
        this.serverId = serverId;
		this.userId = userId;
		this.roleProfession = roleProfession;
		this.serverIdFromHelper = serverIdFromHelper;
	}
	
	public GameLoginInfo(String userId, String serverId, String roleId,  
			String roleProfession 
			,String serverIdFromHelper 
			,String extendE5 ) {
		this.loginType = "8";
		this.sdkVersion = "";
        this.roleName = "";	
        this.unionName = "";
        this.unionId = "";
        this.roleLevel = "";
        this.extendE3 = "";
        this.roleId = roleId;
        this.serverId = serverId;
		this.userId = userId;
		this.roleProfession = roleProfession;
		this.serverIdFromHelper = serverIdFromHelper;
		this.extendE5 = extendE5;
	}

	/**
	 * Every constructor sets extendE3 to the empty string; it takes a value only through this
	 * setter.
	 */
	public String getExtendE3() {
		return extendE3;
	}

	public void setExtendE3(String extendE3) {
		this.extendE3 = extendE3;
	}




	public String getExtendE5() {
		return extendE5;
	}

	public void setExtendE5(String extendE5) {
		this.extendE5 = extendE5;
	}

	public String getServerIdFromHelper() {
		return serverIdFromHelper;
	}

	public void setServerIdFromHelper(String serverIdFromHelper) {
		this.serverIdFromHelper = serverIdFromHelper;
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
	
	/**
	 * Returned without Utils.getString; it holds "8" unless setLoginType has replaced it.
	 */
	public String getLoginType() {
		return this.loginType;
	}

	public String getSdkVersion() {
		return Utils.getString(this.sdkVersion);
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getRoleName() {
		return Utils.getString(this.roleName);
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getUnionName() {
		return Utils.getString(this.unionName);
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public String getRoleLevel() {
		return Utils.getString(this.roleLevel);
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	
	/**
	 * Returned as stored, unlike getUnionName above, which goes through Utils.getString.
	 */
	public String getUnionId() {
		return unionId;
	}
	
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	
	public String getRoleProfession() {
		return Utils.getString(this.roleProfession);
	}
	
	public void setRoleProfession(String roleProfession) {
		this.roleProfession = roleProfession;
	}
}
