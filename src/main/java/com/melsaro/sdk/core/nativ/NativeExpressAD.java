/*
 * Template native ad. After a load it wraps each returned AdModel in a NativeExpressADView sized
 * by adSize and hands the list to the NativeExpressADListener. The constructor registers an
 * activity lifecycle callback on the application, and destroy unregisters it and destroys every
 * view that was created. Load errors and errors while building views go to the listener through
 * AdController. getVideoOption falls back to a default when no option was set.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.ModelAdView;
import com.melsaro.sdk.core.config.ADSize;
import com.melsaro.sdk.core.config.LifecycleCallbacks;
import com.melsaro.sdk.core.config.VideoOption;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.model.AdModelList;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 * 信息流广告模板广告
 * </Pre>
 *
 */
public class NativeExpressAD extends ModelAdView {
    /**
     * Cleared by destroy.
     */
    NativeExpressADListener listener;
    ADSize adSize;
    VideoOption videoOption;
    /**
     * Null until a load produces models, and null again after destroy.
     */
    List<NativeExpressADView> adViews;
    LifecycleCallbacks lifecycleCallbacks;

    public NativeExpressAD(Activity activity, String posID, ADSize adSize, NativeExpressADListener adListener) {
        super(activity, posID);
        this.adSize = adSize;
        listener = adListener;
        try {
            //初始化生命周期
            if (this.lifecycleCallbacks == null) {
                this.lifecycleCallbacks = new ExpressLifecycleCallbacks(this);
            }
            if (activity != null) {
                // Unregistering first keeps the same callback object from being registered twice
                // on the application.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
                activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
            }
        } catch (Throwable t) {
            // Any failure during lifecycle setup is printed and swallowed, so construction still
            // completes.
            t.printStackTrace();
        }
    }


    @Override
    public void destroy() {
        try {
            if (adViews != null) {
                if (adViews.size() > 0) {
                    for (NativeExpressADView ad : adViews) {
                        ad.destroy();
                    }
                }
                // Clearing and nulling the list means a second destroy skips this block.
                adViews.clear();
                adViews = null;
            }
            if (listener != null) {
                listener = null;
            }
            if (activity != null) {
                this.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // The parent's destroy runs even if the cleanup above throws.
            super.destroy();
        }
    }

    @Override
    protected void onAdLoaded(AdModelList adModelList) {
        try {
            // A null result, a null model list or an empty list is reported as a no-ad error, and
            // nothing is shown.
            if (adModelList == null || adModelList.adModels == null || adModelList.adModels.size() == 0) {
                AdLogger.logErrorMessage("未获取到" + this.getClass().getSimpleName() + "广告信息，跳过展示。");
                AdController.handleError(ADError.parseErr(ADError.AD_RESULT_NO_AD_ERROR), listener);//展示异常
                return;
            }
            this.adViews = new ArrayList<>();
            for (AdModel adModel : adModelList.adModels) {
                // If checkCreativeType returns true for any model, the method returns at once:
                // views built so far stay in adViews, but onADLoaded is never called.
                if (adController.checkCreativeType(this, adModel, 2, null)) {
                    return;
                }
                // Each view gets the activity, its model, this ad and the shared listener.
                NativeExpressADView adView = new NativeExpressADView(activity,adModel, this, listener);
                adView.setAdSize(adSize);
                adViews.add(adView);
            }
            if (adViews.size() == 0) {
                AdController.handleError(ADError.parseErr(ADError.AD_RESULT_NO_AD_ERROR), listener);//展示异常
                return;
            }

            if (listener!= null) {
                listener.onADLoaded(adViews);
            }
        } catch (Throwable t) {
            // Any throwable while building views is printed and passed on through handleThrowable.
            t.printStackTrace();
            AdController.handleThrowable(t, listener);
        }
    }

    @Override
    public void onError(ADError e) {
        AdController.handleError(e, listener);//展示异常
    }


    public VideoOption getVideoOption() {
        if (this.videoOption == null) {
            // The default is returned without being stored, so videoOption stays null until
            // setVideoOption is called.
            return NetworkUtil.getDefaultVideoOption();
        }
        return videoOption;
    }

    /**
     * 设置视频选项。
     * @param videoOption 视频选项
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }
}
