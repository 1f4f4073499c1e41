package org.zaltador.ftintelligentservicelibrary;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the customer-service page {@link FTIntelligentServiceActivity}; the opener hears when it
 * is closed.
 */
public class FTIntelligentService {

    public interface CloseCallback {
        void onClose();
    }

    private static CloseCallback closeCallback;

    /**
     * @param themeColor colour of the bars, e.g. "#314057"; empty for the default
     * @param canBackKey the back key closes the page
     * @param callback   called once when the page is closed
     */
    public static void openIntelligentService(Activity activity, String url, String themeColor,
                                              boolean canBackKey, CloseCallback callback) {
        closeCallback = callback;
        Intent intent = new Intent(activity, FTIntelligentServiceActivity.class);
        intent.putExtra("url_input", url);
        intent.putExtra("theme_color", themeColor);
        intent.putExtra("back_key", canBackKey);
        activity.startActivity(intent);
    }

    /**
     * The page is being closed by its quit button or the back key.
     */
    public static void onBackButtonClicked() {
        CloseCallback callback = closeCallback;
        closeCallback = null;
        if (callback != null) {
            callback.onClose();
        }
    }
}
