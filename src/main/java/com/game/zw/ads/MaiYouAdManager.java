/*
 * Runs three kinds of MaiYou SDK ads from one shared instance. initWithApplication copies the app,
 * open, banner and video ids out of the config map and starts the SDK. The two activity setters
 * supply the screens the ads are built on, so all three calls must come before any show call. Each
 * show method sends a start record to BusinessSystem, builds the SDK ad object with an anonymous
 * listener and shows it at once. The listener records the load, show and failure stages, marks a
 * show as a success with AdsManager, and on failure asks AdsManager for the next source of the
 * same type. Open and video results also reach XuanleAdManager's listeners, and the video
 * listener's callbacks share isVideoReward.
 */
package com.game.zw.ads;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.game.zw.network.BusinessSystem;
import com.maiyou.sdk.MaiYouAdListener;
import com.maiyou.sdk.MaiYouAdSdk;
import com.maiyou.sdk.MaiYouBannerAd;
import com.maiyou.sdk.MaiYouRewardVideoAd;
import com.maiyou.sdk.MaiYouSplashAd;

import java.util.Map;

/**
 * Wraps the MaiYou ad SDK (channel ch_my) for open, banner and rewarded video ads, reporting each
 * stage to BusinessSystem and handing failures back to AdsManager so it can try the next provider.
 */
public class MaiYouAdManager {

    /**
     * Created on the first getInstance call and kept after that, so every caller works on this one
     * object and the ids it holds.
     */
    private static MaiYouAdManager instance = null;
    private static final String TAG = "MaiYouAdManager";

    private Activity mGameActivity;  //游戏Activity
    private Activity mAppActivity;   //App在启动的Activity

    private String appId;
    private String openId;    //开屏广告
    private String bannerId;  // 横幅广告
    private String videoId;   //激励视频

    /**
     * Set by the video listener's onReward and read in onAdClose, where it decides between close
     * and showFail; it is cleared after a rewarded close.
     */
    private boolean isVideoReward = false;

    protected static MaiYouAdManager getInstance() {
        if (instance == null) {
            instance = new MaiYouAdManager();
        }
        return instance;
    }

    /**
     * Must run before any show method, because every ad id used later is read from this map.
     */
    protected void initWithApplication(Application application, Map<String, String> map) {
        Log.e(TAG, "initWithApplication");

        // Each id is looked up with XuanleAdManager's key constants, and a key that is missing
        // from the map leaves that id null.
        appId = map.get(XuanleAdManager.key_appId);
        openId = map.get(XuanleAdManager.key_openId);
        bannerId = map.get(XuanleAdManager.key_bannerId);
        videoId = map.get(XuanleAdManager.key_videoId);

        // The SDK is started only after the ids are stored, using the app id just read.
        MaiYouAdSdk.init(application, appId);
    }

    protected void initWithAppActivity(Activity activity) {
        mAppActivity = activity;
    }

    protected void initWithGameActivity(Activity activity) {
        mGameActivity = activity;
    }

    /**
     * The splash ad is built on mAppActivity; banner and video use mGameActivity.
     */
    protected void showSplashAd(RelativeLayout container) {
        Log.e(TAG, "start splashAd");
        // The start record is sent before the ad object exists, so a request that later fails
        // still has its start counted; later stages use the same source label and position type.
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_start, XuanleAdManager.posType_open, "");

        new MaiYouSplashAd(mAppActivity, openId, new MaiYouAdListener() {
            @Override
            public void onAdLoaded() {
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_succ, XuanleAdManager.posType_open, "");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "MaiYou Splash onAdShow");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_show, XuanleAdManager.posType_open, "");
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.OPEN);
                // AdsManager marks the OPEN source as successful before the host's open listener
                // gets showSuccess.
                XuanleAdManager.mOpenAdListener.showSuccess();
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onAdClose() {
                // Closing the splash tells the open listener to jump on. This runs only on close,
                // not on failure, where the next source is tried instead.
                XuanleAdManager.mOpenAdListener.jump();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "MaiYou Splash onAdFailed, code=" + code + ", msg=" + msg);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_fail, XuanleAdManager.posType_open, "ErrorCode=" + code + ":" + msg);
                // The failure text is sent as ErrorCode=code:msg, so code 5 with msg "no fill"
                // gives "ErrorCode=5:no fill"; the OPEN request then moves to the next source in
                // AdsManager.
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.OPEN);
            }
        }).show(container);
    }

    protected void showBannerAd(ViewGroup container) {
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_start, XuanleAdManager.posType_banner, "");
        // The container is made visible before the request, and no callback here hides it again,
        // so it stays visible if the banner fails.
        container.setVisibility(View.VISIBLE);

        new MaiYouBannerAd(mGameActivity, bannerId, new MaiYouAdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "MaiYou Banner onAdLoaded");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_succ, XuanleAdManager.posType_banner, "");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "MaiYou Banner onAdShow");
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.BANNER);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_show, XuanleAdManager.posType_banner, "");
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "MaiYou Banner onAdFailed, code=" + code + ", msg=" + msg);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_fail, XuanleAdManager.posType_banner, "ErrorCode=" + code + ":" + msg);
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
            }
        }).show(container);
    }

    /**
     * The reward flag is reset for each request, so a reward from an earlier video cannot carry
     * over.
     */
    protected void showRewardVideo() {
        isVideoReward = false;
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_start, XuanleAdManager.posType_video, "");

        new MaiYouRewardVideoAd(mGameActivity, videoId, new MaiYouAdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "MaiYou Video onAdLoaded");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_succ, XuanleAdManager.posType_video, "");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "MaiYou Video onAdShow");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_show, XuanleAdManager.posType_video, "");
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.VIDEO);
                XuanleAdManager.mVideoAdListener.showSuccess();
                // After showSuccess, isAdTimeOut(false) tells the video listener that the ad did
                // appear.
                XuanleAdManager.mVideoAdListener.isAdTimeOut(false);
            }

            @Override
            public void onReward() {
                // Only recorded here; the reward is passed on when the ad closes.
                isVideoReward = true;
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "MaiYou Video onAdClose, reward=" + isVideoReward);
                // A close after onReward calls close() and clears the flag. A close without a
                // reward, such as one before the reward point, calls showFail().
                if (isVideoReward) {
                    isVideoReward = false;
                    XuanleAdManager.mVideoAdListener.close();
                } else {
                    XuanleAdManager.mVideoAdListener.showFail();
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "MaiYou Video onAdFailed, code=" + code + ", msg=" + msg);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "MAIYOU", XuanleAdManager.status_fail, XuanleAdManager.posType_video, "ErrorCode=" + code + ":" + msg);
                // This path calls neither close nor showFail on the video listener; the video type
                // moves on to the next source in AdsManager.
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.VIDEO);
            }
        }).show();
    }
}
