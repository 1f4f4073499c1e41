/*
 * Holds a start record of two strings, a user id and an SDK version. The no-argument constructor
 * sets both to the empty string, the two-argument one stores its arguments as given, and both
 * getters return through Utils.getString.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class StartInfo extends ParamsInfo{
    private String user_id;
    private String SDKVersion;
    
    public StartInfo(){
        user_id = "";
        SDKVersion = "";
    }
    
    public StartInfo(String user_id,String SDKVersion){
        this.user_id = user_id;
        this.SDKVersion = SDKVersion;
    }
    
    public void setSDKVersion(String version){
        this.SDKVersion = version;
    }
    
    public String getSDKVersion(){
        return Utils.getString(SDKVersion);
    }
    
    public String getUser_id() {
        return Utils.getString(this.user_id);
    }
    
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    
    
    
}
