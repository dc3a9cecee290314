/* Stand-in for the MaiYou ad SDK (com.maiyou.sdk): the real SDK is not to be had here.
 * Code shared by the ad classes: the "no ad" check, the placeholder view and the dialog. */
package com.maiyou.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class MaiYouAd {

    final Activity activity;
    final String placementId;
    final MaiYouAdListener listener;
    final Handler handler = new Handler(Looper.getMainLooper());

    MaiYouAd(Activity activity, String placementId, MaiYouAdListener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Posts onAdFailed and returns true when there is no ad to serve. */
    boolean failIfNoAd() {
        final String msg;
        if (TextUtils.isEmpty(MaiYouAdSdk.appId)) {
            msg = "no ad: MaiYouAdSdk.init was not given an app id";
        } else if (TextUtils.isEmpty(placementId)) {
            msg = "no ad: empty placement id";
        } else {
            return false;
        }
        handler.post(() -> listener.onAdFailed(-1, msg));
        return true;
    }

    TextView placeholder() {
        TextView view = new TextView(activity);
        view.setBackgroundColor(0xFF2E7D32);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setText("MaiYou 广告 " + placementId);
        return view;
    }

    /** Shows the placeholder with a "关闭" button; a tap dismisses the dialog and calls onAdClose. */
    void showDialog() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(placeholder(),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onAdClose();
            }
        });
        root.addView(close);
        dialog.setContentView(root);
        dialog.show();
    }
}
