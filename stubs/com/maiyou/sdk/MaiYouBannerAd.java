/* Stand-in for the MaiYou ad SDK's banner ad (com.maiyou.sdk): the real SDK is not to be had here. */
package com.maiyou.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class MaiYouBannerAd extends MaiYouAd {

    public MaiYouBannerAd(Activity activity, String placementId, MaiYouAdListener listener) {
        super(activity, placementId, listener);
    }

    public void show(ViewGroup container) {
        showIn(container);
    }
}
