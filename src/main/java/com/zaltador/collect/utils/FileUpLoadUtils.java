/*
 * Uploads an optional image file and log file in one request, together with device and app
 * parameters collected by Utils helpers. Results are reported through the log and a toast. One
 * lazily created shared instance holds the parameter map between calls. deleteLogFile is a
 * separate call for removing the same two files.
 */
package com.zaltador.collect.utils;

import android.content.Context;

import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.FileInput;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件上传
 */
public class FileUpLoadUtils {
    private final String TAG = getClass().getCanonicalName();

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FileUpLoadUtils upLoadUtils;

    /**
     * Checks the field once outside the lock and again inside it, so that concurrent first calls
     * create only one instance.
     */
    public static FileUpLoadUtils getInstance() {
        if (upLoadUtils == null) {
            synchronized (FileUpLoadUtils.class) {
                if (upLoadUtils == null) {
                    upLoadUtils = new FileUpLoadUtils();
                }
            }
        }
        return upLoadUtils;
    }

    /******************************************  网络请求 start   *****************************************************/
    //  文件上传
    Map<String, String> mParamsMap;

    /**
     * Fills the shared parameter map, attaches whichever files exist, and hands everything to
     * HttpUtility with a callback for the outcome.
     */
    public void upLoad(final Context context, File imgFile, File logFile) {
        //  文件及参数
        if (mParamsMap == null) {
            // The map is created only once and then reused by later uploads.
            mParamsMap = new HashMap<String, String>();
        }
        mParamsMap = Utils.getDeviceInfo(context, mParamsMap);
        mParamsMap = Utils.getNativeData1(context, mParamsMap);
        Utils.getBaseDataForGameBehaviour(context, mParamsMap);
        List<FileInput> fileInputs = new ArrayList<>();
        // Only non-null regular files are attached, under the form names "imgFile" and "logFile".
        // If neither qualifies, an empty list is passed.
        if (null != imgFile && imgFile.isFile())
            fileInputs.add(new FileInput("imgFile", imgFile.getPath(), imgFile));
        if (null != logFile && logFile.isFile())
            fileInputs.add(new FileInput("logFile", logFile.getPath(), logFile));
        String baseRootDomain = Utils.getBaseRootDomain("_st.gif");
        // The endpoint is the root domain that Utils returns, followed by "ad/img/log/upload".
        String server_url = baseRootDomain + "ad/img/log/upload";
        try {
            HttpUtility.getInstance()
                    .execute(server_url, mParamsMap, fileInputs,
                            new StringCallback() {

                                @Override
                                public void onResponse(String response) {
                                    // Both callbacks show their toast with the context passed to
                                    // upLoad.
                                    LogProxy.d(TAG, "file upload success,response:" + response);
                                    ToastUtil.showMessage(context,"上传成功");
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    LogProxy.d(TAG, "file upload error,response:" + response + ",exception msg: " + e.getMessage());
                                    ToastUtil.showMessage(context,"上传失败");
                                }

                            });
        } catch (Exception e) {
            // This only catches exceptions thrown while starting the request; failed responses go
            // to onError instead.
            e.printStackTrace();
        }
    }

    //删除图片和日志文件
    public void deleteLogFile(File imgFile, File logFile){
        // Both arguments must be non-null, because isFile is called on them without a check.
        if(imgFile.isFile() && imgFile.exists())
            imgFile.delete();
        if(logFile.isFile() && logFile.exists())
            logFile.delete();
    }
}
