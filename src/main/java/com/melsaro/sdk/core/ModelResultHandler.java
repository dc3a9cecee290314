/*
 * Main-thread side of ModelAdView loading: stores the result on the owner before calling its
 * callback, so onAdLoaded and onError can also read modelList or error.
 */
package com.melsaro.sdk.core;

import android.os.Handler;
import android.os.Message;

import com.melsaro.sdk.core.model.AdModelList;
import com.melsaro.sdk.util.ADError;

class ModelResultHandler implements Handler.Callback {
    final ModelAdView owner;

    ModelResultHandler(ModelAdView modelAdView) {
        this.owner=modelAdView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    owner.modelList = (AdModelList) msg.obj;
                    owner.onAdLoaded(owner.modelList);
                    break;
                case 2:
                    owner.error = (ADError) msg.obj;
                    owner.onError(owner.error);
                    break;
                case 3:
                    owner.error = ADError.parseErr(ADError.AD_SDK_INIT_ERROR);
                    owner.onError(owner.error);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Returns true for every code, including unknown ones, so the Handler's own handleMessage
        // is never reached; exceptions thrown by subclass callbacks are swallowed here.
        return true;
    }
}
