/*
 * Starts the BugFly crash reporter when the Unity activity is created, configured from values read
 * through the proxy's GetSDKValue. onPreCreate takes one of three paths: a proxy BugFlyID of "0"
 * disables it, no proxy value launches Boost at once, and any other value goes through
 * tryInitBugFly. That method initializes right away if canInitBugFly agrees, and otherwise polls
 * once per second through handler until the proxy reports ReadyInitCrashReport as "1". initBugFly
 * then passes the upload URL and device fields to Boost before launching it.
 */
package com.sydatec.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.obbedex.bugfly.Boost;
import com.unity3d.player.UnityPlayer;

public class BugFlyListener extends BaseListener {
  /**
   * The no-argument Handler posts to the looper of the thread that creates this listener, so the
   * retries run on that thread.
   */
  Handler handler = new Handler();

  @Override
  public void onPreCreate(Bundle savedInstanceState) {
    Activity contextActivity = UnityPlayer.currentActivity;
    Context context = contextActivity.getApplicationContext();
    // Null means the proxy class could not be loaded or returned nothing, and both cases take the
    // launch without an id from the SDK below.
    Object value = invoke("GetSDKValue", new Class[] {String.class}, "BugFlyID");
    if (value != null) {
      if ("0".equals(value)) {
        Log.i("MainActivity", "BugFlyId From SDK: 0, BugFlyId Disabled!");
        return;
      }
      tryInitBugFly();
    } else {
      Log.i("MainActivity", "Use BugFlyId From AndroidManifest.xml");
      Boost.launch(context);
    }
  }

  /** 尝试初始化BugFly */
  public void tryInitBugFly() {
    Log.i("BugFlyListener", "try Init BugFly!");
    if (canInitBugFly()) {
      initBugFly();
    } else {
      // The first check runs in the caller, while later checks are queued on handler, so
      // initialization can happen after onPreCreate has returned.
      handler.post(
          new Runnable() {
            @Override
            public void run() {
              try {
                boolean canInit = canInitBugFly();
                if (canInit) {
                  initBugFly();
                  // Removes any queued copy of this Runnable, and this branch posts nothing more,
                  // so polling stops here.
                  handler.removeCallbacks(this);
                } else {
                  //每隔一秒重试一次
                  handler.postDelayed(this, 1000);
                }
              } catch (Exception e) {
                // An exception also ends polling, because this branch posts no retry.
                Log.i("BugFly", "Timer Exception", e);
              }
            }
          });
    }
  }

  public boolean canInitBugFly() {
    boolean result = false;
    try {
      // Nothing is initialized unless the Boost class can be loaded, and the proxy is not asked in
      // that case.
      Class.forName("com.obbedex.bugfly.Boost");
    } catch (ClassNotFoundException e) {
      return result;
    }
    Object initBugly = invoke("GetSDKValue", new Class[] {String.class}, "ReadyInitCrashReport");
    // Only the exact string "1" counts as ready, so a null from invoke gives false and the poller
    // keeps retrying.
    result = "1".equals(initBugly);
    return result;
  }

  public void initBugFly() {
    Activity contextActivity = UnityPlayer.currentActivity;
    Context context = contextActivity.getApplicationContext();
    Object value = invoke("GetSDKValue", new Class[] {String.class}, "BugFlyID");
    Object version = invoke("GetSDKValue", new Class[] {String.class}, "VersionName");
    Object channel = invoke("GetSDKValue", new Class[] {String.class}, "ChannelCode");
    Object deviceId = invoke("GetSDKValue", new Class[] {String.class}, "DeviceID");
    Object deviceMac = invoke("GetSDKValue", new Class[] {String.class}, "DeviceMac");
    Object deviceImei = invoke("GetSDKValue", new Class[] {String.class}, "DeviceImei");
    Object uploadUrl = invoke("GetSDKValue", new Class[] {String.class}, "BugFlyUrl");
    Log.d(
        "MainActivity",
        "deviceID : "
            + deviceId
            + "; deviceMac : "
            + deviceMac
            + "; channelCode : "
            + channel
            + "; versionName : "
            + version);
    // A null URL is still passed on, unlike the user fields below, which are set only when
    // present.
    Boost.setUploadUrl(uploadUrl != null ? uploadUrl.toString() : null);
    if (version != null) {
      Boost.userPut("VersionName", version.toString());
    }
    if (channel != null) {
      Boost.userPut("ChannelCode", channel.toString());
    }
    if (deviceId != null) {
      Boost.userPut("DeviceID", deviceId.toString());
    }
    if (deviceMac != null) {
      Boost.userPut("DeviceMac", deviceMac.toString());
    }
    if (deviceImei != null) {
      Boost.userPut("Imei", deviceImei.toString());
    }
    // Boost is enabled before the id is read again, so if the proxy now reports "0", the method
    // returns after enabling but without setting the id or launching.
    Boost.enable(true, true, false, true);
    String log = "Use BuglyId From AndroidManifest.xml";
    if (value != null) {
      if ("0".equals(value)) {
        Log.i("MainActivity", "BuglyId From SDK: 0, Bugly Disabled!");
        return;
      }
      log = "Use BuglyId From SDK: " + value;
    }
    Log.i("MainActivity", log);
    // When the proxy gave no id, null is passed on, which matches the logged message that the
    // manifest id is used.
    Boost.setBugflyId(value != null ? value.toString() : null);
    Boost.launch(context);
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    // MainActivity dispatches onPostCreate only after initUnityPlayer, so this runs after the
    // Unity player has been set up.
    Boost.proxyUnitySignal();
  }
}
