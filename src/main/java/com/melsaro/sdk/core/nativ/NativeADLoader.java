/*
 * Requests native ads for a placement and turns each returned AdModel into a NativeADDataImpl,
 * handing the whole list to the NativeADListener in one onADLoaded call. Empty results and
 * failures go through AdController.handleError. It registers a LoaderLifecycleCallbacks so that
 * destroying its activity destroys this loader, which then destroys every ad it built and unhooks
 * the callbacks.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.ModelAdView;
import com.melsaro.sdk.core.config.LifecycleCallbacks;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.model.AdModelList;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;

import java.util.ArrayList;
import java.util.List;

public class NativeADLoader extends ModelAdView {
    NativeADListener listener;
    /**
     * Stays 0 until setVideoADContainerRender accepts 1 or 2.
     */
    int videoContainerRender;
    List<NativeADData> adList;
    /**
     * After a load, this holds the last ad built in the loop.
     */
    NativeADDataImpl currentAd;// 当前加载的广告内容
    LifecycleCallbacks lifecycleCallbacks;// activity 的生命周期对象

    public NativeADLoader(Activity activity, String posId, NativeADListener nativeADListener) {
        super(activity, posId);
        listener = nativeADListener;
        try {
            if(lifecycleCallbacks ==null){
                lifecycleCallbacks = new LoaderLifecycleCallbacks(this);
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAdLoaded(AdModelList adInfo) {
        try {
            // A null result, a null ad list or an empty list all count as no ad.
            if (adInfo == null|| adInfo.ads==null||adInfo.ads.size() == 0) {
                AdLogger.logErrorMessage("未获取到" + this.getClass().getSimpleName() + "广告信息，跳过展示。");
                AdController.handleError(ADError.parseErr(ADError.AD_RESULT_NO_AD_ERROR), listener);
                return;
            }
            adList = new ArrayList<NativeADData>();
            for(AdModel model: adInfo.ads) {
                // The first model flagged by checkCreativeType, which is given the listener, ends
                // the load; ads already built are not delivered.
                if (adHelper.checkCreativeType(this, model, 2, listener)) {//创意类型错误
                    return;
                }
                // Each ad registers its own activity callbacks in its constructor and is destroyed
                // again by this loader's destroy.
                currentAd = new NativeADDataImpl(activity, model, this);
                adList.add(currentAd);
            }
            if(adList!=null&&adList.size()!=0) {
                if (listener != null) {
                    listener.onADLoaded(adList);
                }
            }else{
                AdController.handleError(ADError.parseErr(ADError.AD_RESULT_NO_AD_ERROR), listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdController.handleError(e, listener);
        }
    }

    @Override
    protected void onError(ADError err) {
        // The received err is passed on as is.
        AdController.handleError(err, listener);
    }


    // 内容销毁
    @Override
    protected void destroy() {
        try {
            if (adList != null) {
                if (adList.size() > 0) {
                    // Each ad's destroy also clears the shared static NativeADData.ext map.
                    for (NativeADData ad : adList) {
                        ad.destroy();
                    }
                }
                adList.clear();
            }
            if (listener != null) {
                listener = null;
            }
            // 解绑 activity 生命周期监听
            if (activity != null) {
                // Unhooks the callbacks registered in the constructor, so this loader stops
                // hearing about activity destruction.
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs even when a step above throws.
            super.destroy();
        }
    }

    /**
     * Lets NativeADDataImpl ask whether the base view is in debug mode, which makes bindMediaView
     * defer its play call.
     */
    protected boolean isInDebugMode() {
        return super.isDebugMode();
    }

    // 只接受 1 或 2，其余值仅记录错误
    public void setVideoADContainerRender(int videoContainerRender) {
        // Any other value leaves the current setting unchanged.
        if (videoContainerRender != 1 && videoContainerRender != 2) {
            AdLogger.logErrorMessage("videoADContainerRender参数有误，只能是 VideoADContainerRender.SDK 或 VideoADContainerRender.DEV");
            return;
        }

        this.videoContainerRender = videoContainerRender;
    }

}
