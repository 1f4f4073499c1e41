/*
 * Holds one network request record of three strings: the request type, its URL and a time. The
 * no-argument constructor sets each field to the empty string, the other stores its arguments as
 * given, and every getter returns its field through Utils.getString.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class NetWorkConsumeInfo extends ParamsInfo{
	private String askType;
	private String askUrl;
	private String time;
	
	public NetWorkConsumeInfo(){
		askType = "";
		askUrl = "";
		time = "";
	}
	
	public NetWorkConsumeInfo(String askType,String askUrl,String time){
		this.askType = askType;
		this.askUrl = askUrl;
		this.time = time;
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
	
	public void setAskUrl(String askUrl) {
		this.askUrl = askUrl;
	}
	
	public String getTime() {
		return Utils.getString(this.time);
	}
	
	public void setTime(String time) {
		this.time = time;
	}
}
