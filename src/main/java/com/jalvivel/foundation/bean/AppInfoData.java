package com.jalvivel.foundation.bean;

import com.jalvivel.foundation.config.EnvConstants;
import com.jalvivel.foundation.config.NetWorkEnvConstants;

import java.util.List;
import java.util.Map;

/**
 * Process-wide facts about the app, the device and the SDK, shared by the SDK's modules.
 * Unset text values read as "".
 */
public class AppInfoData {

    public static boolean isPreviewEnv;
    public static String useNewSdk;

    private static String appId = "";
    private static String appKey = "";
    private static String adCode = "";
    private static String channel = "";
    private static String productId = "";
    private static String closeSdkEvent = "";
    private static String appsFlyerId = "";
    private static String packageAdPlatform = "";
    private static String isOpenThirdLogin = "";
    private static String isOpenRNMode = "";
    private static String languageCode = "";
    private static int screenOrientation;
    private static EnvConstants globalEnv = EnvConstants.PRODUCE;
    private static NetWorkEnvConstants netWorkEnvConstants = NetWorkEnvConstants.HTTPS;

    private static String appVersion = "";
    private static String version = "";
    private static String versionCode = "";
    private static String manifestVersionCode = "";
    private static String manifestVersionName = "";
    private static String sdkVersion = "";

    private static String uniqueId = "";
    private static String uuid = "";
    private static String androidId = "";
    private static String imei = "";
    private static String mac = "";
    private static String oaId = "";
    private static String googleAdvertisingId = "";

    private static String facebookAppId = "";
    private static String googleServerClientId = "";
    private static String googlePayKey = "";
    private static String twitterConsumerKey = "";
    private static String twitterConsumerSecret = "";
    private static String cafeId = "";
    private static String naverAuthClientId = "";
    private static String naverAuthClientSecret = "";
    private static String naverAuthClientName = "";
    private static String oneStorePayKey = "";

    private static List<Map<String, String>> protocolList;

    public static String getAdCode() { return adCode; }
    public static String getChannel() { return channel; }
    public static String getProductId() { return productId; }
    public static String getCloseSdkEvent() { return closeSdkEvent; }
    public static String getAppsFlyerId() { return appsFlyerId; }
    public static String getPackageAdPlatform() { return packageAdPlatform; }
    public static String getIsOpenThirdLogin() { return isOpenThirdLogin; }
    public static String getLanguageCode() { return languageCode; }
    public static int getScreenOrientation() { return screenOrientation; }

    public static EnvConstants getGlobalEnv() { return globalEnv; }
    public static void setGlobalEnv(EnvConstants env) { globalEnv = env; }
    public static void setNetWorkEnvConstants(NetWorkEnvConstants constants) { netWorkEnvConstants = constants; }

    public static void setAppId(String value) { appId = value; }
    public static void setAppKey(String value) { appKey = value; }
    public static void setIsOpenRNMode(String value) { isOpenRNMode = value; }

    public static String getAppVersion() { return appVersion; }
    public static void setAppVersion(String value) { appVersion = value; }
    public static String getVersion() { return version; }
    public static void setVersion(String value) { version = value; }
    public static void setVersionCode(String value) { versionCode = value; }
    public static void setManifestVersionCode(String value) { manifestVersionCode = value; }
    public static String getManifestVersionName() { return manifestVersionName; }
    public static void setManifestVersionName(String value) { manifestVersionName = value; }
    public static String getSdkVersion() { return sdkVersion; }
    public static void setSdkVersion(String value) { sdkVersion = value; }

    public static String getUniqueId() { return uniqueId; }
    public static void setUniqueId(String value) { uniqueId = value; }
    public static String getUuid() { return uuid; }
    public static void setUuid(String value) { uuid = value; }
    public static String getAndroidId() { return androidId; }
    public static void setAndroidId(String value) { androidId = value; }
    public static void setImei(String value) { imei = value; }
    public static String getMac() { return mac; }
    public static void setMac(String value) { mac = value; }
    public static String getOaId() { return oaId; }
    public static void setOaId(String value) { oaId = value; }
    public static String getGoogleAdvertisingId() { return googleAdvertisingId; }
    public static void setGoogleAdvertisingId(String value) { googleAdvertisingId = value; }

    public static void setFacebookAppId(String value) { facebookAppId = value; }
    public static void setGoogleServerClientId(String value) { googleServerClientId = value; }
    public static void setGooglePayKey(String value) { googlePayKey = value; }
    public static void setTwitterConsumerKey(String value) { twitterConsumerKey = value; }
    public static void setTwitterConsumerSecret(String value) { twitterConsumerSecret = value; }
    public static void setCafeId(String value) { cafeId = value; }
    public static void setNaverAuthClientId(String value) { naverAuthClientId = value; }
    public static void setNaverAuthClientSecret(String value) { naverAuthClientSecret = value; }
    public static void setNaverAuthClientName(String value) { naverAuthClientName = value; }
    public static void setOneStorePayKey(String value) { oneStorePayKey = value; }

    public static void setProtocolList(List<Map<String, String>> list) { protocolList = list; }
}
