package com.quareria;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.luoshihai.xxdialog.XXDialog;

/**
 * One step of the start-up flow (the policy, the splash), shown over the game's activity.
 */
public abstract class Module {
    protected Activity activity;
    protected PolicySplashConfig config;
    protected LayoutInflater layoutInflater;

    public Module(Activity activity, PolicySplashConfig config) {
        this.activity = activity;
        this.config = config;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public abstract void start();

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Shows the view full screen over the activity; the back key does not close it.
     */
    protected XXDialog showView(View view) {
        return new XXDialog(activity, view, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                .setCancelAble(false)
                .showDialog();
    }

    protected void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * True when the activity is in landscape.
     */
    protected boolean screenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
