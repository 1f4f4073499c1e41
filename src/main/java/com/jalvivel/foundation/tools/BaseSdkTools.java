/*
 * Keeps process-wide SDK state in one lazily created instance reached through getInstance, with
 * plain getters and setters over it: the current passport, token, login flags, listeners and
 * request domains. The account helpers read the passport's pp string and classify it by its '@'
 * suffix, and clearSessionInfo resets that same state along with the stored login token. The
 * error-code handlers pick a toast, a tips dialog or the dialog built by openErrorDialog according
 * to the retCode range, then run a caller action when the user is done. Other helpers derive a
 * device try key from the SD card, preferences and device ids, and parse init parameters into
 * AppInfoData. They also gate permission prompts by stored times, build signed and styled strings,
 * and apply simple byte and character transforms.
 */
package com.jalvivel.foundation.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.EasyLoginData;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.callback.CommunicatorCallback;
import com.jalvivel.foundation.config.EnvConstants;
import com.jalvivel.foundation.config.NetWorkEnvConstants;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.listener.ErrorCodeAction;
import com.jalvivel.foundation.listener.OnExtraDockClickListener;
import com.jalvivel.foundation.provider.GlobalProvider;
import com.jalvivel.foundation.utils.AccountSDFileUtil;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.jalvivel.foundation.utils.DateUtil;
import com.jalvivel.foundation.utils.FileUtil;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.SpanUtils;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.utils.Utility;
import com.jalvivel.foundation.widget.DialogCallback;
import com.jalvivel.foundation.widget.dialog.ErrorDialog;
import com.obbedex.ft_eventbus.EventBus;
import com.obbedex.ft_fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_tipsdialog.TipsDialogUtil;
import com.dratetor.sdkpermission.EasyPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSdkTools {
    
    /**
     * The fully qualified class name, used as the log tag by every LogProxy call in this class.
     */
    public final static String TAG = BaseSdkTools.class.getName();

    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile BaseSdkTools sdkTools;

    public boolean isCurrentUserRegister;

    //第一次请求域名地址，用于判断SDK使用正式环境还是测试环境的配置
    private String[] sdkFirstRequestUrlsForProduce;
    private String[] sdkFirstRequestUrlsForTest;

    /**
     * Exposed only through its getter and setter here; nothing in this class sets it to true.
     */
    private boolean isGetFirstRequestSuccess;

    private OnExtraDockClickListener onExtraDockClickListener;

    private CommunicatorCallback communicatorCallback;

    public String accountFromForget = "";

    public boolean isOpenAppCheckUpdate = true;

    private String serviceSdkDomain;

    public int accountListItemPosition = 0;

    private String orderInfo = "";


    public EasyLoginData mEasyLoginData;

    /**
     * In-memory token set through setToken; the persisted login token lives separately under the
     * CURRENT_USERA_TOKEN preference, which isAutoLogin and clearSessionInfo use.
     */
    private String token;
    /**
     * getCurrentPassportType and getCurrentPassportTypeCode dereference this without a null check,
     * so it must be set before they are called.
     */
    public PassPort currentPassPort;
    public boolean isCurrUserStatusOnLine;

    private EasyPermission permission;

    /**
     * Changed only through setRNSdkRunning, which logs each change.
     */
    private boolean isRNSdkRunning = false;

    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static BaseSdkTools getInstance() {
        if (sdkTools == null) {
            synchronized (BaseSdkTools.class) {
                if (sdkTools == null) {
                    sdkTools = new BaseSdkTools();
                }
            }
        }
        return sdkTools;
    }

    /**
     * Starts from the framework's config_showNavigationBar boolean, which is false when the
     * resource id is 0. The qemu.hw.mainkeys property, read by reflection on the hidden
     * SystemProperties class, then overrides it: "1" forces false, "0" forces true, and any other
     * value, including empty, keeps the resource value.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = resourceId > 0 && resources.getBoolean(resourceId);
        try {
            // qemu.hw.mainkeys：1 表示有实体按键（无导航栏），0 表示有虚拟导航栏
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the class object passed as the receiver is
            // ignored by invoke.
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", String.class).invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                return false;
            }
            if ("0".equals(navBarOverride)) {
                return true;
            }
        } catch (Exception e) {
            // 反射失败时使用系统配置
        }
        return hasNavigationBar;
    }

    /**
     * 按语言解析策略地址，格式：语言|地址||语言|地址
     */
    public static String resolveStrategyUrls(String urls, String language) {
        // Entries are split on '||' and each entry on its first '|', mapping language to address.
        // For example, "cn|A||us|B" with language "en" finds no "en" key and falls back to the
        // "us" entry B. Any other missing language falls back to "cn", which can itself be null. A
        // string without any '|' is returned whole for every language.
        String result = "";
        LogProxy.d(TAG, "urls:" + urls + ",language:" + language);
        try {
            if (TextUtils.isEmpty(urls)) {
                return "";
            }
            if (urls.indexOf("|") == -1) {
                return urls;
            }
            String[] strategies = urls.split("\\|\\|");
            if (strategies == null || strategies.length == 0) {
                return "";
            }
            Map<String, String> urlMap = new HashMap<>();
            for (String strategy : strategies) {
                // An entry with no '|' makes indexOf return -1 and substring throw, and the catch
                // then returns the still-empty result. A language that appears twice keeps its
                // later address.
                String lang = strategy.substring(0, strategy.indexOf("|"));
                if (lang != null) {
                    urlMap.put(lang, strategy.substring(strategy.indexOf("|") + 1));
                }
            }
            result = urlMap.get(language);
            if (result == null) {
                // With a null language the map lookup yields null and this line throws, so the
                // catch returns that null result.
                if (language.equals("en")) {
                    return urlMap.get("us");
                }
                return urlMap.get("cn");
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Returns the dialog most recently built by openErrorDialog, or null if none has been built
     * yet.
     */
    public ErrorDialog getErrorDialog() {
        return errorDialog;
    }

    public EasyPermission getPermission() {
        return permission;
    }

    public void setPermission(EasyPermission permission) {
        this.permission = permission;
    }

    public String[] getSdkFirstRequestUrlsForProduce() {
        return sdkFirstRequestUrlsForProduce;
    }

    public void setSdkFirstRequestUrlsForProduce(String[] sdkFirstRequestUrlsForProduce) {
        this.sdkFirstRequestUrlsForProduce = sdkFirstRequestUrlsForProduce;
    }

    public String[] getSdkFirstRequestUrlsForTest() {
        return sdkFirstRequestUrlsForTest;
    }

    public void setSdkFirstRequestUrlsForTest(String[] sdkFirstRequestUrlsForTest) {
        this.sdkFirstRequestUrlsForTest = sdkFirstRequestUrlsForTest;
    }

    public boolean isOpenAppCheckUpdate() {
        return isOpenAppCheckUpdate;
    }

    public void setOpenAppCheckUpdate(boolean openAppCheckUpdate) {
        isOpenAppCheckUpdate = openAppCheckUpdate;
    }

    public boolean isGetFirstRequestSuccess() {
        return isGetFirstRequestSuccess;
    }

    public void setGetFirstRequestSuccess(boolean getFirstRequestSuccess) {
        isGetFirstRequestSuccess = getFirstRequestSuccess;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Splits the address on runs of non-digits and sums the numeric groups. An all-zero address
     * like the one in the comment below sums to 0, so the device IMEI is returned instead; any
     * non-zero group keeps the address. Hex letters act as separators, so "0a:00" yields the
     * groups "0" and "00".
     */
    public String getBJMGFMac(Context ctx){
        String deviceId = Utility.getMac(ctx);
        if (deviceId != "") {
            int sum = 0;
            String[] macs = deviceId.split("\\D+");
            for (String mac : macs) {
                // A leading separator makes split produce an empty first group, which is skipped
                // here.
                if (!mac.equals(""))
                    sum += Integer.parseInt(mac);
            }
            // 00:00:00:00:00:00
            if (sum == 0) {
                deviceId = Utility.getDeviceIMEI(ctx);
            }
        }
        return deviceId;
    }



    /**
     * Returns only the stored "uuid" preference, empty when none; unlike getNewTryKey, it never
     * derives or saves a key.
     */
    public String getTryKey(Context ctx) {
        String uuid = SpUtil.getStringValue(ctx, "uuid", "");
        LogProxy.d(TAG, "tempStr=" + uuid);
        return uuid;
    }

    /*
    tryKey 处理方案:
    1、sd卡不为空，则直接使用，证明APP全局只会有该手机上有一个TryKey，且不会改变
    2、如果sd卡为空，则检测本地sp中是否有值，优先使用，因为可能app上次启动时，sd卡上没记录TrayKey，否则就使用sp中
    原值，
    3、如果sp中没值，旧逻辑中有值，跟sp一个逻辑
    4、如果旧逻辑中没值，新随机产生一个TryKey，并本地存储，
    5、覆盖sd卡中TryKey。
     */
    public String getNewTryKey(Context ctx) {
        // An SD-card value accepted by Utility.isCheckDevicesId wins and is returned without
        // writing anything. Otherwise the chain falls to the
        // GET_GAID_TASK_FOR_GOOGLE_PLAY_SERVERICES preference, then to dealOldTrykey. Whichever
        // value results is force-written to the SD file and to the "trykey" preference, so the
        // next call finds it on the card.
        String tryKey = null;
        tryKey = AccountSDFileUtil.getInstance().dealSDKInfo(ctx, "trykey");
        if (!Utility.isCheckDevicesId(tryKey)){
            tryKey = SpUtil.getStringValue(ctx, "GET_GAID_TASK_FOR_GOOGLE_PLAY_SERVERICES", "");
            if (!Utility.isCheckDevicesId(tryKey)) {
                tryKey = dealOldTrykey(ctx);
            }
            AccountSDFileUtil.getInstance().forceSaveSDKConfigForKey(ctx, "trykey", tryKey);
            SpUtil.setStringValue(ctx, "trykey", tryKey);
        }
        LogProxy.d(TAG, "tryKey=" + tryKey);
        return tryKey;
    }
    /*
    旧处理tryKey的逻辑
     */
    private String dealOldTrykey(Context ctx){
        // Each step replaces the value only when isCheckDevicesId rejects the current one, in the
        // order android id, MAC, stored uuid. The random UUID at the end is returned without a
        // further check.
        String  tryKey = AppInfoData.getAndroidId();
        if (!Utility.isCheckDevicesId(tryKey)) {
            //如果androidid无效则使用mac
            tryKey = AppInfoData.getMac();
        }
        if (!Utility.isCheckDevicesId(tryKey)) {
            //3、上次本地登录过则应用本地
            tryKey = SpUtil.getStringValue(ctx, "uuid", "");
        }
        if (!Utility.isCheckDevicesId(tryKey)) {
            //4、最后则随机生成
            tryKey = UUID.randomUUID().toString();
        }
        return tryKey;
    }


    public int getScreenOrientation() {
        return AppInfoData.getScreenOrientation();
    }

    public PassPort getCurrentPassPort() {
        return currentPassPort;
    }

    public void setCurrentPassPort(PassPort currentPassPort) {
        this.currentPassPort = currentPassPort;
    }

    public String getServiceSdkDomain() {
        return serviceSdkDomain;
    }

    public void setServiceSdkDomain(String serviceSdkDomain) {
        this.serviceSdkDomain = serviceSdkDomain;
    }


    /**
     * Shows a tips dialog with the warning title, an OK label and an empty second label. Both
     * choice callbacks are empty, so no follow-up runs from either choice.
     */
    public void showDialogForNetworkError(Context activity, String message) {
        TipsDialogUtil.getInstance().showBaseDialog(activity, Utility.getString("ft_foundation_wran_title", activity), message, Utility.getString("ft_foundation_sdk_dock_dialog_btn_ok_str", activity), "");
        TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
            @Override
            public void postiveChoice() {

            }

            @Override
            public void negativeChoice() {
            }
        });
    }

    /**
     * Passes a null action, so only the message part of dealErrorCodeV2 runs.
     */
    public void dealErrorCodeV2(Context activity, CharSequence message, int retCode) {
        dealErrorCodeV2(activity, message, retCode, null);
    }
    public void dealErrorCodeV2(Context activity, CharSequence message, int retCode, ErrorCodeAction action) {
        // 37000 shows no message and only runs the action. Codes above 500000 get a dialog. Every
        // other code, including 500000 itself and negatives, shows a toast and then runs the
        // action at once.
        if (retCode == 37000) {
            if (action != null) {
                action.doAction();
            }
        } else if (retCode > 500000) {
            //弹窗去登录
            //当前被封禁的错误码不缓存下来
            boolean isDisableErrorCode = retCode == 500023 || retCode == 500024;
            // The error dialog is used when the code is among the stored error codes or is
            // 500023/500024. Those two codes also blank the stored login token first. After the
            // dialog's onDismiss runs the action, they post BJMGFSdkEvent(71) on the EventBus.
            if (SpUtil.containsErrorCode(activity, String.valueOf(retCode)) || isDisableErrorCode) {
                if (isDisableErrorCode) {
                    SpUtil.setStringValue(activity,"CURRENT_USERA_TOKEN", "");
                }
                boolean isNeedBackToSdk = isDisableErrorCode;
                openErrorDialog(activity, message, new DialogCallback() {
                    @Override
                    public void negativeClick() {

                    }

                    @Override
                    public void positiveClick() {

                    }

                    // openErrorDialog only ever calls onDismiss, from its negative button, so the
                    // two click methods above never run from there.
                    @Override
                    public void onDismiss() {
                        if (action != null) {
                            action.doAction();
                        }
                        // 账号被封或删除后关闭弹窗，跳转回sdk内
                        if (isNeedBackToSdk) {
                            EventBus.getDefault().post(new BJMGFSdkEvent(71));
                        }
                    }
                });
            } else {
                // Codes above 500000 that are neither stored nor 500023/500024 use the tips dialog
                // instead. Here the action runs only from negativeChoice; postiveChoice does
                // nothing.
                TipsDialogUtil.getInstance().showBaseDialog(activity, Utility.getString("ft_foundation_wran_title", activity), String.valueOf(message), Utility.getString("ft_foundation_sdk_dock_dialog_btn_ok_str", activity), "");
                TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
                    @Override
                    public void postiveChoice() {

                    }

                    @Override
                    public void negativeChoice() {
                        if (action != null) {
                            action.doAction();
                        }
                    }
                });
            }
        } else {
            ToastUtil.showMessage(activity, String.valueOf(message), true);
            if (action != null) {
                action.doAction();
            }
        }
    }

    /**
     * Replaced by every openErrorDialog call and read through getErrorDialog.
     */
    private ErrorDialog errorDialog;

    /**
     * Pending action for the older dealErrorCode path. It is kept in a field, so it survives
     * between calls: the 3-argument overload runs whatever an earlier 4-argument call left
     * unconsumed. Each path sets it to null after running it, so a stored action fires at most
     * once.
     */
    private ErrorCodeAction errorCodeAction;

    /**
     * Stores the action before delegating, because the 3-argument overload reads it only from the
     * field.
     */
    public void dealErrorCode(Context context, String message, int retCode,ErrorCodeAction errorCodeAction) {
        this.errorCodeAction = errorCodeAction;
        dealErrorCode(context,  message,  retCode);
    }
    public void dealErrorCode(Context context, String message, int retCode) {
        // Same retCode ranges as dealErrorCodeV2, but without the stored-code check: any code
        // above 500000 goes to the tips dialog.
        if (retCode == 37000) {
            if (errorCodeAction != null) {
                errorCodeAction.doAction();
                errorCodeAction = null;
            }
        } else if (retCode > 500000) {
            //弹窗去登录
            TipsDialogUtil.getInstance().showBaseDialog(context, Utility.getString("ft_foundation_wran_title", context), message, Utility.getString("ft_foundation_sdk_dock_dialog_btn_ok_str", context), "");
            TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
                @Override
                public void postiveChoice() {

                }

                @Override
                public void negativeChoice() {
                    // The field is read when the choice is made, not when the dialog opens. A
                    // later dealErrorCode call that replaces it before the user taps changes which
                    // action runs.
                    if (errorCodeAction != null) {
                        errorCodeAction.doAction();
                        errorCodeAction = null;
                    }
                }
            });
        } else {
            ToastUtil.showMessage(context, message, true);
            if (errorCodeAction != null) {
                errorCodeAction.doAction();
                errorCodeAction = null;
            }
        }
    }

    /**
     * Only 1 selects EnvConstants.TEST; 0 or any other value selects PRODUCE.
     */
    public void setServerEnv(int serverEnv) {
        boolean sdkServerEnv = (serverEnv == 1);
        AppInfoData.setGlobalEnv(sdkServerEnv ? EnvConstants.TEST : EnvConstants.PRODUCE);
        LogProxy.d(TAG, "App Env = " + AppInfoData.getGlobalEnv().toString() + "language code" + AppInfoData.getLanguageCode());
    }

    public static void setNetWorkProxyEnv(NetWorkEnvConstants netWorkEnvConstants){
        AppInfoData.setNetWorkEnvConstants(netWorkEnvConstants);
    }

    /**
     * 以当前用户的pp，判断其是否为三方平台账号
     */
    public boolean isCurrUserOtherPlatform() {

        // Compares the last three characters of pp with the four suffixes. For example, "user@gg"
        // gives "@gg" and returns true, while a guest "x@t" gives "x@t" and returns false. A
        // non-empty pp shorter than three characters makes substring throw
        // StringIndexOutOfBoundsException.
        if (BaseSdkTools.getInstance().getCurrentPassPort() != null) {
            String accountName = BaseSdkTools.getInstance().getCurrentPassPort().getPp();
            LogProxy.i(TAG, "accountName = " + accountName);
            if (!StringUtility.isEmpty(accountName)) {

                String postFix = accountName.substring(accountName.length() - 3);
                LogProxy.i(TAG, "postFix= " + postFix);

                String berserkerAccout3 = "@fb"; //Facebook平台账号
                String berserkerAccout4 = "@gg"; //Google平台账号
                String berserkerAccout5 = "@wt"; //Twitter
                String berserkerAccout6 = "@nv"; //Naver

                if (berserkerAccout3.equals(postFix)
                        || berserkerAccout4.equals(postFix)
                        || berserkerAccout5.equals(postFix)
                        || berserkerAccout6.equals(postFix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCurrUserTryPlay(Context context) {
        // Guest detection uses endsWith("@t"), so it needs no three-character slice and works on
        // any length.
        String berserkerAccout2 = "@t";//tryPlay游客
        String currPP = "";
        if (BaseSdkTools.getInstance().getCurrentPassPort() != null) {
            currPP = BaseSdkTools.getInstance().getCurrentPassPort().getPp();
            LogProxy.i(TAG, "isCurrUserTryPlay : accountName = " + currPP);
            if (!StringUtility.isEmpty(currPP)) {
                return currPP.endsWith(berserkerAccout2);
            }
        }
        return false;
    }
    public boolean isUserTryPlay(String accountFrom) {
        String berserkerAccout2 = "@t";//tryPlay游客
        if (!StringUtility.isEmpty(accountFrom)) {
            return accountFrom.endsWith(berserkerAccout2);
        }
        return false;
    }

    public boolean getCurrUserPlatform(Context context, String platform) {

        if (BaseSdkTools.getInstance().getCurrentPassPort() != null) {
            String accountName = BaseSdkTools.getInstance().getCurrentPassPort().getPp();
            LogProxy.i(TAG, "isCurrUserTryPlay : accountName = " + accountName);
            if (!StringUtility.isEmpty(accountName)) {

                String postFix = accountName.substring(accountName.length() - 3);

                if (postFix.equals(platform)) {
                    return true;
                }
            }
        }
        return false;
    }
    public String getCurrentPassportType(Context context) {
        String passportType = "";
        // Takes everything from the first '@' as the flag, so "abc@gg" yields "@gg". A name with
        // no '@', or with more text after the suffix such as "a@gg2", falls to the default "Self".
        String accountName = BaseSdkTools.getInstance().
                getCurrentPassPort().getPp();
        if (TextUtils.isEmpty(accountName)) {
            return passportType;
        }
        String accountFlag = "";
        int index = accountName.indexOf("@");
        if (index > -1) {
            accountFlag = accountName.substring(index);
        }
        LogProxy.d(TAG, "accountFlag:" + accountFlag);
        final String guestAccountFlag = "@t";//Guest
        final String accountFlag1 = "@fb";//Facebook
        final String accountFlag2 = "@gg";//Google
        final String accountFlag3 = "@nv";//Naver
        final String accountFlag4 = "@wt";//Twitter
        switch (accountFlag) {
            case guestAccountFlag:
                passportType = "Guest";
                break;
            case accountFlag1:
                passportType = "Facebook";
                break;
            case accountFlag2:
                passportType = "Google";
                break;
            case accountFlag3:
                passportType = "Naver";
                break;
            case accountFlag4:
                passportType = "Twitter";
                break;
            default:
                passportType = "Self";
                break;
        }
        return passportType;
    }
    public String getCurrentPassportTypeCode(Context context) {
        String passportType = "5";// 默认使用该账号登录
        String accountName = BaseSdkTools.getInstance().
                getCurrentPassPort().getPp();
        if (TextUtils.isEmpty(accountName)) {
            return "";
        }
        String accountFlag = "";
        int index = accountName.indexOf("@");
        if (index > -1) {
            accountFlag = accountName.substring(index);
        }
        LogProxy.d(TAG, "accountFlag:" + accountFlag);
        final String guestAccountFlag = "@t";//Guest
        final String accountFlag1 = "@fb";//Facebook
        final String accountFlag2 = "@gg";//Google
        final String accountFlag3 = "@nv";//Naver
        final String accountFlag4 = "@wt";//Twitter
        switch (accountFlag) {
            case guestAccountFlag:
                passportType = "17";
                break;
            case accountFlag1:
                passportType = "18";
                break;
            case accountFlag2:
                passportType = "19";
                break;
            case accountFlag3:
                passportType = "26";
                break;
            case accountFlag4:
                passportType = "29";
                break;
        }
        return passportType;
    }
    /**
     * Resets the online flag, game info and passport in memory and blanks the stored login token,
     * so isAutoLogin returns false afterwards. The token set through setToken is left as it is.
     */
    public void clearSessionInfo(Context context) {
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = false;
        AppGameInfo.getInstance().clearCurrGameInfo();
        BaseSdkTools.getInstance().setCurrentPassPort(null);
        SpUtil.setStringValue(context,"CURRENT_USERA_TOKEN", "");
    }

    /**
     * Builds three random lowercase letters, skipping 'i', 'l' and 'o', then characters 9 to 12 of
     * the millisecond timestamp string, then a number from generateNumber(1000, 9999). The result
     * is 11 characters, such as "kqx" + "5678" + "4321". A timestamp string shorter than 13
     * characters makes substring throw, and "" is returned.
     */
    public String generateAccount() {
        int numStart = 1000;
        int numEnd = 9999;
        try {
            StringBuilder random = new StringBuilder();
            int charStart = (int) 'a';
            int charEnd = (int) 'z';
            int ignore1 = (int) 'i';
            int ignore2 = (int) 'l';
            int ignore3 = (int) 'o';
            //产生3位随机字符串
            for (int i = 0; i < 3; ) {
                int key = generateNumber(charStart, charEnd);
                if (key != ignore1 && key != ignore2 && key != ignore3) {
                    random.append((char) key);
                    i++;
                }
            }
            //产生随机数字串
            String timestampSubstring = String.valueOf(System.currentTimeMillis()).substring(9, 13);
            random.append(timestampSubstring);
            random.append(generateNumber(numStart, numEnd));
            return random.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * nextInt(end) gives 0 to end-1, which is reduced modulo the range width and shifted by start.
     * For (97, 122) that is 0..121 mod 26 + 97, i.e. 'a' to 'z'; for (1000, 9999) it is 0..9998
     * mod 9000 + 1000, i.e. 1000 to 9999. end must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public int generateNumber(int start, int end) {
        return new Random().nextInt(end) % (end - start + 1) + start;
    }

    /**
     * True whenever any stored token string is non-empty; the token itself is not checked.
     */
    public boolean isAutoLogin(Context ctx) {
        String val = SpUtil.getStringValue(ctx,"CURRENT_USERA_TOKEN", "");
        return !val.equals("");
    }

    public CommunicatorCallback getCommunicatorCallback() {
        return communicatorCallback;
    }

    public void setCommunicatorCallback(CommunicatorCallback communicatorCallback) {
        this.communicatorCallback = communicatorCallback;
    }

    /**
     * Returns the framework navigation_bar_height in pixels even when no bar is shown
     * (checkDeviceHasNavigationBar answers that), or 0 when the resource is absent.
     */
    public int getNavigationBarHeight(Context context){
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if(resourceId>0){
            int navigationBarHeight = resources.getDimensionPixelSize(resourceId);
            Log.v("dbw","Navi height:"+navigationBarHeight);
            return navigationBarHeight;
        }
        return 0;
    }

    /**
     * A null or empty map is ignored entirely. p6 is a backtick-separated pair: "k`s" sets the
     * consumer key k and secret s. With fewer than two parts, or an empty p6, neither is set.
     */
    public void initParams(Map<String, Object> params) {
        LogProxy.d(TAG, "initParams");
        if (params != null && params.size() > 0) {
            initParamsSame(params);
            String v6 = params.get("p6") != null ? params.get("p6").toString() : "";
            if (TextUtils.isEmpty(v6)) {
            } else {
                String[] tokens = v6.split("`");
                if (tokens.length >= 2) {
                    AppInfoData.setTwitterConsumerKey(tokens[0]);
                    AppInfoData.setTwitterConsumerSecret(tokens[1]);
                }
            }
        }
    }

    /**
     * p5 needs at least four backtick parts, taken in order as cafe id, client id, client secret
     * and client name; extra parts are ignored. p6 is stored as-is, or "" when missing.
     */
    public void initParamsKr(Map<String, Object> params) {
        LogProxy.d(TAG, "initParamsKr");
        if (params != null && params.size() > 0) {
            initParamsSame(params);
            String v5 = params.get("p5") != null ? params.get("p5").toString() : "";
            if (TextUtils.isEmpty(v5)) {
            } else {
                String[] tokens = v5.split("`");
                if (tokens.length >= 4) {
                    AppInfoData.setCafeId(tokens[0]);
                    AppInfoData.setNaverAuthClientId(tokens[1]);
                    AppInfoData.setNaverAuthClientSecret(tokens[2]);
                    AppInfoData.setNaverAuthClientName(tokens[3]);
                }
            }
            String v6 = params.get("p6") != null ? params.get("p6").toString() : "";
            AppInfoData.setOneStorePayKey(v6);
        }
    }

    /**
     * p1 to p3 go through String.valueOf, so a missing key is stored as the text "null", not "".
     * p7 is backtick-split into the server client id and the pay key, and each is set only if its
     * part exists.
     */
    private void initParamsSame(Map<String, Object> params) {
        // 参数中含有密钥，只打印参数名
        LogProxy.d(TAG, "current params:" + params.keySet());
        AppInfoData.setAppId(String.valueOf(params.get("p1")));
        AppInfoData.setAppKey(String.valueOf(params.get("p2")));
        AppInfoData.setFacebookAppId(String.valueOf(params.get("p3")));

        String v7 = params.get("p7") != null ? params.get("p7").toString() : "";
        if (TextUtils.isEmpty(v7)) {
        } else {
            String[] tokens = v7.split("`");
            if (tokens.length >= 1) {
                AppInfoData.setGoogleServerClientId(tokens[0]);
            }
            if (tokens.length >= 2) {
                AppInfoData.setGooglePayKey(tokens[1]);
            }
        }
    }

    /**
     * True only when the third-login flag is non-empty and not "1": an empty flag gives false, "1"
     * gives false, "0" gives true.
     */
    public boolean getIsCloseOtherLogin(Context ctx){
        String str = AppInfoData.getIsOpenThirdLogin();
        LogProxy.d(TAG, "is open third login: "+str);
        if(TextUtils.isEmpty(str)){
            return false;
        }
        return TextUtils.isEmpty(str)||!"1".equals(str);
    }

    /**
     * Both READ and WRITE external storage must equal 0, which is
     * PackageManager.PERMISSION_GRANTED; either one denied, or an exception, returns false.
     */
    public boolean checkFilePermissions(Context context){
        try{
            if(ActivityCompat.checkSelfPermission(context,"android.permission.READ_EXTERNAL_STORAGE")==0){
                if(ActivityCompat.checkSelfPermission(context,"android.permission.WRITE_EXTERNAL_STORAGE")==0){
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean isRNSdkRunning() {
        return isRNSdkRunning;
    }

    public void setRNSdkRunning(boolean RNSdkRunning) {
        LogProxy.d(TAG, "setRNSdkRunning = " + RNSdkRunning);
        isRNSdkRunning = RNSdkRunning;
    }

    public OnExtraDockClickListener getOnExtraDockClickListener() {
        return onExtraDockClickListener;
    }

    public void setOnExtraDockClickListener(OnExtraDockClickListener onExtraDockClickListener) {
        this.onExtraDockClickListener = onExtraDockClickListener;
    }

    /**
     * Parses milliseconds since the epoch; a null or non-numeric string leaves the preset array
     * values. The month slot comes from Calendar.MONTH, which is zero-based, so January is stored
     * as 0.
     */
    public int[] getTimeArray(String timeStampStr){
        int year = 2020;
        int mon = 1;
        int day = 1;
        int[] dateArr = new int[]{year,mon,day};
        try{
            long timeStamp = Long.valueOf(timeStampStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            dateArr[0] = calendar.get(Calendar.YEAR);
            dateArr[1] = calendar.get(Calendar.MONTH);
            dateArr[2] = calendar.get(Calendar.DAY_OF_MONTH);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dateArr;
    }

    /**
     * Stores the full current time string, which isShowRequestReadAndWritePermissionDialog parses
     * with the pattern yyyy-MM-dd HH:mm:ss.
     */
    public void setActiveTime(Context context){
        SpUtil.setStringValue(context,"FIRST_ACTIVE_TIME",DateUtil.getCurrentTime());
    }

    /**
     * Stores the current day, which both permission-dialog checks compare day-wise.
     */
    private void setStartTime(Context context){
        SpUtil.setStringValue(context,"FIRST_START_TIME",DateUtil.getCurrentDay());
    }

    /**
     * result is the hours left after whole days are removed, not the total hours. A 26-hour gap
     * gives 26 - 24 = 2 and returns true, a 25-hour gap gives 1, and a 49-hour gap also gives 1.
     * On true it sets the flag and rewrites FIRST_ACTIVE_TIME with the day-only string.
     */
    public boolean isShowRequestReadAndWritePermissionDialog(Context context){
        try {
            String currTime = DateUtil.getCurrentTime();
            String preActiveTime = SpUtil.getStringValue(context,"FIRST_ACTIVE_TIME","");
            LogProxy.i(TAG," preActiveTime = "+preActiveTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date currDate = new Date();
            Date preDate = new Date();
            // preDate is parsed first, so if it fails, currDate is never parsed and both keep the
            // moments they were created, making the gap about zero. If only currTime fails,
            // currDate stays at the present moment.
            try {
                preDate = format.parse(preActiveTime);
                currDate = format.parse(currTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long cha = currDate.getTime()-preDate.getTime();
            long result = (cha -(cha/86400000)*86400000)/3600000;
            if(result>=2){
                SpUtil.setStringValue(context,"PERMISSION_ACTIVE_FLAG_KEY","1");
                SpUtil.setStringValue(context,"FIRST_ACTIVE_TIME",DateUtil.getCurrentDay());
                return true;
            }
            // This route needs a stored value that differs from today's day string and a non-empty
            // flag left by an earlier 2-hour hit. It returns true when no start day is stored or
            // the stored day is before today, recording today each time, so it fires at most once
            // per day.
            if(!preActiveTime.equals(DateUtil.getCurrentDay())){
                String flag = SpUtil.getStringValue(context,"PERMISSION_ACTIVE_FLAG_KEY","");
                if(!TextUtils.isEmpty(flag)){
                    //判断是不是二天
                    String startTime = SpUtil.getStringValue(context,"FIRST_START_TIME","");
                    if(TextUtils.isEmpty(startTime)){
                        setStartTime(context);
                        return true;
                    }
                    try {
                        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
                        preDate = dayFormat.parse(startTime);
                        currDate = dayFormat.parse(DateUtil.getCurrentDay());
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                    if(preDate.before(currDate)){
                        setStartTime(context);
                        return true;
                    }
                }
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Day-only check: true on the very first call, then at most once per calendar day, because
     * each true result stores today and a start day equal to today is not before it. A parse
     * failure returns false without updating.
     */
    public boolean isShowRequestReadAndWritePermissionDialogV2(Context context){
        try{
            String startTime = SpUtil.getStringValue(context,"FIRST_START_TIME","");
            if(TextUtils.isEmpty(startTime)){
                setStartTime(context);
                return true;
            }
            Date startDate = new Date();
            Date nowDate = new Date();
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
            startDate = dayFormat.parse(startTime);
            nowDate = dayFormat.parse(DateUtil.getCurrentDay());
            if(startDate.before(nowDate)){
                setStartTime(context);
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the raw value under IS_OPEN_RN_MODE without checking it.
     */
    public void setOpenRNModeSwitch(Context ctx, String openRealTime){
        SpUtil.setStringValue(ctx,"IS_OPEN_RN_MODE", openRealTime);
    }

    /**
     * Looks up a stored server text by key; an empty key returns "" without a lookup.
     */
    public String genDynamicErrorMessage(Context context, String errorKey){
        if(TextUtils.isEmpty(errorKey)){
            return "";
        }
        //从sp中取值
        String content = SpUtil.getErrorCodeContent(context,errorKey);
        return content;

    }

    /**
     * XORs in place and returns the same array. Block i covers indices i*k to i*k+k-1, where k is
     * the key length, and uses key index (j + i) % k, so the key shifts by one per block. For a
     * 5-byte source and 2-byte key, bytes 0 to 4 use key bytes 0, 1, 1, 0, 0. An empty key divides
     * by zero and null is returned; an empty source comes back untouched.
     */
    public byte[] xorEncrypt(byte[] srcByte, byte[] keyByte){
        try {
            int size = srcByte.length / keyByte.length;
            int offset = srcByte.length % keyByte.length == 0 ? 0 : 1;

            int j = 0;
            for (int i = 0; i < size + offset; i++) {
                for (; j < keyByte.length * (i + 1); j++) {
                    srcByte[j] ^= keyByte[(j + i) % keyByte.length];
                    if (j >= srcByte.length - 1) {
                        return srcByte;
                    }
                }
            }
            return srcByte;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks the same indices and key positions as xorEncrypt, and XOR undoes itself, so decrypting
     * with the same key restores the bytes. It also overwrites the array passed in.
     */
    public byte[] xorDecrypt(byte[] enByte, byte[] keyByte){
        try{
            int size = enByte.length / keyByte.length;
            int offset = enByte.length % keyByte.length == 0 ? 0 : 1;
            int j = 0;
            for (int i = 0; i < size + offset; i++){
                for (; j < keyByte.length * (i + 1); j++) {
                    enByte[j] ^= keyByte[(j + i) % keyByte.length];
                    if (j >= enByte.length - 1) {
                        return enByte;
                    }
                }
            }
            return enByte;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds each source char's code to that of the cycling key char: 'a' (97) with key 'b' (98)
     * gives 195. Sums above 65535 are reduced mod 65535, so 65536 becomes 1. An empty key throws
     * on the first char and null is returned; an empty source returns "".
     */
    public String stringEncrypt(String src,String key){
        try {
            int j = 0;
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<src.length();i++){
                if(j>key.length()-1){
                    j = j%key.length();
                }
                int ch = src.charAt(i)+key.charAt(j);
                if(ch>65535){
                    ch = ch%65535;
                }
                builder.append((char)ch);
                j++;
            }
            return builder.toString();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public boolean isUseNewSdk(){
        // True only when the product id is exactly "38"; null gives false.
        return "38".equals(AppInfoData.getProductId());
    }

    /**
     * 是否处于AB测试中
     */
    public boolean isUseABTestIng(){
        // Looks only at the last character of the unique id: "...7" gives true, while "...f" gives
        // false. An empty id makes substring(-1) throw.
        String lastUUID = AppInfoData.getUniqueId().substring(AppInfoData.getUniqueId().length()-1);
        if(StringUtility.isDigits(lastUUID)){
            return true;
        }
        return false;
    }

    public EasyLoginData getEasyLoginData() {
        return mEasyLoginData;
    }

    public void saveEasyLoginData(EasyLoginData data){
        this.mEasyLoginData = data;
    }

    public boolean getIsShowEasyLoginSwitch(Context context){
        // The flag from BaseDomainUtility is dereferenced directly, so it must not be null.
        return BaseDomainUtility.getInstance().getIsShowEasyLogin(context).equals("1");
    }

    /*
     * 1，0，2
     * 1是全部使用新SDK
     * 0是使用老SDK
     * 2：使用ABTest，即UniqueId末位为0-9使用新SDK
     * 其他值或为空时使用新SDK
     **/
    public boolean isUseNewUI() {
        if(AppInfoData.useNewSdk== null||TextUtils.isEmpty(AppInfoData.useNewSdk)){
            return true;
        }
        if ("1".equals(AppInfoData.useNewSdk)) {
            return true;
        }
        if("0".equals(AppInfoData.useNewSdk)){
            return false;
        }
        // Only mode "2" consults isUseABTestIng, so the unique id needs at least one character
        // only in that mode.
        if("2".equals(AppInfoData.useNewSdk)){
            return isUseABTestIng();
        }
        return true;
    }

    public void setFreeRequestDomainUrl(Context context,String domainUrl){
        // Only rewrites an existing cached CDN JSON; with nothing cached it returns and the domain
        // is not stored. Otherwise service_sdk_domain is replaced or added and the JSON is saved
        // back, while malformed cached JSON is left as it was.
        String cacheInfo = SpUtil.getStringValue(context, "BJGMSDK_CDN_JSON", "");
        if(cacheInfo.equals("")){
            return ;
        }
        try {
            JSONObject jsonObject = new JSONObject(cacheInfo);
            jsonObject.put("service_sdk_domain",domainUrl);
            SpUtil.setStringValue(context,"BJGMSDK_CDN_JSON",jsonObject.toString());
        }catch (JSONException e){
            e.printStackTrace();
            LogProxy.e(TAG,e.getMessage());
        }
    }

    /**
     * 创建用户协议文本
     *
     * @param sdkDynamicErrorCode 动态ErrorCode key
     * @param links               以逗号分隔的文本，依次替换动态文本中的{0}、{1}...
     * @param defaultText         动态文本生成失败时显示该参数的文本
     * @return CharSequence
     **/
    public CharSequence createAuthRichText(String sdkDynamicErrorCode, String links, String defaultText) {
        return createAuthRichText(sdkDynamicErrorCode, links, Color.parseColor("#424242"), Color.parseColor("#d25656"), defaultText);
    }


    public CharSequence createAuthRichText(String sdkDynamicErrorCode, String links, int colorText, int colorLink, String defaultText) {

        // Placeholders are matched by pattern, not by number, so the i-th placeholder in the text
        // gets the i-th comma-separated link whatever digit it carries. For example, "Read {0} and
        // {1}" splits with limit -1 into "Read ", " and " and "", and links "Terms,Policy" fill
        // the two gaps.
        String genMsg = genDynamicErrorMessage(GlobalProvider.getApplicationContext(), sdkDynamicErrorCode);
        if (TextUtils.isEmpty(genMsg)) {
            return defaultText;
        }
        try {
            SpanUtils builder = new SpanUtils();
            String[] txtSplit = genMsg.split("\\{[\\d]+\\}", -1);
            String[] linksSplit;
            linksSplit = links.split(",");
            // Extra links are ignored, and text without placeholders comes back in the plain
            // color. Fewer links than placeholders, or a null links string, falls through to
            // defaultText.
            if (txtSplit.length > 1 && (txtSplit.length - 1) <= linksSplit.length) {
                int i = 0;
                while (i < txtSplit.length - 1) {
                    builder.append(txtSplit[i]).setForegroundColor(colorText).append(linksSplit[i]).setForegroundColor(colorLink);
                    i++;
                }
                builder.append(txtSplit[txtSplit.length - 1]).setForegroundColor(colorText);
                return builder.create();
            } else if (txtSplit.length == 1) {
                builder.append(txtSplit[0]).setForegroundColor(colorText);
                return builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultText;

    }


    /**
     * Each call builds a new dialog and replaces the errorDialog field. Only the negative button
     * is set, and it calls the callback's onDismiss; setCancelable(false) leaves that button as
     * the way to trigger it. Any exception while building or showing is printed and swallowed.
     */
    public void openErrorDialog(Context context, CharSequence msg, DialogCallback callback) {
        try {
            errorDialog = new ErrorDialog.Builder(context).setMessage(msg).setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            }).create();
            errorDialog.setCancelable(false);
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取_sign
     * @param params 参与签名的参数，忽略sign
     * @param key    拼接在末尾的签名密钥
     * @return md5签名
     */
    public String getNewServiceSign(Map<String, String> params, String key) {
        // Keys are sorted in natural String order and joined as name=value with no separator; null
        // values become empty and the "sign" entry is skipped. The secret is then appended: {b=2,
        // a=1, sign=x} with key K hashes "a=1b=2K" through StringUtility.md5.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder tmpSbr = new StringBuilder();
        for (String tmpName : keys) {
            if (tmpName.equals("sign")) {
                continue;
            }
            String tmpValue = params.get(tmpName);
            tmpSbr.append(tmpName).append("=").append(tmpValue == null ? "" : tmpValue);
        }
        tmpSbr.append(key);
        String result = StringUtility.md5(tmpSbr.toString());
        return result;

    }


    public void setTinkerNewVersion(Context context){
        // A non-empty assets/ftversion.json supplies versionName to both the app version and the
        // version, and supplies the versionCode. Otherwise both come from Utility's version name
        // and code. The manifest code and name are set from Utility the same way in both branches.
        String content = FileUtil.getContentFromAssets(context,"ftversion.json");
        if(!TextUtils.isEmpty(content)){
            LogProxy.d(TAG, "versionJson:" + content);
            com.obbedex.ft_fastjson.JSONObject obj = JSON.parseObject(content);
            AppInfoData.setAppVersion(obj.getString("versionName"));
            AppInfoData.setVersion(obj.getString("versionName"));
            AppInfoData.setVersionCode(obj.getString("versionCode"));
            AppInfoData.setManifestVersionCode(String.valueOf(Utility.getManifestVersionCode(context)));
            AppInfoData.setManifestVersionName(Utility.getManifestVersionName(context));
        }else{
            AppInfoData.setAppVersion(Utility.getVersionName(context));
            AppInfoData.setVersion(Utility.getVersionName(context));
            AppInfoData.setVersionCode(String.valueOf(Utility.getVersionCode(context)));
            AppInfoData.setManifestVersionCode(String.valueOf(Utility.getManifestVersionCode(context)));
            AppInfoData.setManifestVersionName(Utility.getManifestVersionName(context));
        }
    }

}
