/* Stand-in for the MaiYou ad SDK (com.maiyou.sdk): the real SDK is not to be had here.
 * Code shared by the ad classes: the "no ad" check and the placeholder. */
package com.maiyou.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.PlaceholderAd;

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

    /** Shows the placeholder in the container and posts onAdLoaded and onAdShow; false when there is no ad. */
    boolean showIn(ViewGroup container) {
        if (failIfNoAd()) {
            return false;
        }
        container.addView(placeholder(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onAdLoaded);
        handler.post(listener::onAdShow);
        return true;
    }

    TextView placeholder() {
        return PlaceholderAd.view(activity, 0xFF2E7D32, "MaiYou 广告 " + placementId);
    }

    /** Shows the placeholder in a dialog whose close button calls onAdClose. */
    void showDialog() {
        PlaceholderAd.showDialog(activity, placeholder(), listener::onAdClose);
    }
}
