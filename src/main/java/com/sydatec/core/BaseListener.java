/*
 * Gives every MainActivityListener.Callback hook an empty body and adds invoke, which calls a
 * static method of the SDK proxy class found by name at run time. Subclasses override only the
 * hooks they need and forward them through invoke, so they build without that class.
 */
package com.sydatec.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.Method;

public class BaseListener implements MainActivityListener.Callback {
  private final String SDK_CLASS = "com.GF.framework.SDKProxyManager";

  /** Calls a static method of the SDK proxy by reflection; returns null if it is unavailable. */
  protected Object invoke(String name, Class[] types, Object... args) {
    Class cls = null;
    try {
      // The class is looked up by name on each call and is not cached.
      cls = Class.forName(SDK_CLASS);
    } catch (ClassNotFoundException e) {
      // Callers get the same null here as from a failed call or a method returning nothing, so
      // they cannot tell these cases apart.
      return null;
    }
    Object result = null;
    try {
      Method method = cls.getMethod(name, types);
      if (method != null) {
        if (types.length == 0) {
          // A null receiver is passed because only static methods are called, and args are ignored
          // when types is empty.
          result = method.invoke(null);
        } else {
          result = method.invoke(null, args);
        }
      }
    } catch (Exception e) {
      // Lookup failures and exceptions thrown by the target are printed and swallowed, leaving
      // result null.
      e.printStackTrace();
    }
    return result;
  }

  @Override
  public void onPreCreate(Bundle savedInstanceState) {}

  @Override
  public void onPostCreate(Bundle savedInstanceState) {}

  @Override
  public void onStart() {}

  @Override
  public void onRestart() {}

  @Override
  public void onResume() {}

  @Override
  public void onPause() {}

  @Override
  public void onStop() {}

  @Override
  public void onDestroy() {}

  @Override
  public void onNewIntent(Intent intent) {}

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {}

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {}

  @Override
  public void onConfigurationChanged(Configuration newConfig) {}

  @Override
  public void onBackPressed() {}
}
