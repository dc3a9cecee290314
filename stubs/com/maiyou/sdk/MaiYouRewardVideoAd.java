/* Stand-in for the MaiYou ad SDK's reward video (com.maiyou.sdk): the real SDK is not to be had here.
 * The placeholder is shown in a dialog and the reward is granted at once. */
package com.maiyou.sdk;

import android.app.Activity;

public class MaiYouRewardVideoAd extends MaiYouAd {

    public MaiYouRewardVideoAd(Activity activity, String placementId, MaiYouAdListener listener) {
        super(activity, placementId, listener);
    }

    public void show() {
        if (failIfNoAd()) {
            return;
        }
        showDialog();
        handler.post(listener::onAdLoaded);
        handler.post(listener::onAdShow);
        handler.post(listener::onReward);
    }
}
