/*
 * Hosts a WebView in a full-screen activity configured from Intent extras: orientation, start URL,
 * theme colour and whether Back may close the page. onCreate reads the extras, builds the views
 * and WebView settings, and onPostCreate loads the URL. A bottom toolbar drives back, forward,
 * reload and quit, and a progress bar tracks page loading. A soft-keyboard listener asks the page
 * for the focused input's position and shifts the web layout up when the keyboard would cover it,
 * restoring the saved top margin when the keyboard closes. File inputs are routed to ImagePicker,
 * and SSL errors open a dialog that can show certificate details.
 */
package com.obbedex.common.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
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
import com.obbedex.common.webview.replugin.utils.WebViewResourceHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName FTWebviewActivity
 * @PackageName com.obbedex.common.webview
 */
public class FTWebviewActivity extends Activity {

    private static final String TAG = "FTWebviewHelper";
    /**
     * Set from the "back_key" extra; when false, onBackPressed ignores the Back key entirely.
     */
    private boolean bCanBackKey = false;

    /**
     * 允许横竖屏
     */
    public static final int ORI_LANDSCAPE = 0; //横屏
    public static final int ORI_PORTRAIT = 1; //竖屏

    /**
     * Read once from the "orientation" extra and never changed afterwards, so every layout method
     * below branches on the orientation requested at launch.
     */
    private int mCurrentOrientation = ORI_LANDSCAPE;

    private WebView mWebView;
    private LinearLayout layout_toolbar;
    private LinearLayout layout_toolbar_top;
    private LinearLayout layout_webview;
    private View v_process;

    //文件选择回调
    private ValueCallback<Uri> uploadMessage;
    /**
     * The single-Uri callback comes from the openFileChooser overloads and the array callback from
     * onShowFileChooser; the picker result is delivered to whichever is set, preferring the array
     * one.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int FILE_CHOOSER_RESULT_CODE = 10082;
    private static final int REQUEST_CHECK_PERMISSION = 1008;

    //WebView布局原始上边距
    private int oriWebViewLayoutTopMargin = 0;

    //输入的链接
    private String mUrlInput;

    private int mStatusBarHeight;
    private View statusView;

    //主题颜色
    private int mThemeColor;

    //toolbar
    private TextView tv_title_toolbar_top;
    private ImageView iv_toolbar_back;
    private ImageView iv_toolbar_forward;
    private ImageView iv_toolbar_reload;
    private ImageView layout_toolbar_quit_img;

    /**
     * Registered in initView with the keyboard-state helper on the content root. Opening asks the
     * page for the focused input's geometry and passes it to moveY; closing re-shows the bottom
     * toolbar and restores the margin saved by updateLayoutViewParams.
     */
    private BJMSystemSoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener = new BJMSystemSoftKeyboardStateHelper.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(final int keyboardHeightInPx) {
            if (mWebView == null) {
                return;
            }

            // Heights of 250 px or less skip the page query and only make the bottom toolbar
            // visible again.
            if (keyboardHeightInPx > 250) {
                mWebView.evaluateJavascript("getFocusInputPos();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // evaluateJavascript hands back the script result JSON-encoded, so a null
                        // result arrives as the text "null" and a string result arrives wrapped in
                        // quotes.
                        if (TextUtils.isEmpty(value) || "null".equals(value.toLowerCase()) || value.length() < 2) {
                            return;
                        }
                        int heightInputPx;
                        double height;
                        double top;
                        try {
                            // Strips the surrounding quotes and the escaping backslashes so the
                            // inner JSON text can be parsed. For example, "{\"top\":600}" with its
                            // quotes becomes {"top":600}.
                            String result = value.substring(1, value.length() - 1);
                            result = result.replace("\\", "");
                            JSONObject _jo = new JSONObject(result);
                            height = _jo.optDouble("height");
                            top = _jo.optDouble("top");
                            heightInputPx = _jo.optInt("screenHeight");
                            // height and top are in the page's own units, and screenHeight is the
                            // page height they are measured against; moveY rescales them to the
                            // layout's pixel height.
                            moveY(keyboardHeightInPx, heightInputPx, height, top);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
            } else {
                layout_toolbar.setVisibility(View.VISIBLE);
            }
        }

        // Resetting the margin here undoes any upward shift made by moveY, whatever its size.
        @Override
        public void onSoftKeyboardClosed() {
            // 关闭软键盘，底部控制栏需要显示
            layout_toolbar.setVisibility(View.VISIBLE);
            //WebView根据关闭键盘的动画下移
            revertMoveY();
        }
    };


    private String mAcceptType = "";


    private String[] requirePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The order matters: the orientation and theme colour must be known before initView, because
     * its status-bar and toolbar helpers read them. The WebView must exist before initView, which
     * adds it to layout_webview, and before initWebview configures it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_ft_webview);

        //数据初始化
        mCurrentOrientation = getIntent().getIntExtra("orientation", ORI_LANDSCAPE);
        // Any value other than 0 or 1 leaves the requested orientation unset, and the later
        // orientation branches then do nothing.
        if (mCurrentOrientation == ORI_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (mCurrentOrientation == ORI_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Created in code rather than inflated; initView attaches it to layout_webview with
        // match-parent size.
        mWebView = new WebView(this);

        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mUrlInput = getIntent().getStringExtra("url_input");

        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the extra
        // must be a valid colour string such as "#RRGGBB".
        String theme_color = getIntent().getStringExtra("theme_color");
        if (!TextUtils.isEmpty(theme_color)) {
            mThemeColor = Color.parseColor(theme_color);
        } else {
            mThemeColor = getResources().getColor(R.color.toolbar_background);
        }


        //是否允许返回键关闭页面
        bCanBackKey = getIntent().getBooleanExtra("back_key", false);

        //UI视图初始化
        initView();

        //Initialize the webview
        initWebview();

        //按需添加Chrome资源
        if (!getIntent().getBooleanExtra("ignoreWebViewResource",false)){
            // Skipped when the "ignoreWebViewResource" extra is true; it defaults to false, so the
            // helper runs unless the caller opts out.
            WebViewResourceHelper.addChromeResourceIfNeeded(FTWebviewActivity.this);
        }

        //初始化状态栏颜色
        layout_toolbar.setBackgroundColor(mThemeColor);
        layout_toolbar_top.setBackgroundColor(mThemeColor);

    }

    /**
     * Loading is deferred to onPostCreate so it begins only after onCreate has finished
     * configuring the clients and settings. An empty or absent "url_input" leaves the WebView
     * blank.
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

    /**
     * 生命周期管理
     */
    @Override
    protected void onDestroy() {
        // mWebView is null here when the quit button has already destroyed it, so this teardown is
        // skipped in that case.
        if (mWebView != null) {
            // Loading an empty page and clearing history first stops the current content before
            // the WebView is torn down.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view is detached from its parent before destroy, because a WebView should not be
            // destroyed while still attached to the view hierarchy.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Called from onCreate after setContentView and the orientation setup. The status-bar height
     * must be read first, because updateTranslucentStatus sizes its coloured view with it and
     * updateLayoutViewParams subtracts it.
     */
    private void initView() {
        //初始化一系列View的状态
        v_process = findViewById(R.id.v_process);
        layout_webview = findViewById(R.id.layout_webview);
        layout_toolbar = findViewById(R.id.layout_toolbar);
        iv_toolbar_back = findViewById(R.id.iv_toolbar_back);
        iv_toolbar_forward = findViewById(R.id.iv_toolbar_forward);
        iv_toolbar_reload = findViewById(R.id.iv_toolbar_reload);
        layout_toolbar_top = findViewById(R.id.layout_toolbar_top);
        layout_toolbar_quit_img = findViewById(R.id.layout_toolbar_quit_img);
        tv_title_toolbar_top = findViewById(R.id.tv_title_toolbar_top);

        // Both navigation buttons start disabled; updateWebviewToolbar enables them after each
        // page finishes, according to canGoBack and canGoForward.
        iv_toolbar_back.setEnabled(false);
        iv_toolbar_forward.setEnabled(false);
        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mWebView && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        iv_toolbar_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mWebView && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
            }
        });


        iv_toolbar_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });

        // Quit tears the WebView down itself and nulls the field, which makes the other listeners
        // and onDestroy skip their WebView work.
        layout_toolbar_quit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭当前Activity
                if (mWebView != null) {
                    mWebView.stopLoading();
                    mWebView.getSettings().setJavaScriptEnabled(false);
                    mWebView.clearHistory();
                    mWebView.clearView();
                    mWebView.removeAllViews();
                    mWebView.destroy();
                    mWebView = null;
                }
                // Notifies FTWebviewHelper before finishing; onBackPressed uses the same pair of
                // calls.
                FTWebviewHelper.onBackButtonClicked();
                finish();
            }
        });

        // 获取状态栏高度
        updateStatusBarHeight();
        // 竖屏时设置透明状态栏并添加主题色状态栏视图，横屏时移除
        updateTranslucentStatus();
        // 横屏时全屏并隐藏顶部栏，竖屏时取消全屏并显示顶部栏
        updateToolbarStatus();

        // 添加软键盘的监听
        FrameLayout content = findViewById(android.R.id.content);
        // Listens on the first child of android.R.id.content, the root of activity_ft_webview.
        new BJMSystemSoftKeyboardStateHelper(content.getChildAt(0)).addSoftKeyboardStateListener(softKeyboardStateListener);

        //判断layout_toolbar 是否加载完毕
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // Posted to the decor view so it runs after the first layout pass, when
                // layout_toolbar has a position on screen.
                updateLayoutViewParams();
            }
        });

        //添加进容器
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        // The parent check keeps the WebView from being added twice, because addView would throw
        // if it already had a parent.
        if (mWebView.getParent() == null) {
            layout_webview.addView(mWebView);
        }

    }

    /**
     * 更新渲染View位置参数
     */
    private void updateLayoutViewParams() {
        // Both heights come from the same dimension resource, toolbar_bottom_height.
        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_bottom_height);
        int navigationBarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_bottom_height);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
        FrameLayout.LayoutParams flay;
        // Portrait example with 150 px bars and a 60 px status bar: if the toolbar sits at y =
        // 2000, the web layout gets 2000 − 150 − 60 = 1790 px of height and a 150 px top margin.
        if (mCurrentOrientation == ORI_PORTRAIT) {
            int availableHeight = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            int[] location = new int[2];
            layout_toolbar.getLocationOnScreen(location);
            // A y of 0 means the toolbar has no measured position yet, so the height falls back to
            // the longer screen side minus both bars and the status bar.
            if (location[1] > 0) {
                flay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, location[1] - actionBarHeight - mStatusBarHeight);
            } else {
                flay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, availableHeight - actionBarHeight - navigationBarHeight - mStatusBarHeight);
            }
            flay.topMargin = actionBarHeight;
            // Saved so that revertMoveY can restore this margin after moveY has shifted the
            // layout.
            oriWebViewLayoutTopMargin = actionBarHeight;
            layout_webview.setLayoutParams(flay);

            flay = (FrameLayout.LayoutParams) v_process.getLayoutParams();
            flay.topMargin = actionBarHeight;
            v_process.setLayoutParams(flay);

            return;
        }
        // Landscape uses the shorter screen side minus the bottom bar, with no top margin, because
        // updateToolbarStatus hides the top bar in this orientation.
        if (mCurrentOrientation == ORI_LANDSCAPE) {
            int availableWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            flay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, availableWidth - navigationBarHeight);
            flay.topMargin = 0;
            oriWebViewLayoutTopMargin = 0;
            layout_webview.setLayoutParams(flay);

            flay = (FrameLayout.LayoutParams) v_process.getLayoutParams();
            flay.topMargin = 0;
            v_process.setLayoutParams(flay);

            return;
        }
    }


    /**
     * Shifts layout_webview and the progress bar up by giving them a smaller or negative top
     * margin, so that the focused input's bottom edge lines up with the keyboard's top edge. It
     * returns without changes when the input is already visible. keyboardHeight is in pixels;
     * heightInputPx is the page height that height and top are measured against.
     */
    private void moveY(int keyboardHeight, int heightInputPx, double height, double top) {
        FrameLayout.LayoutParams lay = (FrameLayout.LayoutParams) layout_webview.getLayoutParams();

        // Rescales page units to layout pixels. Example: height 40, top 700, page 800, layout 1600
        // px gives normalHeight 80 and normalTop 1400 + 80 = 1480, the input's bottom edge.
        int normalHeight = (int) (height / heightInputPx * lay.height);
        int normalTop = (int) (top / heightInputPx * lay.height) + normalHeight;
        // Capped at the layout height so that an input reported below the page still yields a
        // bottom edge inside the layout.
        normalTop = Math.min(normalTop, lay.height);
        int actionBarHeight = 0;
        int availableHeight = 0;

        if (mCurrentOrientation == ORI_PORTRAIT) {
            int screenHeight = Math.max(getWindow().getDecorView().getHeight(), getWindow().getDecorView().getWidth());
            actionBarHeight = layout_toolbar_top.getHeight();
            availableHeight = screenHeight - keyboardHeight;
            // Continuing the example on a 2340 px tall screen: a 900 px keyboard leaves 1440. With
            // a 60 px status bar, a 120 px margin and a 120 px top bar, 1500 < 1720, so the margin
            // becomes 1440 − 1480 = −40.
            if (mStatusBarHeight + availableHeight >= lay.topMargin + normalTop + actionBarHeight) {
                //1. 输入框没有被遮挡
                return;
            } else {
                //1. 输入框被遮挡
                //2. 移动到键盘顶部
                lay.topMargin = availableHeight - normalTop;
                layout_webview.setLayoutParams(lay);
                FrameLayout.LayoutParams newParam = (FrameLayout.LayoutParams) v_process.getLayoutParams();
                newParam.topMargin = lay.topMargin;
                v_process.setLayoutParams(newParam);
                return;
            }

        }
        if (mCurrentOrientation == ORI_LANDSCAPE) {
            // In landscape the screen height is the shorter decor-view side, and neither the top
            // bar nor the status bar enters the comparison.
            int availableWidth = Math.min(getWindow().getDecorView().getHeight(), getWindow().getDecorView().getWidth());
            availableHeight = availableWidth - keyboardHeight;
            if (availableHeight >= lay.topMargin + normalTop) {
                //1. 输入框没有被遮挡
                return;
            } else {
                //1. 输入框被遮挡
                //2. 移动到键盘顶部
                lay.topMargin = availableHeight - normalTop;
                layout_webview.setLayoutParams(lay);
                FrameLayout.LayoutParams newParam = (FrameLayout.LayoutParams) v_process.getLayoutParams();
                newParam.topMargin = lay.topMargin;
                v_process.setLayoutParams(newParam);
                return;
            }

        }
    }

    /**
     * Restores the margin that updateLayoutViewParams last stored, for both the web layout and the
     * progress bar, so the two stay aligned.
     */
    private void revertMoveY() {
        FrameLayout.LayoutParams lay = (FrameLayout.LayoutParams) layout_webview.getLayoutParams();
        lay.topMargin = oriWebViewLayoutTopMargin;
        layout_webview.setLayoutParams(lay);

        FrameLayout.LayoutParams newParam = (FrameLayout.LayoutParams) v_process.getLayoutParams();
        newParam.topMargin = oriWebViewLayoutTopMargin;
        v_process.setLayoutParams(newParam);
        return;
    }

    /**
     * In portrait the status bar is made translucent, and a themed view of status-bar height is
     * added to the decor view to colour that strip. Setting fitsSystemWindows on the root keeps
     * the content below it. The null checks make repeated calls add or remove the view at most
     * once.
     */
    private void updateTranslucentStatus() {
        if (mCurrentOrientation == ORI_PORTRAIT && statusView == null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            statusView = createStatusView(mThemeColor);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusView);

            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View rootView = contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
        } else if (mCurrentOrientation == ORI_LANDSCAPE && statusView != null) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.removeView(statusView);
            statusView = null;
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View rootView = contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
        }
    }

    /**
     * 获取状态栏高度
     */
    private void updateStatusBarHeight() {
        // Reads the platform's status_bar_height dimension resource by name from the "android"
        // package.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //获取status_bar_height资源的ID
        mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
        //根据资源ID获取响应的尺寸值
    }

    /**
     * Uses LinearLayout params even though the view is added to the decor view; only the width and
     * the status-bar height matter here.
     */
    private View createStatusView(int color) {
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight));
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * In landscape the window goes fullscreen and the top title bar is hidden. In portrait
     * fullscreen is cleared and the bar is shown, which updateLayoutViewParams relies on when it
     * reserves space for it.
     */
    private void updateToolbarStatus() {
        if (mCurrentOrientation == ORI_LANDSCAPE) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            layout_toolbar_top.setVisibility(View.GONE);
            return;
        }

        if (mCurrentOrientation == ORI_PORTRAIT) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            layout_toolbar_top.setVisibility(View.VISIBLE);
            return;
        }
    }

    // 根据界面进度和内容，更新设置界面
    private void updateWebviewToolbar() {
        // Called from onPageFinished, so the buttons reflect the history after each completed
        // load.
        if (mWebView == null) {
            return;
        }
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
     * dispatch back key event
     */
    @Override
    public void onBackPressed() {
        // Super is never called, so Back does nothing unless "back_key" was true. isFastClick runs
        // only when Back is allowed, so a second press within one second of the last allowed press
        // is ignored.
        if (bCanBackKey && !isFastClick()) {
            FTWebviewHelper.onBackButtonClicked();
            finish();
        }
    }

    /**
     * The orientation helpers reuse the launch orientation rather than newConfig. The one-shot
     * layout listener recomputes the web layout size after the next layout pass, once the toolbar
     * has moved.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTranslucentStatus();
        updateToolbarStatus();

        //按照该Layout位置信息显示UI
        if (layout_toolbar == null) {
            return;
        }
        layout_toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that it runs only once per configuration
                // change instead of on every later layout pass.
                layout_toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateLayoutViewParams();
            }
        });

    }


    /**
     * 初始化WebView设置
     */
    @SuppressLint({"HandlerLeak", "SetJavaScriptEnabled"})
    private void initWebview() {

        // JavaScript must be enabled because the keyboard listener calls getFocusInputPos() in the
        // page.
        WebSettings setting = mWebView.getSettings();
        setting.setBlockNetworkImage(false);
        setting.setBlockNetworkLoads(false);
        setting.setAllowFileAccess(true);
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadsImagesAutomatically(true);
        // A fixed text zoom of 100 keeps pages at their own size regardless of the system
        // font-scale setting.
        setting.setTextZoom(100);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheMaxSize(8 * 1024 * 1024);
        setting.setAppCachePath(getCacheDir().getAbsolutePath());
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);


        //除特殊需要,默认不建议打开硬件渲染.硬件加速,可以提高WebView 打开界面的速度,但是一些API可能失效.,比如通知栏消息类的API.

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images, while
        // blocking others.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //WebViewClient的主要作用是协助WebView处理各种通知，请求事件等。
        mWebView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //根据是否能返回和前进
                updateWebviewToolbar();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress view is shown when a load starts; onProgressChanged sizes it and
                // hides it again at 100.
                super.onPageStarted(view, url, favicon);

                v_process.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Both error overloads hide the progress view; the one taking an error code and
                // description is the one used on older platform versions.
                v_process.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                v_process.setVisibility(View.GONE);
            }

            // The dialog is not cancelable, so Back or a tap outside cannot close it without
            // pressing one of its buttons.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {

                v_process.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(FTWebviewActivity.this);
                builder.setTitle(R.string.ssl_error_warning)
                        .setCancelable(false)
                        .setMessage(R.string.ssl_error_msg);
                builder.setPositiveButton(R.string.ssl_error_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                // A null listener here only creates the neutral button; onShow replaces its click
                // handling.
                builder.setNeutralButton(R.string.ssl_error_scan, null);
                builder.setNegativeButton(R.string.ssl_error_return, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                // getButton returns the buttons only once the dialog is showing, which is why the
                // neutral handler is attached in onShow.
                final AlertDialog normalDialog = builder.create();
                normalDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg0) {
                        // Setting the listener on the button view bypasses the dialog's automatic
                        // dismissal, so the certificate details open on top while the warning
                        // stays up.
                        normalDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog.Builder detailBuilder = new AlertDialog.Builder(FTWebviewActivity.this);
                                        detailBuilder.setCancelable(false)
                                                .setTitle(R.string.certificate_detail)
                                                .setMessage(buildtCertificateError(error));
                                        detailBuilder.setPositiveButton(R.string.close, null);
                                        detailBuilder.show();
                                    }
                                });
                    }
                });
                normalDialog.show();
            }


            // Returning false lets the WebView load http and https itself. Every other scheme is
            // handed to an external activity and true is returned, so the WebView never loads
            // those URLs.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String schemeUrl = request.getUrl().getScheme();

                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    Intent intent;
                    // An intent: URL is parsed into a full Intent and restricted to BROWSABLE
                    // targets.
                    if ("intent".equals(schemeUrl)) {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector stops a page from naming a specific
                        // activity directly, so resolution goes through the normal intent filters.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Other schemes such as tel: or mailto: become ACTION_VIEW intents. A
                        // failure, such as no app being able to handle the URI, is caught and
                        // logged, and the WebView stays on its current page.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        //WebChromeClient主要作用是辅助WebView处理JavaScript的对话框，网站图标，
        //网站title，加载进度等
        mWebView.setWebChromeClient(new WebChromeClient() {
            //监听网页加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The quit button may already have nulled mWebView while progress callbacks are
                // still arriving.
                if (mWebView == null) {
                    return;
                }
                // Zero or below and exactly 100 both hide the bar, so it is visible only while a
                // load is in progress.
                if (newProgress <= 0 || newProgress == 100) {
                    v_process.setVisibility(View.GONE);
                } else {
                    if (mWebView.getWidth() > 0) {
                        v_process.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams lp;
                        lp = (FrameLayout.LayoutParams) v_process.getLayoutParams();
                        // The bar width is the progress share of the WebView width. For example,
                        // 45 % of 1080 px gives 486 px. It is skipped until the WebView has been
                        // laid out and has a non-zero width.
                        lp.width = (int) (mWebView.getWidth() * ((double) newProgress / 100.0));
                        v_process.setLayoutParams(lp);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title_toolbar_top.setText(title);
            }


            // These three overloads carry no @Override; older WebView versions locate and call
            // them by signature. The two-argument one uses a raw ValueCallback, which is assigned
            // to the Uri-typed field unchecked.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openFileChooserAction("");
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openFileChooserAction(acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openFileChooserAction(acceptType);
            }

            // Returning true tells the WebView that this code will answer filePathCallback, which
            // the picker callbacks do with a Uri array or null.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                // An empty accept list maps to the picker's default media type.
                if (fileChooserParams.getAcceptTypes().length > 0) {
                    openFileChooserAction(fileChooserParams.getAcceptTypes());
                } else {
                    openFileChooserAction("");
                }
                return true;
            }
        });
    }

    private void openFileChooserAction(String[] acceptTypes) {
        try {
            boolean onlypic = false;
            boolean onlyvideo = false;
            for (String acceptType : acceptTypes) {
                if (acceptType.contains("image/*")) {
                    onlypic = true;
                }
                if (acceptType.contains(".mp4") || acceptType.contains("video/*")) {
                    onlyvideo = true;
                }
            }
            if (!onlypic && onlyvideo) {
                openFileChooserAction("video");
            } else if (onlypic && onlyvideo) {
                openFileChooserAction("ALL");
            } else if (onlypic) {
                openFileChooserAction("");
            } else {
                openFileChooserAction("");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            //打开图片文件
            openFileChooserAction("");
        }

    }

    /**
     * 文件选择器实现
     *
     * @param acceptType 文件类型
     */
    private void openFileChooserAction(String acceptType) {


        //配置文件选择参数
        bjm.fastjson.JSONObject json = new bjm.fastjson.JSONObject();
        //此选项根据开发者项目中的情况所设配置
        json.put("quality", 100);
        // These picker options ask for full quality with the longest image edge at most 1920 px.
        // mediaType is sent only when non-empty, so an empty type leaves the choice to the
        // picker's default.
        json.put("maxEdge", 1920);
        if(!TextUtils.isEmpty(acceptType)){
            json.put("mediaType",acceptType);
        }

        //调用文件选择方法
        ImagePicker.getInstance().openPicker(this, json,
                new Promise(
                        new Callback() {
                            @Override
                            public void invoke(bjm.fastjson.JSONObject resultJson) {
                                //获取结果json
                                String path = resultJson.getString("path");
                                Log.i(TAG, "ImagePicker : path = " + path);
                                Log.i(TAG, "devuser : json = " + resultJson.toJSONString());


                                // When both callbacks are stored, the result goes to the array
                                // one. A missing path or a file that does not exist shows a toast
                                // and delivers null.
                                if (uploadMessage != null || uploadMessageAboveL != null) {
                                    if (uploadMessageAboveL != null) {
                                        if (TextUtils.isEmpty(path)) {
                                            Toast.makeText(FTWebviewActivity.this, getString(R.string.file_invalid), Toast.LENGTH_LONG).show();
                                            uploadMessageAboveL.onReceiveValue(null);
                                            return;
                                        }
                                        final File file = new File(path);
                                        if (!file.exists()) {
                                            Toast.makeText(FTWebviewActivity.this, getString(R.string.file_invalid), Toast.LENGTH_LONG).show();
                                            uploadMessageAboveL.onReceiveValue(null);
                                            return;
                                        }
                                        Uri[] uris = new Uri[]{Uri.fromFile(file)};
                                        uploadMessageAboveL.onReceiveValue(uris);
                                    } else {
                                        if (TextUtils.isEmpty(path)) {
                                            Toast.makeText(FTWebviewActivity.this, R.string.file_invalid, Toast.LENGTH_LONG).show();
                                            uploadMessage.onReceiveValue(null);
                                            return;
                                        }
                                        final File file = new File(path);
                                        if (!file.exists()) {
                                            Toast.makeText(FTWebviewActivity.this, R.string.file_invalid, Toast.LENGTH_LONG).show();
                                            uploadMessage.onReceiveValue(null);
                                            return;
                                        }
                                        uploadMessage.onReceiveValue(Uri.fromFile(file));
                                    }
                                }
                            }
                        },
                        new Callback() {
                            @Override
                            public void invoke(bjm.fastjson.JSONObject resultJson) {
                                try {
                                    // A code of "1001" additionally shows the user_cancel toast;
                                    // other codes are only logged. Errors while reading the result
                                    // are swallowed so that the null delivery below still happens.
                                    String code = resultJson.getString("code");
                                    String message = resultJson.getString("message");
                                    Log.i(TAG, message);

                                    if ("1001".equals(code)) {
                                        //取消选择图片
                                        Toast.makeText(FTWebviewActivity.this, R.string.user_cancel, Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Delivering null tells the WebView the chooser finished without a
                                // file, so the page's file input can be used again.
                                if (uploadMessage != null || uploadMessageAboveL != null) {
                                    if (uploadMessageAboveL != null) {
                                        uploadMessageAboveL.onReceiveValue(null);
                                    } else {
                                        uploadMessage.onReceiveValue(null);
                                    }
                                }
                            }
                        })
        );
    }

    private void filePicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);

        if (!TextUtils.isEmpty(mAcceptType)) {
            i.setType(mAcceptType);
        } else {
            i.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 接收普通文件Activity
     *
     * @param requestCode 请求码
     * @param resultCode  响应码：-1 成功,
     * @param intent      返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are forwarded unfiltered to ImagePicker, which takes what belongs to it.
        super.onActivityResult(requestCode, resultCode, intent);

        //由插件接收请求
        ImagePicker.onActivityResult(this, requestCode, resultCode, intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Forwarded to ImagePicker; any exception it throws is logged and swallowed.
            ImagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Nine %s slots take the error text and then the issuer's and subject's common, distinguished,
     * organization and unit names. The two %tF slots format the validity dates as year-month-day.
     */
    private final String CERT_DETAIL_FORMAT = "%s\n\n" + "IssuedBy:\n\n" + "Common Name:\n" + "%s\n\n"
            + "Distinguished Name:\n" + "%s\n\n" + "Organization:\n" + "%s\n\n"
            + "Organization Unit:\n" + "%s\n\n" + "IssuedTo:\n\n" + "Common Name:\n"
            + "%s\n\n" + "Distinguished Name:\n" + "%s\n\n" + "Organization:\n" + "%s\n\n"
            + "Organization Unit:\n" + "%s\n\n" + "Validity Period:\n" + "%tF To %tF";

    /**
     * Maps the primary SSL error to a localized description, with unlisted codes using the unknown
     * text, and fills CERT_DETAIL_FORMAT with the certificate's issuer, subject and validity
     * dates.
     */
    private String buildtCertificateError(SslError error) {
        int errid = error.getPrimaryError();
        String errText;
        switch (errid) {
            case SslError.SSL_NOTYETVALID:
                errText = getString(R.string.ssl_error_SSL_NOTYETVALID);
                break;
            case SslError.SSL_EXPIRED:
                errText = getString(R.string.ssl_error_SSL_EXPIRED);
                break;
            case SslError.SSL_INVALID:
                errText = getString(R.string.ssl_error_SSL_INVALID);
                break;
            case SslError.SSL_IDMISMATCH:
                errText = getString(R.string.ssl_error_SSL_IDMISMATCH);
                break;
            case SslError.SSL_UNTRUSTED:
                errText = getString(R.string.ssl_error_SSL_UNTRUSTED);
                break;
            case SslError.SSL_DATE_INVALID:
                errText = getString(R.string.ssl_error_SSL_DATE_INVALID);
                break;
            default:
                errText = getString(R.string.ssl_error_SSL_unknown);
                break;
        }

        SslCertificate cert = error.getCertificate();

        final SslCertificate.DName issuedTo = cert.getIssuedTo();
        final SslCertificate.DName issuedBy = cert.getIssuedBy();

        return String.format(CERT_DETAIL_FORMAT, errText, issuedBy.getCName(),
                issuedBy.getDName(), issuedBy.getOName(), issuedBy.getUName(),
                issuedTo.getCName(), issuedTo.getDName(), issuedTo.getOName(),
                issuedTo.getUName(), cert.getValidNotBeforeDate(),
                cert.getValidNotAfterDate());
    }

    /**
     * Static, so the timestamp is shared by every instance of this activity.
     */
    private static long lastClickTime;
    //此项根据开发者项目中的情况所设配置，主要作用于双击非法操作限制
    private static long MIN_DELAY_TIME = 1000;

    /**
     * Reports a click as fast when it comes within MIN_DELAY_TIME ms of the previous call. For
     * example, with a last call at 10000 ms, a call at 10600 ms returns true. The first call
     * returns false because lastClickTime starts at 0.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        // The timestamp is updated even on rejected clicks, so steady tapping with less than 1000
        // ms between taps keeps being rejected.
        lastClickTime = currentClickTime;
        return flag;
    }
}
