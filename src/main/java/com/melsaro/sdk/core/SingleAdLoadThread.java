/*
 * Background fetch for SingleAdView that asks for ads of the given type and posts only the first
 * model as code 1, or a no-ad ADError as code 2, to the owner's handler; a Throwable is reported
 * as code 3.
 */
package com.melsaro.sdk.core;

import android.os.Message;

import com.melsaro.sdk.AdFetcher;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.ADError;

import java.util.ArrayList;

class SingleAdLoadThread extends Thread {
    final SingleAdView owner;
    final int adType;

    SingleAdLoadThread(SingleAdView singleAdView, int AdType) {
        this.owner = singleAdView;
        this.adType = AdType;
    }

    @Override
    public void run() {
        try {
            ADError adError;
            Message msg;
            ArrayList<AdModel> models = AdFetcher.fetchAdsByType(owner.posId, 1, owner.activity, adType);
            // A list whose first entry is null counts as no ad, even if later entries exist.
            boolean valid = models != null && !models.isEmpty() && models.get(0) != null;
            if (valid) {
                owner.lastLoadTime = System.currentTimeMillis();
                msg = new Message();
                msg.obj = models.get(0);
                msg.what = 1;
            } else {
                adError = ADError.parseErr(ADError.AD_RESULT_NO_AD_ERROR);
                msg = new Message();
                msg.obj = adError;
                msg.what = 2;
            }
            owner.handler.sendMessage(msg);
        } catch (Throwable t) {
            t.printStackTrace();
            owner.sendLoadError();
        }
    }
}
