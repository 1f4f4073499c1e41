package com.jalvivel.foundation.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * SDK values that must outlive a reinstall and are shared by the SDK's apps on the device
 * (uuid, trykey): a JSON object in hwy/.sdkinfo on the external storage, mirrored in SpUtil.
 */
public class AccountSDFileUtil {
    private static final AccountSDFileUtil instance = new AccountSDFileUtil();

    public static AccountSDFileUtil getInstance() {
        return instance;
    }

    /**
     * The value for key: the card's copy wins; without one the SpUtil value is used and written
     * to the card. "" when neither holds it.
     */
    public String dealSDKInfo(Context context, String key) {
        String sdValue = readAll(context).optString(key, "");
        if (!TextUtils.isEmpty(sdValue)) {
            return sdValue;
        }
        String spValue = SpUtil.getStringValue(context, key, "");
        if (!TextUtils.isEmpty(spValue)) {
            forceSaveSDKConfigForKey(context, key, spValue);
        }
        return spValue;
    }

    /** The value just stored in SpUtil replaces a different copy on the card. */
    public void compareSPAndSD(Context context, String key, String spValue) {
        if (!TextUtils.equals(readAll(context).optString(key, ""), spValue)) {
            forceSaveSDKConfigForKey(context, key, spValue);
        }
    }

    public void forceSaveSDKConfigForKey(Context context, String key, String value) {
        if (!PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        try {
            JSONObject all = readAll(context);
            all.put(key, value);
            File file = file();
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(all.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject readAll(Context context) {
        File file = file();
        if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE) && file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
                return new JSONObject(new String(data, 0, read, StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    private static File file() {
        return new File(new File(Environment.getExternalStorageDirectory(), "hwy"), ".sdkinfo");
    }
}
