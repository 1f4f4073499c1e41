/*
 * Static helpers for a data-collection SDK. init reads screen size, model, OS release, Android ID
 * and MAC into static fields, then derives two device identifiers. Those identifiers are cached
 * through SpUtil and pushed into AppInfoData, and getDeviceInfo and getDeviceInfoV2 later copy
 * them into request maps. The SharedPreferences file "config" and several SpUtil keys track
 * version changes, first start and first install, and install markers can also live on external
 * storage under localFileRoot. A ping and trace-route pipeline (checkDomain, NetPingTask,
 * buildAndSendPingResult, startTracepath) shares static counters and a builder across background
 * tasks, and comma-separated rule strings switch ZaltadorCollect flags per app id.
 */
package com.zaltador.collect.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import bjm.traceroute.TraceInfo;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.ApiConstants;
import com.zaltador.collect.config.LocalEnvConstants;
import com.zaltador.collect.info.impl.ActivateInfo;
import com.zaltador.collect.info.impl.BaseParamsForGameBehaviour;
import com.zaltador.collect.info.impl.CheckDomainResultInfo;
import com.zaltador.collect.info.impl.GameStartInfo;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.zaltador.collect.info.impl.StartInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.collection.FoundationCollection;
import com.jalvivel.foundation.utils.NetworkUtil;
import com.jalvivel.foundation.utils.PermissionUtils;
import com.jalvivel.foundation.utils.PingUtils;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import com.dratetor.tracepath.TraceRoute;
import com.dratetor.tracepath.TraceRouteManger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Every member is static and shares mutable state across calls. Call init first:
 * setCloudgameDevicesInfo and the getDaqImeiParams overloads that take no Context use mContext,
 * and only init assigns it.
 */
public class Utils {
    private static final String TAG = Utils.class.getSimpleName();
    public static final String KEY_SDK = "sdkcode";
    private static final String KEY_VERSION = "oldcode";
    private static final String KEY_GAME_VERSION = "oldgamecode";
    private static final String KEY_AD = "adid";
    private static final String KEY_PRODUCT = "productId";
    private static final String FIRST_INSTALL_FLAG = "FIRST_INSTALL_FLAG";
    private static final String FIRST_PROCESSID = "FIRST_PROCESSID";
    private static final String LAST_APP_VERSION = "LAST_APP_VERSION";
    private static final String FIRST_INSTALL_FLAG_24HOUR = "FIRST_INSTALL_FLAG_24HOUR";
    /**
     * These short keys are the map keys that getDeviceInfo and getDeviceInfoV2 write. The values
     * under DEVICE_MAC ("m") and DEVICE_IMEI ("i") depend on the environment branch in those
     * methods, not on the names.
     */
    private static final String DEVICE_MODEL = "mm";
    private static final String DEVICE_SYSTEM_VERSION = "ms";
    public static final String DEVICE_SCREEN = "sc";
    private static final String NETWORK_DETAIL = "tt";
    private static final String PRODUCT_VERSION = "v";
    public static final String DEVICE_MAC = "m";
    public static final String DEVICE_IMEI = "i";

    /**
     * SpUtil key where doGAIDTask caches an advertising id it has fetched. It is separate from
     * KEY_GET_GAID, which this class only reads.
     */
    public static final String LOCAL_GAID_ID = "LOCAL_GAID_ID";

    /**
     * init fills these raw device values and turns null into "". setCloudgameDevicesInfo later
     * overwrites mac, androidId, model and screen with values taken from the cloud-game JSON.
     */
    private static String mac;
    public static String imei;
    private static String androidId;

    private static String model;
    private static String version;
    private static String screen;

    //缓存的本地设备id
    public static final String LOCAL_IMEI = "LOCAL_IMEI";
    //缓存的本地设备mac或androidId
    public static final String LOCAL_MAC = "LOCAL_MAC";
    //缓存的本地uuid设备id
    public static final String LOCAL_UUID = "LOCAL_UUID";

    /**
     * localFileName is the install marker stored at localFileRoot/<package>/. localUUIDFileName
     * sits directly under localFileRoot and holds the unique id that is copied between
     * SharedPreferences and external storage.
     */
    private static final String localFileName = "daq.obbedex";
    private static final String localIMEIFileName = "imei.wt";
    private static final String localUUIDFileName = "ids.wt";

    //SD卡目录下的本地文件夹
    private static final File sdCardDir = Environment.getExternalStorageDirectory();
    /**
     * The path ends with a separator, so appending a package name gives that package's folder, as
     * getFirstInstall and getProcessId do.
     */
    private static final String localFileRoot = sdCardDir + File.separator + "obbedex" + File.separator;

    /**
     * Set only by init, and read by methods that take no Context parameter.
     */
    private static Context mContext;
    /**
     * firstInstall and firstStart are either "" or "1". Once a method sets one to "1", the guards
     * in getFirstInstall and getFirstStartup leave it at "1" for the rest of the process.
     * processId "0" means getProcessId has not yet assigned it.
     */
    public static String firstInstall = "";
    public static String firstStart = "";
    public static String origFirstInstall = "";
    public static String processId = "0";
    public static String GAID = "";
    public static String globalScreen = "";

    /**
     * A null context returns at once and leaves every static field unchanged.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        try {
            // The connection info fetched here is thrown away. mac comes from MacUtils, and if
            // anything throws, mac stays null until getString below turns it into "".
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.getConnectionInfo();
            mac = MacUtils.getMac();
        } catch (Exception e) {

        }
        DisplayMetrics dm = new DisplayMetrics();
        // An Activity's own window manager is used when one is available, and only that path also
        // sets globalScreen. The screen string is width*height in pixels, so a 1080 by 2340
        // display gives "1080*2340".
        if (context instanceof Activity) {
            WindowManager windowManager = ((Activity) context).getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(dm);
            screen = dm.widthPixels + "*" + dm.heightPixels;
            globalScreen = screen;
            LogProxy.d(TAG, "into windowManager.getDefaultDisplay");
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);

            screen = dm.widthPixels + "*" + dm.heightPixels;
            LogProxy.d(TAG, "into windowManager getSystemService");

        }
        version = android.os.Build.VERSION.RELEASE;
        model = android.os.Build.MODEL;

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        mac = getString(mac);


        // imei is not read from the device here. It is only normalized and handed to AppInfoData,
        // so it stays "" unless something assigned it before init.
        imei = getString(imei);
        AppInfoData.setImei(imei);
        model = getString(model);
        version = getString(version);
        androidId = getString(androidId);
        AppInfoData.setAndroidId(androidId);
        LogProxy.d(TAG, "Mac:" + mac + " imei:" + imei + "androidId:" + androidId + "model:" + model + " version:" + version);
        // This call must come after androidId and mac are set, because the mainland path of
        // initDevicesInfo falls back to both values.
        initDevicesInfo(context);
    }

    public static StartInfo startInfo;

    /**
     * The pattern captures the shortest text between quotes after "key":, and only the first match
     * counts. Slashes in the result are escaped: for {"res":"1080/1920"} with key res, it returns
     * 1080\/1920. A key that is missing gives null.
     */
    private static String extractValue(String jsonString, String key) {
        String pattern = String.format("\"%s\":\"(.*?)\"", key);
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(jsonString);
        if (m.find()) {
            return m.group(1).replace("/", "\\/");
        } else {
            return null;
        }

    }

    /**
     * Replaces the locally read device values with those found in a cloud-game JSON string, then
     * persists the two identifiers. The outer catch swallows any failure, so the fields assigned
     * before the failing step keep their new values and the later ones do not change.
     */
    public static void setCloudgameDevicesInfo(String jsonParams) {
        try {
            LogProxy.d(TAG, "setCloudgameDevicesInfo");
            androidId = extractValue(jsonParams, "did");
            model = extractValue(jsonParams, "device_model");
            screen = extractValue(jsonParams, "res");

            String encryptAndroidId = "";
            // os_type "android" selects the encrypted Android id and oaid. Any other value,
            // including a missing key, selects the idfa and caid fields instead.
            if ("android".equals(extractValue(jsonParams, "os_type"))) {
                encryptAndroidId = extractValue(jsonParams, "encrypt_android_id");
            } else {
                encryptAndroidId = extractValue(jsonParams, "encrypt_idfa");
            }
            LogProxy.d(TAG, "androidId:" + extractValue(jsonParams, "encrypt_android_id"));
            LogProxy.d(TAG, "ua:" + extractValue(jsonParams, "ua"));
            try {
                // If the selected key is absent, extractValue returns null and URLEncoder.encode
                // throws NullPointerException. The outer catch then skips every step that follows,
                // including the SharedPreferences writes.
                mac = URLEncoder.encode(encryptAndroidId, "UTF-8");
                if (TextUtils.isEmpty(mac)) {
                    mac = androidId;
                }
                String oaid = "";
                if  ("android".equals(extractValue(jsonParams, "os_type"))) {
                    oaid = extractValue(jsonParams, "encrypt_oaid");
                } else {
                    oaid = extractValue(jsonParams, "encrypt_caid");
                }
                AppInfoData.setOaId(URLEncoder.encode(oaid, "UTF-8"));
                // The three values are joined as ip&ua&extra_info and the whole string is
                // URL-encoded. A missing piece appears as the text "null".
                cloudGameSourcesDomain = extractValue(jsonParams, "ip") + "&" + extractValue(jsonParams, "ua") +
                        "&" + extractValue(jsonParams, "extra_info");
                cloudGameSourcesDomain = URLEncoder.encode(cloudGameSourcesDomain, "UTF-8");
                LogProxy.d(TAG, "androidId:" + androidId);
                LogProxy.d(TAG, "ua:" + cloudGameSourcesDomain);
                LogProxy.d(TAG, "oaid:" + AppInfoData.getOaId());

            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            cloudGameOS = extractValue(jsonParams, "os_type");

            cloudAdchannel = extractValue(jsonParams, "ad_channel");
            cloudAdClickId = extractValue(jsonParams, "click_id");
            AppInfoData.setUniqueId(androidId);
            AppInfoData.setMac(mac);
            // The identifiers are written to LOCAL_IMEI and LOCAL_MAC. Afterwards
            // getMainlandDeviceId in the cloud-game environment returns LOCAL_IMEI, and later
            // getDaqImeiParams calls find LOCAL_MAC non-empty and keep it.
            mDevice1 = androidId;
            mDevice2 = mac;
            SpUtil.setStringValue(mContext, LOCAL_IMEI, mDevice1);
            SpUtil.setStringValue(mContext, LOCAL_MAC, mDevice2);

            final SharedPreferences config = mContext.getSharedPreferences(FILE_NAME,
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = config.edit();
            // Clearing KEY_VERSION makes the next writeData call take its first-write branch,
            // which stores every key and returns true.
            editor.putString(KEY_VERSION, "");
            //必须提交，数据修改才会生效
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The overseas environment uses the random UUID kept under LOCAL_UUID. Otherwise the mainland
     * id is derived from the channel and then passed to getDaqImeiParams, so the second id can be
     * chosen to differ from the first.
     */
    private static void initDevicesInfo(Context context) {
        if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS) {
            getUniqueId(context);
        } else {
            String uniqueId = getMainlandDeviceId(context, AppInfoData.getChannel());
            getDaqImeiParams(context, AppInfoData.getChannel(), uniqueId);
        }
    }

    /**
     * Returns false when context is null or there is no active network. Otherwise the result is
     * NetworkInfo.isAvailable of the active network.
     */
    private static boolean isNetworkAvailable(Context context) {
        boolean bisConnFlag = false;
        if (null == context) {
            return bisConnFlag;
        }
        ConnectivityManager cManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        @SuppressLint("MissingPermission") NetworkInfo network = cManager.getActiveNetworkInfo();
        if (null == network) {
            return bisConnFlag;
        }
        bisConnFlag = network.isAvailable();
        LogProxy.d(TAG, "网络连接状态\u05f4\u032c:" + bisConnFlag);
        return bisConnFlag;
    }

    /**
     * Only CONNECTED or CONNECTING count as Wi-Fi. Every other state, a null state and a missing
     * Wi-Fi NetworkInfo all return false.
     */
    public static boolean isWifiAvailable(Context context) {
        if (null == context) {
            return false;
        }
        ConnectivityManager cManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        @SuppressLint("MissingPermission") NetworkInfo info = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (null == info) {
            return false;
        }

        NetworkInfo.State state = info.getState();
        if (null != state) {
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                return true;
            } else if (state == NetworkInfo.State.DISCONNECTED) {
                return false;
            }
        }

        return false;
    }

    /**
     * Returns "WIFI" when Wi-Fi is up and the network is available, otherwise NetworkUtil's type
     * name. With no usable network it returns the literal "unknow".
     */
    private static String getNetType(Context context) {
        if (isNetworkAvailable(context)) {
            return isWifiAvailable(context) ? "WIFI" : NetworkUtil.getNetWorkTypeName(context);
        } else {
            return "unknow";
        }
    }

    /**
     * Compares the stored KEY_VERSION with the bean's app version, falling back to AppInfoData
     * when the bean's value is empty. An empty stored value stores the version, ad id, product id,
     * channel and LAST_APP_VERSION, then returns true. An equal value returns false. A different
     * value updates only KEY_VERSION: stored "1.2" with bean "1.3" writes "1.3" and returns true.
     */
    public static boolean writeData(Context context, ActivateInfo bean) {
        SharedPreferences config = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        String appVersion = TextUtils.isEmpty(bean.getAppVersion()) ? AppInfoData.getAppVersion() : bean.getAppVersion();
        if (config.getString(KEY_VERSION, "").equals("")) {
            SharedPreferences.Editor editor = config.edit();
            editor.putString(KEY_VERSION, appVersion);
            editor.putString(KEY_AD, TextUtils.isEmpty(bean.getAdvertisementId()) ? AppInfoData.getAdCode() : bean.getAdvertisementId());
            editor.putString(KEY_PRODUCT, TextUtils.isEmpty(bean.getProductId()) ? AppInfoData.getProductId() : bean.getProductId());
            editor.putString(KEY_SDK, TextUtils.isEmpty(bean.getSdkChannelCode()) ? AppInfoData.getChannel() : bean.getSdkChannelCode());
            editor.putString(LAST_APP_VERSION, AppInfoData.getAppVersion());
            //必须提交，数据修改才会生效
            editor.commit();
            return true;
        } else if (config.getString(KEY_VERSION, "").equals(appVersion)) {
            return false;
        } else {
            SharedPreferences.Editor editor = config.edit();
            editor.putString(KEY_VERSION, appVersion);
            //必须提交，数据修改才会生效
            editor.commit();
            return true;
        }
    }


    /**
     * The SharedPreferences file shared by writeData, isFirstStart, the version helpers, the
     * first-start helpers and getProcessId.
     */
    public static final String FILE_NAME = "config";

    /**
     * 通过写入文件方式来判断是否为首次启动
     */
    public static boolean isFirstStart(Context context) {
        // Same three-way rule as writeData, applied to the APPVERSION_FLAG key and always using
        // AppInfoData's version. An empty stored value stores it and returns true, an equal value
        // returns false, and a different value is overwritten and returns true.
        String appVersionInfo = AppInfoData.getAppVersion();
        LogProxy.d(TAG, "appversion flag:" + appVersionInfo);
        SharedPreferences config = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        if (config.getString("APPVERSION_FLAG", "").equals("")) {
            SharedPreferences.Editor editor = config.edit();
            editor.putString("APPVERSION_FLAG", AppInfoData.getAppVersion());
            editor.commit();
            return true;
        } else if (config.getString("APPVERSION_FLAG", "").equals(appVersionInfo)) {
            return false;
        } else {
            SharedPreferences.Editor editor = config.edit();
            editor.putString("APPVERSION_FLAG", appVersionInfo);
            editor.commit();
            return true;
        }
    }


    /**
     * 如果与前一次version一致返回空
     *
     * @param context
     * @return
     */
    public static String getLastOrderVersion(Context context) {
        // In the cloud-game environment this returns the click id parsed by
        // setCloudgameDevicesInfo instead of a version.
        if (ZaltadorCollect.getInstance().isCloudGameEnv()) {
            return cloudAdClickId;
        }

        SharedPreferences config = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        String lastVersion = config.getString(LAST_APP_VERSION, "");
        LogProxy.d(TAG, "lastversion :" + lastVersion);
        String currentVersion = AppInfoData.getAppVersion();
        // If LAST_APP_VERSION holds "1.0" and the current version is "1.1", the result is "1.0".
        // Once setLastVersion has stored "1.1", the result becomes "".
        return lastVersion.equals(currentVersion) ? "" : lastVersion;
    }

    /**
     * 保存当前version
     *
     * @param context
     */
    public static void setLastVersion(Context context) {
        // Stores the current version under LAST_APP_VERSION. After this, getLastOrderVersion
        // returns "" until the app version changes.
        SharedPreferences config = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        String currentVersion = AppInfoData.getAppVersion();
        editor.putString(LAST_APP_VERSION, currentVersion);
        editor.commit();
    }

    /**
     * 返回设备id, hwy自有渠道优先取缓存或内置imei,imei不合法用androidId,androidId也不合法则用随机id
     * 其他渠道取缓存id或androidId,不合法则用随机id
     *
     * @param channel
     * @return
     */
    public static String getMainlandDeviceId(Context context, String channel) {
        // The cloud-game environment returns whatever setCloudgameDevicesInfo stored under
        // LOCAL_IMEI, and this may be "". An empty channel and any channel that isHwySelfChannel
        // rejects both use getOtherPlatformDevicesId. Every path publishes the result through
        // AppInfoData.setUniqueId.
        LogProxy.d(TAG, "current channel:" + channel);
        String deviceId = "";
        if (ZaltadorCollect.getInstance().isCloudGameEnv()) {
            deviceId = SpUtil.getStringValue(context, LOCAL_IMEI, "");
        } else {
            if (TextUtils.isEmpty(channel)) {
                deviceId = getOtherPlatformDevicesId(context);
                AppInfoData.setUniqueId(deviceId);
                return deviceId;
            }
            if (isHwySelfChannel(channel)) {
                deviceId = getHwyChannelDevicesId(context);
            } else {
                deviceId = getOtherPlatformDevicesId(context);
            }

            LogProxy.d(TAG, "mainland deviceId:" + deviceId);
        }
        AppInfoData.setUniqueId(deviceId);
        return deviceId;
    }

    /**
     * Compares without regard to case against four literal channel names, so "HWY_Android"
     * matches. Null or empty input returns false.
     */
    public static boolean isHwySelfChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.equalsIgnoreCase("hwy") || channel.equalsIgnoreCase("hwy_android")
                || channel.equalsIgnoreCase("hwy_androidc") || channel.equalsIgnoreCase("ftty");

    }

    /**
     * 获取设备id,写入 SP
     *
     * @param context
     */
    public static void saveMainlandDeviceIdToLocal(Context context, String channel) {
        // The id is persisted under LOCAL_IMEI. The device-id getters read that key first, so a
        // random UUID chosen once stays stable on later runs.
        String deViceId = getMainlandDeviceId(context, channel);
        String mainFilePath = localFileRoot + File.separator + context.getPackageName() + File.separator;
        SpUtil.setStringValue(context, LOCAL_IMEI, deViceId);
    }

    /**
     * 存储到外网机 sp
     *
     * @param context
     * @param deviceId
     */

    public static void saveOverSeaDeviceIdToLocal(Context context, String deviceId) {
        // An empty or null deviceId is replaced by a new random UUID before it is stored under
        // LOCAL_UUID.
        String uuidString = TextUtils.isEmpty(deviceId) ? UUID.randomUUID().toString() : deviceId;
        SpUtil.setStringValue(context, LOCAL_UUID, uuidString);
    }

    /**
     * Candidates are tried in order: the cached LOCAL_IMEI value, then imei, then androidId when
     * Utility rejects the candidate as an IMEI, and finally a random UUID when isCheckDevicesId
     * rejects it. The UUID is not persisted here, and the result is also left in mDevice1.
     */
    public static String getHwyChannelDevicesId(Context context) {
        mDevice1 = SpUtil.getStringValue(context, LOCAL_IMEI, "");
        if (TextUtils.isEmpty(mDevice1)) {
            mDevice1 = imei;
        }
        if (!Utility.isValidateImei(mDevice1)) {
            mDevice1 = androidId;
        }
        LogProxy.d(TAG, "current device1 before is:" + mDevice1);
        if (!isCheckDevicesId(mDevice1)) { //不合法的话生成随机字符
            mDevice1 = UUID.randomUUID().toString();
        }
        LogProxy.d(TAG, "current device1 is:" + mDevice1);
        return mDevice1;
    }

    /**
     * Same chain as getHwyChannelDevicesId without the imei step. A cached value that Utility
     * rejects as an IMEI is replaced by androidId, and if isCheckDevicesId rejects that too, a
     * random UUID is used.
     */
    public static String getOtherPlatformDevicesId(Context context) {
        mDevice1 = SpUtil.getStringValue(context, LOCAL_IMEI, "");
        if (!Utility.isValidateImei(mDevice1)) {
            mDevice1 = androidId;
        }
        if (!isCheckDevicesId(mDevice1)) { //不合法的话生成随机字符
            mDevice1 = UUID.randomUUID().toString();
        }
        LogProxy.d(TAG, "current device1 is:" + mDevice1);
        return mDevice1;
    }

    /**
     * Hold the last computed first and second identifiers. Several getters overwrite them as a
     * side effect, so their value depends on which method ran last.
     */
    private static String mDevice1 = "";
    private static String mDevice2 = "";

    /**
     * Runs only when LOCAL_MAC is empty, and uses mContext, so init must have run. For a hwy
     * channel the second id becomes androidId unless deviceId is empty or already equal to
     * androidId, in which case mac is used. Every other channel uses mac.
     */
    public static String getDaqImeiParams(String channel, String deviceId) {
        mDevice2 = SpUtil.getStringValue(mContext, LOCAL_MAC, "");
        //第一次进入
        if (TextUtils.isEmpty(mDevice2)) {
            if (!TextUtils.isEmpty(channel)) {
                if (isHwySelfChannel(channel)) {
                    if (TextUtils.isEmpty(deviceId)) {
                        mDevice2 = mac;
                    } else if (!deviceId.equals(androidId)) {
                        mDevice2 = androidId;
                    } else {
                        mDevice2 = mac;
                    }
                } else {
                    mDevice2 = mac;
                }
            } else {
                mDevice2 = mac;
            }
        }
        //校验所取不合法，生成随机字符
        if (!isCheckDevicesId(mDevice2)) {
            mDevice2 = UUID.randomUUID().toString();
        }
        // Whatever was chosen, including a fresh UUID, is saved to LOCAL_MAC. Later calls
        // therefore return the same value without repeating the selection.
        SpUtil.setStringValue(mContext, LOCAL_MAC, mDevice2);
        AppInfoData.setMac(mDevice2);
        LogProxy.d(TAG, "current device2 is:" + mDevice2);
        return mDevice2;
    }

    /**
     * Same selection as the (String, String) overload but with an explicit context.
     * initDevicesInfo and getDeviceInfoV2 use it, passing the mainland id as deviceId.
     */
    public static String getDaqImeiParams(Context context, String channel, String deviceId) {
        mDevice2 = SpUtil.getStringValue(context, LOCAL_MAC, "");
        //第一次进入
        if (TextUtils.isEmpty(mDevice2)) {
            if (!TextUtils.isEmpty(channel)) {
                if (isHwySelfChannel(channel)) {
                    if (TextUtils.isEmpty(deviceId)) {
                        mDevice2 = mac;
                    } else if (!deviceId.equals(androidId)) {
                        mDevice2 = androidId;
                    } else {
                        mDevice2 = mac;
                    }
                } else {
                    mDevice2 = mac;
                }
            } else {
                mDevice2 = mac;
            }
        }
        //校验所取不合法，生成随机字符
        if (!isCheckDevicesId(mDevice2)) {
            mDevice2 = UUID.randomUUID().toString();
        }
        SpUtil.setStringValue(context, LOCAL_MAC, mDevice2);
        AppInfoData.setMac(mDevice2);
        LogProxy.d(TAG, "current device2 is:" + mDevice2);
        return mDevice2;
    }

    /**
     * Variant without a first id. A hwy channel always picks androidId, even when it equals the
     * first identifier.
     */
    public static String getDaqImeiParams(Context context, String channel) {
        mDevice2 = SpUtil.getStringValue(context, LOCAL_MAC, "");
        //第一次进入
        if (TextUtils.isEmpty(mDevice2)) {
            if (!TextUtils.isEmpty(channel)) {
                if (isHwySelfChannel(channel)) {
                    mDevice2 = androidId;
                } else {
                    mDevice2 = mac;
                }
            } else {
                mDevice2 = mac;
            }
        }
        //校验所取不合法，生成随机字符
        if (!isCheckDevicesId(mDevice2)) {
            mDevice2 = UUID.randomUUID().toString();
        }
        SpUtil.setStringValue(context, LOCAL_MAC, mDevice2);
        AppInfoData.setMac(mDevice2);
        LogProxy.d(TAG, "current devices2 is:" + mDevice2);
        return mDevice2;
    }

    /**
     * Same rule as the (Context, String) overload, but it reads and writes through mContext, so
     * init must have run.
     */
    public static String getDaqImeiParams(String channel) {
        mDevice2 = SpUtil.getStringValue(mContext, LOCAL_MAC, "");
        //第一次进入
        if (TextUtils.isEmpty(mDevice2)) {
            if (!TextUtils.isEmpty(channel)) {
                if (isHwySelfChannel(channel)) {
                    mDevice2 = androidId;
                } else {
                    mDevice2 = mac;
                }
            } else {
                mDevice2 = mac;
            }
        }
        //校验所取不合法，生成随机字符
        if (!isCheckDevicesId(mDevice2)) {
            mDevice2 = UUID.randomUUID().toString();
        }
        SpUtil.setStringValue(mContext, LOCAL_MAC, mDevice2);
        AppInfoData.setMac(mDevice2);
        LogProxy.d(TAG, "current devices2 is:" + mDevice2);
        return mDevice2;
    }


    /**
     * Copies values already computed into AppInfoData or fields without recomputing them.
     * Overseas, "i" is the advertising id (mGAID, or the stored KEY_GET_GAID value when empty) and
     * "m" is the unique id. Mainland, "m" is the unique id, "i" is the second identifier, and "oa"
     * is the oaid or "". The caller's map is filled and returned.
     */
    public static Map<String, String> getDeviceInfo(Context ctx, Map<String, String> map) {

        if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS) {//外网设备信息(有广告id的)
            map.put(Utils.DEVICE_IMEI, TextUtils.isEmpty(mGAID) ? SpUtil.getStringValue(ctx, KEY_GET_GAID, "") : mGAID);
            map.put(Utils.DEVICE_MAC, AppInfoData.getUniqueId());
        } else {
            map.put(Utils.DEVICE_MAC, AppInfoData.getUniqueId());
            map.put(Utils.DEVICE_IMEI, AppInfoData.getMac());
            map.put("oa", TextUtils.isEmpty(AppInfoData.getOaId()) ? "" : AppInfoData.getOaId());
        }
        map.put(DEVICE_MODEL, model);
        map.put(DEVICE_SYSTEM_VERSION, version);
        map.put(DEVICE_SCREEN, screen);
        map.put(NETWORK_DETAIL, getNetType(ctx));
        map.put(PRODUCT_VERSION, AppInfoData.getAppVersion());
        return map;

    }

    /**
     * Unlike getDeviceInfo, this recomputes the identifiers. Overseas it may create and store a
     * LOCAL_UUID, and it publishes "i" as the advertising id. Mainland it reruns
     * getMainlandDeviceId and getDaqImeiParams, updating AppInfoData and SharedPreferences as
     * those methods do.
     */
    public static Map<String, String> getDeviceInfoV2(Context ctx, Map<String, String> map) {

        if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS) {//外网设备信息(有广告id的)
            //外網,i用googleAId,其他屬性暫時填充
            map.put(Utils.DEVICE_IMEI, TextUtils.isEmpty(mGAID) ? SpUtil.getStringValue(ctx, KEY_GET_GAID, "") : mGAID);
            map.put(Utils.DEVICE_MAC, getUniqueId(ctx));//uuid
            AppInfoData.setGoogleAdvertisingId(map.get(Utils.DEVICE_IMEI));
        } else {
            String uniqueId = getMainlandDeviceId(ctx, AppInfoData.getChannel());
            map.put(Utils.DEVICE_MAC, uniqueId);
            map.put(Utils.DEVICE_IMEI, getDaqImeiParams(ctx, AppInfoData.getChannel(), uniqueId));
            map.put("oa", TextUtils.isEmpty(AppInfoData.getOaId()) ? "" : AppInfoData.getOaId());
        }
        map.put(DEVICE_MODEL, model);
        map.put(DEVICE_SYSTEM_VERSION, version);
        map.put(DEVICE_SCREEN, screen);
        map.put(NETWORK_DETAIL, getNetType(ctx));
        map.put(PRODUCT_VERSION, AppInfoData.getAppVersion());
        return map;

    }

    /**
     * Only fills "ad", "a" and "si" when they are absent or empty, so values the caller set win. A
     * null context returns the map untouched.
     */
    public static Map<String, String> getNativeData1(Context context, Map<String, String> map) {
        if (context != null) {
            if (TextUtils.isEmpty(map.get("ad"))) {
                map.put("ad", AppInfoData.getAdCode());
            }
            if (TextUtils.isEmpty(map.get("a"))) {
                map.put("a", AppInfoData.getProductId());
            }
            if (TextUtils.isEmpty(map.get("si"))) {
                map.put("si", AppInfoData.getChannel());
            }
        }
        return map;
    }

    /**
     * "t" is the current epoch time in milliseconds. "fs" and "fst" are whatever getFirstInstall
     * and getFirstStartup have set. The role fields are added only after
     * setGameBehaviourBaseParams has run, with null values sent as "". Any exception leaves the
     * map partly filled.
     */
    public static Map<String, String> getBaseDataForGameBehaviour(Context ctx, Map<String, String> map) {
        try {
            map.put("t", String.valueOf(System.currentTimeMillis()));
            map.put("fs", firstInstall);
            map.put("fst", firstStart);
            map.put("pi", getProcessId(ctx));
            if (baseParamsForGameBehaviour != null) {
                map.put("sv", baseParamsForGameBehaviour.getSdkVersion() != null ? baseParamsForGameBehaviour.getSdkVersion() : "");
                map.put("p", baseParamsForGameBehaviour.getUserId() != null ? baseParamsForGameBehaviour.getUserId() : "");
                map.put("s", baseParamsForGameBehaviour.getServerId() != null ? baseParamsForGameBehaviour.getServerId() : "");
                map.put("r", baseParamsForGameBehaviour.getRoleId() != null ? baseParamsForGameBehaviour.getRoleId() : "");
                map.put("rl", baseParamsForGameBehaviour.getRoleLevel() != null ? baseParamsForGameBehaviour.getRoleLevel() : "");
                map.put("vo", baseParamsForGameBehaviour.getRoleVocation() != null ? baseParamsForGameBehaviour.getRoleVocation() : "");
                map.put("ui", baseParamsForGameBehaviour.getUnionId() != null ? baseParamsForGameBehaviour.getUnionId() : "");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Created on the first setGameBehaviourBaseParams call. Until then getBaseDataForGameBehaviour
     * omits every role field.
     */
    public static BaseParamsForGameBehaviour baseParamsForGameBehaviour;

    //设置日志参数
    public static void setGameBehaviourBaseParams(String sdkVersion, String userId, String serverId, String roleId, String roleLevel, String roleVo, String unionid) {
        LogProxy.d(TAG, "set gamebehaviour paramssdkversion:" + sdkVersion + ",userId:" + userId + ",serverId:" + serverId + ",roleId:" + roleId + ",roleLevel:" + roleLevel + ",roleVo:" + roleVo + ",unionid:" + unionid);
        // The holder is created once and every later call overwrites all seven values, including
        // with nulls, which are sent as "".
        if (baseParamsForGameBehaviour == null) {
            baseParamsForGameBehaviour = new BaseParamsForGameBehaviour();
        }
        baseParamsForGameBehaviour.setSdkVersion(sdkVersion);
        baseParamsForGameBehaviour.setServerId(serverId);
        baseParamsForGameBehaviour.setUserId(userId);
        baseParamsForGameBehaviour.setRoleId(roleId);
        baseParamsForGameBehaviour.setRoleLevel(roleLevel);
        baseParamsForGameBehaviour.setRoleVocation(roleVo);
        baseParamsForGameBehaviour.setUnionId(unionid);
    }

    //去掉请求地址中下标为4的字符
    public static String replaceRquestStrProyHeader(String requestStr) {
        if (TextUtils.isEmpty(requestStr)) {
            return null;
        }
        StringBuilder sb = new StringBuilder(requestStr);
        sb.deleteCharAt(4);
        return sb.toString();
    }

    public static String getString(String value) {
        return value == null ? "" : value;
    }

    /**
     * url must be non-null. The four behaviour file names select the behaviour domains and
     * anything else selects the base domains, with the environment picking oversea or mainland.
     */
    public static String getBaseRootDomain(String url) {
        LogProxy.d(TAG, "collect url:" + url);
        boolean isBehaviourRequest = false;
        if (url.equals("_st.gif") ||
                url.equals("_dp.gif") ||
                url.equals("_b.gif") ||
                url.equals("_e.gif")) {
            isBehaviourRequest = true;
        }
        boolean isOverseasEnv = false;
        if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS) {
            isOverseasEnv = true;
        }
        String baseRootDomain = "";
        if (isBehaviourRequest) {
            if (isOverseasEnv) {
                baseRootDomain = ApiConstants.Behaviour_Collect_Root_Domain_Oversea;
            } else {
                baseRootDomain = ApiConstants.Behaviour_Collect_Root_Domain_Mainland;
            }
        } else {
            if (isOverseasEnv) {
                baseRootDomain = ApiConstants.Base_Collect_Root_Domain_Oversea;
            } else {
                baseRootDomain = ApiConstants.Base_Collect_Root_Domain_Mainland;
            }
        }
        // The listed channels override the environment choice. For example, "_b.gif" with channel
        // "tw_googleplay" returns the behaviour domain from the HONGKONG_MACAU_TAIWAN constants
        // even in the mainland environment.
        if (!TextUtils.isEmpty(AppInfoData.getChannel())) {
            switch (AppInfoData.getChannel()) {
                case "pg_googleplay":
                case "pg_googleplays":
                case "pg_androids":
                case "tw_googleplay":
                case "pg_android":
                    if (isBehaviourRequest) {
                        return ApiConstants.Behaviour_Collect_Root_Domain_HONGKONG_MACAU_TAIWAN;
                    } else {
                        return ApiConstants.Base_Collect_Root_Domain_HONGKONG_MACAU_TAIWAN;
                    }

                default:
                    break;
            }
        }
        return baseRootDomain;
    }

    /**
     * The alternate base domain for the current environment. No channel override is applied here.
     */
    public static String getBackBaseRootDomain() {
        String url = "";
        if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS) {
            url = ApiConstants.Base_Collect_Root_Domain_Oversea2;
        } else {
            url = ApiConstants.Base_Collect_Root_Domain_Mainland2;
        }
        return url;
    }

    /**
     * Sets firstStart to "1" when no game version is stored or the stored one differs from
     * terminalVersion. It never resets the flag to "". Call it before setFirstStartFlag, which
     * stores terminalVersion and would make the versions compare equal.
     */
    public static void getFirstStartup(Context context, String terminalVersion) {
        if (!firstStart.equals("1")) {
            SharedPreferences config = context.getSharedPreferences(FILE_NAME,
                    Activity.MODE_PRIVATE);
            String versionCode = terminalVersion;
            if (config.getString(KEY_GAME_VERSION, "").equals("")) {
                firstStart = "1";
            } else {
                if (!config.getString(KEY_GAME_VERSION, "").equals(versionCode)) {
                    firstStart = "1";
                }
            }

        }
    }

    /**
     * Records terminalVersion under KEY_GAME_VERSION. getFirstStartup compares against it on later
     * runs.
     */
    public static void setFirstStartFlag(Context context, String terminalVersion) {
        SharedPreferences config = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(KEY_GAME_VERSION, terminalVersion);
        editor.commit();
    }

    /**
     * Converts getIsFirstInstall to the request form: "1" when true, "" when false.
     */
    public static String getIsFirstInstallParams(Context context) {
        if (getIsFirstInstall(context)) {
            return "1";
        }
        return "";
    }

    /**
     * Marks a first install only when the SharedPreferences flag is empty and the folder
     * localFileRoot/<package> does not exist. Storing "1" means later calls see a non-empty flag
     * and leave firstInstall alone.
     */
    public static void getFirstInstall(Context context) {
        if (!firstInstall.equals("1")) {
            //非覆盖安装获取firstInstall标识
            String first_install_flag = SpUtil.getStringValue(context, FIRST_INSTALL_FLAG, "");
            try {
                if (TextUtils.isEmpty(first_install_flag)) {
                    File mainFileRoot = new File(localFileRoot + getCurrentAppPackageName(context));
                    if (!mainFileRoot.exists()) {
                        firstInstall = "1";
                        origFirstInstall = "1";
                        SpUtil.setStringValue(context, FIRST_INSTALL_FLAG, "1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns false when external storage is not mounted or any exception is thrown. Otherwise it
     * picks a marker file and lets getFirstInstallFileFlag compare it with processId.
     */
    public static boolean getIsFirstInstall(Context context) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //存在本地
                File mainFile = new File(sdCardDir, getCurrentAppPackageName(context) + ".obbedex");
                // A file in the older location, sdCardDir/<package>.obbedex, is moved to
                // localFileRoot/<package>/daq.obbedex before the flag is read.
                if (mainFile.exists()) {//老版本存在
                    File mainFileRoot = new File(localFileRoot + getCurrentAppPackageName(context));
                    if (!mainFileRoot.exists()) {//创建子文件夹
                        mainFileRoot.mkdirs();
                    }
                    File movedFile = new File(mainFileRoot, localFileName);
                    mainFile.renameTo(movedFile);//移动到子文件夹中
                    return getFirstInstallFileFlag(context, movedFile.exists() ? movedFile : mainFile);
                } else {

                    File localFile = new File(localFileRoot + getCurrentAppPackageName(context), localFileName);
                    if (localFile.exists()) {
                        return getFirstInstallFileFlag(context, localFile);
                    } else {

                        //进行内部存储检测，区分覆盖安装，
                        String first_install_flag = SpUtil.getStringValue(context, FIRST_INSTALL_FLAG, "");
                        // No marker file and no SharedPreferences flag is treated as a fresh
                        // install. A stored flag with no file counts as an overwrite install and
                        // goes to the file comparison.
                        if (TextUtils.isEmpty(first_install_flag)) {
                            return true;
                        } else {
                            return getFirstInstallFileFlag(context, localFile);
                            //覆盖安装
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * A non-empty SharedPreferences flag takes priority over the file contents. The result is true
     * only when that string equals the current processId, which happens when getProcessId wrote
     * this process's id into a file that already existed and no flag had been stored.
     */
    public static boolean getFirstInstallFileFlag(Context context, File file) {
        String firstInstallStr = SpUtil.getStringValue(context, FIRST_INSTALL_FLAG, "");
        if (TextUtils.isEmpty(firstInstallStr)) {
            firstInstallStr = getFlagByFile(file);
        }
        LogProxy.d(TAG, "local file processId:" + firstInstallStr);
        return processId.equals(firstInstallStr);
    }

    /**
     * Writes "installed" to the flag. That non-empty value makes the SharedPreferences checks in
     * getFirstInstall and getIsFirstInstall treat the app as already installed.
     */
    public static void setFirstInstallFlag(Context context) {
        writeFirstInstallFile(context);
    }

    /**
     * 写入安装标识，判断是否首次安装
     *
     * @param context
     */
    public static void writeFirstInstallFile(Context context) {
        Log.d(TAG, "start FirstInstall write file");
        //将标识写入本地内部文件，用来判断覆盖安装
        SpUtil.setStringValue(context, FIRST_INSTALL_FLAG, "installed");
    }

    //获取当前包名
    public static String getCurrentAppPackageName(Context context) {
        // Returns "" for a null context or when the package lookup throws. Callers then build
        // paths from an empty package name.
        try {
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);

                return packageInfo.packageName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The first call in a process replaces "0" with the current millisecond count, and later calls
     * return that same value. The value is written into the marker file only when the file already
     * exists and is empty, so this method never creates the file. FIRST_PROCESSID is stored once
     * and never overwritten.
     */
    public static String getProcessId(Context context) {
        if (processId.equals("0")) {
            processId = String.valueOf(System.currentTimeMillis());
            File mainFileRoot = new File(localFileRoot + getCurrentAppPackageName(context), localFileName);
            String localFileProcessId = "";
            //存在本地
            if (mainFileRoot.exists()) {
                localFileProcessId = getFlagByFile(mainFileRoot);
                if (localFileProcessId.equals("")) {
                    try {
                        FileOutputStream mainFileOutputStream = new FileOutputStream(mainFileRoot);
                        mainFileOutputStream.write(processId.getBytes());
                        mainFileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                SharedPreferences config = context.getSharedPreferences(FILE_NAME,
                        Activity.MODE_PRIVATE);
                if (config.getString(FIRST_PROCESSID, "").equals("")) {
                    SharedPreferences.Editor editor = config.edit();
                    editor.putString(FIRST_PROCESSID, processId);
                    editor.commit();
                }
            }
        }
        return processId;
    }

    /**
     * Lines are joined without separators, so a file holding "12" and "34" on two lines returns
     * "1234". A missing file or a read error returns what was read so far, often "".
     */
    public static String getFlagByFile(File readFile) {
        String readString = "";
        try {
            InputStream instream = new FileInputStream(readFile);
            if (instream != null) {
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    readString += line;
                }
                instream.close();
            }
        } catch (FileNotFoundException e) {
            LogProxy.d(TAG, "The File doesn't not exist.");
        } catch (IOException e) {
            LogProxy.d(TAG, e.getMessage());
        }
        return readString;
    }


    /**
     * Registers a JVM shutdown hook that only writes a log line. It sends no data.
     */
    public static void monitorExit() {

        try {
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public void run() {
                    LogProxy.d(TAG, "exit in");
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Builds the event map with a fixed "et" of "4". A null bean returns null rather than an empty
     * map.
     */
    public static Map<String, String> gameStartInfoToMap(Context context, GameStartInfo bean) {
        if (bean == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("et", "4");
        params.put("ep", bean.getEventId());
        params.put("ae", bean.getErrorCode());
        params.put("epa", bean.getExtraParams());
        return params;
    }

    /**
     * Uses a fixed "et" of "sdk03". The sdkVersion in the bean is not copied into the map.
     */
    public static Map<String, String> exceptionInfoToMap(Context context, NetWorkErrorInfo bean) {
        if (bean == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("et", "sdk03");
        params.put("at", bean.getAskType());
        params.put("au", bean.getAskUrl());
        params.put("ae", bean.getErrorCode());
        params.put("ei", bean.getErrorMsg());
        params.put("epa", bean.getExtraParams());
        return params;
    }


    /**
     * Uses the first locale in the default LocaleList. For a zh_CN locale the result is "zh-CN",
     * and an empty language or country becomes "unknown". If the lookup throws an Exception, the
     * result is "unknown-unknown".
     */
    public static String getSystemLanguageWithArea() {
        Locale info;
        try {
            info = LocaleList.getDefault().get(0);
            LogProxy.d(TAG, "getSystemLanguageWithArea>=24|Language|" + info.getLanguage() + "|DisplayLanguage|" + info.getDisplayLanguage());
        } catch (Exception e) {
            LogProxy.d(TAG, "Error while getting system language and area");
            info = new Locale("unknown", "unknown");
        }
        String result = (info.getLanguage().isEmpty() ? "unknown" : info.getLanguage()) + "-" +
                (!info.getCountry().isEmpty() ? info.getCountry() : "unknown");
        LogProxy.d(TAG, "getSystemLanguageWithArea|" + result);
        return result;
    }

    /**
     * Country part of the first default locale, with an empty or failed lookup giving "unknown".
     */
    public static String getSystemCountry() {
        Locale info;
        try {
            info = LocaleList.getDefault().get(0);
        } catch (Exception e) {
            info = new Locale("unknown", "unknown");
        }
        String result = !(info.getCountry().isEmpty()) ? info.getCountry() : "unknown";
        LogProxy.d(TAG, "getSystemCountry|" + result);
        return result;
    }


    /**
     * Always returns "". buildAndSendPingResult therefore never appends this segment.
     */
    public static String getSimCardCourtryCodeAndWorkCode(Context context) {
        return "";
    }


    /**
     * 获取本机hosts内容
     */
    public static String getLocalHosts(Context mActivity) {
        // Reads the hosts file in one read sized by available(). Any failure returns "" and the
        // stream is closed in finally.
        String localHosts = "";
        FileInputStream instream = null;
        try {
            File file = new File("/system/etc/hosts");
            instream = new FileInputStream(file);//获得数据流
            int length = instream.available();
            byte[] buff = new byte[length];
            instream.read(buff);
            localHosts = new String(buff);
            LogProxy.d(TAG, "local hosts:" + localHosts);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return localHosts;
    }

    /**
     * Returns the first non-loopback IPv4 address across all interfaces in enumeration order, or
     * "" when there is none or the enumeration throws.
     */
    private static String getLocalIP4Address(Context context) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * A connected mobile network yields an interface address, and a connected or connecting Wi-Fi
     * network then overrides it with the Wi-Fi address, turning Wi-Fi on first if it is disabled.
     * With neither connected the method returns null.
     */
    public static String getIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo info01 = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String ip = null;
        if (info != null && (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING)) {
            //通过NetworkInterface获取
            ip = getLocalIP4Address(context);
        }
        if (info01.getState() == NetworkInfo.State.CONNECTED || info01.getState() == NetworkInfo.State.CONNECTING) {
            //通过WIFIManager获取
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);//如果wifi不是打开状态，则打开wifi链接
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();//获得连接信息
            int ipAddress = wifiInfo.getIpAddress();//获得整形ip地址
            // WifiInfo keeps the first octet in the lowest byte, so shifting by 0, 8, 16 and 24
            // and masking with 0xFF prints the octets in dotted order.
            ip = (ipAddress & 0xFF) + "." +
                    ((ipAddress >> 8) & 0xFF) + "." +
                    ((ipAddress >> 16) & 0xFF) + "." +
                    (ipAddress >> 24 & 0xFF);
        }
        LogProxy.d(TAG, "ipaddress:" + ip);
        return ip;
    }

    //ping访问地址列表
    private static int checkDomainListSize = 0;

    /**
     * SDK version recorded by the latest checkDomain or checkDomainV2 call and sent with the
     * combined ping error report.
     */
    private static String currentSdkVersin = "";

    /**
     * Runs only when isOpen is exactly "1" and rules is non-empty. Each comma-separated domain
     * gets its own NetPingTask with two arguments. checkDomainListSize and countStep are reset so
     * buildAndSendPingResult can tell when the last domain has reported.
     */
    public static void checkDomain(Context context, String isOpen, String rules, String sdkVersion) {
        if (TextUtils.isEmpty(isOpen) || TextUtils.isEmpty(rules)) {
            return;
        }
        if (!isOpen.equals("1")) {
            return;
        }
        String domainArray[] = rules.split(",");
        if (domainArray.length > 0) {
            //ping域名里面每个ip
            checkDomainListSize = domainArray.length;
            currentSdkVersin = sdkVersion;
            countStep = 0;
            for (int i = 0; i < domainArray.length; i++) {
                sbResult = new StringBuilder();
                // sbResult is replaced on every loop pass, and each task reads the static field
                // only when it runs. Tasks therefore append to whichever builder is current at
                // that moment, not to the one created for them.
                new NetPingTask(context).execute(domainArray[i], String.valueOf(domainArray.length));
            }
        }
    }

    /**
     * Same gating as checkDomain, but each task gets a third argument. That routes its result to
     * startTracepath instead of the combined report, and countStep is not reset because that path
     * never uses it.
     */
    public static void checkDomainV2(Context context, String isOpen, String rules, String sdkVersion) {
        if (TextUtils.isEmpty(isOpen) || TextUtils.isEmpty(rules)) {
            return;
        }
        if (!isOpen.equals("1")) {
            return;
        }
        String domainArray[] = rules.split(",");
        if (domainArray.length > 0) {
            //ping域名里面每个ip
            checkDomainListSize = domainArray.length;
            currentSdkVersin = sdkVersion;
            for (int i = 0; i < domainArray.length; i++) {
                sbResult = new StringBuilder();
                new NetPingTask(context).execute(domainArray[i], String.valueOf(domainArray.length), "V2");
            }
        }
    }

    // Starts the trace route of a domain once its ping is done. The callback reports each domain
    // on its own through collectDomainInfo, with this domain's ping segment.
    private static void startTracepath(final Context context, String domain, final String pingInfo) {
                // Trace-route hops are turned into "%26"-joined IP and time lists by
                // buildDomainInfo. The ping segment then fills in the domain, its IP and the delay
                // before ZaltadorCollect reports them.
                TraceRouteManger.getInstance().startTracepath(context, domain, new TraceRoute.TracepathListener() {
                    @Override
                    public void end(List<TraceInfo> traceInfos) {
                        try {
                            CheckDomainResultInfo domainResultInfo;
                            LogProxy.d(TAG, "router info:" + JSON.toJSONString(traceInfos));
                            domainResultInfo = buildDomainInfo(traceInfos);
                            // "%26" is the URL-encoded "&". "name%26ip%2623ms" splits into three
                            // parts and fills domain, IP and delay. With only two parts, both IP
                            // and delay are set to "".
                            String[] pingResultInfo = pingInfo.split("%26");
                            if (pingResultInfo != null && pingResultInfo.length > 0) {
                                domainResultInfo.setDomain(pingResultInfo[0]);
                                domainResultInfo.setDomainIP(pingResultInfo.length > 2 ? pingResultInfo[1] : "");
                                domainResultInfo.setDelayTime(pingResultInfo.length == 3 ? pingResultInfo[2] : "");
                                domainResultInfo.setSdkVersion(AppInfoData.getVersion());
                            }
                            ZaltadorCollect.getInstance().collectDomainInfo(context, domainResultInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Pings one domain off the main thread. params[0] is the domain, params[1] the list size, and
     * a third parameter, when present, selects the trace-route path. onPostExecute does nothing.
     */
    public static class NetPingTask extends AsyncTask<String, String, String> {
        final Context mContext;

        public NetPingTask(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                //获取ping命令的终端输出
                List<String> pingResult = NetworkUtil.pingDomain(params[0]);
                // Index 0 of pingDomain's result is compared with "0" by getPingTimeStr, and index
                // 1 is the text parsed for the DNS address and the times. A list shorter than two
                // entries throws, and the catch skips the whole domain.
                LogProxy.d(TAG, "ping list:" + pingResult.get(0) + "," + pingResult.get(1));
                // The segment is domain, then "%26" plus the resolved address when one is found,
                // then "%26" plus the time when one is found. A missing part is left out rather
                // than sent empty.
                StringBuilder sb = new StringBuilder(params[0]);
                if (!PingUtils.getDomainDNS(String.valueOf(pingResult.get(1))).isEmpty()) {
                    sb.append("%26" + PingUtils.getDomainDNS(String.valueOf(pingResult.get(1))));
                }
                if (!getPingTimeStr(pingResult).isEmpty()) {
                    sb.append("%26" + getPingTimeStr(pingResult));
                }
                // Appending to the shared static builder accumulates segments from several tasks.
                // buildAndSendPingResult later sends the accumulated text, not this single
                // segment.
                sbResult.append(sb);
                LogProxy.d(TAG, "info:" + sbResult.toString());
                // Only the two-argument call from checkDomain ends the segment and triggers
                // sending. checkDomainV2 passes a third argument, and its segment goes with the
                // trace route of the same domain.
                if (params.length == 2) {
                    sbResult.append("%26");
                    LogProxy.d(TAG, "info:" + sbResult.toString());
                    buildAndSendPingResult(mContext, sbResult.toString());
                } else {
                    startTracepath(mContext, params[0], sb.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the shared builder's text. onPostExecute ignores it.
            return sbResult.toString();
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }

    /**
     * Number of buildAndSendPingResult calls since the last reset or report. When it equals
     * checkDomainListSize, the report is sent and the count returns to 0.
     */
    private static int countStep = 0;
    private static StringBuilder sbResult;

    /**
     * A first entry of "0" parses list item 1 with getPingTime and keeps the whole-millisecond
     * part: "23.4" becomes "23.4ms" and then "23ms". Any other code uses getPingFaildTime's first
     * value without a unit, or "" when the output is empty.
     */
    private static String getPingTimeStr(List<String> list) {
        String resultStr = "";
        if (list.get(0).equals(String.valueOf(0))) {
            List<String> pingResultList = PingUtils.getPingTime(list.get(1));
            resultStr = pingResultList.get(0) + "ms";
            if (resultStr.indexOf(".") > -1) {
                resultStr = resultStr.substring(0, resultStr.indexOf(".")) + "ms";
            }
        } else {
            if (!list.get(1).isEmpty()) {
                List<String> pingResultList = PingUtils.getPingFaildTime(list.get(1));
                resultStr = pingResultList.get(0);
            }
        }
        return resultStr;
    }

    /**
     * 获取引擎中的采集数据
     *
     * @return
     */
    public static String getPerformsDataFromEngine(Context context) {
        // Reads the "collectDeviceNature" string from the preferences file
        // "<package>.v2.playerprefs", returning "" when the key is absent.
        SharedPreferences config = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs",
                Activity.MODE_PRIVATE);
        if (config == null) {
            return "";
        }
        String collectPerformsData = config.getString("collectDeviceNature", "");
        return collectPerformsData;
    }

    /**
     * Every call increments countStep, even an empty one, so the report still fires after the last
     * domain. The trailing "%26" is cut off, which assumes pingResult contains one; the
     * two-argument NetPingTask path always adds it.
     */
    public static void buildAndSendPingResult(Context context, String pingResult) {
        countStep++;
        if (!pingResult.isEmpty()) {
            String errorInfo = pingResult.substring(0, pingResult.lastIndexOf("%26"));
            LogProxy.d(TAG, "last errorinfo: " + errorInfo);
            StringBuilder sb = new StringBuilder();
            try {
                // Each segment sits in its own try, so one failing source, such as a null IP
                // making isEmpty throw, drops only that segment.
                if (!Utils.getIPAddress(context).isEmpty()) {
                    sb.append("" + Utils.getIPAddress(context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!Utils.getSimCardCourtryCodeAndWorkCode(context).isEmpty()) {
                    sb.append("%26" + Utils.getSimCardCourtryCodeAndWorkCode(context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!NetworkUtil.getMobileDbm(context).isEmpty()) {
                    sb.append("%26" + NetworkUtil.getMobileDbm(context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogProxy.d(TAG, "last url:" + sb);
            //所有域名都ping完后发送
            if (countStep == checkDomainListSize) {
                // Only the final domain's call sends, as askType "6" with the device segments as
                // URL and the joined ping text as extra params. Earlier calls build their segments
                // and discard them.
                countStep = 0;
                //发送网络异常请求
                ZaltadorCollect.getInstance().collectNetWorkError(context,
                        new NetWorkErrorInfo("6", sb.toString(), "", currentSdkVersin, "", errorInfo));

            }
        }

    }

    /**
     * Ends true only when appid appears exactly in the comma list. Each non-matching entry before
     * a match sets false, and the match sets true and stops, so "a,b" with appid "b" ends true. An
     * empty list leaves the flag unchanged.
     */
    public static void isOpenBehaviourCollect(String array, String appid) {
        if (!TextUtils.isEmpty(array)) {
            LogProxy.d(TAG, "rule list:" + array + ",currentAppid:" + appid);
            String[] ruleArray = array.split(",");
            for (int i = 0; i < ruleArray.length; i++) {
                if (ruleArray[i].equals(appid)) {
                    ZaltadorCollect.getInstance().isOpenGameBehaviour = true;
                    break;
                } else {
                    ZaltadorCollect.getInstance().isOpenGameBehaviour = false;
                }
            }
        }
    }

    //设置日志上传规则
    public static void getXlogCreateTaskRule(Context context, String datastr) {
        // Needs WRITE_EXTERNAL_STORAGE plus both the game-behaviour and main xlog flags. The
        // comma-separated rule string is passed to UpLoadUtils as a list in its original order.
        if (!PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogProxy.d(TAG, "read and write permission is no.....");
            return;
        }
        if (ZaltadorCollect.getInstance().isOpenGameBehaviour && ZaltadorCollect.getInstance().isOpenMainXlogSwitch) {
            if (TextUtils.isEmpty(datastr)) {
                return;
            }
            String[] taskDataArray = datastr.split(",");
            List<String> taskList = new ArrayList<>();
            for (int i = 0; i < taskDataArray.length; i++) {
                taskList.add(taskDataArray[i]);
            }
            LogProxy.d(TAG, "xlog task rule:" + JSON.toJSONString(taskList));
            UpLoadUtils.getInstance().settingTaskRule(taskList);
        } else {
            LogProxy.d(TAG, "xlog and gamebehaviour is close");
        }

    }

    /**
     * Same last-write rule as isOpenBehaviourCollect, applied to isCloseGameStart.
     */
    public static void isCloseGameStartCollect(String array, String appid) {
        if (!TextUtils.isEmpty(array)) {
            LogProxy.d(TAG, "Appid list:" + array + ",currentAppid:" + appid);
            String[] ruleArray = array.split(",");
            for (int i = 0; i < ruleArray.length; i++) {
                if (ruleArray[i].equals(appid)) {
                    ZaltadorCollect.getInstance().isCloseGameStart = true;
                    break;
                } else {
                    ZaltadorCollect.getInstance().isCloseGameStart = false;
                }
            }
        }
    }

    /**
     * Same rule, applied to isCloseGameDownload.
     */
    public static void isCloseGameDownloadCollect(String array, String appid) {
        if (!TextUtils.isEmpty(array)) {
            LogProxy.d(TAG, "Appid list:" + array + ",currentAppid:" + appid);
            String[] ruleArray = array.split(",");
            for (int i = 0; i < ruleArray.length; i++) {
                if (ruleArray[i].equals(appid)) {
                    ZaltadorCollect.getInstance().isCloseGameDownload = true;
                    break;
                } else {
                    ZaltadorCollect.getInstance().isCloseGameDownload = false;
                }
            }
        }
    }

    /**
     * Same rule, applied to isOpenSdkPatchDownload.
     */
    public static void isOpenSdkPatchDownloadCollect(String array, String appid) {
        if (!TextUtils.isEmpty(array)) {
            LogProxy.d(TAG, "Appid list:" + array + ",currentAppid:" + appid);
            String[] ruleArray = array.split(",");
            for (int i = 0; i < ruleArray.length; i++) {
                if (ruleArray[i].equals(appid)) {
                    ZaltadorCollect.getInstance().isOpenSdkPatchDownload = true;
                    break;
                } else {
                    ZaltadorCollect.getInstance().isOpenSdkPatchDownload = false;
                }
            }
        }
    }

    /**
     * Same rule, applied to isOpenUploadImageAndFile.
     */
    public static void isOpenUploadImageAndLogFile(String array, String appid) {
        if (!TextUtils.isEmpty(array)) {
            LogProxy.d(TAG, "Appid list:" + array + ",currentAppid:" + appid);
            String[] ruleArray = array.split(",");
            for (int i = 0; i < ruleArray.length; i++) {
                if (ruleArray[i].equals(appid)) {
                    ZaltadorCollect.getInstance().isOpenUploadImageAndFile = true;
                    break;
                } else {
                    ZaltadorCollect.getInstance().isOpenUploadImageAndFile = false;
                }
            }
        }
    }

    /**
     * Turns the switch on when result is empty or exactly "1". Any other value returns early, so
     * this method never turns the switch off.
     */
    public static void isOpenMainXlogSwitch(String result) {
        LogProxy.d(TAG, "mainxlog switch:" + result);
        if (!TextUtils.isEmpty(result)) {
            if (!result.equals("1")) {
                return;
            }
        }
        ZaltadorCollect.getInstance().isOpenMainXlogSwitch = true;
    }

    /**
     * Same rule as isOpenMainXlogSwitch, for the init-API behaviour switch.
     */
    public static void isOpenBehaviourSwitchForInitApi(String result) {
        LogProxy.d(TAG, "openBehaviourSwitchForInitApi switch:" + result);
        if (!TextUtils.isEmpty(result)) {
            if (!result.equals("1")) {
                return;
            }
        }
        ZaltadorCollect.getInstance().isOpenBehaviourSwitchForInitApi = true;
    }

    /**
     * Acts only while the main xlog switch is on. The init-API switch forces "1"; otherwise the
     * app-id list decides with the same last-write rule. An empty list leaves FoundationCollection
     * unchanged.
     */
    public static void isOpenSdkBehaviourSwitch(String array, String appid) {
        LogProxy.d(TAG, "openSdkBehaviourSwitch:" + array);
        if (ZaltadorCollect.getInstance().isOpenMainXlogSwitch) {//上传开关开了
            if (ZaltadorCollect.getInstance().isOpenBehaviourSwitchForInitApi) {
                FoundationCollection.getInstance().setIsOpenSdkBehaviourCollect("1");
                return;
            }
            if (!TextUtils.isEmpty(array)) {
                String[] ruleArray = array.split(",");
                for (int i = 0; i < ruleArray.length; i++) {
                    if (ruleArray[i].equals(appid)) {
                        FoundationCollection.getInstance().setIsOpenSdkBehaviourCollect("1");
                        break;
                    } else {
                        FoundationCollection.getInstance().setIsOpenSdkBehaviourCollect("0");
                    }
                }
            }
        }
    }


    /**
     * Exact match of the page name against the comma-separated sdkSelfEventPages. An empty rule
     * string matches only an empty name.
     */
    public static boolean isOpenSdkViewEvent(Context context, String curretPageName) {
        String viewEventPages = ZaltadorCollect.getInstance().sdkSelfEventPages;
        LogProxy.d(TAG, "layoutPages:" + viewEventPages);
        String[] interfaceRulesArray = viewEventPages.split(",");
        for (int i = 0; i < interfaceRulesArray.length; i++) {
            if (curretPageName.equals(interfaceRulesArray[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match of api against the comma-separated sdkSelfEventRequestApies.
     */
    public static boolean isOpenSdkNetworkInterface(Context context, String api) {
        String interfaceRules = ZaltadorCollect.getInstance().sdkSelfEventRequestApies;
        LogProxy.d(TAG, "interfaceRules:" + interfaceRules);
        String[] interfaceRulesArray = interfaceRules.split(",");
        for (int i = 0; i < interfaceRulesArray.length; i++) {
            if (api.equals(interfaceRulesArray[i])) {
                return true;
            }
        }
        return false;
    }


    //获取uuid
    public static String getUniqueId(Context context) {
        // Creates and persists a random UUID when LOCAL_UUID is empty, so later calls return the
        // same id, and publishes it through AppInfoData.
        String uuidString = "";
        uuidString = SpUtil.getStringValue(context, LOCAL_UUID, "");
        if (TextUtils.isEmpty(uuidString)) {
            uuidString = UUID.randomUUID().toString();
            SpUtil.setStringValue(context, LOCAL_UUID, uuidString);
        }
        AppInfoData.setUniqueId(uuidString);
        LogProxy.d(TAG, "current uniqueId is:" + uuidString);
        return uuidString;
    }

    //GameBehaviour工具类中uniqueId获取接口（如果UUID不存在，则直接获取gaid，如果gaid也不存在，则获取afid，如果gaid和afid都没有，则生成uuid）
    public static String getUniqueIdForGame(Context context) {
        // The fallback chain runs only when LOCAL_UUID is empty. Unlike getUniqueId, nothing is
        // stored or published, so a generated UUID changes on every call.
        String uniqueId = "";
        uniqueId = SpUtil.getStringValue(context, LOCAL_UUID, "");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = TextUtils.isEmpty(mGAID) ? SpUtil.getStringValue(context, KEY_GET_GAID, "") : mGAID;
            LogProxy.d(TAG, "uniqueId GAID:" + uniqueId);
            if (TextUtils.isEmpty(uniqueId)) {
                uniqueId = AppInfoData.getAppsFlyerId();
                if (TextUtils.isEmpty(uniqueId)) {
                    uniqueId = UUID.randomUUID().toString();
                }
            }
        }
        LogProxy.d(TAG, "current uniqueId For Game is:" + uniqueId);
        return uniqueId;
    }

    /**
     * Copies a non-empty LOCAL_UUID to localFileRoot/ids.wt. setUniqueIdFromSdCardToSp reads it
     * back later.
     */
    public static void getUniqueIdInSPToSdCardFile(Context context) {
        //将sp中uniqueId的缓存到本地文件夹中
        String uniqueId = SpUtil.getStringValue(context, LOCAL_UUID, "");
        if (!TextUtils.isEmpty(uniqueId)) {
            LogProxy.d(TAG, "get uniqueId from SP:" + uniqueId);
            writeUniqueIdToSdCardFile(context, localUUIDFileName, uniqueId);
        }
    }

    public static void setUniqueIdFromSdCardToSp(Context context) {
        //从sdcard读取uniqueId
        LogProxy.d(TAG, "  uniqueId   from sdcard to  Sp");
        // Restores the id from external storage into LOCAL_UUID, overwriting any stored value, but
        // only when the file has content.
        String readOnlyOneId = getUniqueIdFromSdCardFile(context, localUUIDFileName);
        if (!TextUtils.isEmpty(readOnlyOneId)) {
            LogProxy.d(TAG, "get uniqueId from sdcard:" + readOnlyOneId);
            SpUtil.setStringValue(context, LOCAL_UUID, readOnlyOneId);
        }
    }

    /**
     * 从sdcard读取uniqueId
     *
     * @param context
     * @param location
     */
    public static String getUniqueIdFromSdCardFile(Context context, String location) {
        // localFileRoot-based lookup. A missing file returns "" without trying to read it.
        File file = new File(localFileRoot, location);
        if (file.exists()) {
            return getFlagByFile(file);
        }
        return "";
    }

    public static String getUniqueIdFromSdCardFile(Context context, String LocalPath, String location) {
        File file = new File(LocalPath, location);
        if (file.exists()) {
            return getFlagByFile(file);
        }
        return "";
    }

    /**
     * Creates the folder if needed and overwrites the file with the id's bytes in the default
     * charset. Nothing happens unless external storage is mounted, and errors are only printed.
     */
    public static void writeUniqueIdToSdCardFile(Context context, String LocalPath, String location, String uuid) {
        Log.d(TAG, "start uniqueId to sd file,uniqueId:" + uuid);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //存在本地
                File mainFileRootLocalPath = new File(LocalPath);
                if (!mainFileRootLocalPath.exists()) {//创建子文件夹
                    mainFileRootLocalPath.mkdirs();
                }
                File mainFileRoot = new File(LocalPath, location);
                FileOutputStream mainFileOutputStream = new FileOutputStream(mainFileRoot);
                mainFileOutputStream.write(uuid.getBytes());
                mainFileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the four-argument overload, with localFileRoot as the folder.
     */
    public static void writeUniqueIdToSdCardFile(Context context, String location, String uuid) {
        Log.d(TAG, "start uniqueId to sd file,uniqueId:" + uuid);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //存在本地
                File mainFileRootLocalPath = new File(localFileRoot);
                if (!mainFileRootLocalPath.exists()) {//创建子文件夹
                    mainFileRootLocalPath.mkdirs();
                }
                File mainFileRoot = new File(localFileRoot, location);
                FileOutputStream mainFileOutputStream = new FileOutputStream(mainFileRoot);
                mainFileOutputStream.write(uuid.getBytes());
                mainFileOutputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by getGAID, getDeviceInfo, getUniqueIdForGame and doGAIDTask as a stored advertising
     * id. Nothing in this class writes it.
     */
    private static final String KEY_GET_GAID = "GET_GAID_TASK_FOR_GOOGLE_PLAY_SERVERICES";
    /**
     * Filled by doGAIDTask, either at once from the cache or later on a background thread. Readers
     * fall back to KEY_GET_GAID while it is empty.
     */
    public static String mGAID = "";

    public static String getGAID(Context context) {
        String googdeAdId = "";
        googdeAdId = SpUtil.getStringValue(context, KEY_GET_GAID, "");
        LogProxy.d(TAG, "current gaid is:" + googdeAdId);
        return googdeAdId;
    }

    //获取谷歌广告id
    public static void doGAIDTask(final Context context) {
        // A cached LOCAL_GAID_ID is used synchronously. Otherwise AdvertisingIdClient is queried
        // in an AsyncTask, a non-empty id is cached, and an empty one falls back to KEY_GET_GAID.
        String cacheGaid = SpUtil.getStringValue(context, LOCAL_GAID_ID, "");
        if (TextUtils.isEmpty(cacheGaid)) {
            new AsyncTask<String, String, String>() {

                @Override
                protected String doInBackground(String... params) {
                    String id = "";
                    try {
                        id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                        mGAID = id;
                        if (!TextUtils.isEmpty(mGAID)) {
                            SpUtil.setStringValue(context, LOCAL_GAID_ID, mGAID);
                        } else {
                            mGAID = SpUtil.getStringValue(context, KEY_GET_GAID, "");
                        }
                        LogProxy.d(TAG, "gaid  =" + id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return id;
                }

                @Override
                protected void onPostExecute(String s) {
                }
            }.execute("");
        } else {
            mGAID = cacheGaid;

        }
        // When the background task is running, this line and any caller right after return still
        // see the old mGAID, usually "".
        LogProxy.d(TAG, "current gaid is:" + mGAID);

    }


    public static void doGetDevicesIdTask(Context context) {
        // Ensures LOCAL_UUID holds an id, creating a random UUID when it is empty. It writes the
        // value back even when it was already stored.
        String readedUniqueId = "";
        //从sp中获取uniqueId
        readedUniqueId = SpUtil.getStringValue(context, LOCAL_UUID, "");

        if (TextUtils.isEmpty(readedUniqueId)) {
            readedUniqueId = UUID.randomUUID().toString();
        }
        SpUtil.setStringValue(context, LOCAL_UUID, readedUniqueId);
        LogProxy.d(TAG, "doGetDevicesIdTask uniqueId is:" + readedUniqueId);


    }


    /**
     * IPs and times are joined with "%26" in hop order, with no separator before the first hop.
     * Hops a, b and c give "a%26b%26c". An empty list gives "" for both.
     */
    public static CheckDomainResultInfo buildDomainInfo(List<TraceInfo> list) {
        CheckDomainResultInfo resultInfo = new CheckDomainResultInfo();
        StringBuilder sbIp = new StringBuilder();
        StringBuilder sbTime = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0 || i == list.size()) {
                sbIp.append(list.get(i).getIp());
                sbTime.append(list.get(i).getTime());
            } else {
                sbIp.append("%26" + list.get(i).getIp());
                sbTime.append("%26" + list.get(i).getTime());
            }
        }
        LogProxy.d(TAG, "tracert ips:" + sbIp + ",tracert times:" + sbTime);
        resultInfo.setTracertIps(sbIp.toString());
        resultInfo.setTracertTimes(sbTime.toString());
        return resultInfo;
    }

    //通过反射获取卡槽0的imei
    public static String getIMEI(Context context) {
        // Calls the hidden getImei(int) by reflection for slot 0. Any failure, including missing
        // permission or a missing method, returns "".
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> managerClass = telephonyManager.getClass();
        try {
            Method getImeiMethod = managerClass.getDeclaredMethod("getImei", int.class);
            getImeiMethod.setAccessible(true);
            return (String) getImeiMethod.invoke(telephonyManager, 0);
        } catch (Exception e) {
            return "";
        }
    }

    //激活数据重新上传，失败后缓存到本地
    public static void uploadDataToErrorTableForActive(final Context context, final String url, String params, String extraParams) {
        // Retries only URLs whose path part, before the first '?', contains "_a.gif", so url needs
        // a query part. Other URLs are ignored.
        if (!TextUtils.isEmpty(url) && url.contains("_a.gif") && url.substring(0, url.indexOf("?")).contains("_a.gif")) {
            try {
                HttpUtility.getInstance().execute(HttpMethod.GET, url, null, new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogProxy.d(TAG, "retry upload active data success");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogProxy.d(TAG, "retry upload active data error");
                    }

                    // On a transport failure, reports askType "12" with code "001" and saves the
                    // URL under "activefaillocaldata", which checkExistActiveDataFromLocal resends
                    // later. The error callback that receives a Response only logs.
                    @Override
                    public void onError(Call call, Exception e) {
                        String requestUrl = call.request().url().toString();
                        NetWorkErrorInfo errorInfo = new NetWorkErrorInfo();
                        errorInfo.setAskType("12");
                        errorInfo.setAskUrl(requestUrl);
                        errorInfo.setErrorCode("001");
                        errorInfo.setErrorMsg(e.getMessage());
                        errorInfo.setSdkVersion(AppInfoData.getVersion());
                        ZaltadorCollect.getInstance().collectNetWorkError(context, errorInfo);
                        SpUtil.setStringValue(context, "activefaillocaldata", url);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //上传本地缓存的激活数据
    public static void checkExistActiveDataFromLocal(final Context context) {
        // Resends the saved activation URL and clears the key only after a successful response. A
        // failure keeps it for the next attempt.
        String localActiveUrl = SpUtil.getStringValue(context, "activefaillocaldata", "");
        if (TextUtils.isEmpty(localActiveUrl)) {
            LogProxy.d(TAG, "not active data");
            return;
        }
        LogProxy.d(TAG, "local active data:" + localActiveUrl);
        try {
            HttpUtility.getInstance().execute(HttpMethod.GET, localActiveUrl, null, new StringCallback() {
                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "upload local active data success");
                    SpUtil.setStringValue(context, "activefaillocaldata", "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //大陆环境下未同意隐私协议
    public static boolean isUnAgreePrivacyPage(Context context) {
        // True only in the DOMESTIC environment while "isShowPrivacyPage" is unset or empty in
        // "ft_sdk_info".
        SharedPreferences config = context.getSharedPreferences("ft_sdk_info", Activity.MODE_PRIVATE);
        String showPrivacyPage = config != null ? config.getString("isShowPrivacyPage", "") : "";
        return TextUtils.isEmpty(showPrivacyPage)
                && ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.DOMESTIC;
    }

    /**
     * Rejects empty ids, ids shorter than 10 characters, the exact value "02:00:00:00:00:00", and
     * any id containing "0000". The rest must consist only of letters, digits, '-' and ':'.
     * "a1b2c3d4e5" passes, while "abc" and "ab_cdefghij" fail.
     */
    public static boolean isCheckDevicesId(String deviceid) {
        String patternRull = devicesPatternRule;
        if (TextUtils.isEmpty(deviceid)) {
            return false;
        }
        if (deviceid.length() < 10) {
            return false;
        }
        if (deviceid.equals("02:00:00:00:00:00")) {
            return false;
        }
        if (deviceid.contains("0000")) {
            return false;
        }
        //字母数字
        Pattern p = Pattern.compile(patternRull);
        Matcher m = p.matcher(deviceid);
        return m.matches();
    }

    /**
     * Public and mutable, so changing it changes what isCheckDevicesId accepts for every later
     * call.
     */
    public static String devicesPatternRule = "^[A-Za-z0-9\\-\\:]+$";

    /**
     * Cloud-game values parsed by setCloudgameDevicesInfo. cloudAdClickId is what
     * getLastOrderVersion returns in the cloud-game environment.
     */
    static String cloudGameSourcesDomain = "";
    static String cloudGameOS = "";
    static String cloudAdchannel = "";

    static String cloudAdClickId = "";
}
