/*
 * Screen that loads a fixed policy web page into a WebView and closes itself when the close button
 * is tapped; StartActivity opens it when the policy link in the agreement dialog is tapped.
 */
package com.platform.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public class PrivacyWebActivity extends Activity {

    private ImageButton closeBtn = null;
    private WebView mWebView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        closeBtn = findViewById(R.id.closeBtn);
        mWebView = findViewById(R.id.privacyWebView);
        // The page is fetched again each time the activity is created.
        mWebView.loadUrl("https://policy-host.example/GameDir/yszc_xy/main.html");
        initListener();
    }

    private void initListener(){
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
