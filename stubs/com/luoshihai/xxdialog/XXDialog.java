/* Stand-in for the XXDialog library (com.luoshihai.xxdialog.XXDialog): a Dialog in a style that shows a given view. */
package com.luoshihai.xxdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

/**
 * Wraps one styled Dialog showing the view; each setter forwards to it and returns this for
 * chaining, and cancelDialog dismisses it.
 */
public class XXDialog {
    private final Dialog dialog;

    public XXDialog(Context context, View view, int style) {
        dialog = new Dialog(context, style);
        dialog.setContentView(view);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public XXDialog setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public XXDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public XXDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
        return this;
    }

    public XXDialog setDialogDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public XXDialog showDialog() {
        dialog.show();
        return this;
    }

    public void cancelDialog() {
        dialog.dismiss();
    }
}
