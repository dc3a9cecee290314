/*
 * Routes the back arrow through the activity's onBackPressed, so it steps back in web history when
 * configured and otherwise closes.
 */
package com.melsaro.sdk.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
