/* Shared code of the GDT ad SDK stand-in (com.qq.e...), not part of the real SDK's API: the
 * placeholder view, the full-screen dialog and the "no ad" check used by the ad classes. */
package com.qq.e.comm.managers;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import standin.PlaceholderAd;

public final class StandInAds {

    private static final int NO_AD = 1;
    private static final int COLOUR = 0xFF1565C0;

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
        PlaceholderAd.style(view, COLOUR, "GDT 广告 " + posId);
    }

    public static TextView placeholder(Context context, String posId) {
        return PlaceholderAd.view(context, COLOUR, "GDT 广告 " + posId);
    }

    public static Dialog showDialog(Context context, String posId, Runnable onClose) {
        return PlaceholderAd.showDialog(context, placeholder(context, posId), onClose);
    }
}
