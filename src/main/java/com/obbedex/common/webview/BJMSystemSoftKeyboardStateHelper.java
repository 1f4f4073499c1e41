/*
 * Registered as a global layout listener when it is built, it measures on every layout how far the
 * bottom of the visible frame sits above the bottom of the root view. The smallest gap seen so far
 * counts as the permanent covered area, and anything beyond it is the keyboard.
 * isSoftKeyboardOpened keeps listeners from hearing repeats: opened comes once when the extra
 * passes 100 px, and closed comes once when it drops back.
 */
package com.obbedex.common.webview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the soft keyboard opens (with its height) and closes, from the part of the window
 * that the visible frame leaves uncovered at the bottom.
 */
public class BJMSystemSoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private static final int MIN_KEYBOARD_HEIGHT = 100;

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    // the bottom part covered without a keyboard (navigation bar)
    private int baseCovered = Integer.MAX_VALUE;
    private boolean isSoftKeyboardOpened;

    public BJMSystemSoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int covered = activityRootView.getRootView().getHeight() - r.bottom;
        // For example, a 126 px bar gives baseCovered 126, and a later covered of 900 means a 774
        // px keyboard; if the first layout already shows the keyboard, the base stays too high
        // until a smaller gap is seen.
        baseCovered = Math.min(baseCovered, covered);
        int keyboardHeight = covered - baseCovered;
        if (!isSoftKeyboardOpened && keyboardHeight > MIN_KEYBOARD_HEIGHT) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (isSoftKeyboardOpened && keyboardHeight <= MIN_KEYBOARD_HEIGHT) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
