/*
 * Applies SingleAdView fetch results on the handler's thread. It stores the model or error on the
 * owner, calls its callback, and then updates the flags that gate network retries.
 */
package com.melsaro.sdk.core;

import android.os.Handler;
import android.os.Message;

import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.ADError;

class SingleResultHandler implements Handler.Callback {
    final SingleAdView owner;

    SingleResultHandler(SingleAdView singleAdView) {
        this.owner=singleAdView;
    }
    @Override
    public boolean handleMessage(Message msg) {
        try{
            switch (msg.what){
                case 1:
                    owner.model = (AdModel) msg.obj;
                    owner.onAdLoaded(owner.model);
                    // Cleared only after onAdLoaded returns, so a callback that throws skips this
                    // line and leaves awaitingResult set.
                    owner.awaitingResult = false;
                    break;
                case 2:
                    owner.error = (ADError) msg.obj;
                    owner.onError(owner.error);
                    // Only a network error clears requestIssued; a no-ad code 2 leaves it set.
                    if(owner.error.code == ADError.AD_RESULT_NET_ERROR) {
                        owner.requestIssued = false;
                    }
                    break;
                case 3:
                    owner.error = ADError.parseErr(ADError.AD_SDK_INIT_ERROR);
                    owner.onError(owner.error);
                    owner.awaitingResult = false;
                    owner.requestIssued = false;
                    break;
                default:
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
        return true;
    }
}
