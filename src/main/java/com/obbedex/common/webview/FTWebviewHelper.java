package com.obbedex.common.webview;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Opens a url in the in-app browser {@link FTWebviewActivity}.
 */
public class FTWebviewHelper {
    private static final String TAG = "FTWebviewHelper";

    /**
     * @param orientation           {@link FTWebviewActivity#ORI_LANDSCAPE} or {@link FTWebviewActivity#ORI_PORTRAIT}
     * @param themeColor            colour of the bars, e.g. "#314057"; empty for the default
     * @param backKey               the back key closes the page
     * @param ignoreWebViewResource skip adding the system WebView's resources
     */
    public static void openWebview(Activity activity, String url, int orientation, String themeColor,
                                   boolean backKey, boolean ignoreWebViewResource) {
        Intent intent = new Intent(activity, FTWebviewActivity.class);
        intent.putExtra("url_input", url);
        intent.putExtra("orientation", orientation);
        intent.putExtra("theme_color", themeColor);
        intent.putExtra("back_key", backKey);
        intent.putExtra("ignoreWebViewResource", ignoreWebViewResource);
        activity.startActivity(intent);
    }

    /**
     * The page is being closed by its quit button or the back key.
     */
    public static void onBackButtonClicked() {
        Log.i(TAG, "webview closed");
    }
}
