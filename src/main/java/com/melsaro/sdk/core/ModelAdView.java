/*
 * Loads a whole list of ads for one placement. load picks a path, a ModelAdLoadThread fetches on
 * the thread pool, and ModelResultHandler applies the result on the handler's thread and calls
 * onAdLoaded or onError. The message codes are 1 for a list, 2 for an ADError carried in obj, and
 * 3 for an internal failure with no payload. In debug mode with the network check enabled, an
 * unavailable network first waits on NetworkMonitor through ModelRetryListener.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.melsaro.sdk.core.model.AdModelList;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.SafeHandler;
import com.melsaro.sdk.util.ThreadPool;

/**
 * modelList holds the last loaded list. Only ModelResultHandler sets it, on code 1.
 */
public abstract class ModelAdView extends BaseAdView {
    private Handler.Callback callback = new ModelResultHandler(this);
    Handler handler= new SafeHandler(callback);
    AdModelList modelList;


    public ModelAdView(Activity activity, String posId) {
        this(activity, posId, null);

    }


    public ModelAdView(Activity activity, String posId, AttributeSet attrs) {
        super(activity, posId, attrs);
    }

    protected abstract void onAdLoaded(AdModelList top);



    /**
     * 网络不可用时先等待网络状态回调再请求广告
     */
    protected void loadAfterNetworkCheck(int adType) {
        // A null monitor, left by a constructor that failed early, is treated as an available
        // network and the request goes straight out.
        if (networkMonitor != null && !networkMonitor.isNetworkAvailable()) {
            try {
                networkMonitor.checkNetwork(new ModelRetryListener(this, adType));
            } catch (Throwable e) {
                e.printStackTrace();
                sendLoadError();
            }
        } else {
            requestAd(adType);
        }
    }

    final void requestAd(int adType) {
        doLoad(adType);
    }

    void sendLoadError(){
        try {
            Message msg = new Message();
            msg.obj = null;
            msg.what = 3;
            handler.sendMessage(msg);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    void sendNoNetworkError() {
        AdLogger.logErrorMessage("当前无网络连接");
        ADError adError = ADError.parseErr(ADError.AD_RESULT_NET_ERROR);
        Message msg = new Message();
        msg.obj = adError;
        msg.what = 2;
        handler.sendMessage(msg);
    }

    private void doLoad(int adType) {
        try {
            if (destroyed) {
                AdLogger.logErrorMessage("当前广告已经被回收，不再请求广告");
                return;
            }

            // Each call schedules its own fetch, with no in-flight check, so two calls made in a
            // row can each deliver a result.
            ThreadPool.execute(new ModelAdLoadThread(this, adType));
        } catch (Throwable t) {
            t.printStackTrace();
            sendLoadError();
        }
    }

    @Deprecated
    private void setVideoPlayPolicy(int videoPlayPolicy) {

    }

    public void load(int adType) {
        if (isDebugMode()) {
            loadAfterNetworkCheck(adType);
        } else {
            doLoad(adType);
        }
    }

}
