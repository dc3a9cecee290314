/*
 * Stand-in helper for the ad SDK (com.bytedance.sdk.openadsdk): the real SDK is not to be had here.
 * Not part of the SDK's surface; it holds what the stand-in ads share: main-thread posting, the
 * placeholder view and the full-screen dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class Placeholder {
    // A non-download interaction type (4 would mean an app download).
    static final int INTERACTION_TYPE = 2;

    private Placeholder() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static TextView view(Context context, String codeId) {
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.parseColor("#E65100"));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(48, 48, 48, 48);
        view.setText("TT 广告 " + codeId);
        return view;
    }

    /** Shows content plus a close button; the button dismisses the dialog, then runs onClose. */
    static void showDialog(Activity activity, View content, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(content);
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }
}
