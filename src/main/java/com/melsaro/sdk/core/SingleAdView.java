/*
 * Loads one ad at a time for a placement, using the same thread-pool fetch and handler message
 * codes as ModelAdView but keeping only the first model. In debug mode with the network check
 * enabled, loadAfterNetworkCheck resets four flags that then gate the NetworkMonitor callbacks.
 * requested and loading let requestAd and sendNoNetworkError act once per load. awaitingResult,
 * cleared by SingleResultHandler on success or code 3, stops a fetch once an ad was delivered.
 * requestIssued, cleared after a network error or code 3, suppresses the no-network error. Outside
 * that mode, load calls doLoad directly and leaves the flags untouched.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.SafeHandler;
import com.melsaro.sdk.util.ThreadPool;

public abstract class SingleAdView extends BaseAdView {
    String  skipLogMessage= "网络变化监听结果重复或不参考，跳过";
    boolean loading = false;
    private Handler.Callback callback= new SingleResultHandler(this);
    boolean requested = false;
    Handler handler= new SafeHandler(callback);
    boolean requestIssued = false;
    boolean awaitingResult = false;

    protected SingleAdView(Activity activity, String adUnitId) {
        this(activity, adUnitId, null);
    }

    protected SingleAdView(Activity activity, String adUnitId, AttributeSet attrs) {
        super(activity, adUnitId, attrs);
    }


    protected abstract void onAdLoaded(AdModel model);


    protected void loadAfterNetworkCheck(final int adType) {
        awaitingResult = true;
        requestIssued = true;
        loading = false;
        requested = false;
        if (networkMonitor != null && !networkMonitor.isNetworkAvailable()) {
            try {
                networkMonitor.checkNetwork(new SingleRetryListener(this, adType));
            } catch (Throwable e) {
                e.printStackTrace();
                sendLoadError();
            }
        } else {
            requestAd(adType);
        }
    }

    /**
     * 请求广告
     *
     * @param adType 广告类型
     */
    final void requestAd(int adType) {
        try {
            if (requested) {
                AdLogger.logDebugIfEnabled(skipLogMessage);
                return;
            }
            // requested and loading are set before the awaitingResult test, so even a skipped
            // request uses up this load's single attempt and blocks a later no-network error.
            requested = true;
            loading = true;
            if (!awaitingResult) {
                AdLogger.logDebugIfEnabled("已消广告，不需重复加载");
                return;
            }
            doLoad(adType);
        } catch (Throwable t) {
            t.printStackTrace();
            sendLoadError();
        }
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
        // loading is set by requestAd or by an earlier call here, so after either one a further
        // unavailable callback only logs.
        if (loading) {
            AdLogger.logDebugIfEnabled(skipLogMessage);
            return;
        }
        AdLogger.logErrorMessage("当前无网络连接");
        // Set before the requestIssued check, so the first call marks the load as handled even
        // when no error is posted.
        loading = true;
        if (!requestIssued) {
            AdLogger.logDebugIfEnabled("未请求广告，不需要做异常结果回调");
            return;
        }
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

            ThreadPool.execute(new SingleAdLoadThread(this,adType));
        } catch (Throwable t) {
            t.printStackTrace();
           sendLoadError();
        }
    }

    protected void load(int adType) {
        if (isDebugMode()) {
            loadAfterNetworkCheck(adType);
        } else {
            doLoad(adType);
        }
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // Passes 0 as the default ad type; subclasses that need another type call the protected
        // load directly.
        load(0);
    }
}
