/*
 * Stand-in for apk-parser's ManifestUtils (com.jaredrummler.apkparser): the screenOrientation the
 * manifest gives the app's launcher activity, by its manifest name ("landscape", "sensorPortrait",
 * ...); null when there is no launcher activity.
 */
package com.jaredrummler.apkparser;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public class ManifestUtils {
    private static final String[] NAMES = {"landscape", "portrait", "user", "behind", "sensor", "nosensor",
            "sensorLandscape", "sensorPortrait", "reverseLandscape", "reversePortrait", "fullSensor",
            "userLandscape", "userPortrait", "fullUser", "locked"};

    public static String getAppOrientation(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) return null;
        try {
            int orientation = pm.getActivityInfo(component, 0).screenOrientation;
            return orientation >= 0 && orientation < NAMES.length ? NAMES[orientation] : "unspecified";
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
