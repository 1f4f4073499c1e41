/*
 * Measures the soft keyboard's height with an invisible popup that is zero pixels wide and full
 * height. On each global layout, the popup's height minus the height of its visible display frame
 * is reported to the registered observer on the UI thread. start only shows the popup once the
 * content view has a window token, and close clears the observer before dismissing. On Samsung
 * devices whose app height is under 90% of the raw display height, the raw height is used instead,
 * once the frame's right edge has changed.
 */
package com.jalvivel.foundation.keybroad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obbedex.ft_logger.LogProxy;

public class KeyboardHeightProvider extends PopupWindow {
    private static final String TAG = "KeyboardHeightProvider";

    private final Activity activity;
    private final View parentView;
    private final View popupView;
    private KeyboardHeightObserver observer;

    private int keyboardLandscapeHeight;
    private int keyboardPortraitHeight;
    /**
     * Zero means no layout has been seen yet, so the first frame never counts as a size change.
     */
    private int preRectRight = 0;
    /**
     * Latches true and is never cleared in this class.
     */
    private boolean isSizeChange = false;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        LinearLayout linearLayout = new LinearLayout(activity);
        popupView = linearLayout;
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        ));
        popupView.setBackgroundColor(Color.TRANSPARENT);

        setContentView(popupView);
        // With ADJUST_RESIZE and INPUT_METHOD_NEEDED, the popup's visible display frame shrinks by
        // the keyboard's height while its own view height stays full.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        setImmersiveMode(getContentView());

        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering content, and full height makes
        // popupView.getHeight() the baseline the keyboard height is subtracted from.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    handleOnGlobalLayout();
                }
            }
        });
    }

    private void setImmersiveMode(View contentView) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        contentView.setSystemUiVisibility(flags);
    }

    public void start() {
        try {
            // showAtLocation needs the parent's window token, so before the window is attached
            // this does nothing and start must be called again later.
            if (!isShowing() && parentView.getWindowToken() != null) {
                setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(parentView, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            this.observer = null;
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }


    private void handleOnGlobalLayout() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getScreenOrientation();

        Point outSize = getRawSize(activity);
        int rawHeight = outSize.y;
        int rawWidth = outSize.x;


        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;


        // Swaps the metrics without a temporary when they disagree with landscape: width 1080 and
        // height 2340 give t = 3420, then screenHeight = 1080 and screenWidth = 2340.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && screenWidth < screenHeight) {
            int t = screenWidth + screenHeight;
            screenHeight = t - screenHeight;
            screenWidth = t - screenHeight;
        }

        LogProxy.d(EditTextHelper.TAG, "rawWidth = " + rawWidth);
        LogProxy.d(EditTextHelper.TAG, "rawHeight = " + rawHeight);
        LogProxy.d(EditTextHelper.TAG, "screenWidth = " + screenWidth);
        LogProxy.d(EditTextHelper.TAG, "screenHeight = " + screenHeight);
        LogProxy.d(EditTextHelper.TAG, "handleOnGlobalLayout " + rect);

        // A change of the visible frame's right edge marks a window size change
        if (preRectRight != 0) {
            if (preRectRight != rect.right && !isSizeChange) {
                isSizeChange = true;
            }
        }
        preRectRight = rect.right;

        boolean change = false;
        if(isSamsung()){
            // An app height well below the raw height means part of the display is not counted,
            // for example 2000 / 2400 ≈ 0.83, which is below 0.9.
            float flag = screenHeight*1.0f/rawHeight;
            if(flag < 0.9){
                if(isSizeChange){
                    change = true;
                }
            }
        }

        int popupHeight = popupView.getHeight();

        LogProxy.d(EditTextHelper.TAG, "popupView.getHeight() =  " + popupHeight);

        KeyboardParams keyboardParams = new KeyboardParams();
        // Height of the popup below the app's display area, for example popup 2400 minus screen
        // 2280 gives 120.
        keyboardParams.marginBottom = popupHeight - screenHeight;
        keyboardParams.orientation = orientation;
        keyboardParams.popupVisibleHeight = rect.height();

        // Popup height 2400 and visible frame 1500 give a keyboard of 900. In the Samsung case,
        // the raw height replaces the popup height, and the visible height is rederived so the two
        // still sum to popupHeight.
        int keyboardHeight = popupHeight - keyboardParams.popupVisibleHeight;
        if(change){
            keyboardHeight = rawHeight - rect.height();
            keyboardParams.popupVisibleHeight= popupHeight - keyboardHeight;
        }


        // Zero means the keyboard is hidden. The last per-orientation height is left as it was.
        if (keyboardHeight == 0) {
            keyboardParams.height = 0;
            notifyKeyboardHeightChanged(keyboardParams);
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.keyboardPortraitHeight = keyboardHeight;
                keyboardParams.height = keyboardHeight;
                notifyKeyboardHeightChanged(keyboardParams);
            } else {
                this.keyboardLandscapeHeight = keyboardHeight;
                keyboardParams.height = keyboardHeight;
                notifyKeyboardHeightChanged(keyboardParams);
            }
        }
    }


    /**
     * The observer is read when the runnable runs, so a close() before then drops the
     * notification. Exceptions from the observer are caught and printed.
     */
    private void notifyKeyboardHeightChanged(final KeyboardParams keyboardParams) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (observer != null) {
                        observer.onKeyboardHeightChanged(keyboardParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the larger of the real size and the physical mode size on each axis, then orders
     * them by the current orientation. For example, a real size of 1080x2340 and a mode of
     * 1440x3120 give 1440x3120 in portrait and 3120x1440 in landscape.
     */
    public static Point getRawSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getRealSize(outPoint);

        Display.Mode mode = display.getMode();

        int width = mode.getPhysicalWidth();
        int height = mode.getPhysicalHeight();

        // Align the physical mode size with the orientation of the real size
        if (!(outPoint.x * 1.0 / outPoint.y >= 1.0 && width * 1.0 / height >= 1.0)
                && !(outPoint.y * 1.0 / outPoint.x >= 1.0 && height * 1.0 / width >= 1.0)) {
            width = mode.getPhysicalHeight();
            height = mode.getPhysicalWidth();
        }

        int x = Math.max(outPoint.x, width);
        int y = Math.max(outPoint.y, height);
        outPoint.x = x;
        outPoint.y = y;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return new Point(Math.max(outPoint.x, outPoint.y), Math.min(outPoint.x, outPoint.y));
        } else {
            return new Point(Math.min(outPoint.x, outPoint.y), Math.max(outPoint.x, outPoint.y));
        }
    }

    private boolean isSamsung(){
        // Matched on the brand string without regard to case.
        String manufacturer = Build.BRAND;
        return "samsung".equalsIgnoreCase(manufacturer);
    }
}
