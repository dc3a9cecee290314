/*
 * Loads and shows splash, banner, interstitial, rewarded-video and native ads through TTAdSdk, and
 * reports each stage (start, success, fail, show, click) through BusinessSystem.adStatistics with
 * the tag "HEADLINE". One instance from getInstance holds the slot ids read in initWithApplication
 * and the two activities set by initWithAppActivity and initWithGameActivity, so those calls must
 * come before any load or show method. Each load builds an AdSlot from the matching id and passes
 * a listener; on load or render failure the listener calls AdsManager.nextAds for that ad type,
 * and on display it calls AdsManager.showAdSuccess and the matching listener held on
 * XuanleAdManager. The banner paths share mBannerContainer and mCreativeButton, and the native
 * full-screen path builds a Dialog whose views stay in fields until its image arrives.
 */
package com.game.zw.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.game.zw.common.R;
import com.game.zw.network.BusinessSystem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TTADManager {
    /**
     * Created lazily by getInstance; every later call returns this same object, so all slot ids,
     * activities and containers below are shared by every caller.
     */
    private static TTADManager mInstance;

    private static final String TAG = "TTADMannger";
    /**
     * Used twice in showSplashAd: as the timeout handed to loadSplashAd and as the elapsed-time
     * limit above which the splash view is posted with no delay.
     */
    private static final int AD_TIME_OUT = 2000;
    /**
     * Set only by ttOnStop and read only by ttOnResume; nothing in this class sets it back to
     * false.
     */
    private boolean mForceGoMain = false;
    private Activity mAppActivity;
    private Activity mGameActivity;
    private Handler mHandler;

    /**
     * Slot and app ids copied from the parameter map in initWithApplication; each load method
     * builds its AdSlot from one of them, so they hold null until that method has run.
     */
    private String openId;
    private String fullId;
    private String bannerId;
    private String videoId;
    private String appId;
    private String appName;
    private String fullVideoId;

    /**
     * Splash parent whose children are replaced by the loaded splash view; set on each
     * showSplashAd call.
     */
    private RelativeLayout mSplashContainer;
    /**
     * Banner parent shared by loadBannerAd, showNativeBanner and headLineBannerDestroy; the latest
     * load call decides which layout later callbacks clear or fill.
     */
    private ViewGroup mBannerContainer;

    /**
     * Last interstitial express ad loaded by showInteractionAd; the render listener calls
     * showInteractionExpressAd on this field, not on the ad it was bound to, so a newer load
     * replaces what an older render would show.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Reset to false at the start of each showRewardVideo and set to true on completion or skip;
     * onAdClose reads it to choose between close and showFail.
     */
    private boolean isVideoSuccess = false;

    /**
     * Lazily creates the single instance on first use; callers in the package reach all ad types
     * through it.
     */
    protected static TTADManager getInstance() {
        if (mInstance == null) {
            mInstance = new TTADManager();
        }
        return mInstance;
    }

    /**
     * Reads every slot id from the map by the XuanleAdManager keys and then starts the SDK with a
     * config built from the app id and name; an absent key leaves that id null.
     */
    protected void initWithApplication(Context _context, Map<String, String> parameter) {
        appId = parameter.get(XuanleAdManager.key_appId);
        openId = parameter.get(XuanleAdManager.key_openId);
        fullId = parameter.get(XuanleAdManager.key_fullId);
        bannerId = parameter.get(XuanleAdManager.key_bannerId);
        appName = parameter.get(XuanleAdManager.key_appName);
        fullVideoId = parameter.get(XuanleAdManager.key_fullVideoId);
        videoId = parameter.get(XuanleAdManager.key_videoId);

        // Both init callbacks are empty, so the outcome of SDK start-up is not recorded anywhere
        // in this class.
        TTAdSdk.init(_context, buildConfig(_context, appId, appName), new TTAdSdk.InitCallback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }



    /**
     * Stores the activity used for the splash ad native and for the reward-video permission
     * request.
     */
    protected void initWithAppActivity(Activity _activity) {
        mAppActivity = _activity;
        mHandler = new Handler();
    }

    /**
     * Stores the activity that owns banner, interstitial, reward-video and native ads; those paths
     * inflate views, build dialogs and show ads on it.
     */
    protected void initWithGameActivity(Activity _activity) {
        mGameActivity = _activity;
    }

    /**
     * Builds the SDK config from the given app id and name with fixed options; the context
     * argument is not read here.
     */
    private static TTAdConfig buildConfig(Context context, String appId, String appName) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                .allowShowPageWhenScreenLock(true) //是否允许在锁屏的时候展示激励视频广告
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build();
    }

    /**
     * Reports a start event, records the request time, and asks for a preloaded splash ad sized
     * 1080 x 1920 with AD_TIME_OUT as the load timeout.
     */
    protected void showSplashAd(RelativeLayout _layout) {
        Log.e(TAG, "今日头条 showSplashAd");
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                XuanleAdManager.status_start, XuanleAdManager.posType_open, "");
        mSplashContainer = _layout;
        // Read in onSplashAdLoad to work out how long the load took.
        startLoadSplashTime = System.currentTimeMillis();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(openId)
                .setImageAcceptedSize(1080, 1920)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // Uses the app activity, not the game activity, so initWithAppActivity must have run
        // before a splash is requested.
        TTAdSdk.getAdManager().createAdNative(mAppActivity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "开屏加载错误" + code);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_fail, XuanleAdManager.posType_open, "ErrorCode=" + code + ":" + message);
                // A load error and a timeout both end the same way: a fail report with the detail,
                // then nextAds for OPEN so no splash view is added.
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.OPEN);
            }

            @Override
            public void onTimeout() {
                Log.e(TAG, "开屏广告加载超时");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_fail, XuanleAdManager.posType_open, "timeOut");
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.OPEN);
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                Log.e(TAG, "今日头条 onSplashAdLoad");
                // Delay before showing equals how long the load took, unless that exceeded
                // AD_TIME_OUT.
                long showDeltaTime = System.currentTimeMillis() - startLoadSplashTime;
                long duration = showDeltaTime;
                // Example: a load that returns after 800 ms is posted with an 800 ms delay, so the
                // view swaps in about 1600 ms after the request; one that returns after 2500 ms is
                // over 2000 and is posted with no delay.
                if (showDeltaTime > AD_TIME_OUT) {
                    duration = 0;
                }
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_succ, XuanleAdManager.posType_open, "");
                // Posting through the splash container runs showSplashView on the UI thread that
                // owns that view, which it needs because it swaps the container's children.
                mSplashContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSplashView(ad);
                    }
                }, duration);
            }
        }, AD_TIME_OUT);
    }

    /**
     * Written in showSplashAd just before the load and read only in onSplashAdLoad.
     */
    private long startLoadSplashTime;

    /**
     * A null ad skips straight to jump; otherwise the container's children are replaced by the SDK
     * splash view and the interaction listener decides when to leave.
     */
    private void showSplashView(TTSplashAd ad) {
        if (ad == null) {
            XuanleAdManager.mOpenAdListener.jump();
            return;
        }
        // Cancels the open listener's timer before the view swap, so its own timeout does not fire
        // while the ad is on screen.
        XuanleAdManager.mOpenAdListener.cancelTimer();
        View adView = ad.getSplashView();
        mSplashContainer.removeAllViews();
        mSplashContainer.addView(adView);
        // Skip and countdown end both call jump, so the splash ends through the same path either
        // way; only onAdShow reports success to AdsManager and the listener.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "开屏广告点击");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_click, XuanleAdManager.posType_open, "");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, "开屏广告展示");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_show, XuanleAdManager.posType_open, "");
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.OPEN);
                XuanleAdManager.mOpenAdListener.showSuccess();
            }

            @Override
            public void onAdSkip() {
                Log.e(TAG, "开屏广告跳过");
                XuanleAdManager.mOpenAdListener.jump();
            }

            @Override
            public void onAdTimeOver() {
                Log.e(TAG, "开屏广告倒计时结束");
                XuanleAdManager.mOpenAdListener.jump();
            }
        });
    }

    //banner广告
    protected void loadBannerAd(ViewGroup layout) {
        // Loads one express banner into the given layout; the layout is made visible before the
        // request, so a failure path clears it through headLineBannerDestroy.
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                XuanleAdManager.status_start, XuanleAdManager.posType_banner, "");
        mBannerContainer = layout;
        layout.setVisibility(View.VISIBLE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 90) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 90)
                .build();

        // Failures in loading, rendering or a dislike answer each clear the container and call
        // nextAds for BANNER, so every failure leaves the slot empty before moving on.
        TTAdSdk.getAdManager().createAdNative(mGameActivity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "error code = " + code + " message : " + message);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_fail, XuanleAdManager.posType_banner, "ErrorCode=" + code + ":" + message);
                headLineBannerDestroy();
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null first result returns with no fail report and no nextAds call.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                if (ad == null) {
                    return;
                }
                ad.setSlideIntervalTime(30000);
                mBannerContainer.removeAllViews();
                // The container is emptied in either case, but render is only requested while
                // AdsManager reports no banner showing; the view is added only in onRenderSuccess.
                if (!AdsManager.getInstance().isBannerShow()) {
                    ad.render();
                }
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_succ, XuanleAdManager.posType_banner, "");
                // Listeners are bound after render is requested; this local bindAdListener is
                // distinct from the class method of the same name used by the interstitial.
                bindAdListener(ad);
            }

            public void bindAdListener(TTNativeExpressAd ad) {
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "banner广告被点击");
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                XuanleAdManager.status_click, XuanleAdManager.posType_banner, "");

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "banner广告展示");
                        AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.BANNER);
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                XuanleAdManager.status_show, XuanleAdManager.posType_banner, "");

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Clears the container and resets the banner flag before moving on to
                        // nextAds.
                        headLineBannerDestroy();
                        AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                XuanleAdManager.status_fail, XuanleAdManager.posType_banner, "");

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Removes children again so only the newly rendered view stays in the
                        // container.
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(view);
                    }
                });
                //使用默认模板中默认dislike弹出样式
                ad.setDislikeCallback(mGameActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Both choosing a reason and cancelling the dislike dialog clear the
                        // banner and move on to nextAds.
                        headLineBannerDestroy();
                        AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                    }

                    @Override
                    public void onCancel() {
                        headLineBannerDestroy();
                        AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                    }
                });
            }
        });
    }

    //插屏广告
    protected void showInteractionAd() {
        // Requests one 300 x 300 preloaded express interstitial; it is shown only after rendering
        // succeeds and only if AdsManager has not marked the request as timed out.
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                XuanleAdManager.status_start, XuanleAdManager.posType_full, "");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // Uses the game activity, so initWithGameActivity must have run first.
        TTAdSdk.getAdManager().createAdNative(mGameActivity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "插屏 code: " + code + "  message: " + message);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_fail, XuanleAdManager.posType_full, "ErrorCode=" + code + ":" + message);
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Stored in the field before binding because onRenderSuccess shows mTTAd; the null
                // and empty check above returns without a fail report or nextAds call.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }

        });
    }

    /**
     * Binds show, click, dismiss and render callbacks for the interstitial; a render failure
     * reports the code and calls nextAds for FULL, and a dismiss calls close on the full listener.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.e(TAG, "插屏 插屏广告消失");
                XuanleAdManager.mFullAdListener.close();
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "插屏 广告被点击");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_click, XuanleAdManager.posType_full, "");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, "插屏 广告被展示");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_show, XuanleAdManager.posType_full, "");
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.FULL);
                XuanleAdManager.mFullAdListener.isAdTimeOut(false);
                XuanleAdManager.mFullAdListener.showSuccess();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "插屏 code: " + code + "  message: " + msg);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_fail, XuanleAdManager.posType_full, "ErrorCode=" + code + ":" + msg);
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, "渲染成功");
                // If AdsManager has already flagged a timeout, a late render success is not shown
                // and no other callback is sent from here.
                if (!AdsManager.getInstance().getIsTimeOut()) {
                    mTTAd.showInteractionExpressAd(mGameActivity);
                }
            }
        });
        //下载类广告注册下载监听器
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Reached only when the interaction type is 4; every callback of this listener is empty,
        // so registering it changes no state in this class.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    //激励视频
    protected void showRewardVideo() {
        // Asks for SDK permissions on the app activity before the load; the rewarded ad itself is
        // loaded and shown on the game activity.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mAppActivity);
        // Reset per request so a completion from an earlier video cannot count for this one.
        isVideoSuccess = false;
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                XuanleAdManager.status_start, XuanleAdManager.posType_video, "");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(videoId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123")//用户id
                .setOrientation(2)//期望视频的播放方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        TTAdSdk.getAdManager().createAdNative(mGameActivity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "reward error code = " + code + " -- message = " + message);
                // The fail report sends the fixed detail "ShowFail" instead of the SDK code and
                // message logged above.
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_fail, XuanleAdManager.posType_video, "ShowFail");
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.VIDEO);
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "onRewardVideoCached == 缓存到本地");
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "onRewardVideoAdLoad == 加载完成");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_succ, XuanleAdManager.posType_video, "");
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "onAdShow == ");
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                XuanleAdManager.status_show, XuanleAdManager.posType_video, "");
                        AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.VIDEO);
                        XuanleAdManager.mVideoAdListener.showSuccess();
                        XuanleAdManager.mVideoAdListener.isAdTimeOut(false);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "onAdVideoBarClick == ");
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                XuanleAdManager.status_click, XuanleAdManager.posType_video, "");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "onAdClose == ");
                        // Completion or skip leads to close; closing without either leads to
                        // showFail.
                        if (isVideoSuccess) {
                            XuanleAdManager.mVideoAdListener.close();
                        } else {
                            XuanleAdManager.mVideoAdListener.showFail();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "onVideoComplete == ");
                        // Marks the video as watched; onAdClose reads this later.
                        isVideoSuccess = true;
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "onVideoError == ");
                    }

                    //奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip also marks the video as watched, so a skipped video closes
                        // through close rather than showFail.
                        isVideoSuccess = true;
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }
                });
                // Shown as soon as the load callback arrives, without waiting for either cached
                // callback.
                ttRewardVideoAd.showRewardVideoAd(mGameActivity);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    //信息流横幅展示
    protected void showNativeBanner(ViewGroup layout) {
        // Native-layout banner: inflates R.layout.native_ad into the shared banner container and
        // fills it in setAdData.
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                XuanleAdManager.status_start, XuanleAdManager.posType_banner, "");
        mBannerContainer = layout;
        layout.setVisibility(View.VISIBLE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 100)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(mGameActivity).loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "error code = " + code + " message : " + message);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_fail, XuanleAdManager.posType_banner, "ErrorCode=" + code + ":" + message);
                headLineBannerDestroy();
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null first ad reports failure, clears the banner and moves on to nextAds for
                // BANNER.
                if (ads.get(0) == null) {
                    BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                            XuanleAdManager.status_fail, XuanleAdManager.posType_banner, "Banner data is null=");
                    headLineBannerDestroy();
                    AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                    return;
                }
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_succ, XuanleAdManager.posType_banner, "");
                // Inflated against the container for layout params but with attachToRoot false, so
                // it is added once, explicitly, after the old children are removed.
                View nativeView = LayoutInflater.from(mGameActivity).inflate(R.layout.native_ad, mBannerContainer, false);
                // The button reference is dropped before the new view is bound; setAdData then
                // assigns the button of the new layout, which the download listener updates.
                if (mCreativeButton != null) {
                    mCreativeButton = null;
                }
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(nativeView);
                setAdData(nativeView, ads.get(0));
                // Success is reported as soon as the view is added; onAdShow later calls
                // showAdSuccess again when the SDK reports the impression.
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.BANNER);
            }
        });
    }

    /**
     * Fills title, image, icon and button text from the ad, binds the dislike icon, and registers
     * the whole view as the click area and the button as the creative area.
     */
    private void setAdData(View nativeView, TTNativeAd nativeAd) {

        TextView tvAdTitle = nativeView.findViewById(R.id.tv_native_ad_title);
        //设置广告标题
        tvAdTitle.setText(nativeAd.getTitle());

        ImageView imgDisLike = nativeView.findViewById(R.id.img_native_dislike);
        //设置dislike弹窗
        bindDislikeAction(nativeAd, imgDisLike);

        // Only the first image is used, and only when it is non-null and valid.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView imgNativeCreative = nativeView.findViewById(R.id.iv_native_image);
                Glide.with(mGameActivity).load(image.getImageUrl()).into(imgNativeCreative);
                ViewGroup.LayoutParams p = imgNativeCreative.getLayoutParams();
                p.width = mGameActivity.getWindowManager().getDefaultDisplay().getWidth();
                // Example: a 1080 px wide display gives a 1080 x 216 image box, keeping the
                // 600:120 ratio.
                p.height = p.width * 120 / 600;
                imgNativeCreative.setLayoutParams(p);
            }
        }

        TTImage icon = nativeAd.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView imgNativeIcon = nativeView.findViewById(R.id.iv_native_icon);
            Glide.with(mGameActivity).load(icon.getImageUrl()).into(imgNativeIcon);
        }
        //立即拨打，立即下载等的处理
        mCreativeButton = nativeView.findViewById(R.id.btn_native_creative);

        // The button text is chosen from the interaction type; for type 4 no text is set here and
        // the download listener sets it from the download state.
        int interactionType = nativeAd.getInteractionType();
        switch (interactionType) {
            case 5:
                mCreativeButton.setText("立即拨打");
                break;
            case 4:
                nativeAd.setActivityForDownloadApp(mGameActivity);
                // 绑定下载状态回调
                nativeAd.setDownloadListener(mNativeBannerDownLoadListener);
                break;
            case 2:
            case 3:
                mCreativeButton.setText("查看详情");
                break;
            default:
                // Any other type shows a toast but still registers the view for interaction below.
                Toast.makeText(mGameActivity, "交互类型异常", Toast.LENGTH_SHORT).show();
        }

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(nativeView);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCreativeButton);
        // imgDisLike is passed as the dislike view, in addition to the click listener set on it in
        // bindDislikeAction.
        nativeAd.registerViewForInteraction((ViewGroup) nativeView, clickViewList, creativeViewList,
                imgDisLike, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Log.e(TAG, "banner广告被点击");
                            BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                    XuanleAdManager.status_click, XuanleAdManager.posType_banner, "");
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Log.e(TAG, "banner被创意按钮被点击");
                            BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                    XuanleAdManager.status_click, XuanleAdManager.posType_banner, "");
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.BANNER);
                            BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                    XuanleAdManager.status_show, XuanleAdManager.posType_banner, "");
                        }
                    }

                });
    }

    /**
     * Wires a dislike icon to the ad's dislike dialog; with no dialog the icon's click does
     * nothing.
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        TTAdDislike ttAdDislike = ad.getDislikeDialog(mGameActivity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                // Choosing a reason calls nextAds without clearing the container; cancelling
                // clears it first.
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                }

                @Override
                public void onCancel() {
                    headLineBannerDestroy();
                    AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                }
            });
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ttAdDislike != null)
                    ttAdDislike.showDislikeDialog();
            }
        });
    }

    /**
     * Requests a native ad for the full slot and, when one arrives, shows it in a custom dialog
     * built by showAd.
     */
    protected void showNativeFull() {
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                XuanleAdManager.status_start, XuanleAdManager.posType_full, "");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setNativeAdType(2)
                .build();
        TTAdSdk.getAdManager().createAdNative(mGameActivity).loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "插屏 code: " + code + "  message: " + message);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_fail, XuanleAdManager.posType_full, "ErrorCode=" + code + ":" + message);
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null first ad reports failure and calls nextAds for FULL; no dialog is built.
                if (ads.get(0) == null) {
                    BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                            XuanleAdManager.status_fail, XuanleAdManager.posType_full, "onNativeAdLoad ,no data");
                    AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
                    return;
                }
                // Clears the listener's timeout and game-request flags before the dialog is built.
                XuanleAdManager.mFullAdListener.isAdTimeOut(false);
                XuanleAdManager.mFullAdListener.isGameRequest(false);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                        XuanleAdManager.status_succ, XuanleAdManager.posType_full, "");
                showAd(ads.get(0));
            }
        });
    }

    /**
     * Views of the current native full-screen dialog; each showAd call replaces all of them, and
     * the close, dislike and click handlers act on whatever is stored here.
     */
    private Dialog mAdDialog;
    private ViewGroup mRootView;
    private ImageView mAdImageView;
    private ImageView mCloseImageView;
    private TextView mDislikeView;
    private RequestManager mRequestManager;

    /**
     * Builds the dialog and its views, binds the handlers, and leaves showing to loadAdImage; the
     * order matters because the handlers read the fields set here.
     */
    private void showAd(TTNativeAd ad) {
        mAdDialog = new Dialog(mGameActivity, R.style.native_insert_dialog);
        // Not cancelable, so the back key does not dismiss it; it closes through the close icon, a
        // dislike choice or an ad click.
        mAdDialog.setCancelable(false);
        mAdDialog.setContentView(R.layout.native_insert_ad_layout);

        mRootView = mAdDialog.findViewById(R.id.native_insert_ad_root);
        mAdImageView = mAdDialog.findViewById(R.id.native_insert_ad_img);

        // Example: a 1080 px wide screen gives a max width of 1080 and a minimum size of
        // 360 x 360.
        DisplayMetrics dm = mGameActivity.getResources().getDisplayMetrics();
        int screenWidth = 0;
        if (dm != null) {
            screenWidth = dm.widthPixels;
        }
        int imgHeight = screenWidth / 3;
        mAdImageView.setMaxWidth(screenWidth);
        mAdImageView.setMinimumWidth(imgHeight);
        mAdImageView.setMinimumHeight(imgHeight);

        mCloseImageView = mAdDialog.findViewById(R.id.native_insert_close_icon_img);
        mDislikeView = mAdDialog.findViewById(R.id.native_insert_dislike_text);

        ImageView adLogo = mAdDialog.findViewById(R.id.native_insert_ad_logo);
        // The SDK logo bitmap is compressed to PNG bytes at quality 100 and loaded through Glide;
        // the stream is closed in finally whether or not that worked.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        mRequestManager = Glide.with(mGameActivity);
        try {
            // Any exception thrown while reading or compressing the logo is dropped, and the
            // dialog is still built without a logo.
            ad.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, os);
            //用glide形式设置
            mRequestManager.asBitmap().load(os.toByteArray()).into(adLogo);
        } catch (Exception e) {
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bindCloseAction();
        bindDislikeAction(ad);
        bindViewInteraction(ad);
        loadAdImage(ad);
    }

    /**
     * The close icon both dismisses the dialog and tells the full listener it closed.
     */
    private void bindCloseAction() {
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdDialog.dismiss();
                XuanleAdManager.mFullAdListener.close();
            }
        });
    }

    /**
     * Dialog version of the dislike binding: choosing a reason only dismisses the dialog, and
     * cancelling does nothing.
     */
    private void bindDislikeAction(final TTNativeAd ad) {
        TTAdDislike ttAdDislike = ad.getDislikeDialog(mGameActivity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    mAdDialog.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        mDislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ttAdDislike != null)
                    ttAdDislike.showDislikeDialog();
            }
        });
    }

    /**
     * The ad image is registered as both the click view and the creative view, so either kind of
     * click dismisses the dialog and calls close.
     */
    private void bindViewInteraction(final TTNativeAd ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mAdImageView);
        List<View> otherClickViews = new ArrayList<>();
        otherClickViews.add(mAdImageView);
        ad.registerViewForInteraction(mRootView, clickViews, otherClickViews, mDislikeView,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Log.e(TAG, "插屏 被点击");
                            BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                    XuanleAdManager.status_click, XuanleAdManager.posType_full, "");
                        }
                        mAdDialog.dismiss();
                        XuanleAdManager.mFullAdListener.close();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Log.e(TAG, "被创意按钮被点击");
                            BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                    XuanleAdManager.status_click, XuanleAdManager.posType_full, "");
                        }
                        mAdDialog.dismiss();
                        XuanleAdManager.mFullAdListener.close();
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            Log.e(TAG, "插屏 广告被展示");
                            BusinessSystem.adStatistics(XuanleAdManager.jxmId, "HEADLINE",
                                    XuanleAdManager.status_show, XuanleAdManager.posType_full, "");
                            AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.FULL);
                            XuanleAdManager.mFullAdListener.showSuccess();
                        }
                    }
                });
    }

    /**
     * The dialog is shown from the Glide callback, or at once without an image when the ad has
     * none, so if the image never loads the dialog never appears and no close is sent.
     */
    private void loadAdImage(TTNativeAd ad) {
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                mRequestManager.load(image.getImageUrl()).into(mAdImageView);
            }
        } else {
            showAd();
            return;
        }
        // From here the first image is read again to attach a second Glide request whose target is
        // what shows the dialog.
        TTImage image = ad.getImageList().get(0);
        image.getWidth();
        String imageUrl = image.getImageUrl();

        // the dialog is shown once the image has been loaded
        mRequestManager.load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Checks that the image view field is still set before using it.
                if (mAdImageView != null) {
                    mAdImageView.setImageDrawable(resource);
                    showAd();
                }
            }
        });
    }

    /**
     * Shows the dialog built by the last showAd(TTNativeAd); it must run on the main thread.
     */
    private void showAd() {
        // Comparing loopers turns a call from another thread into an IllegalStateException instead
        // of letting Dialog.show run there.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
        }
        mAdDialog.show();
    }


    /**
     * 下载监听器
     */
    private final TTAppDownloadListener mNativeBannerDownLoadListener = new TTAppDownloadListener() {

        // Each download state rewrites the text of the current native banner button; every
        // callback skips the update while mCreativeButton is null.
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // A zero or unknown total prints 0 percent so the division below never divides by
                // zero.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    // Example: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25;
                    // multiplying before dividing keeps integer division from truncating to 0.
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }
    };
    /**
     * Button of the most recent native banner; written by showNativeBanner and setAdData, and read
     * by the download listener.
     */
    private Button mCreativeButton;

    /**
     * Once ttOnStop has run, every later resume calls jump on the open listener.
     */
    protected void ttOnResume() {
        if (mForceGoMain) {
            XuanleAdManager.mOpenAdListener.jump();
        }
    }

    /**
     * Records that the activity stopped, so the next ttOnResume calls jump.
     */
    protected void ttOnStop() {
        mForceGoMain = true;
    }

    /**
     * Called on every banner failure and dislike path; it empties the container if one was set and
     * always clears the banner-shown flag.
     */
    protected void headLineBannerDestroy() {
        if (mBannerContainer != null) {
            mBannerContainer.removeAllViews();
        }
        // Runs even when no container was ever set, so loadBannerAd may render again on its next
        // call.
        AdsManager.getInstance().setIsBannerShow(false);
    }
}
