/*
 * Callback for a two-button dialog: one method per button, one for dismissal.
 */
package com.jalvivel.foundation.widget;

public interface DialogCallback {
    void negativeClick();

    void positiveClick();

    void onDismiss();
}
