/*
 * Sends one analytics record as a GET query. setInfo builds one ordered map from four sources: the
 * device fields, the behaviour base fields (only for the four behaviour suffixes), the record's
 * own fields from toParams, and the native product data. toQuery encodes that map and send issues
 * the request through HttpUtility. Behaviour records get no backup URL, while other records get
 * one built on Utils.getBackBaseRootDomain with the same suffix and query. When a request fails,
 * send retries once on the backup URL, and a request with no backup left is handed to
 * Utils.uploadDataToErrorTableForActive; both URLs first pass through withScheme, which depends on
 * the network environment held by ZaltadorCollect.
 */
package com.zaltador.collect.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.NetWorkEnvConstants;
import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.info.impl.ActivateInfo;
import com.zaltador.collect.info.impl.CheckDomainResultInfo;
import com.zaltador.collect.info.impl.CreateInfo;
import com.zaltador.collect.info.impl.EventInfo;
import com.zaltador.collect.info.impl.GameDownloadInfo;
import com.zaltador.collect.info.impl.GameLoginInfo;
import com.zaltador.collect.info.impl.GameStartInfo;
import com.zaltador.collect.info.impl.NetWorkConsumeInfo;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.zaltador.collect.info.impl.SDKLoginInfo;
import com.zaltador.collect.info.impl.StartInfo;
import com.zaltador.collect.info.impl.UserDefinedInfo;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 数据上传: turns a record into query parameters, adds the device (getDeviceInfo), product
 * (getNativeData1) and, for behaviour records, the behaviour base parameters, and GETs
 * <root><suffix>?<params>. A base record that fails is sent once more to the backup root; an
 * activation that still fails goes to Utils.uploadDataToErrorTableForActive, which keeps it for
 * the next start.
 */
public class HttpUtils {
    private static final String TAG = HttpUtils.class.getSimpleName();
    /**
     * Suffix membership decides two things in setInfo: whether the behaviour base fields are
     * added, and whether a backup URL is built. Any other suffix, including null, is treated as a
     * base record.
     */
    private static final List<String> BEHAVIOUR_SUFFIXES = Arrays.asList("_st.gif", "_dp.gif", "_b.gif", "_e.gif");

    public void setInfo(Context context, ParamsInfo info, String suffix) {
        try {
            boolean behaviour = BEHAVIOUR_SUFFIXES.contains(suffix);
            // LinkedHashMap keeps insertion order, so the query lists device keys, then behaviour
            // keys, then new record keys in toParams order. A record key that is already present
            // keeps its earlier position even when its value is replaced.
            Map<String, String> params = new LinkedHashMap<>();
            Utils.getDeviceInfo(context, params);
            if (behaviour) {
                Utils.getBaseDataForGameBehaviour(context, params);
            }
            for (Map.Entry<String, String> e : toParams(context, info).entrySet()) {
                // An empty value of the record keeps what the device or behaviour base gave.
                if (!TextUtils.isEmpty(e.getValue()) || !params.containsKey(e.getKey())) {
                    // Example: the device gives v="2.1" and the record has v="", so "2.1" stays. A
                    // record value ad="" with no earlier ad is still stored, after passing through
                    // Utils.getString.
                    params.put(e.getKey(), Utils.getString(e.getValue()));
                }
            }
            // This runs after the record merge, so any key it writes into params overrides the
            // record's value for that key; nothing is merged afterwards.
            Utils.getNativeData1(context, params);
            String query = toQuery(params);
            // The main root depends on the suffix, e.g. suffix "_e.gif" with params a=1 gives
            // <root>_e.gif?a=1 before withScheme.
            String url = withScheme(Utils.getBaseRootDomain(suffix) + suffix + "?" + query);
            // A null backup for behaviour records means a failed behaviour request goes straight
            // to the error-table call in failed.
            String backUrl = behaviour ? null : withScheme(Utils.getBackBaseRootDomain() + suffix + "?" + query);
            send(context, url, backUrl, query, info.getExtraParams());
        } catch (Exception e) {
            LogProxy.e(TAG, "collect " + suffix + " failed: " + e);
        }
    }

    /**
     * query and extraParams travel with both attempts so the final failure can hand them to the
     * error table. url is the attempt being made now, and backUrl is the one left, which is null
     * on the second try.
     */
    private void send(final Context context, final String url, final String backUrl, final String query,
                      final String extraParams) throws Exception {
        LogProxy.d(TAG, "collect request:" + url);
        HttpUtility.getInstance().execute(HttpMethod.GET, url, null, new StringCallback() {
            @Override
            public void onResponse(String response) {
                LogProxy.d(TAG, "collect success:" + url);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // With an HTTP response the reason is its status code, e.g. "code 500"; without
                // one it is the exception text.
                failed(response != null ? "code " + response.code() : String.valueOf(e));
            }

            @Override
            public void onError(Call call, Exception e) {
                failed(String.valueOf(e));
            }

            private void failed(String why) {
                LogProxy.d(TAG, "collect error:" + url + "," + why);
                try {
                    // The retry passes null as its own backup, so a record is tried at most twice.
                    // A backup equal to the current URL is skipped so the same address is not hit
                    // a second time.
                    if (backUrl != null && !backUrl.equals(url)) {
                        send(context, backUrl, null, query, extraParams);
                    } else {
                        Utils.uploadDataToErrorTableForActive(context, url, query, extraParams);
                    }
                } catch (Exception e) {
                    // Errors from the retry or from the error-table call are printed and go no
                    // further.
                    e.printStackTrace();
                }
            }
        });
    }

    private static String withScheme(String url) {
        // Only URLs beginning with "https" in the HTTP environment are handed to
        // Utils.replaceRquestStrProyHeader; every other URL is returned unchanged.
        if (ZaltadorCollect.getInstance().getNetWorkEnvConstants() == NetWorkEnvConstants.HTTP
                && url.startsWith("https")) {
            return Utils.replaceRquestStrProyHeader(url);
        }
        return url;
    }

    /**
     * Values are URL-encoded; "%XX" escapes already in a value (the "%26" separators of the
     * domain check) are kept as they are.
     */
    private static String toQuery(Map<String, String> params) throws Exception {
        // Keys are appended as they are and joined with '&'; an empty map gives an empty query,
        // leaving the URL ending in "?".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are encoded as UTF-8 form data, so "a b&c" becomes "a+b%26c". The replaceAll
            // then turns "%25" followed by two hex digits back into "%" plus those digits: "x%26y"
            // encodes to "x%2526y" and is sent as "x%26y".
            String value = URLEncoder.encode(Utils.getString(e.getValue()), "UTF-8")
                    .replaceAll("%25([0-9A-Fa-f]{2})", "%$1");
            sb.append(e.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    private static Map<String, String> toParams(Context context, ParamsInfo info) {
        // The six common fields go in first for every record, so a record of a type not listed
        // below sends only these.
        Map<String, String> p = new LinkedHashMap<>();
        p.put("ad", info.getAdId());
        p.put("a", info.getProductId());
        p.put("si", info.getSdkChannel());
        p.put("v", info.getAppVersion());
        p.put("epa", info.getExtraParams());
        p.put("ae", info.getErrorCode());
        // Only the first matching branch runs. Putting "a", "si" and "ad" again replaces the
        // common values with the activation getters while keeping their first positions.
        if (info instanceof ActivateInfo) {
            ActivateInfo i = (ActivateInfo) info;
            p.put("a", i.getProductId());
            p.put("si", i.getSdkChannelCode());
            p.put("ad", i.getAdvertisementId());
            p.put("ov", i.getOldVersion());
            p.put("sv", i.getSDKVersion());
            p.put("af", i.getAppflyerId());
        } else if (info instanceof StartInfo) {
            StartInfo i = (StartInfo) info;
            p.put("p", i.getUser_id());
            p.put("sv", i.getSDKVersion());
        } else if (info instanceof CreateInfo) {
            CreateInfo i = (CreateInfo) info;
            p.put("p", i.getUserId());
            p.put("s", i.getServerId());
            p.put("r", i.getRoleId());
            p.put("sv", i.getSdkVersion());
            p.put("af", i.getAppflyerId());
            p.put("rg", i.getRoleGender());
        } else if (info instanceof GameLoginInfo) {
            GameLoginInfo i = (GameLoginInfo) info;
            p.put("p", i.getUserId());
            p.put("s", i.getServerId());
            p.put("r", i.getRoleId());
            p.put("lt", i.getLoginType());
            p.put("sv", i.getSdkVersion());
            p.put("rn", i.getRoleName());
            p.put("rl", i.getRoleLevel());
            p.put("vo", i.getRoleProfession());
            p.put("un", i.getUnionName());
            p.put("ui", i.getUnionId());
            p.put("hs", i.getServerIdFromHelper());
            p.put("e5", i.getExtendE5());
            p.put("e3", i.getExtendE3());
        } else if (info instanceof SDKLoginInfo) {
            SDKLoginInfo i = (SDKLoginInfo) info;
            p.put("p", i.getUserId());
            p.put("lt", i.getLoginType());
            p.put("sv", i.getSdkVersion());
            p.put("an", i.getAccountName());
            p.put("e5", i.getExtendE5());
            p.put("e3", i.getExtendE3());
        } else if (info instanceof UserDefinedInfo) {
            UserDefinedInfo i = (UserDefinedInfo) info;
            p.put("em", i.getElementId());
            p.put("ep", i.getElementProcedureId());
            p.put("eb", i.getElementBuiltId());
            p.put("pn", i.getPollingNumber());
        } else if (info instanceof NetWorkErrorInfo) {
            NetWorkErrorInfo i = (NetWorkErrorInfo) info;
            // The map from Utils.exceptionInfoToMap goes in first, so the explicit keys after it
            // win for any key they share.
            p.putAll(Utils.exceptionInfoToMap(context, i));
            p.put("sv", i.getSdkVersion());
            p.put("p", i.getUserId());
            p.put("s", i.getServerId());
            p.put("r", i.getRoleId());
            p.put("e1", i.getExt1());
            p.put("e3", i.getExt3());
        } else if (info instanceof NetWorkConsumeInfo) {
            NetWorkConsumeInfo i = (NetWorkConsumeInfo) info;
            p.put("at", i.getAskType());
            p.put("au", i.getAskUrl());
            p.put("ct", i.getTime());
        } else if (info instanceof EventInfo) {
            EventInfo i = (EventInfo) info;
            p.put("ed", i.getEd());
            p.put("ep", i.getEp());
            p.put("eb", i.getEb());
            p.put("pd", i.getPd());
            p.put("sv", i.getSdkVersion());
            p.put("p", i.getUserId());
            p.put("si", i.getSdkChannelCode());
            p.put("ppi", i.getPpi());
            p.put("eone", i.getEone());
            p.put("au", i.getAu());
            p.put("s", i.getServerId());
            p.put("r", i.getRoleId());
        } else if (info instanceof GameStartInfo) {
            GameStartInfo i = (GameStartInfo) info;
            // As with network errors, the explicit keys below override same-named keys from
            // Utils.gameStartInfoToMap.
            p.putAll(Utils.gameStartInfoToMap(context, i));
            p.put("su", i.getStartUpType());
            p.put("ei", i.getErrorInfo());
            p.put("au", i.getUrl());
            p.put("p", i.getUserId());
            p.put("sv", i.getSdkVersion());
            p.put("s", i.getServerId());
            p.put("r", i.getRoleId());
        } else if (info instanceof GameDownloadInfo) {
            GameDownloadInfo i = (GameDownloadInfo) info;
            p.put("et", i.getEventType());
            p.put("ps", i.getProcessState());
            p.put("pti", i.getPatchId());
            p.put("ei", i.getErrorInfo());
            p.put("au", i.getUrl());
            p.put("p", i.getUserId());
            p.put("sv", i.getSdkVersion());
            p.put("s", i.getServerId());
            p.put("r", i.getRoleId());
        } else if (info instanceof CheckDomainResultInfo) {
            CheckDomainResultInfo i = (CheckDomainResultInfo) info;
            p.put("dm", i.getDomain());
            p.put("di", i.getDomainIP());
            p.put("dt", i.getDelayTime());
            p.put("sv", i.getSdkVersion());
            p.put("ti", i.getTracertIps());
            p.put("tm", i.getTracertTimes());
        }
        return p;
    }
}
