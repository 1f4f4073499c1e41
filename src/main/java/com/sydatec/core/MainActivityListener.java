/*
 * Static relay for activity lifecycle events: the activity calls the static methods, and each one
 * forwards its arguments unchanged to the callbacks kept in one process-wide list. A component
 * joins by calling register once; from then on it sees every later event, but never the ones
 * dispatched before it registered. Each Callback runs on the thread that called the relay method,
 * one after another, so a slow or throwing callback delays or stops those after it.
 */
package com.sydatec.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each MainActivity callback on to every registered Callback, in registration order.
 */
public class MainActivityListener {

  /**
   * An implementer must provide every method, including the ones for events it ignores.
   */
  public interface Callback {
    void onPreCreate(Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onBackPressed();
  }

  /**
   * A CopyOnWriteArrayList lets a callback register another while a dispatch is running without a
   * ConcurrentModificationException; the running loop walks a snapshot, so the new callback first
   * hears the next event.
   */
  private static final List<Callback> callbacks = new CopyOnWriteArrayList<>();

  /**
   * Duplicates are kept, so an object registered twice gets each event twice; a null entry would
   * throw NullPointerException at the next dispatch.
   */
  public static void register(Callback callback) {
    callbacks.add(callback);
  }

  public static void onPreCreate(Bundle savedInstanceState) {
    for (Callback callback : callbacks) callback.onPreCreate(savedInstanceState);
  }

  public static void onPostCreate(Bundle savedInstanceState) {
    for (Callback callback : callbacks) callback.onPostCreate(savedInstanceState);
  }

  public static void onStart() {
    for (Callback callback : callbacks) callback.onStart();
  }

  public static void onRestart() {
    for (Callback callback : callbacks) callback.onRestart();
  }

  public static void onResume() {
    for (Callback callback : callbacks) callback.onResume();
  }

  public static void onPause() {
    for (Callback callback : callbacks) callback.onPause();
  }

  public static void onStop() {
    for (Callback callback : callbacks) callback.onStop();
  }

  public static void onDestroy() {
    for (Callback callback : callbacks) callback.onDestroy();
  }

  public static void onNewIntent(Intent intent) {
    for (Callback callback : callbacks) callback.onNewIntent(intent);
  }

  public static void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    // The same arrays go to every callback, so a change one callback makes to them is seen by the
    // callbacks after it.
    for (Callback callback : callbacks)
      callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    for (Callback callback : callbacks) callback.onActivityResult(requestCode, resultCode, data);
  }

  public static void onConfigurationChanged(Configuration newConfig) {
    for (Callback callback : callbacks) callback.onConfigurationChanged(newConfig);
  }

  public static void onBackPressed() {
    for (Callback callback : callbacks) callback.onBackPressed();
  }
}
