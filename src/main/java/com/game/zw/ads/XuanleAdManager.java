/*
 * Routes a game's ad requests to one of three ad-network managers and passes the app's lifecycle
 * events on to them. initWithApplication records in adSwitchMap which networks have a config
 * entry. initWithAppActivity and initWithGameActivity then hand the activities to each enabled
 * manager. That order is required because later calls unbox values from the map. Each show method
 * asks AdsManager for the current ad tag, maps it through SelectAdUtil to a network type, and then
 * either calls that network or asks AdsManager for the next ad.
 */
package com.game.zw.ads;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.zw.listener.FullAdListener;
import com.game.zw.listener.OpenAdListener;
import com.game.zw.listener.VideoAdListener;
import com.game.zw.pay.PayUtils;
import com.game.zw.util.OAIDHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class XuanleAdManager{

    public static String key_appId = "appId";
    public static String key_videoId = "videoId";
    public static String key_openId = "openId";
    public static String key_bannerId = "bannerId";
    public static String key_appKey = "appKey";
    public static String key_appName = "appName";
    public static String key_channel = "appChannel";
    public static String key_fullId = "fullId";
    public static String key_fullVideoId = "fullVideoId";
    public static String key_videoIdList = "videoIdList";
    public static String key_fileprovider = "fileprovider";
    /**
     * Holds the device id passed to showRewardVideo, and stays empty until that call.
     */
    public static String mDeviceId = "";


    /**
     * Static, although the setters below assign them through the instance. showOpen calls
     * mOpenAdListener.jump() when no network matches, so that listener must be set before
     * showOpen.
     */
    public static OpenAdListener mOpenAdListener;
    public static VideoAdListener mVideoAdListener;
    public static FullAdListener mFullAdListener;


    /**
     * 广告请求
     */
    public static int status_start = 0;
    /**
     * 广告成功
     */
    public static int status_succ = 1;
    /**
     * 广告失败
     */
    public static int status_fail = 2;
    /**
     * 广告展示成功
     */
    public static int status_show = 3;
    /**
     * 广告点击
     */
    public static int status_click = 4;


    /**
     * 开屏广告
     */
    public static int posType_open = 1;

    /**
     * banner广告
     */
    public static int posType_banner = 2;

    /**
     * 插屏广告
     */
    public static int posType_full = 3;

    /**
     * 视频广告
     */
    public static int posType_video = 4;

    /**
     * 游戏id
     */
    public static int gameId;

    /**
     * Starts at 1 and is only replaced through setVideoPosition.
     */
    public static int videoPos = 1;
    private Activity mGameActivity;
    private Activity mAppActivity;

    /**
     * Five counters per ad kind. showTestAd reads index 0 as request, 1 as success, 2 as failure
     * and 3 as shown, which matches the status_ constants; index 4 is never displayed.
     */
    public int[] t_open = {0,0,0,0,0};
    public int[] t_banner = {0,0,0,0,0};
    public int[] t_full = {0,0,0,0,0};
    public int[] t_video = {0,0,0,0,0};

    /**
     * Lazily created by getInstance together with an empty adSwitchMap.
     */
    private static XuanleAdManager mInstance = null;

    /**banner广告容器**/
    private ViewGroup mBannerView;

    public ViewGroup getBannerView() {
        return mBannerView;
    }

    /**狐零广告banner*/
    private ViewGroup mFoxBannerView;


    /**
     * True between onGamePause and onGameResume.
     */
    public boolean gamePause = false;

    private Application mAppContext;

    protected static String jxmId = "";


    /**
     * Creates the instance and its empty switch map on first use. Until initWithApplication fills
     * the map, get(0) returns null and unboxing it throws NullPointerException.
     */
    public static XuanleAdManager getInstance() {
        if (mInstance == null) {
            mInstance = new XuanleAdManager();
            mInstance.adSwitchMap = new HashMap<Integer,Boolean>();
        }
        return mInstance;
    }


    /**
     * OAIDHelper and AdsManager are started on every call. Each of the keys ch_tencent,
     * ch_headline and ch_my enables switch 0, 1 or 10 and passes its sub-map to that network. For
     * example, a map holding only ch_headline gives {0:false, 1:true, 10:false}.
     */
    public void initWithApplication(Application application,int gameid,Map<String, Map> mObject) {
        mAppContext = application;
        gameId = gameid;
        application.getPackageName();
        getProcessName(android.os.Process.myPid());
        OAIDHelper.getInstance().onCreate(application);
        AdsManager.getInstance().initWithApplication(application);

        // Clearing first means a repeated call drops networks that are missing from the new
        // config.
        adSwitchMap.clear();
        if(mObject.containsKey("ch_tencent")){
            Map map = mObject.get("ch_tencent");
            adSwitchMap.put(0,true);
            TencentADManager.getInstance().initWithApplication(application,map);
        }else{
            adSwitchMap.put(0,false);
        }
        if(mObject.containsKey("ch_headline")){
            Map map = mObject.get("ch_headline");
            adSwitchMap.put(1,true);
            TTADManager.getInstance().initWithApplication(application,map);
        }else{
            adSwitchMap.put(1,false);
        }
        if(mObject.containsKey("ch_my")){
            Map map = mObject.get("ch_my");
            adSwitchMap.put(10,true);
            MaiYouAdManager.getInstance().initWithApplication(application,map);
        }else{
            adSwitchMap.put(10,false);
        }

    }

    /**
     * Only keys 0, 1 and 10 are ever stored; any other key looks up null.
     */
    private Map<Integer,Boolean> adSwitchMap;

    /**
     * mAppActivity is kept for showOpen's random fallback. Only networks switched on by
     * initWithApplication receive the activity.
     */
    public void initWithAppActivity(Activity activity,String jxm,Class<?> aclass) {
        jxmId = jxm;
        mAppActivity = activity;
        AdsManager.getInstance().initWithAppActivity(activity);
        if(adSwitchMap.get(0)){ // 腾讯
            TencentADManager.getInstance().initWithAppActivity(activity);
        }
        if (adSwitchMap.get(1)) { //今日头条
            TTADManager.getInstance().initWithAppActivity(activity);
        }

        if (adSwitchMap.get(10)) { //卖游
            MaiYouAdManager.getInstance().initWithAppActivity(activity);

        }

    }

    /**
     * view must sit inside a RelativeLayout, because showBanner casts its layout params.
     * mGameActivity is later needed by showBanner, showFull, isLandscape and showTestAd.
     */
    public void initWithGameActivity(Activity gameActivity, ViewGroup view, ViewGroup foxBannerView){
        mGameActivity = gameActivity;
        AdsManager.getInstance().initWithGameActivity(mGameActivity);
        mBannerView = view;
        mFoxBannerView = foxBannerView;
        if(adSwitchMap.get(0)){ // 腾讯
            TencentADManager.getInstance().initWithGameActivity(gameActivity);
        }
        if (adSwitchMap.get(1)) { //今日头条
            TTADManager.getInstance().initWithGameActivity(gameActivity);
        }

        if (adSwitchMap.get(10)) { //卖游
            MaiYouAdManager.getInstance().initWithGameActivity(gameActivity);

        }


        //监听Activity的生命周期
        ActivityLifeUtils.getInstance().initWithGameActivity(gameActivity);
        //支付
        PayUtils.getInstance().initWithGameActivity(gameActivity);
    }

    public void setOpenAdListener(OpenAdListener mOpenAdListener) {
        this.mOpenAdListener = mOpenAdListener;
    }

    public void setFullAdListener(FullAdListener mFullAdListener) {
        this.mFullAdListener = mFullAdListener;
    }

    public void setRewardAdListener(VideoAdListener mVideoAdListener) {
        this.mVideoAdListener = mVideoAdListener;
    }

    /**
     * A network that is picked but switched off hands over to nextAds, so AdsManager can move to
     * the next splash tag. Any type not listed here skips the splash through the listener.
     */
    public void showOpen(RelativeLayout container, TextView skip) {

        int type = SelectAdUtil.GetSplashAdIdByTag(XuanleAdManager.getInstance().currentAd(AdsManager.AD_TYPE.OPEN));
        // An unrecognised tag falls back to a random choice among SPLASH_KEYS, with the two names
        // passed through to SelectAdUtil.
        if (type == SelectAdUtil.AD_UNKNOW) type = SelectAdUtil.DecideRandomAdType(mAppActivity,"Splash_Id","last_splash_id",SelectAdUtil.SPLASH_KEYS);

        switch (type) {
            case SelectAdUtil.AD_SPLASH_TENCENT: //腾讯广点通
                if (adSwitchMap.get(0)) {
                    TencentADManager.getInstance().showSplashAd(container, skip);
                } else {
                    nextAds(AdsManager.AD_TYPE.OPEN);
                }
                break;
            case SelectAdUtil.AD_SPLASH_HEADLINE: // 今日头条
                if (adSwitchMap.get(1)) {
                    TTADManager.getInstance().showSplashAd(container);
                } else {
                    nextAds(AdsManager.AD_TYPE.OPEN);
                }
                break;
            // The literal 8 is matched directly and routed to the MaiYou manager.
            case 8:// 卖游
                if (adSwitchMap.get(10)) {
                    MaiYouAdManager.getInstance().showSplashAd(container);
                } else {
                    nextAds(AdsManager.AD_TYPE.OPEN);
                }
                break;

            default:
                mOpenAdListener.jump();
                break;
        }

    }

    /**
     * banner广告
     * @param isUnified 是否使用统一banner
     * @param gravity 广告位置
     */
    public void showBanner(boolean isUnified,int gravity) {
        // The show flag and the chosen layout are stored before a network is chosen. Because of
        // this they hold even when the request is handed on through nextAds.
        AdsManager.getInstance().isShowBanner = true;
        isUnifiedBanner = isUnified;
        bannerGravity = gravity;
        startShowBanner();
        int type = SelectAdUtil.GetBannerAdIdByTag(XuanleAdManager.getInstance().currentAd(AdsManager.AD_TYPE.BANNER));
        if (type == SelectAdUtil.AD_UNKNOW) type = SelectAdUtil.DecideRandomAdType(mGameActivity,"Banner_Id","last_banner_id",SelectAdUtil.BANNER_KEYS);

        // The container's params are edited in place, so the size and rules set below persist
        // across later calls.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBannerView.getLayoutParams();
        int addRules = gravity == 1 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM;

        /*头条标准banner大小*/
        int bannerWidth = transformByWidth(720);
        // Sizes scale from a 720-wide design. On a 1080-pixel-wide screen the scale is 1.5, so 720
        // becomes 1080 and 100 becomes 150 after rounding.
        int bannerHeight = transformByWidth(100);
        // Removes the opposite anchor first, so that switching gravity between calls never leaves
        // both top and bottom rules set. A gravity of 1 means top, and any other value means
        // bottom.
        layoutParams.removeRule(gravity == 1 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(addRules);
        // No default branch exists, so an unmatched type shows nothing and does not call nextAds.
        switch (type) {
            case SelectAdUtil.AD_BANNER_TENCENT: // 腾讯
                if (adSwitchMap.get(0)) {
                    int width, height;
                    // In landscape the Tencent banner gets the unscaled 720×100. In portrait it
                    // gets the width-scaled size.
                    if (mAppContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        width = 720;
                        height = 100;
                    } else {
                        width = bannerWidth;
                        height = bannerHeight;
                    }
                    TencentADManager.getInstance().showUnifiedBanner(mBannerView,width, height, addRules);
                } else {
                    nextAds(AdsManager.AD_TYPE.BANNER);
                }
                break;
            case SelectAdUtil.AD_BANNER_HEADLINE: // 头条
                if (adSwitchMap.get(1)) {
                    layoutParams.width = bannerWidth;
                    layoutParams.height = bannerHeight;
                    mBannerView.setLayoutParams(layoutParams);
                    TTADManager.getInstance().loadBannerAd(mBannerView);
                } else {
                    nextAds(AdsManager.AD_TYPE.BANNER);
                }
                break;
            case 8:
                if (adSwitchMap.get(10)) {
                    layoutParams.width = bannerWidth;
                    layoutParams.height = bannerHeight;
                    mBannerView.setLayoutParams(layoutParams);
                    MaiYouAdManager.getInstance().showBannerAd(mBannerView);
                } else {
                    nextAds(AdsManager.AD_TYPE.BANNER);
                }
                break;
        }

    }
    /**
     * Saved by showBanner for other code in the package to read.
     */
    protected static boolean isUnifiedBanner;
    protected static int bannerGravity;

    protected boolean isLandscape() {
        return (mGameActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    protected static boolean isUnifiedInterstitial;

    /**
     * The chosen type is also saved in isUnifiedInterstitial. An unrecognised tag falls back to a
     * random pick among FULL_KEYS, passing the Video_Id names.
     */
    public void showFull(boolean isUnified) {
        isUnifiedInterstitial = isUnified;

        int type = SelectAdUtil.GetFullAdIdByTag(currentAd(AdsManager.AD_TYPE.FULL));
        if (type == SelectAdUtil.AD_UNKNOW) type = SelectAdUtil.DecideRandomAdType(mGameActivity,"Video_Id","last_video_id",SelectAdUtil.FULL_KEYS);
        // A matched network that is switched off does nothing. Only an unmatched type reaches
        // nextAds.
        switch (type) {
            case SelectAdUtil.AD_FULL_TENCENT: // 腾讯插屏
                if (adSwitchMap.get(0)) {
                    TencentADManager.getInstance().loadUnifiedInterstitialAd();
                }
                break;
            case SelectAdUtil.AD_FULL_HEADLINE: //头条
                if (adSwitchMap.get(1)) {
                    TTADManager.getInstance().showInteractionAd();
                }
                break;
            // The literal 11 is routed to MaiYou's showRewardVideo.
            case 11: //卖游
                if (adSwitchMap.get(10)) {
                    MaiYouAdManager.getInstance().showRewardVideo();
                }
                break;
            default:
                nextAds(AdsManager.AD_TYPE.FULL);
                break;
        }


    }


    /**
     * Unlike the other show methods, this one has neither a random fallback nor a default branch.
     * An unmatched tag or a disabled network therefore does nothing.
     */
    public void showRewardVideo(String deviceId) {
        mDeviceId = deviceId;
        int type;
        String tag = XuanleAdManager.getInstance().currentAd(AdsManager.AD_TYPE.VIDEO);
        Log.e("Xuanle","now Video = " + tag);
        type = SelectAdUtil.GetVideoAdIdByTag(tag);


        switch (type) {
            case SelectAdUtil.AD_VIDEO_TENCENT: //腾讯视频
                if (adSwitchMap.get(0)) {
                    TencentADManager.getInstance().showRewardVideo();
                }
                break;
            case SelectAdUtil.AD_VIDEO_HEADLINE: //头条
                if (adSwitchMap.get(1)) {
                    TTADManager.getInstance().showRewardVideo();
                }
                break;
            // The literal 9 is routed to the MaiYou manager.
            case 9: //卖游
                if (adSwitchMap.get(10)) {
                    MaiYouAdManager.getInstance().showRewardVideo();
                }
                break;
        }

    }

    public void setVideoPosition(int value) {
        videoPos = value;
    }

    /**
     * Only the headline manager is told about app resume and stop; the other networks receive
     * nothing here.
     */
    public void onAppResume() {
        TTADManager.getInstance().ttOnResume();
    }

    /**
     * Clears the pause flag and forwards resume to ActivityLifeUtils, which initWithGameActivity
     * set up.
     */
    public void onGameResume() {
        gamePause = false;
        ActivityLifeUtils.getInstance().onResume();

    }

    public void onAppPause() {

    }

    public void onAppStop() {
        TTADManager.getInstance().ttOnStop();
    }

    public void onGamePause() {
        gamePause = true;
    }

    public void onGameStop() {
        ActivityLifeUtils.getInstance().onStop();
    }

    public void onAppDestroy() {

    }


    /**
     * AdsManager is torn down before the local banner views are cleared.
     */
    public void onGameDestroy() {
        AdsManager.getInstance().onDestory();
        destoryAds();
    }


    /**
     * The main container is emptied but its visibility is left alone, while the second banner
     * container is only hidden. The Tencent and headline banners are destroyed whether or not
     * their switches are on.
     */
    protected void destoryAds() {
        Log.e("Xuanle","destoryAds");
        if (mBannerView != null) {
            mBannerView.removeAllViews();
        }
        if (mFoxBannerView != null) {
            mFoxBannerView.setVisibility(View.INVISIBLE);
        }
        TencentADManager.getInstance().tencentBannerDestroy();
        TTADManager.getInstance().headLineBannerDestroy();
    }

    private String currentAd(AdsManager.AD_TYPE type) {
        return AdsManager.getInstance().currentAd(type);
    }

    private void startShowBanner() {
        AdsManager.getInstance().startShowBanner();
    }

    /**
     * Delegates to AdsManager. showOpen, showBanner and showFull call this when the network they
     * picked is unavailable.
     */
    public void nextAds(AdsManager.AD_TYPE type) {
        AdsManager.getInstance().nextAds(type);
    }

    public void setIsTimeOut(boolean value) {
        AdsManager.getInstance().setIsTimeOut(value);
    }

    public void setIsVideoTimeOut(boolean value) {
        AdsManager.getInstance().setIsVideoTimeOut(value);
    }

    public void initAds(String message) {
        AdsManager.getInstance().initAds(message);
    }


    /**
     * Scales a length designed for a 720-pixel-wide screen to the real width, adding 0.5 to round.
     * With no application context yet, the value is returned unchanged.
     */
    private int transformByWidth(int value) {
        if (null == mAppContext) {
            return value;
        }
        /*
         * 宽度适配
         * */
        float scale = mAppContext.getResources().getDisplayMetrics().widthPixels / (float) 720;
        return (int) ((value * scale) + 0.5f);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. trim() also strips the NUL padding, since
     * String.trim removes every character at or below a space. Any error is printed and null is
     * returned, and the reader is always closed.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Posts to the UI thread because a Toast must be shown there. The text lists request, success,
     * shown and failure counts for the four ad kinds.
     */
    public void showTestAd() {
        mGameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = "开屏请求："+t_open[0]+" -- 开屏请求成功："+t_open[1]+" -- 开屏展示成功："+t_open[3]+" -- 开屏失败："+t_open[2]+
                        "-- Banner请求："+t_banner[0]+" -- Banner请求成功："+t_banner[1]+" -- Banner展示成功："+t_banner[3]+" -- Banner失败："+t_banner[2]+
                        "-- 插屏请求："+t_full[0]+" -- 插屏请求成功："+t_full[1]+" -- 插屏展示成功："+t_full[3]+" -- 插屏失败："+t_full[2]+
                        "-- 视频请求："+t_video[0]+" -- 视频请求成功："+t_video[1]+" -- 视频展示成功："+t_video[3]+" -- 视频失败："+t_video[2];
                Toast.makeText(mGameActivity,message, Toast.LENGTH_LONG).show();
            }
        });

    }


    public void showVideo(){

    }

    /**
     * Clears both banner flags in AdsManager, then empties and hides the container if it has been
     * set.
     */
    public void hideBanner(){
        AdsManager.getInstance().isShowBanner = false;
        AdsManager.getInstance().setIsBannerShow(false);
        if(mBannerView != null){
            mBannerView.removeAllViews();
            mBannerView.setVisibility(View.INVISIBLE);
        }
    }

}
