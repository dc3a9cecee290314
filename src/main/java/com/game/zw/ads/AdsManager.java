/*
 * Keeps a list of ad tags and an index into it for each of four ad kinds (open, full-screen,
 * banner, video), and rotates through each list as ads fail or succeed. initAds(String) reads a
 * JSON string and replaces the lists and the banner refresh time it names, then restores saved
 * indexes from shared preferences. currentAd returns the tag at the current index. After a
 * failure, nextAds moves to the next tag and either asks XuanleAdManager to try again or, for some
 * kinds, reports failure through its listeners. showAdSuccess saves the index that worked and
 * moves on. All state lives in one shared instance that is created lazily.
 */
package com.game.zw.ads;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {
    private static String TAG = "AdsMannger";

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AdsManager mInstance;

    private Application mApplication;
    private Activity mAppActivity;
    /**
     * The package name, set by initWithApplication; with "all_Ad_id" appended, it names the
     * preferences file that holds the saved indexes.
     */
    private String fileName = "";

    private TimerTask mTimerTask;
    private Timer mTimer;

    /**
     * Period of the banner timer task in milliseconds.
     */
    private static int periodTime = 2000;
    /**
     * One index per kind into the matching tag array; each path that advances an index wraps it
     * back to 0 at the array length.
     */
    protected int openIdx = 0, fullIdx = 0, bannerIdx = 0, videoIdx = 0;
    /**
     * Split from the mAd_* strings, either lazily by initAds() or at once by the setters; the
     * order of tags is the order they are tried in.
     */
    private String[] openAds, bannerAds, fullAds, videoAds;
    /**
     * initAds(String) replaces this with the JSON "refreshtime" in minutes, e.g. 3 becomes 3 × 60
     * × 1000 = 180000 ms.
     */
    private static long RELOADBANNER = 5 * 60 * 1000;// 5 minutes between banner reloads

    public static AdsManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdsManager();
        }
        return mInstance;
    }

    /**
     * Set by startShowBanner and compared against RELOADBANNER by the timer task.
     */
    private long showBannerSuccTime = 0;

    /**
     * Set to true by showAdSuccess(BANNER).
     */
    private boolean isBannerShow = false;
    /**
     * Whether the game wants a banner, apart from isBannerShow, which tells whether one shows.
     */
    protected boolean isShowBanner = false;
    /**
     * While true, nextAds(FULL) only logs and does nothing else; showAdSuccess(FULL) sets it to
     * true.
     */
    private boolean isTimeOut = false;
    /**
     * While true, a failed video resets videoIdx to 0 and reports failure at once instead of
     * trying the next tag.
     */
    private boolean isVideoTimeOut = false;

    /**
     * Must run before any showAdSuccess call, since saveLocalAdIdx opens preferences through
     * mApplication under fileName.
     */
    protected void initWithApplication(Application _application) {
        mApplication = _application;
        fileName = mApplication.getPackageName();
        Log.e("FileName", fileName);
    }

    /**
     * initLocalAdIdx reads preferences through this activity, so this must run before
     * initAds(String).
     */
    protected void initWithAppActivity(Activity _activity) {
        mAppActivity = _activity;
    }

    /**
     * Cancels any earlier timer and task first, so repeated calls leave only one task scheduled.
     * The new task runs on the Timer's own thread, first after 5000 ms and then every periodTime
     * ms, and compares the time since the last banner start with RELOADBANNER.
     */
    protected void initWithGameActivity(final Activity _activity) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                long curTime = System.currentTimeMillis();
                if ((curTime - showBannerSuccTime) > RELOADBANNER) {
                    // banner reload is disabled
                }
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 5000, periodTime);
    }


    /**
     * Called after an ad of the given kind fails. It advances that kind's index, wrapping to 0
     * past the end, and counts failures since the last success in the *Times counters, so the
     * retries end after a full round through the list. Returns "" in every case.
     */
    protected String nextAds(AD_TYPE _adType) {
        switch (_adType) {
            case OPEN:
                openTimes++;
                Log.e(TAG, "Open 1 Fail = " + openAds[openIdx]);
                openIdx++;
                if (openIdx >= openAds.length) {
                    openIdx = 0;
                    Log.e(TAG, "All Open Fail= ");
                }
                // With three open tags, failures 1 to 3 each ask for a new splash load; from the
                // fourth failure on, nothing is reloaded.
                if (openTimes <= openAds.length) {
                    Log.e(TAG, "Open Times = " + openTimes);
                    XuanleAdManager.mOpenAdListener.resetSplashAdLoad();


                }
                break;
            case FULL:
                Log.e(TAG, "Full 1 Fail = " + fullAds[fullIdx]);
                if (!isTimeOut) {
                    Log.e(TAG, "next isTimeOut = false ======");

                    fullTimes += 1;
                    fullIdx++;
                    XuanleAdManager.mFullAdListener.isGameRequest(false);
                    if (fullIdx >= fullAds.length) {
                        fullIdx = 0;
                        Log.e(TAG, "All Full Fail= ");
                    }
                    Log.e(TAG, "fullTimes =======fullTimes = " + fullTimes);
                    Log.e(TAG, "fullAds =======fullAds.length = " + fullAds.length);
                    // With four full tags, failures 1 to 4 each call showFull again with the
                    // advanced index; the fifth clears the count and reports showFail.
                    if (fullTimes > fullAds.length) {
                        fullTimes = 0;
                        XuanleAdManager.mFullAdListener.isAdTimeOut(false);
                        XuanleAdManager.mFullAdListener.isGameRequest(false);
                        XuanleAdManager.mFullAdListener.showFail();
                    } else {
                        Log.e(TAG, "showNext ======= ");
                        XuanleAdManager.getInstance().showFull(XuanleAdManager.isUnifiedInterstitial);
                    }
                }
                break;
            case BANNER:
                bannerTimes++;
                Log.e(TAG, "Last Banner = " + bannerAds[bannerIdx]);
                bannerIdx++;
                if (bannerIdx >= bannerAds.length) {
                    bannerIdx = 0;
                    Log.e(TAG, "All Banner Fail= ");
                }
                // Once more than the list length have failed in a row, the retry waits 15 s. new
                // Handler() binds to the calling thread's Looper, so this case must run on a
                // thread that has one.
                if ((bannerTimes) > bannerAds.length) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The counter is reset only when the delayed retry runs, so failures
                            // reported during the 15 s wait keep raising it.
                            bannerTimes = 0;
                            Log.e(TAG, "all Banner fail bannerTimes = " + bannerTimes);
                            XuanleAdManager.getInstance().destoryAds();
                            XuanleAdManager.getInstance().showBanner(XuanleAdManager.isUnifiedBanner, 0);
                        }
                    }, 15000);//15秒后执行
                } else {
                    Log.e(TAG, "next Banner = " + bannerAds[bannerIdx]);
                    XuanleAdManager.getInstance().destoryAds();
                    XuanleAdManager.getInstance().showBanner(XuanleAdManager.isUnifiedBanner, 0);
                }
                break;
            case VIDEO:
                Log.e(TAG, "Last Video = " + videoAds[videoIdx]);
                if (!isVideoTimeOut) {
                    videoTimes++;
                    videoIdx++;
                    if (videoIdx >= videoAds.length) {
                        videoIdx = 0;
                    }
                    // Follows the same rule as full-screen: retries while videoTimes is at most
                    // the list length, then clears the count and reports failure.
                    if ((videoTimes) > videoAds.length) {
                        videoTimes = 0;
                        XuanleAdManager.mVideoAdListener.isAdTimeOut(false);
                        XuanleAdManager.mVideoAdListener.showFail();
                    } else {
                        Log.e(TAG, "next Video = " + videoAds[videoIdx]);
                        XuanleAdManager.getInstance().showRewardVideo("");
                    }
                } else {
                    videoIdx = 0;
                    XuanleAdManager.mVideoAdListener.isAdTimeOut(false);
                    XuanleAdManager.mVideoAdListener.showFail();
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Stores the current index before advancing it, so the stored value is the tag that just
     * worked; initLocalAdIdx later adds one, so the next session starts on the following tag.
     */
    protected void showAdSuccess(AD_TYPE _adType) {
        saveLocalAdIdx(_adType);
        switch (_adType) {
            case OPEN:
                // Moves to the next tag, wrapping: with three open tags, index 2 becomes 0.
                if ((openIdx + 1) < openAds.length) {
                    openIdx++;
                } else {
                    openIdx = 0;
                }
                break;
            case FULL:
                fullTimes = 0;
                if ((fullIdx + 1) < fullAds.length) {
                    fullIdx++;
                } else {
                    fullIdx = 0;
                }
                // Blocks nextAds(FULL) until setIsTimeOut(false) is called.
                setIsTimeOut(true);
                break;
            case BANNER:
                // Unlike the other kinds, banner keeps the same index after success and only
                // clamps it, so a working banner source stays selected.
                bannerTimes = 0;
                if (bannerIdx >= bannerAds.length) {
                    bannerIdx = 0;
                }
                AdsManager.getInstance().setIsBannerShow(true);
                break;
            case VIDEO:
                videoTimes = 0;
                if ((videoIdx + 1) < videoAds.length) {
                    videoIdx++;
                } else {
                    videoIdx = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the banner container if one exists and records the start time that the timer task
     * compares against.
     */
    protected void startShowBanner() {
        if (XuanleAdManager.getInstance().getBannerView() != null) {
            XuanleAdManager.getInstance().getBannerView().removeAllViews();
        }
        showBannerSuccTime = System.currentTimeMillis();
    }

    /**
     * Calls initAds() first, so the default lists are in place even when no JSON has been applied.
     */
    protected String currentAd(AD_TYPE _adType) {
        initAds();
        String currentAd = "";
        switch (_adType) {
            case OPEN:
                currentAd = openAds[openIdx];
                break;
            case FULL:
                currentAd = fullAds[fullIdx];
                break;
            case BANNER:
                currentAd = bannerAds[bannerIdx];
                break;
            case VIDEO:
                currentAd = videoAds[videoIdx];
                break;
            default:
                break;
        }
        return currentAd;
    }

    /**
     * Only fills arrays that are still null or empty, so lists set through the setters are kept.
     */
    private void initAds() {
        if (openAds == null || openAds.length == 0) {
            openAds = mAd_OpenAds.split(",");
        }
        if (fullAds == null || fullAds.length == 0) {
            fullAds = mAd_FullAds.split(",");
        }
        if (bannerAds == null || bannerAds.length == 0) {
            bannerAds = mAd_BannerAds.split(",");
        }
        if (videoAds == null || videoAds.length == 0) {
            videoAds = mAd_VideoAds.split(",");
        }
    }

    private String mAd_OpenAds = "SPLASH_ADROI,SPLASH_TENCENT,SPLASH_HEADLINE";
    private String mAd_FullAds = "FULL_ADROI,FULL_MINTEGRAL,FULL_TENCENT,FULL_HEADLINE";
    private String mAd_BannerAds = "BANNER_TENCENT,BANNER_ADROI,BANNER_HEADLINE";
    private String mAd_VideoAds = "VIDEO_MINTEGRAL";

    /**
     * Replaces the list and re-splits it at once; the index is not changed here, and
     * initAds(String) re-reads all indexes after calling these setters.
     */
    protected void setOpenAds(String _strOpenAds) {
        mAd_OpenAds = _strOpenAds;
        openAds = mAd_OpenAds.split(",");
    }

    protected void setFullAds(String _strFullAds) {
        mAd_FullAds = _strFullAds;
        fullAds = mAd_FullAds.split(",");
    }

    protected void setBannerAds(String _strBannerAds) {
        mAd_BannerAds = _strBannerAds;
        bannerAds = mAd_BannerAds.split(",");
    }

    protected void setVideoAds(String _strVideoAds) {
        mAd_VideoAds = _strVideoAds;
        videoAds = mAd_VideoAds.split(",");
    }


    /**
     * Timer.cancel drops the scheduled task; mTimer itself is left non-null.
     */
    protected void onDestory() {
        if (mTimer != null) {
            Log.e(TAG, "mTimer Cancel");
            mTimer.cancel();
        }
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    public enum AD_TYPE {
        OPEN,
        FULL,
        BANNER,
        VIDEO,
    }

    protected void setIsTimeOut(boolean _isTimeOut) {
        isTimeOut = _isTimeOut;
    }

    public boolean getIsTimeOut() {
        return isTimeOut;
    }

    protected void setIsVideoTimeOut(boolean _isTimeOut) {
        isVideoTimeOut = _isTimeOut;
    }

    public boolean getIsVideoTimeOut() {
        return isVideoTimeOut;
    }

    /**
     * Failures in a row since the last success, one counter per kind, compared against the list
     * lengths in nextAds.
     */
    private int openTimes = 0;
    private int bannerTimes = 0;
    private int fullTimes = 0;
    private int videoTimes = 0;

    /**
     * For each kind, reads the index that last succeeded and starts on the one after it, wrapping
     * at the length. For example, with three open tags a saved 2 becomes 3 and then 0. Open, full
     * and banner use -1 for "nothing saved" and then start at 0. Video defaults to 0 and still
     * adds one, so on a fresh install with two video tags it starts at 1.
     */
    private void initLocalAdIdx() {
        initAds();
        SharedPreferences mSharedPreferences = mAppActivity.getSharedPreferences(fileName + "all_Ad_id", Activity.MODE_PRIVATE);
        openIdx = mSharedPreferences.getInt("openId", -1);
        if (openIdx == -1) {
            openIdx = 0;
        } else {
            openIdx++;
        }
        if (openIdx >= openAds.length) {
            openIdx = 0;
        }

        fullIdx = mSharedPreferences.getInt("fullId", -1);
        if (fullIdx == -1) {
            fullIdx = 0;
        } else {
            fullIdx++;
        }
        if (fullIdx >= fullAds.length) {
            fullIdx = 0;
        }

        bannerIdx = mSharedPreferences.getInt("bannerId", -1);
        if (bannerIdx == -1) {
            bannerIdx = 0;
        } else {
            bannerIdx++;
        }
        if (bannerIdx >= bannerAds.length) {
            bannerIdx = 0;
        }

        videoIdx = mSharedPreferences.getInt("videoId", 0);
        videoIdx += 1;
        if (videoIdx >= videoAds.length) {
            videoIdx = 0;
        }
        Log.e("IDX ", "open=" + openIdx + " -- banner=" + bannerIdx + " -- full=" + fullIdx);
    }

    /**
     * Uses the same file name as initLocalAdIdx but opens it through mApplication; apply() writes
     * in the background.
     */
    private void saveLocalAdIdx(AD_TYPE _adType) {
        SharedPreferences mSharedPreferences = mApplication.getSharedPreferences(fileName + "all_Ad_id", Activity.MODE_PRIVATE);
        switch (_adType) {
            case OPEN:
                mSharedPreferences.edit().putInt("openId", openIdx).apply();
                break;
            case FULL:
                mSharedPreferences.edit().putInt("fullId", fullIdx).apply();
                break;
            case BANNER:
                mSharedPreferences.edit().putInt("bannerId", bannerIdx).apply();
                break;
            case VIDEO:
                mSharedPreferences.edit().putInt("videoId", videoIdx).apply();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the keys OpenScreenAd, BannerAd, InterstitialAd and Video as comma-separated tag
     * lists, and refreshtime in minutes; any key that is absent keeps its current value. A
     * JSONException, whether from malformed text or a value of the wrong type, is printed and the
     * remaining steps are skipped, including initLocalAdIdx.
     */
    protected void initAds(String _jsonMessage) {
        try {
            JSONObject jsonObject = new JSONObject(_jsonMessage);
            Log.e("ParseAdjson2", _jsonMessage);
            if (jsonObject.has("OpenScreenAd")) {
                setOpenAds(jsonObject.getString("OpenScreenAd"));
            }
            if (jsonObject.has("BannerAd")) {
                setBannerAds(jsonObject.getString("BannerAd"));
            }
            if (jsonObject.has("InterstitialAd")) {
                setFullAds(jsonObject.getString("InterstitialAd"));
            }
            if (jsonObject.has("Video")) {
                setVideoAds(jsonObject.getString("Video"));
            }
            if (jsonObject.has("refreshtime")) {
                RELOADBANNER = jsonObject.getInt("refreshtime") * 60 * 1000;
                Log.e("RELOADBANNER", "== " + RELOADBANNER);
            }
            initLocalAdIdx();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected boolean isBannerShow() {
        return isBannerShow;
    }

    protected void setIsBannerShow(boolean _isShow) {
        isBannerShow = _isShow;
    }
}
