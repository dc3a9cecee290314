/*
 * Closes the web page screen at once, skipping any web history, when the close icon is tapped.
 */
package com.melsaro.sdk.activity;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebCloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
