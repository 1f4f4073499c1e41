package com.jalvivel.foundation.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void showMessage(Context context, String message) {
        showMessage(context, message, false);
    }

    /**
     * isLong: show for Toast.LENGTH_LONG instead of LENGTH_SHORT. Callable from any thread (the upload
     * callbacks run on the network thread): the toast is shown on the main thread.
     */
    public static void showMessage(final Context context, final String message, final boolean isLong) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showMessage(context, message, isLong));
            return;
        }
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
