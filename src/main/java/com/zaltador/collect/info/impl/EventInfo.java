/*
 * Carries an event record of twelve string fields. The no-argument constructor clears all of them.
 * The seven-argument one sets ed, ep, eb, pd, sdkVersion, userId and sdkChannelCode, and the
 * ten-argument one adds ppi, eone and au; fields a constructor does not take get the empty string.
 * serverId and roleId are set only through their setters. Getters for the seven fields of the
 * shorter constructor go through Utils.getString, and the other five return the field as stored.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class EventInfo extends ParamsInfo{
	private String ed;
	private String ep;
	private String eb;
	private String pd;
	private String sdkVersion;
	private String userId;
	private String sdkChannelCode;
	private String ppi;
	private String eone;
	private String au;
	private String serverId;
    private String roleId;
	
	public EventInfo(){
		this.ed = "";
		this.ep = "";
		this.eb = "";
		this.pd = "";
		this.sdkVersion = "";
		this.userId = "";
		this.sdkChannelCode = "";
		this.ppi = "";
		this.eone = "";
		this.au = "";
		this.serverId = "";
        this.roleId = "";
	}
	
	public EventInfo(String ed,String ep,String eb,String pd,String sdkVersion,String userId,String sdkChannelCode){
		this.ppi = "";
		this.eone = "";
		this.au = "";
		this.serverId = "";
        this.roleId = "";
		this.ed = ed;
		this.ep = ep;
		this.eb = eb;
		this.pd = pd;
		this.sdkVersion = sdkVersion;
		this.userId = userId;
		this.sdkChannelCode = sdkChannelCode;
	}
	
	/**
	 * Argument order differs from the shorter form: ppi, eone and au come right after pd and
	 * before sdkVersion, so they are inserted in the middle rather than appended.
	 */
	public EventInfo(String ed,String ep,String eb,String pd,String ppi,String eone,String au,String sdkVersion,String userId,String sdkChannelCode){
	    this.serverId = "";
        this.roleId = "";
		this.ed = ed;
		this.ep = ep;
		this.eb = eb;
		this.pd = pd;
		this.sdkVersion = sdkVersion;
		this.userId = userId;
		this.sdkChannelCode = sdkChannelCode;
		this.ppi = ppi;
		this.eone = eone;
		this.au = au;
	}
	
	/**
	 * serverId, roleId, ppi, eone and au are returned as stored, without Utils.getString.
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

    public String getPpi() {
        return ppi;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    public String getEone() {
        return eone;
    }

    public void setEone(String eone) {
        this.eone = eone;
    }

    public String getAu() {
        return au;
    }

    public void setAu(String au) {
        this.au = au;
    }

    /**
     * From here on, each getter returns its field through Utils.getString.
     */
    public String getEd() {
		return Utils.getString(this.ed);
	}
	
	public void setEd(String ed) {
		this.ed = ed;
	}
	
	public String getEp() {
		return Utils.getString(this.ep);
	}
	
	public void setEp(String ep) {
		this.ep = ep;
	}
	
	public String getEb() {
		return Utils.getString(this.eb);
	}
	
	public void setEb(String eb) {
		this.eb = eb;
	}
	
	public String getPd() {
		return Utils.getString(this.pd);
	}
	
	public void setPd(String pd) {
		this.pd = pd;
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
	
	public String getSdkChannelCode() {
		return Utils.getString(this.sdkChannelCode);
	}
	
	public void setSdkChannelCode(String sdkChannelCode) {
		this.sdkChannelCode = sdkChannelCode;
	}

}
