/*
 * Stand-in for Unity's player activity (com.sydatec.core.UnityPlayerActivity, which MainActivity
 * extends): a plain Activity; initUnityPlayer() puts up the empty view the game would render into.
 */
package com.sydatec.core;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {
    protected void initUnityPlayer() {
        setContentView(new FrameLayout(this));
    }
}
