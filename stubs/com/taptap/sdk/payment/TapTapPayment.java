/*
 * Stand-in for the billing service the TapTap channel pays through (the cashier that takes the
 * player's payment of an order). pay() keeps the order asked for and answers on the main thread:
 * unpaid, unless a test has called payNext() (the player completes the next payment).
 */
package com.taptap.sdk.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TapTapPayment {
    public interface Callback {
        void onResult(String orderNo, boolean paid);
    }

    /** The orders asked for, oldest first. */
    public static final List<String> orders = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean payNext;

    /** The player pays the next order (for tests). */
    public static void payNext() {
        payNext = true;
    }

    public static void pay(Activity activity, final String orderNo, String productId, String amount, final Callback callback) {
        orders.add(orderNo);
        final boolean paid = payNext;
        payNext = false;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(orderNo, paid));
    }
}
