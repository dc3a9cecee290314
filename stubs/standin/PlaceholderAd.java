/*
 * Shared by the ad SDK stand-ins in stubs/ (GDT, Pangle, MaiYou) and part of none of those SDKs:
 * the plain placeholder that each of them shows for an ad, a solid coloured view labelled as an ad,
 * and the dialog that holds a full-screen one with its "关闭" (close) button.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    public static void style(TextView view, int colour, String label) {
        view.setBackgroundColor(colour);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(48, 48, 48, 48);
        view.setText(label);
    }

    public static TextView view(Context context, int colour, String label) {
        TextView view = new TextView(context);
        style(view, colour, label);
        return view;
    }

    /** Shows the content with a close button (id android.R.id.closeButton) that dismisses the dialog, then runs onClose. */
    public static Dialog showDialog(Context context, View content, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);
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
