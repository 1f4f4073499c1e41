/*
 * Holds an SDK login record: user id, login type, SDK version, account name and the two extension
 * fields extendE5 and extendE3. The public constants are login type codes "1" to "7", while the
 * no-argument constructor starts with "8", which is none of them. User id, login type and SDK
 * version are read through Utils.getString; account name and the extension fields are returned as
 * stored.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class SDKLoginInfo extends ParamsInfo {

    public final static String REGISTER_AUTO_LOGIN = "1";// 注册自动登录
    public final static String AUTO_LOGIN = "2";// 自动登录
    public final static String AUTO_REGISTER_LOGIN = "3";// 选择自动注册登录
    public final static String MOBILE_REGISTER_LOGIN = "4";// 手机号自动注册登录
    public final static String USER_NAME_PASS = "5";// 用户名密码登录
    public final static String TEST_PLAY = "6";// 试玩登录
    public final static String TEST_PLAY_VIP = "7";// Vip试玩登录

    private String userId;
    private String loginType;
    private String sdkVersion;
    private String accountName;
    private String extendE5;
    private String extendE3;

    /**
     * accountName is not set here, so it stays null until setAccountName is called.
     */
    public SDKLoginInfo() {
        userId = "";
        loginType = "8";
        sdkVersion = "";
        this.extendE5 = "";
        this.extendE3 = "";
    }

    public String getExtendE5() {
        return extendE5;
    }

    public void setExtendE5(String extendE5) {
        this.extendE5 = extendE5;
    }

    /**
     * Also leaves accountName null; loginType is stored exactly as passed.
     */
    public SDKLoginInfo(String userId, String loginType, String sdkVersion) {
        this.extendE5 = "";
        this.extendE3 = "";
        this.userId = userId;
        this.loginType = loginType;
        this.sdkVersion = sdkVersion;
    }

    public String getUserId() {
        return Utils.getString(this.userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginType() {
        return Utils.getString(this.loginType);
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getSdkVersion() {
        return Utils.getString(this.sdkVersion);
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Returned as stored, so it is null on objects made by either constructor unless set.
     */
    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getExtendE3() {
        return extendE3;
    }

    public void setExtendE3(String extendE3) {
        this.extendE3 = extendE3;
    }
}
