/* Stand-in for the GDT ad SDK's reward video ad (com.qq.e...): the real SDK is not to be had here.
 * showAD() puts the placeholder in a dialog with a close button and grants the reward at once. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.StandInAds;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = StandInAds.noAdError(posId);
        if (error != null) {
            handler.post(() -> listener.onError(error));
            return;
        }
        handler.post(listener::onADLoad);
        handler.post(listener::onVideoCached);
    }

    public void showAD() {
        StandInAds.showDialog(context, posId, listener::onADClose);
        final Map<String, Object> info =
                Collections.<String, Object>singletonMap("transId", UUID.randomUUID().toString());
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.post(listener::onVideoComplete);
        handler.post(() -> listener.onReward(info));
    }
}
