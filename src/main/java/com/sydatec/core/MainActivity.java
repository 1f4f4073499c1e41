/*
 * Hosts the Unity player and passes each Android lifecycle callback on to the listeners registered
 * with MainActivityListener. The static block creates the listener classes by name once, when the
 * class loads, and skips any that cannot be found or created. onCreate keeps a single live
 * instance through UnityPlayer.currentActivity and places the pre-create and post-create hooks
 * around the super call and the Unity setup. The other callbacks run super first and then notify
 * listeners.
 */
package com.sydatec.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerActivity {
  static {
    // Each name is registered in the order written, but only if its class loads.
    AddRegister("com.sydatec.core.MainActivityListenerDefault");
    AddRegister("com.sydatec.core.UniWebViewListener");
    AddRegister("com.sydatec.core.BuglyListener");
    AddRegister("com.sydatec.core.BugFlyListener");
  }

  private static void AddRegister(String className) {
    try {
      Class cls = Class.forName(className);
      if (cls != null) {
        // The class needs an accessible no-argument constructor and must implement Callback, or
        // the cast throws.
        MainActivityListener.register((MainActivityListener.Callback) cls.newInstance());
      }
    } catch (ClassNotFoundException
        | IllegalAccessException
        | InstantiationException ignored) {
    }
  }

  private static final String SDK_CLASS = "com.GF.framework.SDKProxyManager";

  /**
   * Reports whether the SDK proxy class can be loaded by name, and any exception counts as false.
   */
  public static boolean hasSDKProxyManager() {
    boolean initSucceed = false;
    try {
      Class cls = Class.forName(SDK_CLASS);
      if (cls != null) {
        initSucceed = true;
      }
    } catch (Exception ex) {
    }
    return initSucceed;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A second instance still calls super.onCreate, which Android requires, and then finishes at
    // once without any listener hooks, so listeners only ever see the first activity.
    if (UnityPlayer.currentActivity != null) {
      super.onCreate(savedInstanceState);
      finish();
      Log.e("MainActivity", "onCreate twice, finishing new:" + this + ", old:" + UnityPlayer.currentActivity);
      return;
    }
    // This is set before the pre-create hooks because listeners read currentActivity to reach the
    // window and the application context.
    UnityPlayer.currentActivity = this;
    MainActivityListener.onPreCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    initUnityPlayer();
    MainActivityListener.onPostCreate(savedInstanceState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    MainActivityListener.onStart();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    MainActivityListener.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MainActivityListener.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MainActivityListener.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    MainActivityListener.onStop();
  }

  @Override
  protected void onDestroy() {
    // This is captured before super.onDestroy, and the duplicate finished in onCreate is not
    // current, so destroying it notifies no listeners.
    boolean isCurrent = UnityPlayer.currentActivity == this;
    super.onDestroy();
    if (isCurrent) {
      MainActivityListener.onDestroy();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    MainActivityListener.onNewIntent(intent);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    MainActivityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    MainActivityListener.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    MainActivityListener.onConfigurationChanged(newConfig);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    MainActivityListener.onBackPressed();
  }
}
