package org.zaltador.ftintelligentservicelibrary.replugin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Adds the system WebView package's resources to the context's assets, so that WebView widgets
 * (date pickers, selection menus) find them when the app's resources are loaded as a plugin's.
 */
public class WebViewResourceHelper {

    /**
     * @return true when the WebView package's resources are now among the context's assets
     */
    public static boolean addChromeResourceIfNeeded(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
            if (webViewPackage == null || webViewPackage.applicationInfo == null) {
                return false;
            }
            AssetManager assets = context.getResources().getAssets();
            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            return (Integer) addAssetPath.invoke(assets, webViewPackage.applicationInfo.sourceDir) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
