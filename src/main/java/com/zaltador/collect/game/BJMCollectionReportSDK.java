/*
 * Collects game start, download and in-game action events and passes them to ZaltadorCollect,
 * gated by a persisted on/off switch and an upload region. getHelper lazily builds one instance
 * whose constructor decides the switch (stored preference first, then manifest meta-data), reads
 * the region, configures ZaltadorCollect for HTTPS and a domestic or overseas environment, then
 * reads the app id, operator and version code used in every start and download record. Start
 * events go out once per id per install, tracked as a pipe-separated list in playerprefs; download
 * events go out on every call; action events skip the switch and region checks. Network and region
 * are set only in the constructor, so turning the switch on later does not apply them.
 */
package com.zaltador.collect.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.LocalEnvConstants;
import com.zaltador.collect.config.NetWorkEnvConstants;
import com.zaltador.collect.info.impl.GameDownloadInfo;
import com.zaltador.collect.info.impl.GameStartInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.obbedex.ft_logger.LogProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class BJMCollectionReportSDK {

    private static final String TAG = BJMCollectionReportSDK.class.getSimpleName();
    //上报地区的meta-data键
    private static final String META_GAM_LOCAL = "local_collection_sdk";
    //采集开关默认值的meta-data键
    private static final String META_FIRST_GAM_REPORT = "is_first_upload_collection_sdk";
    /**
     * Holds the context from the first getHelper call for the life of the singleton; all
     * preference, asset and package lookups use it.
     */
    private Context mContext;
    /**
     * Stays true when neither a stored preference nor a readable manifest value exists, so
     * collection is on by default.
     */
    private boolean mIsUseSDKCollection = true;
    //上报的地区
    private String mUploadLocal = "";
    //各生命周期
    private List<Integer> mCollectionSteps;
    //需要记录用户上报过的生命周期
    private static final String SP_RECORD_COLLECTION_STEPS = "prefs_record_collection_step";
    //开关上报
    private static final String SP_SWITCH_SDKCOLLECTION = "prefs_switch_report_startup";

    /**
     * volatile so the double-checked locking in getHelper never hands out a partly constructed
     * instance.
     */
    private static volatile BJMCollectionReportSDK singleton = null;

    /**
     * Value of the AppID entry in assets/appconfig.xml, or "0" when it can't be read.
     */
    private String mAppId;

    private int mAppVersion = 0;

    private String mPfCode = "";


    private BJMCollectionReportSDK(Context context) {
        this.mContext = context;

        // Runs before the app id, operator and version are read. It decides the switch and region
        // and configures ZaltadorCollect's network and region settings.
        initBJMCollection();
        mAppId = getAppId(mContext);
        mPfCode = getSDKConfig(mContext, "Operator");
        mAppVersion = getVersionCode(mContext);

    }

    /**
     * 单例模式
     *
     * @param context
     * @return
     */
    public static BJMCollectionReportSDK getHelper(Context context) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each constructing one.
        if (singleton == null) {
            synchronized (BJMCollectionReportSDK.class) {
                if (singleton == null) {
                    singleton = new BJMCollectionReportSDK(context);
                }
            }
        }
        return singleton;
    }


    private void initBJMCollection() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("playerprefs", Context.MODE_PRIVATE);
        ApplicationInfo appInfo;
        try {
            //加上标记 128  --> PackageManager.GET_META_DATA
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // With appInfo null, the meta-data read below fails inside its try and the region read
            // is skipped, leaving the switch at its default and the region empty.
            appInfo = null;
        }
        // A stored value, written by setBJMCollectSwitch, takes priority over the manifest
        // default.
        if (sharedPreferences.contains(SP_SWITCH_SDKCOLLECTION)) {
            String result = sharedPreferences.getString(SP_SWITCH_SDKCOLLECTION, "");
            // Only the exact string "1" turns collection on; "0", an empty string or anything else
            // stored turns it off.
            if (!"".equals(result) && result.equals("1")) {
                mIsUseSDKCollection = true;
            } else {
                mIsUseSDKCollection = false;
            }
        } else {
            String result = "";
            try {
                // Manifest meta-data written as android:value="1" is stored as an Integer, so
                // String.valueOf turns it into "1" before comparing; a missing key leaves the
                // default true.
                Object value = appInfo.metaData.get(META_FIRST_GAM_REPORT);
                if (value != null) {
                    result = String.valueOf(value);
                    mIsUseSDKCollection = result.equals("1") ? true : false;
                } else {
                    result = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogProxy.d(TAG, "mIsUseSDKCollection : result = " + result);
        }

        if (appInfo != null && appInfo.metaData != null) {
            // A missing key yields the empty default, which later blocks start and download
            // events.
            mUploadLocal = appInfo.metaData.getString(META_GAM_LOCAL, "");
        }

        LogProxy.i(TAG, "initBJMCollection : mIsUseSDKCollection = " + mIsUseSDKCollection
                + "mUploadLocal:" + mUploadLocal);
        // Both a switched-on state and a non-empty region are needed before ZaltadorCollect is
        // configured; otherwise its settings are left untouched.
        if (mIsUseSDKCollection && !"".equals(mUploadLocal)) {
            ZaltadorCollect.getInstance().setNetWorkEnvConstants(NetWorkEnvConstants.HTTPS);

            // Only the exact lowercase "cn" selects DOMESTIC; "CN" or any other non-empty value,
            // for example "us", selects OVERSEAS.
            if ("cn".equals(mUploadLocal)) {
                ZaltadorCollect.getInstance().setLocalEnvConstants(LocalEnvConstants.DOMESTIC);
            } else {
                ZaltadorCollect.getInstance().setLocalEnvConstants(LocalEnvConstants.OVERSEAS);
            }
        }
    }


    /**
     * Updates the in-memory flag at once and persists it as "1" or "0" with a synchronous commit,
     * so the next constructor run reads it instead of the manifest value.
     */
    public void setBJMCollectSwitch(boolean isOpen) {
        mIsUseSDKCollection = isOpen;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("playerprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SP_SWITCH_SDKCOLLECTION, isOpen ? "1" : "0");
        editor.commit();
        LogProxy.i(TAG, "setBJMCollectSwitch : isOpen = " + isOpen);
    }

    /**
     * Unlike the other send methods, this one checks neither the switch nor the region; a null or
     * empty string sends nothing.
     */
    public void sendActionEventToBJMCollection(String extraParams) {
        LogProxy.e(TAG, "sendActionEventToBJMCollection : extraParams = " + extraParams);

        try {
            Map<String, String> mapExtraParams = new HashMap<>();
            if (!TextUtils.isEmpty(extraParams)) {
                JSONObject jsonObject = new JSONObject(extraParams);
                // Each JSON key is copied to a short output key, a missing key becoming ""; for
                // example {"event_type":"click","page_id":"p1"} yields et=click, ep=p1 and empty
                // values for the other eight.
                mapExtraParams.put("et", jsonObject.optString("event_type", ""));
                mapExtraParams.put("em", jsonObject.optString("module_id", ""));
                mapExtraParams.put("ep", jsonObject.optString("page_id", ""));
                mapExtraParams.put("eb", jsonObject.optString("button_id", ""));
                mapExtraParams.put("epa", jsonObject.optString("extra_param", ""));
                mapExtraParams.put("sf", jsonObject.optString("funnel", ""));
                mapExtraParams.put("at", jsonObject.optString("type", "")); //action_type
                mapExtraParams.put("ae", jsonObject.optString("errorcode", ""));
                mapExtraParams.put("au", jsonObject.optString("url", ""));
                mapExtraParams.put("ei", jsonObject.optString("errorinfo", ""));
                ZaltadorCollect.getInstance().collectGameBehaviour(mContext, mapExtraParams);
            }
        } catch (JSONException jsonException) {
            // Malformed JSON fails in the JSONObject constructor before the map is sent, so
            // nothing is reported.
            jsonException.printStackTrace();
        }
    }

    public void sendEventToDownloadCollection(int eventId, String value) {
        LogProxy.d(TAG, "mIsUseSDKCollection:" + mIsUseSDKCollection + ",mUploadLocal=" + mUploadLocal);
        if (!mIsUseSDKCollection) {
            return;
        }
        if (!"".equals(mUploadLocal)) {
            // Starts from the package versionCode, e.g. "42" when versionCode is 42; a non-empty v
            // in the JSON replaces it.
            String version = String.valueOf(mAppVersion);
            String packName = "";
            String psExtra = "";
            String piExtra = "";
            String epaExtra = "";
            String ecExtra = "";
            String emExtra = "";
            String auExtra = "";

            try {
                if (!TextUtils.isEmpty(value)) {
                    JSONObject jsonObject = new JSONObject(value);
                    if (!"".equals(jsonObject.optString("v"))) {
                        version = jsonObject.optString("v");
                    }

                    jsonObject.optString("tt");
                    packName = jsonObject.optString("et");
                    psExtra = jsonObject.optString("ps");
                    piExtra = jsonObject.optString("pti");
                    auExtra = jsonObject.optString("au");
                    epaExtra = jsonObject.optString("epa");
                    ecExtra = jsonObject.optString("ec");
                    emExtra = jsonObject.optString("em");
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, so malformed JSON leaves every
                // field at its default and the event is still sent.
                e.printStackTrace();
            }

            // A new record is built and sent on every call that passes the switch and region
            // checks.
            GameDownloadInfo info = new GameDownloadInfo(mAppId, mPfCode, "", version, AppInfoData.getAdCode(),
                    packName, psExtra, piExtra, epaExtra, ecExtra, emExtra, auExtra);

            ZaltadorCollect.getInstance().collectGameDownload(mContext, info);
        }


    }

    public void sendEventToBJMCollection(int eventId, String value) {
        LogProxy.d(TAG, "mIsUseSDKCollection:" + mIsUseSDKCollection + ",mUploadLocal=" + mUploadLocal);
        if (!mIsUseSDKCollection) {
            return;
        }
        // The region test runs first, so an id is recorded only when a region is set; the id is
        // recorded before the send, so a later call with the same id is skipped whatever happens
        // to this one.
        if (!"".equals(mUploadLocal) && checkIsNeedSendAndRecordEvents(eventId)) {
            String version = String.valueOf(mAppVersion);
            String epaExtra = "";
            String ecExtra = "";
            String emExtra = "";
            try {
                if (!TextUtils.isEmpty(value)) {
                    JSONObject jsonObject = new JSONObject(value);
                    if (!"".equals(jsonObject.optString("v"))) {
                        version = jsonObject.optString("v");
                    }

                    epaExtra = jsonObject.optString("epa");
                    ecExtra = jsonObject.optString("ec");
                    emExtra = jsonObject.optString("em");
                }
            } catch (JSONException e) {
                // As in the download path, malformed JSON keeps the defaults and the event is
                // still sent.
                e.printStackTrace();
            }


            // The event id travels as its decimal string, e.g. 5 becomes "5".
            GameStartInfo info = new GameStartInfo(mAppId, mPfCode, "", version, AppInfoData.getAdCode(),
                    String.valueOf(eventId), "1", epaExtra, ecExtra, emExtra, "");

            LogProxy.i(TAG, "sendEventToBJMCollection : " + eventId);
            ZaltadorCollect.getInstance().collectGameStart(mContext, info);
        }

    }


    /**
     * Reads assets/appconfig.xml and scans every String element for a Name of AppID, matched
     * case-insensitively, returning its Value.
     */
    private String getAppId(Context mContext) {
        String appId = "0";
        try (InputStream in = mContext.getAssets().open("appconfig.xml")) {
            /*
             * 创建一个(解析器)实例工厂
             */
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            /*
             * 创建一个document实例
             */
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document parse = builder.parse(in);
            NodeList list = parse.getElementsByTagName("String");
            int length = list.getLength();// 获取结点个数
            for (int i = 0; i < length; i++) {
                // 获取每一个String标签内容
                Element element = (Element) list.item(i);
                String name = element.getAttribute("Name");
                String value = element.getAttribute("Value");
                // The loop does not stop at a match, so when several entries match the last one
                // wins; with none, or on any read or parse error, the result stays "0".
                if (name.equalsIgnoreCase("AppID")) {
                    appId = value;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return appId;
    }


    /**
     * Same scan as getAppId but over assets/sdk.xml for the given key, last match winning; returns
     * "" if the file, the entry or its Value is missing.
     */
    private String getSDKConfig(Context context, String Name) {
        String value = "";
        try (InputStream in = context.getAssets().open("sdk.xml")) {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            /*
             * 创建一个document实例
             */
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document parse = builder.parse(in);
            NodeList list = parse.getElementsByTagName("String");
            int length = list.getLength();// 获取结点个数
            for (int i = 0; i < length; i++) {
                // 获取每一个String标签内容
                Element element = (Element) list.item(i);
                String name = element.getAttribute("Name");
                String subLocal = element.getAttribute("Value");
                if (name.equalsIgnoreCase(Name)) {
                    value = subLocal;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    private int getVersionCode(Context mContext) {
        int version = 0;
        try {
            PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            version = packInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return version;
    }


    /**
     * 检查是否需要发送数据，若需要则记录
     *
     * @param eventID
     * @return
     */
    private boolean checkIsNeedSendAndRecordEvents(int eventID) {
        boolean contains;
        // Recorded ids are loaded from preferences once per process; afterwards the in-memory list
        // is the source of truth and is rewritten to preferences on each new id.
        if (mCollectionSteps == null) {
            mCollectionSteps = new ArrayList<>();
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("playerprefs", Context.MODE_PRIVATE);
            if (sharedPreferences.contains(SP_RECORD_COLLECTION_STEPS)) {
                String record = sharedPreferences.getString(SP_RECORD_COLLECTION_STEPS, "");
                // The pipe is escaped because split takes a regular expression, where a bare |
                // would split between every character.
                String[] records = record.split("\\|");
                for (String item : records) {
                    // Splitting an empty string gives one empty token, which is skipped here.
                    if (item == null || "".equals(item)) {
                        continue;
                    }
                    // A non-numeric token throws NumberFormatException, which nothing in this
                    // class catches.
                    int id = Integer.valueOf(item);
                    if (!mCollectionSteps.contains(id)) {
                        mCollectionSteps.add(id);
                    }
                }
            }
        }

        contains = mCollectionSteps.contains(eventID);
        if (!contains) {
            mCollectionSteps.add(eventID);

            // The whole list is rewritten in insertion order; e.g. stored [1, 3] plus new id 7
            // saves "1|3|7".
            String saveString = "";
            for (int i = 0; i < mCollectionSteps.size(); i++) {
                if (i > 0) {
                    saveString += "|";
                }
                saveString += String.valueOf(mCollectionSteps.get(i));
            }

            SharedPreferences sharedPreferences = mContext.getSharedPreferences("playerprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SP_RECORD_COLLECTION_STEPS, saveString);
            editor.commit();
        }

        // True means the id was new and has just been recorded, so the caller should send it.
        return !contains;
    }

}
