/* Shared code of the GDT ad SDK stand-in (com.qq.e...), not part of the real SDK's API: the
 * placeholder view, the full-screen dialog and the "no ad" check used by the ad classes. */
package com.qq.e.comm.managers;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public final class StandInAds {

    private static final int NO_AD = 1;

    private StandInAds() {
    }

    /** Null when an ad can be served, otherwise the error to report. */
    public static AdError noAdError(String posId) {
        if (TextUtils.isEmpty(GDTAdSdk.appId)) {
            return new AdError(NO_AD, "no ad: GDTAdSdk.init was not given an app id");
        }
        if (TextUtils.isEmpty(posId)) {
            return new AdError(NO_AD, "no ad: empty placement id");
        }
        return null;
    }

    public static void style(TextView view, String posId) {
        view.setBackgroundColor(0xFF1565C0);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setText("GDT 广告 " + posId);
    }

    public static TextView placeholder(Context context, String posId) {
        TextView view = new TextView(context);
        style(view, posId);
        return view;
    }

    /** Shows the placeholder with a "关闭" button; a tap dismisses the dialog, then runs onClose. */
    public static Dialog showDialog(Context context, String posId, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(placeholder(context, posId),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(context);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        });
        root.addView(close);
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
