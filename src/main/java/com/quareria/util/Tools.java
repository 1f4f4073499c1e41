/*
 * Static helpers for privacy-protocol data and for a gate on a special exit flow.
 * sendDataToFoundation copies each entry of a JSON "placeholder" array into a name/url map and
 * passes the whole list to AppInfoData. isBanshuOrOppoExitLogic combines the SDK version, the
 * channel and a manifest meta-data flag with a locally stored string preference. The two constants
 * are the preference key and the meta-data name it reads.
 */
package com.quareria.util;

import android.content.Context;

import bjm.fastjson.JSONArray;
import bjm.fastjson.JSONObject;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tools {
    public static final String ISBANSHUFIRST = "ISBANSHUFIRST";
    public static final String IS_BANSHU = "is_banshu";

    /**
     * 发送隐私协议内容给基础服务
     */
    public static void sendDataToFoundation(JSONObject jsonObject) {
        try {
            // A null object or one without the key leaves AppInfoData untouched. If any element
            // fails to read, the exception is caught and logged before setProtocolList runs, so a
            // partial list is never stored.
            if (jsonObject != null && jsonObject.containsKey("placeholder")) {
                JSONArray placeholderJa = jsonObject.getJSONArray("placeholder");
                List<Map<String, String>> protocol = new ArrayList<>();
                for (int i = 0; i < placeholderJa.size(); i++) {
                    JSONObject placeholderJo = placeholderJa.getJSONObject(i);
                    String name = placeholderJo.getString("xyName");
                    String url = placeholderJo.getString("xyUrl");
                    Map<String, String> map = new HashMap<>();
                    map.put("name", name);
                    map.put("url", url);
                    protocol.add(map);
                }
                AppInfoData.setProtocolList(protocol);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("读取隐私协议内容出现异常：" + e.getMessage());
        }
    }


    /**
     * 判断是否走版署/oppo退出逻辑,满足以下任一条件且本地ISBANSHUFIRST为1时返回true
     * <p>
     * 1.游戏标签带sh的
     * 2.渠道为oppo
     * 3.游戏Manifest中有is_banshu 字段,其值为1
     *
     * <meta-data android:name="is_banshu" android:value="1"/>
     */
    public static boolean isBanshuOrOppoExitLogic(Context context, String sdkversion, String channel) {
        Logger.d("isBanshuOrOppoExitLogic：" + Utility.getAppMetaData(context, IS_BANSHU));
        String sdkversionvalue = sdkversion;
        String channelValue = channel;
        Logger.d("isBanshuOrOppoExitLogic：sdkversion:" + sdkversionvalue + ",channel:" + channelValue);
        // sdkversion must be non-null because contains is called on it, while a null channel
        // simply fails both equals checks. The meta-data value is compared through String.valueOf,
        // so it matches whenever its text form is "1".
        if (sdkversionvalue.contains("sh") || "oppo".equals(channelValue) || "hwy_android_oppo".equals(channelValue) || "1".equals(String.valueOf(Utility.getAppMetaData(context, IS_BANSHU)))) {
            // The default "" never equals "1", so an unset preference always yields false. For
            // example, channel "oppo" with the preference unset returns false, and sdkversion
            // "2sh" with the preference "1" returns true.
            String isBanshuFirst = SpUtil.getStringValue(context, ISBANSHUFIRST, "");
            if (isBanshuFirst.equals("1")) {
                return true;
            }
        }
        return false;
    }
}
