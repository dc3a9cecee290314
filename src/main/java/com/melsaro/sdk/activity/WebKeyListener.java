/*
 * Lets the hardware back key step through web history. Returning false for anything else leaves
 * the event to the activity's normal handling.
 */
package com.melsaro.sdk.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

class WebKeyListener implements View.OnKeyListener {
    final WebViewActivity activity;
    final WebView webView;

    WebKeyListener(WebViewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }
}
