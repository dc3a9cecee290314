/* Stand-in for the MaiYou ad SDK (com.maiyou.sdk): the real SDK is not to be had here.
 * One listener for every ad type; onReward only comes from reward videos. */
package com.maiyou.sdk;

public interface MaiYouAdListener {

    void onAdLoaded();

    void onAdShow();

    void onReward();

    void onAdClose();

    void onAdFailed(int code, String msg);
}
