/*
 * Forwards each activity lifecycle event through invoke to the static proxy method of the same
 * name, so the SDK proxy follows the Unity activity. Before creation it sets the window's display
 * cutout mode, and after creation it gives the proxy the activity, calls its onCreate and sends a
 * doSplash event as JSON. The activity is passed to the proxy again on every resume. When the
 * proxy class is absent every forward does nothing, but onDestroy still kills the process.
 */
package com.sydatec.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

public class MainActivityListenerDefault extends BaseListener {

  @Override
  public void onPreCreate(Bundle savedInstanceState) {
    setDisplayCutoutModeAlways();
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    Activity activity = UnityPlayer.currentActivity;
    invoke("setActivity", new Class[] {Activity.class}, activity);
    invoke("onCreate", new Class[] {Activity.class}, activity);
    invoke("SendToSDKProxy", new Class[] {String.class}, "{\"eventName\":\"doSplash\"}");
  }

  @Override
  public void onStart() {
    invoke("onStart", new Class[0]);
  }

  @Override
  public void onRestart() {
    invoke("onRestart", new Class[0]);
  }

  @Override
  public void onResume() {
    Activity activity = UnityPlayer.currentActivity;
    // Refreshed on every resume so that the proxy holds the current activity before its onResume
    // runs.
    invoke("setActivity", new Class[] {Activity.class}, activity);
    invoke("onResume", new Class[0]);
  }

  @Override
  public void onPause() {
    invoke("onPause", new Class[0]);
  }

  @Override
  public void onStop() {
    invoke("onStop", new Class[0]);
  }

  @Override
  public void onDestroy() {
    invoke("onDestroy", new Class[0]);
    // The app process is killed right after the proxy's onDestroy, even when the proxy class could
    // not be loaded.
    Process.killProcess(Process.myPid());
  }

  @Override
  public void onNewIntent(Intent intent) {
    invoke("onNewIntent", new Class[] {Intent.class}, intent);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String permissions[], int[] grantResults) {
    // getMethod matches the boxed Integer types listed, so the proxy method must declare Integer
    // parameters, while the int arguments are autoboxed into the varargs array.
    invoke(
        "onRequestPermissionsResult",
        new Class[] {Integer.class, String[].class, int[].class},
        requestCode,
        permissions,
        grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.i("MainActivity", "onActivityResult");
    invoke(
        "onActivityResult",
        new Class[] {Integer.class, Integer.class, Intent.class},
        requestCode,
        resultCode,
        data);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    invoke("onConfigurationChanged", new Class[] {Configuration.class}, newConfig);
  }

  @Override
  public void onBackPressed() {
    invoke("onBackPressed", new Class[0]);
  }

  private void setDisplayCutoutModeAlways() {
    // Below API level 28 the window is left unchanged.
    if (Build.VERSION.SDK_INT >= 28) {
      try {
        // Any failure, including a null current activity or a missing field, is printed and the
        // window keeps its attributes.
        Window window = UnityPlayer.currentActivity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Set via reflection so it also builds against older SDKs
        Class c = layoutParams.getClass();
        Field field = c.getDeclaredField("layoutInDisplayCutoutMode");
        field.setInt(layoutParams, 1);
        // The changed attributes are written back so that the window takes on the new mode.
        window.setAttributes(layoutParams);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
