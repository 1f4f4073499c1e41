/*
 * Hosts a single page in a WebView that is created in code and added to the layout, framed by a
 * themed title bar and a back, forward and reload toolbar, for a URL and colour passed in the
 * launching Intent. onCreate builds the views and configures the WebView, and onPostCreate then
 * loads the URL. A soft-keyboard listener asks the page where its focused input is and shifts the
 * WebView container up by a negative top margin, and keyboard close restores the saved margin.
 * Orientation changes switch between full screen with no title bar and a translucent status bar
 * with a coloured strip, and re-run the layout. File-chooser requests from the page are held in
 * two callback fields and answered from ImagePicker's success or failure callback.
 */
package org.zaltador.ftintelligentservicelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvivel.framework.Callback;
import com.jalvivel.framework.ImagePicker;
import com.jalvivel.framework.Promise;

import java.io.File;

import com.obbedex.common.webview.BJMSystemSoftKeyboardStateHelper;
import com.obbedex.common.webview.replugin.utils.WebViewResourceHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares configChanges-free handling only through onConfigurationChanged, so layout and
 * status-bar state must be redone there rather than by recreation.
 */
public class FTIntelligentServiceActivity extends Activity {

    private static final String TAG = "FTIntelligentService";
    private static final int REQUEST_CODE_MULTI_PICKER = 10082;

    private static long MIN_DELAY_TIME = 1000;  // 两次点击间隔
    /**
     * Static, so the debounce window is shared by every button and every instance of this
     * activity, and by onBackPressed.
     */
    private static long lastClickTime;

    private WebView mWebView;

    /**
     * May be null or empty, in which case onPostCreate loads nothing and the WebView stays blank.
     */
    private String mUrlInput;

    /**
     * When false, the hardware back key is swallowed entirely because onBackPressed never calls
     * super.
     */
    private boolean bCanBackKey = false;

    // 设置图片文档上传路径
    private ValueCallback<Uri> uploadMessage;
    /**
     * Exactly one of these two is set per chooser request: the Uri form by the openFileChooser
     * overloads, the Uri[] form by onShowFileChooser.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Resolved once in onCreate and reused for both toolbars and for each status-bar strip created
     * later.
     */
    private int mThemeColor;

    private LinearLayout layout_webview;
    private LinearLayout layout_toolbar;
    private ImageView iv_toolbar_back;
    private ImageView iv_toolbar_forward;
    private ImageView iv_toolbar_reload;

    private LinearLayout layout_toolbar_top;
    private ImageView layout_toolbar_quit_img;
    private TextView tv_title_toolbar_top;
    private View statusView;

    /**
     * Top margin that layoutView last chose; revertMoveY restores it after the keyboard closes, so
     * moveY must never overwrite it.
     */
    private int oriWebViewLayoutTopMargin = 0;

    /**
     * Order matters: the WebView must exist before initView adds it to the layout and before
     * initWebview configures it, and mThemeColor must be set before initView, because
     * setTranslucentStatus inside it paints the status strip with that colour.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_intelligent_service);

        mWebView = new WebView(this);

        //EditText重绘设置窗口显示模式为adjustPan
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();
        mUrlInput = intent.getStringExtra("url_input");
        // A value such as "#FF3366" is parsed directly; a string Color.parseColor cannot read
        // throws and aborts creation, while null or empty falls back to the resource colour.
        String toolbarColor = intent.getStringExtra("theme_color");
        if (!TextUtils.isEmpty(toolbarColor)) {
            mThemeColor = Color.parseColor(toolbarColor);
        } else {
            mThemeColor = getResources().getColor(R.color.toolbar_background);
        }

        bCanBackKey = intent.getBooleanExtra("back_key", false);

        initView();

        initWebview();

        WebViewResourceHelper.addChromeResourceIfNeeded(this);

        // Applied after initView so both toolbars take the same colour as the status strip.
        layout_toolbar.setBackgroundColor(mThemeColor);
        layout_toolbar_top.setBackgroundColor(mThemeColor);
    }

    /**
     * Loading here rather than in onCreate means the content view, margins and WebView clients are
     * all in place before the first request starts.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!TextUtils.isEmpty(mUrlInput)) {
            mWebView.loadUrl(mUrlInput);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Blanking the page and history first stops any running script and network work before the
        // view is detached and destroyed; nulling the field lets updateWebviewToolbar skip later
        // calls.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    /**
     * Binds views, wires the toolbar buttons through the isFastClick debounce, applies
     * orientation-dependent window state, registers the keyboard listener and finally inserts the
     * WebView into its container.
     */
    private void initView() {
        layout_webview = (LinearLayout) findViewById(R.id.layout_webview);
        layout_toolbar = (LinearLayout) findViewById(R.id.layout_toolbar);
        iv_toolbar_back = (ImageView) findViewById(R.id.iv_toolbar_back);
        iv_toolbar_forward = (ImageView) findViewById(R.id.iv_toolbar_forward);
        iv_toolbar_reload = (ImageView) findViewById(R.id.iv_toolbar_reload);
        
        layout_toolbar_top = (LinearLayout) findViewById(R.id.layout_toolbar_top);
        layout_toolbar_quit_img = (ImageView) findViewById(R.id.layout_toolbar_quit_img);
        tv_title_toolbar_top = (TextView) findViewById(R.id.tv_title_toolbar_top);

        // Both arrows start disabled until updateWebviewToolbar runs after the first page finishes
        // and finds history to move through.
        iv_toolbar_back.setEnabled(false);
        iv_toolbar_forward.setEnabled(false);

        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                if (null != mWebView && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        iv_toolbar_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                if (null != mWebView && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
            }
        });

        iv_toolbar_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                if (null != mWebView) {
                    mWebView.reload();
                }
            }
        });

        // Notifies the service before finishing so the closing is reported the same way as a
        // permitted back key press.
        layout_toolbar_quit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                FTIntelligentService.onBackButtonClicked();
                finish();
            }
        });

        // Captured as final so the posted Runnable lays out for the orientation present at
        // creation.
        final int orientation = getResources().getConfiguration().orientation;
        
        setToolbarStatus(orientation);
        setTranslucentStatus(orientation);

        FrameLayout parent = (FrameLayout) findViewById(android.R.id.content);
        // The listener watches the content root, the first child of android.R.id.content, so its
        // height changes reflect the keyboard opening and closing.
        new BJMSystemSoftKeyboardStateHelper(parent.getChildAt(0)).addSoftKeyboardStateListener(softKeyboardStateListener);

        // Posted to the decor view so layoutView runs after the first layout pass, when
        // getLocationOnScreen on the bottom toolbar returns a real position.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                layoutView(orientation);
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        // Guards against adding the WebView twice, since a view can only have one parent.
        if (mWebView.getParent() == null) {
            layout_webview.addView(mWebView);
        }
    }
    
    // 处理webview的排版，一个主要的考虑在于全面屏手机
    private void layoutView(int orientation) {
        // Looks up the platform status bar height by resource name; the same lookup is repeated in
        // moveY and createStatusView.
        final int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        final int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        final int toolbarBottomHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_bottom_height);
        final int toolbarTopHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_bottom_height);

        // Display metrics give the full screen size, used as the fallback height in portrait and
        // the short side in landscape.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            // The longer side is taken as height so the result is right even if the metrics are
            // reported before rotation completes.
            int max = Math.max(metrics.widthPixels, metrics.heightPixels);
            int[] outLocation = new int[2];
            layout_toolbar.getLocationOnScreen(outLocation);
            FrameLayout.LayoutParams layoutParams;
            // A positive y means the bottom toolbar has been laid out, so the space above it is
            // used directly: with the toolbar at y=1800, bottom height 120 and status bar 60, the
            // container gets height 1800-120-60=1620 and top margin 120.
            if (outLocation[1] > 0) {
                // 全面屏手机的场合
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        outLocation[1] - toolbarBottomHeight - statusBarHeight);
            } else {
                // Without a measured toolbar position, the height is the screen's long side minus
                // both toolbar heights and the status bar.
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        max - toolbarBottomHeight - toolbarTopHeight - statusBarHeight);
            }
            layoutParams.topMargin = toolbarBottomHeight;
            oriWebViewLayoutTopMargin = toolbarBottomHeight;
            layout_webview.setLayoutParams(layoutParams);
        } else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            // In landscape the shorter side is the height, and the title bar is hidden by
            // setToolbarStatus.
            int min = Math.min(metrics.widthPixels, metrics.heightPixels);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    min - toolbarTopHeight);
            // 对于沉浸式，竖屏时webview会留出StatusBar的位置，由于StatusBar的节点下移至跟标题栏一个高度，因此无需修改。
            // 但是在横屏时，不用沉浸式，因此需要修改top
            layoutParams.topMargin = 0;
            oriWebViewLayoutTopMargin = 0;
            layout_webview.setLayoutParams(layoutParams);
        }        
    }

    /**
     * Converts the focused input's position from page units to container pixels by scaling with
     * layoutParams.height over webScreenHeight, then raises the container only if the input's
     * bottom would sit under the keyboard.
     */
    private void moveY(int softKeyboardHeight, int webScreenHeight, double yPos, double inputHeight) {
        int orientation = getResources().getConfiguration().orientation;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout_webview.getLayoutParams();
        // Example: top 600 and height 40 on an 800-unit page in a 1600 px container give
        // needVisiableHeight 1200 and inputHeightPx 80.
        int needVisiableHeight = (int) (yPos / webScreenHeight * layoutParams.height);
        int inputHeightPx = (int) (inputHeight / webScreenHeight * layoutParams.height);

        // 由于statusBar可能和webview有一定重合！因此需要加上
        final int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        final int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);

        // Clamped to the container height, so an input reported below the visible page is treated
        // as sitting at its bottom edge.
        int inputBottom = (int) Math.min(needVisiableHeight + inputHeightPx, layoutParams.height);

        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            // 竖屏时取窗口宽高中的较大值作为窗口高度
            int orientation_slef_windowheight = Math.max(getWindow().getDecorView().getHeight(), getWindow().getDecorView().getWidth());
            // The title bar occupies space above the container in portrait, so it is added to the
            // input's bottom on the right-hand side of the test.
            int titleHeight = layout_toolbar_top.getHeight();

            // With window height 2000, keyboard 900, status bar 60, margin 120, inputBottom 1280
            // and title 120: 1160 is less than 1520, so the container is moved.
            if (orientation_slef_windowheight - softKeyboardHeight + statusBarHeight < layoutParams.topMargin + inputBottom + titleHeight) {
                // The new margin places the input's bottom right at the keyboard top,
                // 2000-900-1280 = -180, so it is negative and pulls the WebView upward.
                layoutParams.topMargin = orientation_slef_windowheight - softKeyboardHeight - inputBottom;
                layout_webview.setLayoutParams(layoutParams);
            }
        } else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            int orientation_slef_windowheight = Math.min(getWindow().getDecorView().getHeight(), getWindow().getDecorView().getWidth());
            // Landscape has no title bar or status bar in view, so only the margin and the input's
            // bottom are compared.
            if (orientation_slef_windowheight - softKeyboardHeight < layoutParams.topMargin + inputBottom) {
                layoutParams.topMargin = orientation_slef_windowheight - softKeyboardHeight - inputBottom;
                layout_webview.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Undoes moveY by reapplying the margin layoutView chose for the current orientation.
     */
    private void revertMoveY() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout_webview.getLayoutParams();
        layoutParams.topMargin = oriWebViewLayoutTopMargin;
        layout_webview.setLayoutParams(layoutParams);
    }

    /**
     * Holds the keyboard reaction logic; it is registered in initView and so stays bound for the
     * activity's life.
     */
    private BJMSystemSoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener = new BJMSystemSoftKeyboardStateHelper.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(final int keyboardHeightInPx) {          // 键盘开启时的逻辑监听
            if (keyboardHeightInPx > 250) { // 只有触屏键盘弹出才需要处理
                //这里判断，键盘高度如果大于250，那一定是全键盘，而不是颜文字键盘
                mWebView.evaluateJavascript("getFocusInputPos();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // The page function may return nothing, which evaluateJavascript delivers
                        // as the text null, so that case is ignored.
                        if (!TextUtils.isEmpty(s) && !"null".equals(s.toLowerCase())) {
                            if (s.length() >= 2) {
                                try {
                                    // evaluateJavascript returns the value JSON-encoded; when the
                                    // page returns a JSON string, the outer quotes are stripped
                                    // here and the escaping backslashes removed below, leaving an
                                    // object with top, height and screenHeight.
                                    s = s.substring(1, s.length() - 1);
                                    s = s.replace("\\", "");
                                    JSONObject jsonObject = new JSONObject(s);
                                    // optDouble yields NaN for a missing key, which makes the
                                    // computed positions meaningless rather than throwing.
                                    Double height = jsonObject.optDouble("height");
                                    Double top = jsonObject.optDouble("top");
                                    int screenHeight = jsonObject.optInt("screenHeight");
                                    // Runs on the UI thread because evaluateJavascript delivers
                                    // its callback there, so layout parameters can be changed
                                    // directly.
                                    moveY(keyboardHeightInPx, screenHeight, top, height);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } else {
                layout_toolbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSoftKeyboardClosed() {
            // Restores the bottom toolbar and the container margin together whenever the keyboard
            // goes away.
            layout_toolbar.setVisibility(View.VISIBLE);
            revertMoveY();
        }
    };

    // 目前只针对沉浸式
    private void setTranslucentStatus(int orientation) {        
        // Each branch checks statusView first, so repeated calls for the same orientation add no
        // second strip and remove nothing twice.
        if (Configuration.ORIENTATION_PORTRAIT == orientation && statusView == null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusView = createStatusView(mThemeColor);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusView);

            ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
            View childView = parent.getChildAt(0);
            // Makes the content root pad itself for the system bars, so the layout starts below
            // the translucent status bar instead of under it.
            childView.setFitsSystemWindows(true);
        } else if (Configuration.ORIENTATION_LANDSCAPE == orientation && statusView != null) {
            // Landscape runs full screen, so the coloured strip is detached and dropped; a later
            // switch to portrait creates a fresh one.
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.removeView(statusView);
            statusView = null;

            ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
            View childView = parent.getChildAt(0);
            childView.setFitsSystemWindows(true);
        }
    }

    // 沉浸式由于系统自行起了StatusBar，引擎无法感知。所以必须加上。
    private View createStatusView(int color) {
        // The strip is exactly one status bar tall, so it covers only the area the translucent
        // flag exposes.
        final int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        final int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);

        View statusBarView = new View(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    /**
     * Landscape sets FLAG_FULLSCREEN and hides the title bar; portrait clears the flag with a
     * bitwise AND of its complement, leaving other window flags untouched, and shows the title bar
     * again.
     */
    private void setToolbarStatus(int orientation) {
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
            
            layout_toolbar_top.setVisibility(View.GONE);
        } else if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);

            layout_toolbar_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after each page finishes, so the arrows reflect history only at page completion, not
     * during in-page navigation.
     */
    private void updateWebviewToolbar() {
        if (mWebView == null)   return;
        if (mWebView.canGoBack()) {
            iv_toolbar_back.setEnabled(true);
        } else {
            iv_toolbar_back.setEnabled(false);
        }

        if (mWebView.canGoForward()) {
            iv_toolbar_forward.setEnabled(true);
        } else {
            iv_toolbar_forward.setEnabled(false);
        }
    }

    /**
     * When the back key is not allowed nothing happens, and an allowed press inside the debounce
     * window is also ignored.
     */
    @Override
    public void onBackPressed() {
        if (bCanBackKey) {
            if (isFastClick()) {
                return;
            }

            FTIntelligentService.onBackButtonClicked();
            finish();
        }
    }

    /**
     * Reads orientation from the resources rather than newConfig; both refer to the configuration
     * just applied.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientation = getResources().getConfiguration().orientation;

        setToolbarStatus(orientation);
        
        setTranslucentStatus(orientation);

        // toolbar的layout布局是在结果返回前，就改变了的，因此有可能returnheight是应用内原高度
        if (layout_toolbar != null) {
            // Defers layoutView until the next layout pass, when the bottom toolbar's position
            // reflects the new orientation.
            ViewTreeObserver observer = layout_toolbar.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on first call so the container is laid out once per rotation rather
                    // than on every later layout pass.
                    layout_toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutView(orientation);                    
                }
            });
        }
    }

    /**
     * Enables JavaScript, which getFocusInputPos relies on, and DOM storage, disables the HTTP
     * cache, and installs clients that refresh the toolbar arrows, show page titles and route file
     * inputs to ImagePicker.
     */
    private void initWebview() {
        WebSettings settings = mWebView.getSettings();

        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setDomStorageEnabled(true);

        // 1024 * 1024 * 8 sets an application cache limit of 8 MiB stored under the app cache
        // directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);

        String appCachePath = getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Navigation is left to the default handling, so every link loads inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Refreshes arrow enabled state after each load, since history can only change
                // across navigations.
                updateWebviewToolbar();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);

            }
        });

        // 标题显示，文件选择交给ImagePicker处理
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Page titles go to the top title bar; each new page replaces the previous text.
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title_toolbar_top.setText(title);
            }

            // These three overloads are not annotated, so they are matched by name and signature;
            // each keeps the Uri callback for the picker result.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;

                openFileChooserAction("");
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;

                openFileChooserAction(acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;

                openFileChooserAction(acceptType);
            }

            // Returning true tells the WebView that the Uri[] callback will be answered, which the
            // picker's success or failure path always does when the field is set.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;

                if (fileChooserParams.getAcceptTypes().length > 0) {
                    // 只取第一个accept type
                    openFileChooserAction(fileChooserParams.getAcceptTypes()[0]);
                } else {
                    openFileChooserAction("");
                }

                return true;
            }
        });
    }

    /**
     * acceptType is passed in but the picker options do not use it, so each request opens the same
     * image picker.
     */
    private void openFileChooserAction(String acceptType) {
        bjm.fastjson.JSONObject imagePickerOptions = new bjm.fastjson.JSONObject();
        imagePickerOptions.put("quality", 100);
        imagePickerOptions.put("maxEdge", 1920);    // 画面大小限制

        // The first Callback receives a picked path, the second receives an error with code and
        // message; each ends by answering whichever callback field is set.
        ImagePicker.getInstance().openPicker(FTIntelligentServiceActivity.this,
                imagePickerOptions, new Promise(new Callback() {
            @Override
            public void invoke(bjm.fastjson.JSONObject jsonObject) {
                // A missing or empty path and a path to a file that no longer exists are both
                // treated as invalid, shown as a toast and answered with null.
                String filename = jsonObject.getString("path");
                Log.i(TAG, "ImagePicker : path = " + filename);
                if (uploadMessage != null || uploadMessageAboveL != null) {
                    // When both fields hold callbacks, the Uri[] form wins and the Uri callback is
                    // left unanswered.
                    if (uploadMessageAboveL != null) {
                        if (TextUtils.isEmpty(filename)) {
                            Toast.makeText(FTIntelligentServiceActivity.this, getString(R.string.file_invalid),
                                    Toast.LENGTH_LONG).show();
                            uploadMessageAboveL.onReceiveValue(null);
                            return;
                        }

                        File file = new File(filename);

                        if (!file.exists()) {
                            Toast.makeText(FTIntelligentServiceActivity.this, getString(R.string.file_invalid),
                                    Toast.LENGTH_LONG).show();
                            uploadMessageAboveL.onReceiveValue(null);
                            return;
                        }

                        // Converts the local path to a file URI, the form the WebView accepts for
                        // upload.
                        Uri uri = Uri.fromFile(file);

                        uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                    } else {
                        if (TextUtils.isEmpty(filename)) {
                            Toast.makeText(FTIntelligentServiceActivity.this, R.string.file_invalid,
                                    Toast.LENGTH_LONG).show();
                            uploadMessage.onReceiveValue(null);
                            return;
                        }

                        File file = new File(filename);

                        if (!file.exists()) {
                            Toast.makeText(FTIntelligentServiceActivity.this, R.string.file_invalid,
                                    Toast.LENGTH_LONG).show();
                            uploadMessage.onReceiveValue(null);
                            return;
                        }

                        Uri uri = Uri.fromFile(file);
                        uploadMessage.onReceiveValue(uri);
                    }
                }
            }
        }, new Callback() {
            @Override
            public void invoke(bjm.fastjson.JSONObject jsonObject) {
                try {
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    Log.i(TAG, message);
                    // Only code "1001" shows the user-cancel toast; any other failure is just
                    // logged.
                    if ("1001".equals(code)){
                        Toast.makeText(FTIntelligentServiceActivity.this, R.string.user_cancel, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Answering null on failure releases the page's file input so a later selection
                // can start.
                if (uploadMessage != null || uploadMessageAboveL != null) {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                    } else {
                        uploadMessage.onReceiveValue(null);
                    }
                }
            }
        }));
    }

    /**
     * Forwards results so ImagePicker can complete a pick that it started from this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ImagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Permission results go to ImagePicker; any exception it raises is printed and otherwise
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            ImagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when called within MIN_DELAY_TIME of the previous call: calls at 0 ms, 400 ms
     * and 1500 ms give false, true, false.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = currentTime - lastClickTime < MIN_DELAY_TIME;
        // Updated even when the call is rejected, so rapid repeated taps keep extending the window
        // rather than letting one through every second.
        lastClickTime = currentTime;
        return flag;
    }
}
