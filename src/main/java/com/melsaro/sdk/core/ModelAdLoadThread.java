/*
 * Background task for ModelAdView that fetches ads for the view's placement and type and posts the
 * outcome to the owner's handler. The whole list is delivered as code 1 when its first element is
 * non-null. A null list, an empty list or a null first entry becomes code 2 carrying a no-ad
 * error, and any Throwable becomes code 3 through sendLoadError.
 */
package com.melsaro.sdk.core;

import android.os.Message;

import com.melsaro.sdk.AdFetcher;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.model.AdModelList;
import com.melsaro.sdk.util.ADError;

import java.util.ArrayList;

class ModelAdLoadThread extends Thread {
    final ModelAdView owner;
    final int adType;

    ModelAdLoadThread(ModelAdView modelAdView, int AdType) {
        this.owner=modelAdView;
        this.adType=AdType;
    }


    @Override
    public void run() {
        try {
            AdModel adModel;
            ArrayList<AdModel> models = AdFetcher.fetchAds(owner.posId,adType, owner.activity);
            if (models == null || models.isEmpty() || models.get(0) == null) {
                adModel = null;
            } else {
                adModel = models.get(0);
            }
            if (adModel != null) {
                AdModelList modelList = new AdModelList();
                modelList.models = models;
                // Stamped on the worker thread before the message is posted, so lastLoadTime
                // changes even if the handler's callback later fails.
                owner.lastLoadTime = System.currentTimeMillis();
                Message msg = new Message();
                msg.obj = modelList;
                msg.what = 1;
                owner.handler.sendMessage(msg);
            } else {
                ADError adError = ADError.parseErr(ADError.AD_RESULT_NO_AD_ERROR);
                Message msg = new Message();
                msg.obj = adError;
                msg.what = 2;
                owner.handler.sendMessage(msg);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            owner.sendLoadError();
        }
    }
}
