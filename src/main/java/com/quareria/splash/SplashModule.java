/*
 * Runs a splash sequence chosen by the config type. IMAGE plays the image list and reports through
 * SplashCallback. VIDEO goes straight to the video step. Any other type plays the images when the
 * list is non-empty and otherwise goes to the video step. Image playback shows the ImageSplash
 * view through showView and comes back through imageComplete, which either reports success or
 * cancels the dialog and moves to the video step. setSplashCallback must be called before start,
 * because callback is used without a null check.
 */
package com.quareria.splash;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.luoshihai.xxdialog.XXDialog;
import com.quareria.PolicySplashConfig;
import com.quareria.SplashTypeEnum;
import com.quareria.util.Logger;

public class SplashModule extends com.quareria.Module implements ImageSplash.ImagePlayComplete {
    private SplashCallback callback;
    private View splashView;
    private XXDialog xxDialog;

    public SplashModule(Activity activity, PolicySplashConfig config) {
        super(activity, config);
    }

    public void setSplashCallback(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        Logger.d("开始播放闪屏");
        if (config.getTypeEnum() == SplashTypeEnum.IMAGE) {
            if (config.getImageList().size() > 0) {
                loadImageSplash();
            } else {
                Logger.d("图片列表为空");
                // An empty IMAGE list reports failure at once and never shows a view.
                callback.splashComplete(false, "图片列表为空");
            }
        } else if (config.getTypeEnum() == SplashTypeEnum.VIDEO) {
            loadVideoSplash();
        } else {
            if (config.getImageList().size() > 0) {
                loadImageSplash();
            } else {
                loadVideoSplash();
            }
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    private void loadImageSplash() {
        Logger.d("开始播放图片闪屏");
        splashView = new ImageSplash(activity, config.getImageList()).start(config.getImageSplashDelay(), this);
        try {
            // The cast holds because ImageSplash.start returns its ImageView. The slideshow is
            // already scheduled, so imageComplete is still reached even if showing the dialog
            // throws.
            xxDialog = showView((ImageView) splashView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void imageComplete() {
        if (config.getTypeEnum() == SplashTypeEnum.IMAGE) {
            // The dialog stays open here, and closeSplash is the way to dismiss it.
            callback.splashComplete(true, "");
        } else {
            if (xxDialog != null) {
                xxDialog.cancelDialog();
            }
            loadVideoSplash();
        }
    }

    private void loadVideoSplash() {

    }


    /**
     * Does nothing when no dialog was created, including when showView threw.
     */
    public void closeSplash() {
        if (xxDialog != null) {
            xxDialog.cancelDialog();
        }
    }


}
