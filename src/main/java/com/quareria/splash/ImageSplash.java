/*
 * Plays a list of drawable resource names as a timed slideshow in one ImageView that it creates
 * itself. start posts the first step on the main handler after 100 ms and returns the view for the
 * caller to display. Each step shows the current entry, advances index and reposts itself after
 * delayTime. Once index passes the end of the list, the step calls the completion callback instead
 * of reposting.
 */
package com.quareria.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quareria.util.MainHandler;

import java.util.List;

/**
 * 闪屏image
 */
public class ImageSplash {
    //是第几张图片
    private int index = 0;
    private ImageView mImageView;
    private Activity activity;
    private List<String> imgList;
    private ImagePlayComplete callback;
    private long delayTime;

    /**
     * An exception in a step is printed and swallowed, so a step that throws ends the chain
     * without reaching the callback.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            try {
                updateImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ImageSplash(Activity activity, List<String> imgList) {
        this.activity = activity;
        this.imgList = imgList;
        this.mImageView = new ImageView(activity);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public ImageView start(long delayTime, ImagePlayComplete complete) {
        callback = complete;
        this.delayTime = delayTime;
        MainHandler.getInstance().postDelayed(runnable, 100);
        return mImageView;
    }


    private void updateImage() {
        if (index < imgList.size()) {
            String filename = imgList.get(index);
            // A name with no matching drawable gives 0 and is skipped, but it still uses up a
            // delay slot. For example, with ["a", "missing"], a shows for delayTime, stays on
            // screen for another delayTime, and then the callback fires.
            int resId = activity.getResources().getIdentifier(filename, "drawable", activity.getPackageName());
            if (resId > 0) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Setting both densities to the same value makes the decoder skip density scaling.
                opt.inDensity = 320;
                opt.inTargetDensity = 320;
                Bitmap resBitmap = BitmapFactory.decodeResource(activity.getResources(), resId, opt);
                mImageView.setImageBitmap(resBitmap);
            }
            index++;
            MainHandler.getInstance().postDelayed(runnable, delayTime);
        } else {
            callback.imageComplete();
        }
    }

    public interface ImagePlayComplete {
        void imageComplete();
    }
}
