/* Stand-in for the MaiYou ad SDK's splash ad (com.maiyou.sdk): the real SDK is not to be had here.
 * The placeholder fills the container and closes itself after a 3 s countdown. */
package com.maiyou.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class MaiYouSplashAd extends MaiYouAd {

    public MaiYouSplashAd(Activity activity, String placementId, MaiYouAdListener listener) {
        super(activity, placementId, listener);
    }

    public void show(ViewGroup container) {
        if (showIn(container)) {
            handler.postDelayed(listener::onAdClose, 3000);
        }
    }
}
