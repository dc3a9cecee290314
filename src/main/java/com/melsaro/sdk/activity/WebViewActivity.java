/*
 * Shows an ad's landing page in a WebView that is built in code and added to the layout's
 * container. The ad model comes from the intent extra "model", and its link loads at once;
 * downloads go to WebDownloadListener and back keys to WebKeyListener. AdConfigManager decides
 * whether the top bar shows and whether back steps through history. It also decides whether the
 * page closes when it pauses after a jump. The view is created before setContentView, so a failure
 * there can finish the activity early.
 */
package com.melsaro.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaro.sdk.R;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.model.AdModel;

public class WebViewActivity extends Activity {

    public WebView webView;

    public AdModel adModel;

    LinearLayout topLayout;
    ImageView backButton;
    ImageView closeButton;
    TextView titleText;
    /**
     * Checked in onPause to close the page after a jump when config asks for it.
     */
    boolean jumped = false;


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // onCreate catches any failure here and finishes the activity.
        WebView webView = this.webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // No cache is used, so every load comes from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode only exists from Lollipop on; older versions keep their default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setDownloadListener(downloadListener);
        webView.setWebViewClient(webViewClient);
        webView.setOnKeyListener(new WebKeyListener(this, webView));
    }


    /**
     * Field initializers run at construction, before onCreate, so both listeners exist when
     * initWebView attaches them.
     */
    private DownloadListener downloadListener = new WebDownloadListener(this);

    private WebViewClient webViewClient = new AdWebViewClient(this);

    public boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    @Override
    public void onBackPressed() {
        // History navigation applies only when the close controller is enabled; otherwise back
        // leaves the screen even when history exists.
        if (webView.canGoBack() && AdConfigManager.getInstance().isNeedWebCloseController()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initWebView();
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
            return;
        }
        if (webView==null) {
            return;
        }
        try {
            setContentView(R.layout.activity_mer_webview);
            FrameLayout webLayer = this.findViewById(R.id.fl_amw_web_container);
            webLayer.addView(webView);
            adModel = (AdModel) getIntent().getSerializableExtra("model");
            webView.loadUrl(adModel.link);
            topLayout = findViewById(R.id.ll_top_status);
            backButton = findViewById(R.id.iv_amw_back);
            closeButton = findViewById(R.id.iv_amw_close);
            titleText = findViewById(R.id.tv_amw_title);
            closeButton.setOnClickListener(new WebCloseClickListener(this));
            backButton.setOnClickListener(new WebBackClickListener(this));
            // The top bar with back and close shows only under the same config flag that enables
            // history navigation in onBackPressed.
            topLayout.setVisibility(AdConfigManager.getInstance().isNeedWebCloseController() ? View.VISIBLE : View.GONE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause after a jump means the landing page is gone when the user returns, if
        // config asks for it.
        if (jumped && AdConfigManager.getInstance().isNeedWebCloseAfterJump()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // webView is null only if its construction failed, in which case there is nothing to
        // destroy.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
