/*
 * Holds the project settings as a JavaBean with one getter and setter per field. String fields
 * start empty and their setters turn null into an empty string, so readers need no null checks;
 * the int, boolean and array fields are stored as given. getChannel, isCloudGameEnv and
 * parsePackTabType expose existing fields under other names, isYc is derived from enterType, and
 * toString renders the whole object through the JSON library.
 */
package com.dratetor.router.model;

import bjm.fastjson.JSON;

/**
 * The project's settings, read from sdk.xml (or the native sdk-conf) at install. The channel is
 * the operator the package was built for.
 */
public class ProjectInfo {

    /**
     * All thirty-six string fields below share one rule: they start as an empty string and stay
     * non-null, because no setter stores null.
     */
    private String appId = "";
    private String appKey = "";
    private String appTitle = "";
    private String buglyId = "";
    private String crcValue = "";
    private String extraSign = "";
    private String area = "";
    private String proxyDomain = "";
    private String firstReportTime = "";
    private String languageName = "";
    /**
     * Also the value getChannel returns; there is no separate channel field.
     */
    private String operator = "";
    private String otherOperator = "";
    private String permissionTipsType = "";
    private String plugins = "";
    private String sdkVersion = "";
    private String serverVersion = "";
    private String ycPlugins = "";
    private String proDomain = "";
    private String sitDomain = "";
    private String newPushDomain = "";
    private String bugFlyId = "";
    private String bugFlyUrl = "";
    private String sdkParamsAppID = "";
    private String ignoreYCCheck = "";
    /**
     * Kept as text, so any numeric use must parse it, and an unset value reads as an empty string.
     */
    private String obbCount = "";
    private String clientDomain = "";
    private String nativeCode = "";
    private String pType = "";
    private String gameArea = "";
    private String sdkParamsArea = "";
    private String packTabType = "";
    private String mediaAdPlatform = "";
    private String defaultAdCode = "";
    private String sdkJson = "";
    private String disablePlugins = "";
    private String gdtCode = "";

    /**
     * Defaults to 1, so a fresh object answers isYc() with true until setEnterType(0) is called.
     */
    private int enterType = 1;

    /**
     * Starts as a zero-length array, so a loop over it before any set runs zero times;
     * setCurrentPlugins is the only path that can make it null.
     */
    private String[] currentPlugins = new String[0];

    /**
     * The three package flags start false; this one is also what isCloudGameEnv returns.
     */
    private boolean microCloudPackage;

    private boolean microPackage;

    private boolean connectMicroPackage;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        // e.g. setAppId(null) leaves appId as an empty string, which is also its value before any
        // set, so the two cases cannot be told apart afterwards.
        this.appId = appId == null ? "" : appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle == null ? "" : appTitle;
    }

    public String getBuglyId() {
        return buglyId;
    }

    public void setBuglyId(String buglyId) {
        this.buglyId = buglyId == null ? "" : buglyId;
    }

    public String getCrcValue() {
        return crcValue;
    }

    public void setCrcValue(String crcValue) {
        this.crcValue = crcValue == null ? "" : crcValue;
    }

    public String getExtraSign() {
        return extraSign;
    }

    public void setExtraSign(String extraSign) {
        this.extraSign = extraSign == null ? "" : extraSign;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area == null ? "" : area;
    }

    public String getProxyDomain() {
        return proxyDomain;
    }

    public void setProxyDomain(String proxyDomain) {
        this.proxyDomain = proxyDomain == null ? "" : proxyDomain;
    }

    public String getFirstReportTime() {
        return firstReportTime;
    }

    public void setFirstReportTime(String firstReportTime) {
        this.firstReportTime = firstReportTime == null ? "" : firstReportTime;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName == null ? "" : languageName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        // Changing the operator also changes getChannel(), which reads this same field.
        this.operator = operator == null ? "" : operator;
    }

    public String getOtherOperator() {
        return otherOperator;
    }

    public void setOtherOperator(String otherOperator) {
        this.otherOperator = otherOperator == null ? "" : otherOperator;
    }

    public String getPermissionTipsType() {
        return permissionTipsType;
    }

    public void setPermissionTipsType(String permissionTipsType) {
        this.permissionTipsType = permissionTipsType == null ? "" : permissionTipsType;
    }

    public String getPlugins() {
        return plugins;
    }

    public void setPlugins(String plugins) {
        this.plugins = plugins == null ? "" : plugins;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion == null ? "" : sdkVersion;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion == null ? "" : serverVersion;
    }

    public String getYcPlugins() {
        return ycPlugins;
    }

    public void setYcPlugins(String ycPlugins) {
        this.ycPlugins = ycPlugins == null ? "" : ycPlugins;
    }

    public String getProDomain() {
        return proDomain;
    }

    public void setProDomain(String proDomain) {
        this.proDomain = proDomain == null ? "" : proDomain;
    }

    public String getSitDomain() {
        return sitDomain;
    }

    public void setSitDomain(String sitDomain) {
        this.sitDomain = sitDomain == null ? "" : sitDomain;
    }

    public String getNewPushDomain() {
        return newPushDomain;
    }

    public void setNewPushDomain(String newPushDomain) {
        this.newPushDomain = newPushDomain == null ? "" : newPushDomain;
    }

    public String getBugFlyId() {
        return bugFlyId;
    }

    public void setBugFlyId(String bugFlyId) {
        this.bugFlyId = bugFlyId == null ? "" : bugFlyId;
    }

    public String getBugFlyUrl() {
        return bugFlyUrl;
    }

    public void setBugFlyUrl(String bugFlyUrl) {
        this.bugFlyUrl = bugFlyUrl == null ? "" : bugFlyUrl;
    }

    public String getSdkParamsAppID() {
        return sdkParamsAppID;
    }

    public void setSdkParamsAppID(String sdkParamsAppID) {
        this.sdkParamsAppID = sdkParamsAppID == null ? "" : sdkParamsAppID;
    }

    public String getIgnoreYCCheck() {
        return ignoreYCCheck;
    }

    public void setIgnoreYCCheck(String ignoreYCCheck) {
        this.ignoreYCCheck = ignoreYCCheck == null ? "" : ignoreYCCheck;
    }

    public String getObbCount() {
        return obbCount;
    }

    public void setObbCount(String obbCount) {
        this.obbCount = obbCount == null ? "" : obbCount;
    }

    public String getClientDomain() {
        return clientDomain;
    }

    public void setClientDomain(String clientDomain) {
        this.clientDomain = clientDomain == null ? "" : clientDomain;
    }

    public String getNativeCode() {
        return nativeCode;
    }

    public void setNativeCode(String nativeCode) {
        this.nativeCode = nativeCode == null ? "" : nativeCode;
    }

    public String getPType() {
        return pType;
    }

    public void setPType(String pType) {
        this.pType = pType == null ? "" : pType;
    }

    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea == null ? "" : gameArea;
    }

    public String getSdkParamsArea() {
        return sdkParamsArea;
    }

    public void setSdkParamsArea(String sdkParamsArea) {
        this.sdkParamsArea = sdkParamsArea == null ? "" : sdkParamsArea;
    }

    public String getPackTabType() {
        return packTabType;
    }

    public void setPackTabType(String packTabType) {
        this.packTabType = packTabType == null ? "" : packTabType;
    }

    public String getMediaAdPlatform() {
        return mediaAdPlatform;
    }

    public void setMediaAdPlatform(String mediaAdPlatform) {
        this.mediaAdPlatform = mediaAdPlatform == null ? "" : mediaAdPlatform;
    }

    public String getDefaultAdCode() {
        return defaultAdCode;
    }

    public void setDefaultAdCode(String defaultAdCode) {
        this.defaultAdCode = defaultAdCode == null ? "" : defaultAdCode;
    }

    public String getSdkJson() {
        return sdkJson;
    }

    public void setSdkJson(String sdkJson) {
        // Stores the text as given; nothing here parses or checks it as JSON.
        this.sdkJson = sdkJson == null ? "" : sdkJson;
    }

    public String getDisablePlugins() {
        return disablePlugins;
    }

    public void setDisablePlugins(String disablePlugins) {
        this.disablePlugins = disablePlugins == null ? "" : disablePlugins;
    }

    public String getGdtCode() {
        return gdtCode;
    }

    public void setGdtCode(String gdtCode) {
        this.gdtCode = gdtCode == null ? "" : gdtCode;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        // No range check: any int is kept, and only 0 makes isYc() false.
        this.enterType = enterType;
    }

    public String[] getCurrentPlugins() {
        // Returns the stored array itself, so writing into it changes this object's plugin list.
        return currentPlugins;
    }

    public void setCurrentPlugins(String[] currentPlugins) {
        // Keeps a reference to the caller's array, with no copy and no null-to-empty guard. Later
        // writes to that array show through getCurrentPlugins, and a null argument is stored as
        // null.
        this.currentPlugins = currentPlugins;
    }

    public boolean isMicroCloudPackage() {
        return microCloudPackage;
    }

    public void setMicroCloudPackage(boolean microCloudPackage) {
        // Also changes isCloudGameEnv(), which reads this same field.
        this.microCloudPackage = microCloudPackage;
    }

    public boolean isMicroPackage() {
        return microPackage;
    }

    public void setMicroPackage(boolean microPackage) {
        this.microPackage = microPackage;
    }

    public boolean isConnectMicroPackage() {
        return connectMicroPackage;
    }

    public void setConnectMicroPackage(boolean connectMicroPackage) {
        this.connectMicroPackage = connectMicroPackage;
    }

    /**
     * Read-only alias of getOperator with no setter of its own; the channel is set through
     * setOperator.
     */
    public String getChannel() {
        return operator;
    }

    /** Entry type 0 is the proxy entry; any other is the yc entry. */
    public boolean isYc() {
        // e.g. enterType 1, the default, gives true; 0 gives false; 2 or -1 give true.
        return enterType != 0;
    }

    /**
     * Same flag as isMicroCloudPackage, read under a second name.
     */
    public boolean isCloudGameEnv() {
        return microCloudPackage;
    }

    /**
     * Returns the stored string unchanged, the same value getPackTabType gives.
     */
    public String parsePackTabType() {
        return packTabType;
    }

    @Override
    public String toString() {
        // Renders through the JSON library's toJSONString on this object, so the result follows
        // that serializer's rules rather than any format written here.
        return JSON.toJSONString(this);
    }
}
