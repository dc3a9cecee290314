/*
 * Wraps the ad SDK's splash, banner, interstitial and rewarded-video formats behind one lazily
 * created shared instance. initWithApplication must run first: it reads the slot ids from a map
 * and starts the SDK. The two activity setters must also run before showing, because splash ads
 * use the app activity and every other format uses the game activity. Each show or load method
 * reports start, success, exposure, click and failure through BusinessSystem.adStatistics. It
 * forwards outcomes to XuanleAdManager's listeners and marks success on AdsManager. On a failure
 * it hands the slot back through AdsManager.nextAds instead of retrying.
 */
package com.game.zw.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.zw.network.BusinessSystem;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class TencentADManager {

    /**
     * Created on the first getInstance call and returned to every later call.
     */
    private static TencentADManager instance = null;
    private static String TAG = "TencentADMannger";

    private Activity mGameActivity;  //游戏Activity
    private Activity mAppActivity;   //App在启动的Activity

    /**
     * Filled by initWithApplication; a key missing from the map leaves its id null, and that null
     * is passed straight into the ad constructors below.
     */
    private String appId;
    private String fullId;     // 插屏广告
    private String bannerId;   // 横幅广告
    private String videoId;   //激励视频
    private String openId;  //开屏广告

    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;

    /**
     * The current interstitial; loadUnifiedInterstitialAd closes and destroys the previous one
     * before replacing it, so only one is alive at a time.
     */
    private UnifiedInterstitialAD iad;
    /**
     * Lazy creation with no locking.
     */
    protected static TencentADManager getInstance() {
        if (instance == null) {
            instance = new TencentADManager();
        }
        return instance;
    }

    /**
     * Must precede every show or load method, since they read these ids when building their ad
     * objects. The SDK is initialised with appId only after all five ids are stored.
     */
    protected void initWithApplication(Application application, Map<String, String> map) {
        Log.e(TAG, "initWithApplication");

        appId = map.get(XuanleAdManager.key_appId);
        openId = map.get(XuanleAdManager.key_openId);
        fullId = map.get(XuanleAdManager.key_fullId);
        bannerId = map.get(XuanleAdManager.key_bannerId);
        videoId = map.get(XuanleAdManager.key_videoId);

        GDTAdSdk.init(application,appId);
    }

    /**
     * Used only by showSplashAd as the context for SplashAD.
     */
    protected void initWithAppActivity(Activity activity) {
        mAppActivity = activity;
    }

    /**
     * Used by the banner, interstitial and video ads, for runOnUiThread in their callbacks, and
     * for the screen width in getUnifiedBannerLayoutParams.
     */
    protected void initWithGameActivity(Activity activity) {
        mGameActivity = activity;
    }

    private boolean isTencentLoadFinish = false;
    /**
     * Builds a new SplashAD each call and fetches and shows it into container. The listener drives
     * the open-ad flow: ticks forward the countdown, presentation reveals skipView and reports
     * success, and dismissal calls jump(). A no-ad result logs the error, reports the failure and
     * moves on to the next source.
     */
    protected void showSplashAd(final ViewGroup container, final TextView skipView) {
        Log.e(TAG, "start splashAd");

        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_start, XuanleAdManager.posType_open, "");

        fetchSplashADTime = System.currentTimeMillis();

        splashAD = new SplashAD(mAppActivity, openId, new SplashADListener() {
            @Override
            public void onADClicked() {
                // The open-ad timer is cancelled before the click is reported.
                XuanleAdManager.mOpenAdListener.cancelTimer();
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_click, XuanleAdManager.posType_open, "");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.i(TAG, "Tencent Splash onADTick millisUntilFinished " + millisUntilFinished);
                // Passes the SDK's remaining countdown, in milliseconds, to the open-ad listener
                // unchanged.
                XuanleAdManager.mOpenAdListener.onAdTick(millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "Tencent Splash onADExposure");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_show, XuanleAdManager.posType_open, "");
            }

            @Override
            public void onADPresent() {
                skipView.setVisibility(View.VISIBLE); // 广告展示后一定要把skipView显示出来
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.OPEN);
                XuanleAdManager.mOpenAdListener.showSuccess();
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_succ, XuanleAdManager.posType_open, "");
            }

            @Override
            public void onADLoaded(long exposureTime) {

            }

            @Override
            public void onADDismissed() {
                // Dismissal, by skip or end of countdown, is the only path here that tells the
                // open-ad listener to jump; the no-ad path leaves that to nextAds.
                XuanleAdManager.mOpenAdListener.jump();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, String.format("Tencent Splash onNoAD, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg()));
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_fail, XuanleAdManager.posType_open, "ErrorCoe="+error.getErrorCode()+":"+error.getErrorMsg());
                // No retry on this SDK; AdsManager decides what runs next for the OPEN slot.
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.OPEN);
            }
        }, 3000);
        // Fetch and display happen in one call, so container must already be attached and sized
        // when showSplashAd runs.
        splashAD.fetchAndShowIn(container);
    }
    private SplashAD splashAD = null;

    /**
     * width, height and pos are not used when the banner is added. They are applied only at
     * exposure, as RelativeLayout params with pos as the rule verb. Until then the banner uses the
     * full-width FrameLayout params from getUnifiedBannerLayoutParams.
     */
    protected void showUnifiedBanner(final ViewGroup layout, final int width, final int height, final int pos) {
        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_start, XuanleAdManager.posType_banner, "");
        adviewLayout = layout;
        // Removes and destroys any earlier banner first, so repeated calls never stack two banner
        // views in the layout.
        tencentBannerDestroy();
        adviewLayout.setVisibility(View.VISIBLE);
        unifiedBannerView = new UnifiedBannerView(mGameActivity, bannerId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, "Banner2.0 error = " + error.getErrorCode() + "--" + error.getErrorMsg());
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_fail, XuanleAdManager.posType_banner, "Banner2.0 ErrorCode="+error.getErrorCode()+":"+error.getErrorMsg());
                // On failure the view is removed and destroyed and the banner flag cleared before
                // the next source is asked, so the next one starts with an empty layout.
                tencentBannerDestroy();
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
            }
            @Override
            public void onADReceive() {
                Log.e(TAG, "Tencent Banner2.0 onADReceive");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_succ, XuanleAdManager.posType_banner, "");
            }

            @Override
            public void onADExposure() {

                Log.e(TAG, "Tencent Banner2.0 onADExposure");
                // For example, width 720, height 112 and a pos of
                // RelativeLayout.ALIGN_PARENT_BOTTOM pin the banner to the bottom at that size.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.addRule(pos);
                // The field can already be null here if the banner was destroyed by a later call
                // or a close before exposure arrived.
                if (unifiedBannerView != null)
                    unifiedBannerView.setLayoutParams(lp);
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_show, XuanleAdManager.posType_banner, "");
            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "Tencent Banner2.0 onADClosed");
                // A user close is handled like a failure: the banner is torn down and AdsManager
                // is asked for the next BANNER source.
                tencentBannerDestroy();
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "Tencent Banner2.0 onADClicked");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_click, XuanleAdManager.posType_banner, "");
            }

            @Override
            public void onADLeftApplication() {
                Log.e(TAG, "Tencent Banner2.0 onADLeftApplication");
            }
        });
        if (unifiedBannerView != null) {
            unifiedBannerView.setRefresh(30);
            // The view is added and loaded only while AdsManager reports no banner showing.
            // showAdSuccess runs either way, as soon as loading starts rather than when
            // onADReceive arrives.
            if (!AdsManager.getInstance().isBannerShow()){
                adviewLayout.addView(unifiedBannerView, getUnifiedBannerLayoutParams());
                unifiedBannerView.loadAD();
            }
            AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.BANNER);
        }
    }

    private UnifiedBannerView unifiedBannerView;
    private ViewGroup adviewLayout;
    /**
     * Full screen width with a 6.4:1 aspect ratio. For a 1080-pixel-wide screen, 1080 / 6.4 =
     * 168.75, which rounds to a height of 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        mGameActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * Loads a fresh interstitial and shows it from onADReceive on the UI thread. If AdsManager has
     * already timed out, a late ad is loaded but never shown, and no callback reports that case.
     */
    protected void loadUnifiedInterstitialAd() {

        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_start, XuanleAdManager.posType_full, "");
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad =  new UnifiedInterstitialAD(mGameActivity, fullId, new UnifiedInterstitialADListener(){

            @Override
            public void onADReceive() {
                Log.e(TAG, "Tencent UnifiedInterstitialAD onADReceive");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_succ, XuanleAdManager.posType_full, "");
                // SDK callbacks may arrive off the main thread, so the show is posted to the game
                // activity's UI thread.
                mGameActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!AdsManager.getInstance().getIsTimeOut())
                            showUnifiedInterstitialAd();
                    }
                });
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "Tencent UnifiedInterstitialAD onADExposure");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_show, XuanleAdManager.posType_full, "");
            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "Tencent UnifiedInterstitialAD onADClicked");
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_click, XuanleAdManager.posType_full, "");
            }

            @Override
            public void onADLeftApplication() {
                Log.e(TAG, "Tencent UnifiedInterstitialAD onADLeftApplication");

            }

            @Override
            public void onADOpened() {
                Log.e(TAG, "Tencent UnifiedInterstitialAD onADOpened");

            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "Tencent UnifiedInterstitialAD onADClosed");
                // Closing is the only interstitial event that notifies the full-ad listener
                // besides a successful show.
                XuanleAdManager.mFullAdListener.close();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, String.format("Tencent UnifiedInterstitialAD onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
                BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_fail, XuanleAdManager.posType_full, "ErrorCoe="+adError.getErrorCode()+":"+adError.getErrorMsg());
                // Failure hands the FULL slot back to AdsManager without closing or nulling iad;
                // the next load call destroys it.
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
            }
        });
        iad.loadAD();
    }

    /**
     * Does nothing when no interstitial exists. Otherwise it shows the ad, reports success, and
     * clears the listener's timeout and game-request flags.
     */
    private void showUnifiedInterstitialAd() {

        if(iad != null){
            iad.show();
            XuanleAdManager.mFullAdListener.showSuccess();
            XuanleAdManager.mFullAdListener.isAdTimeOut(false);
            XuanleAdManager.mFullAdListener.isGameRequest(false);
            AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.FULL);
        }
    }

    /**
     * Per-request state, reset at the start of showRewardVideo and read only in onADClose.
     */
    private boolean isVideoReward = false;
    private boolean isShowSucc = false;
    /**
     * Creates a new rewarded ad each call and shows it from onADLoad on the UI thread, so the
     * video plays as soon as it loads. Success is reported from onADShow, and the reward outcome
     * from onADClose.
     */
    protected void showRewardVideo() {
        isVideoReward = false;
        isShowSucc = false;

        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_start, XuanleAdManager.posType_video, "");
        rewardVideoAD = new RewardVideoAD(
                mGameActivity,
                videoId,
                new RewardVideoADListener(){
                    @Override
                    public void onADLoad() {
                        Log.e(TAG, "onADLoad");
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_succ, XuanleAdManager.posType_video, "");
                        mGameActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rewardVideoAD.showAD();
                            }
                        });
                    }

                    @Override
                    public void onVideoCached() {
                        Log.e(TAG, "onVideoCached");
                    }

                    @Override
                    public void onADShow() {
                        Log.e(TAG, "onADShow");
                        AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.VIDEO);
                        XuanleAdManager.mVideoAdListener.showSuccess();
                        // Clears the video listener's timeout flag once the video is on screen.
                        XuanleAdManager.mVideoAdListener.isAdTimeOut(false);
                    }

                    @Override
                    public void onADExpose() {
                        Log.e(TAG, "onADExpose");
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_show, XuanleAdManager.posType_video, "");
                    }

                    @Override
                    public void onReward(Map<String, Object> info) {
                        // The reward is only recorded here; the listener learns of it when the ad
                        // closes.
                        isVideoReward = true;
                    }

                    @Override
                    public void onADClick() {
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_click, XuanleAdManager.posType_video, "");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onADClose() {
                        // Closing after a reward counts as success; closing without one reports a failure
                        if (isVideoReward) {
                            // Trace: reward then close sets isShowSucc and calls close(). A close
                            // with no reward in a fresh request finds isShowSucc false and calls
                            // showFail(). A later close after a rewarded one calls neither.
                            isVideoReward = false;
                            isShowSucc = true;

                            Log.e(TAG, "onADClose");
                            XuanleAdManager.mVideoAdListener.close();
                        } else {
                            if (!isShowSucc)
                                XuanleAdManager.mVideoAdListener.showFail();
                        }

                    }

                    @Override
                    public void onError(AdError error) {
                        Log.e(TAG, "onError");
                        BusinessSystem.adStatistics(XuanleAdManager.jxmId, "TENCENT", XuanleAdManager.status_fail, XuanleAdManager.posType_video, "Error="+error.getErrorCode()+ " -- "+error.getErrorMsg());
                        // Load or play errors go straight to the next VIDEO source; isVideoReward
                        // and isShowSucc stay as they were until the next showRewardVideo.
                        AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.VIDEO);
                    }
                },
                false
        );
        rewardVideoAD.loadAD();
    }

    /**
     * Removes the banner from its layout before destroying it, then nulls the field so the
     * exposure callback's null check holds. The banner flag on AdsManager is cleared on every
     * call, even when no banner existed.
     */
    protected void tencentBannerDestroy() {
        if (adviewLayout != null) {
            adviewLayout.removeView(unifiedBannerView);
        }
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
            unifiedBannerView = null;
        }
        AdsManager.getInstance().setIsBannerShow(false);
    }


    /**
     * Kept as a field so the UI-thread runnable in onADLoad can reach the ad; each showRewardVideo
     * call replaces it.
     */
    private RewardVideoAD rewardVideoAD;
}
