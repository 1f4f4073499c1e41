/*
 * Fetches the privacy-policy JSON with an HTTP GET and routes the outcome according to whether a
 * LoadCallback was supplied. Every success and failure path ends in loadComplete, which posts the
 * result through MainHandler after 100 ms so that runningMainThread processes it there. With a
 * callback, the caller gets the server body, or on failure the bundled localxy.json text, or null
 * if that read also fails. Without a callback nothing is reported; the download is compared with
 * the copy in shared preferences and saved, with an update flag when its version differs.
 */
package com.quareria.policy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import bjm.fastjson.JSON;
import bjm.fastjson.JSONObject;

import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import com.quareria.util.Logger;
import com.quareria.util.MainHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Response;

public class PolicyDownLoadTask {

    /**
     * Receives the policy text in callback mode; null means both the download and the bundled file
     * failed.
     */
    public  interface LoadCallback {
        void loadResult(String jsonString);
    }

    /**
     * Set by load and read later inside the posted runnable, for asset and preference access.
     */
    private Activity activity;
    /**
     * A null value selects background refresh mode in runningMainThread instead of reporting to a
     * caller.
     */
    private LoadCallback callback;

    public void load(Activity activity, String policyUrl, LoadCallback callback) {
        Logger.d("开始请求服务器上的隐私政策内容");
        Logger.d("是否为同步请求",(callback != null) + "");
        Logger.d("请求地址",policyUrl);
        this.activity = activity;
        this.callback = callback;
        // Exceptions thrown synchronously by execute also go to loadComplete(null), so all three
        // error paths are handled the same way.
        try {
            HttpUtility.getInstance().execute(HttpMethod.GET, policyUrl, null, new StringCallback() {
                @Override
                public void onResponse(final String response) {
                    loadComplete(response);
                }

                @Override
                public void onError(Call call, Exception e) {
                    Logger.d("请求失败:1");
                    e.printStackTrace();
                    loadComplete(null);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    Logger.d("请求失败:2");
                    e.printStackTrace();
                    loadComplete(null);
                }
            });
        }catch (Exception e) {
            Logger.d("请求失败:3");
            e.printStackTrace();
            loadComplete(null);
        }
    }

    /**
     * Exceptions raised while processing are caught inside the posted runnable, so they do not
     * escape the posted task.
     */
    private void loadComplete(final String response){
        Logger.d("服务器隐私政策文件内容",response + "");
        //网络请求是非UI线程
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    runningMainThread(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },100);
    }

    /**
     * 这个发布在UIHandler中使用
     * @param resultJsonString
     */
    private void runningMainThread(String resultJsonString) {
        Logger.d("开始处理请求到的隐私政策JSON 信息");
        boolean webRequestSuccess = true;
        // A null response means the request failed. Only callback mode has a fallback; background
        // mode drops the failure and leaves the stored data untouched.
        if (resultJsonString == null) {
            webRequestSuccess = false;
            //如果有同步回调，
            //那么加载本地文件，通过本地文件生成协议视图
            if (callback != null) {
                try {
                    loadAssetsFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.loadResult(null);
                }
            }
        }
        if (webRequestSuccess) {
            // The body is passed on without checking; PolicyModule.loadResult does its own JSON
            // validation.
            LoadCallback temp = callback;
            if (temp != null) {
                temp.loadResult(resultJsonString);
            }else {
                checkLocalData(resultJsonString);
            }
        }
    }

    /**
     * Joins the asset's lines without newlines, which does no harm for JSON. An IOException makes
     * runningMainThread report null instead.
     */
    private void loadAssetsFile() throws IOException {
        InputStream stream= activity.getAssets().open("localxy.json");
        BufferedReader br = new BufferedReader(new InputStreamReader(stream));

        StringBuffer sb = new StringBuffer();
        String str = null;
        while((str = br.readLine()) != null) {
            sb.append(str);
        }
        stream.close();
        br.close();
        callback.loadResult(sb.toString());
    }

    /**
     * 检测本地数据是否需要更新
     * @param serverJsonString
     */
    private void checkLocalData(String serverJsonString){
        // Runs only in background mode and decides whether the download replaces the copy stored
        // under localDataKeyName.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PolicyModule.localLabel, Context.MODE_PRIVATE);
        String localData = sharedPreferences.getString(PolicyModule.localDataKeyName, "");
        Logger.d("localData", localData);
        // With nothing stored yet, the download is saved without an update flag, since there is no
        // earlier version to differ from. A non-JSON body is only logged.
        if ("".equals(localData)) {
            try {
                JSONObject nativeJson = JSON.parseObject(serverJsonString);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(PolicyModule.localDataKeyName,nativeJson.toJSONString());
                Logger.d("Local data saves the results",edit.commit() + "");
            }catch (Exception e){
                Logger.d("Download the contents of the privacy policy file was not json");
            }
        }else {
            JSONObject localDataObject = null;
            try {
                localDataObject = JSON.parseObject(localData);
            }catch (Exception e) {
                Logger.d("Local Data is not json");
                e.printStackTrace();
            }

            JSONObject downLoadDataObject = null;
            try {
                downLoadDataObject = JSON.parseObject(serverJsonString);
            }catch (Exception e) {
                Logger.d("Download the contents of the privacy policy file was not json");
                e.printStackTrace();
            }

            // If the stored text cannot be parsed, a parseable download replaces it quietly, again
            // without setting the update flag.
            if (localDataObject == null) {
                if (downLoadDataObject != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString(PolicyModule.localDataKeyName,downLoadDataObject.toJSONString());
                    Logger.d("Local data saves the results",edit.commit() + "");
                }
            } else {
                if (downLoadDataObject != null) {
                    // Versions are compared as numbers, and any difference, newer or older, causes
                    // the overwrite. Example: stored ver "3" and server ver "4" writes the server
                    // JSON and sets localUpdateLabel to true, so loadLocalPolicyData takes the
                    // UPDATE path on the next start. Equal versions write nothing.
                    if (Long.parseLong(localDataObject.getString("ver")) != Long.parseLong(downLoadDataObject.getString("ver"))) {//只要不一致，就覆盖
                        Logger.d("线上版本与本地的不一致，覆盖本地信息，并标记更新字段，下次启动生效。");
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean(PolicyModule.localUpdateLabel,true);
                        edit.putString(PolicyModule.localDataKeyName,downLoadDataObject.toJSONString());
                        Logger.d("Update label and download the contents saves the results",edit.commit() + "");
                    }
                }
            }
        }
    }
}
