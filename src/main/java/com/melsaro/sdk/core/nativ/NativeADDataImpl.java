/*
 * Holds one loaded native ad for apps that render it themselves: getters read the AdModel and
 * return empty values when it is missing, and the bind methods attach touch listeners to click
 * views and put a video player into a MediaView. It registers for application-wide activity
 * callbacks and reacts only to its own activity, pausing, resuming or destroying itself. Clicks
 * flow from TouchListener through AdController.handleTouch to ClickCallback. Exposure comes from
 * onPicADExposure or NativeVideoCallback, which share the exposed flag, so only the first of the
 * two reports. Video pre-caching goes through an HttpProxyCacheServer whose progress returns
 * through onCacheAvailable.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.config.VideoOption;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.MediaView;
import com.melsaro.sdk.core.widget.NativeAdContainer;
import com.melsaro.sdk.listener.VideoCacheListener;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.thirdParty.videocache.CacheListener;
import com.melsaro.sdk.thirdParty.videocache.HttpProxyCacheServer;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.NetworkUtil;
import com.melsaro.sdk.util.VideoCacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 原生广告内容
 */
public class NativeADDataImpl implements NativeADData, Application.ActivityLifecycleCallbacks, CacheListener {
    /**
     * Set by setNativeAdEventListener and read by ClickCallback, ExposureCallback,
     * NativeVideoCallback and reportError; each use checks it for null first.
     */
    NativeADEventListener eventListener;
    private Application application;
    NativeADLoader loader;
    MyVideoPlayer videoPlayer;
    /**
     * One map per ad, passed to AdController.handleTouch by every TouchListener this ad creates,
     * so all click views of the ad share it.
     */
    HashMap<String, Integer> clickRecords = new HashMap<>();// 点击记录
    /**
     * Set only in bindMediaView; NativeVideoCallback forwards player events to it and drops them
     * while it is null.
     */
    NativeADMediaListener mediaListener;
    AdModel adModel;
    /**
     * Shared by onPicADExposure and NativeVideoCallback.onVideoReady; once either path sets it,
     * the other no longer reports exposure.
     */
    boolean exposed = false;
    /**
     * Lifecycle callbacks compare against this reference to tell this ad's activity apart from
     * every other one.
     */
    private Activity activity;// 上下文，生命周期。
    AdController adHelper;
    /**
     * Set by bindAdToView even when the container turns out hidden; TouchListener and the exposure
     * checks test clicks and visibility against it.
     */
    NativeAdContainer adContainer;
    private String cacheUrl;
    private HttpProxyCacheServer cacheServer;
    /**
     * Guards onCacheAvailable so a 100% report is passed to cacheListener only once.
     */
    private boolean cacheCompleted = false;
    private VideoCacheListener cacheListener;
    private MediaView mediaView;

    public NativeADDataImpl(Activity activity, AdModel adModel, NativeADLoader loader) {
        this.activity = activity;
        this.adModel = adModel;
        this.loader = loader;
        // All setup shares one try block: if an early step throws, later fields such as
        // videoPlayer stay null, which is why the video methods test videoPlayer before use.
        // Registering with the Application delivers callbacks for every activity until destroy
        // unregisters them.
        try {
            this.application = activity.getApplication();
            this.adHelper = new AdController(activity);
            videoPlayer = new MyVideoPlayer(activity);
            application.registerActivityLifecycleCallbacks(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建点击区域的触摸监听器
     */
    final View.OnTouchListener createTouchListener() {
        // Each call makes a new listener, but all of them write into this ad's single clickRecords
        // map.
        return new TouchListener(this);
    }

    /**
     * 销毁当前原生广告对象
     */
    @Override
    public void destroy() {
        // The steps run in order inside one try, so an exception in one skips the rest.
        // NativeADData.ext is static, so clearing it removes entries written for any ad, not just
        // this one.
        try {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }

            if (videoPlayer != null) {
                videoPlayer.release();
            }

            if (cacheServer != null) {
                cacheServer.unregisterCacheListener(this);// 移除监听器
            }

            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            if (NativeADData.ext != null) {
                NativeADData.ext.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getADSource() {
        if (isAdInvalid()) {
            // A missing model yields an empty value instead of an exception; the other getters
            // follow the same pattern.
            return "";
        }
        return adModel.adsource;
    }

    @Override
    public int getAdPatternType() {
        return AdController.getAdType(adModel);

    }

    @Override
    public String getDesc() {
        if (isAdInvalid()) {
            return "";
        }
        return adModel.desc;
    }

    @Override
    public String getIconUrl() {
        if (isAdInvalid()) {
            return "";
        }
        return adModel.logo;
    }

    @Override
    public List<String> getImgList() {
        if (isAdInvalid()) {
            // Unlike getImgUrl, this returns null rather than an empty value when the model is
            // missing.
            return null;
        }
        return adModel.image;
    }

    @Override
    public String getImgUrl() {
        if (isAdInvalid()) {
            return "";
        }
        ArrayList<String> images = adModel.image;
        // Returns the first image, or an empty string when the list is null or has no entries.
        if (images != null && images.size() != 0) {
            return adModel.image.get(0);
        }
        return "";
    }

    @Override
    public int getPictureHeight() {
        if (isAdInvalid()) {
            return 0;
        }
        return adModel.adHeight;
    }

    @Override
    public int getPictureWidth() {
        if (isAdInvalid()) {
            return 0;
        }
        return adModel.adWidth;
    }

    @Override
    public String getTitle() {
        if (isAdInvalid()) {
            return "";
        }
        return adModel.title;
    }

    @Override
    public int getVideoCurrentPosition() {
        if (videoPlayer != null) {
            // The player's position is narrowed from long to int; without a player the result is
            // 0.
            return (int) videoPlayer.getCurrentPositionWhenPlaying();
        }
        return 0;
    }

    @Override
    public long getVideoDuration() {
        isAdInvalid();
        return AdController.getVideoDuration(this.adModel, videoPlayer);
    }

    @Override
    public String getVideoImage() {
        if (isAdInvalid()) {
            return "";
        }
        return adModel.videoimage;
    }

    @Override
    public boolean isAppAd() {
        if (isAdInvalid()) return false;
        return adModel.action == 2;
    }

    @Override
    public boolean isVideo() {
        if (isAdInvalid()) return false;
        return adModel.creative_type == 9 || adModel.creative_type == 23;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * 仅在广告对象对应的 activity 销毁时才销毁广告对象。
     *
     * @param activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        AdLogger.logDebugIfEnabled("onActivityDestroyed :" + activity.getLocalClassName() + "  reg act = " + this.activity.getLocalClassName());
        // Callbacks arrive for every activity in the application; only the activity this ad was
        // created with triggers destroy.
        if (activity == this.activity) {
            destroy();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            AdLogger.logDebugIfEnabled("onActivityPaused :" + activity.getLocalClassName());
            // Before pausing its own player, this clears Jzvd's saved progress for the activity
            // and lets Jzvd pause its current playback; any exception is only printed.
            if (activity == this.activity) {
                Jzvd.clearSavedProgress(activity, null);
                Jzvd.goOnPlayOnPause();
                pauseVideo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            AdLogger.logDebugIfEnabled("onActivityResumed :" + activity.getLocalClassName());
            if (activity == this.activity) {
                // Jzvd resumes its playback first, then this ad's own player resumes if it was
                // paused.
                Jzvd.goOnPlayOnResume();
                resumeVideo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    /**
     * 图片广告曝光，只上报一次。
     */
    @Override
    public void onPicADExposure() {
        try {
            if (isAdInvalid()) {
                return;
            }
            // exposed is set only when the container was visible, so an exposure skipped here
            // is retried on a later call.
            if (!exposed) {
                // isViewVisible also reports AD_ILLEGAL_VIEW through reportError on each call made
                // while the container is hidden or null.
                if (isViewVisible(adContainer)) {
                    adHelper.trackExposure(loader, adModel, new ExposureCallback(this));
                    exposed = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pauseIfPlaying();
        }
    }

    /**
     * 提前缓存视频，缓存的 url 取自 adModel.vurl。
     *
     * @param cacheListener 视频缓存回调
     */
    @Override
    public void preCacheVideo(VideoCacheListener cacheListener) {
        try {
            // The listener is kept even when the model is missing; it is the one onCacheAvailable
            // later notifies.
            this.cacheListener = cacheListener;
            if (isAdInvalid()) {//验证model 数据合法性
                AdLogger.logErrorMessage("广告数据异常，提前缓存失败");
                return;
            }

            cacheServer = VideoCacheUtil.getProxy(activity);
            cacheUrl = adModel.vurl;
            // Registered before the cache check and the preload so progress from
            // VideoCacheUtil.preload reaches onCacheAvailable.
            cacheServer.registerCacheListener(this, cacheUrl);//缓存数据监听
            //验证本地缓存
            boolean cached = cacheServer.isCached(cacheUrl);
            // A URL that is already cached completes at once and is not preloaded again.
            if (cached) {
                AdLogger.logDebugIfEnabled("originalUrl : " + cacheUrl);
                AdLogger.logDebug("缓存过得资源");
                if (cacheListener != null) {
                    cacheListener.cacheCompleted();
                }
                return;
            }
            VideoCacheUtil.preload(cacheServer, cacheUrl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeVideo() {
        if (videoPlayer != null) {
            videoPlayer.resumeIfPaused();
        }
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setVideoMute(boolean muted) {
        if (videoPlayer != null) {
            videoPlayer.setMuted(muted);
        }
    }

    @Override
    public void startVideo() {
        try {
            if (videoPlayer != null) {
                // State 0 or 6 starts playback from the beginning; any other state only resumes a
                // paused player.
                if (videoPlayer.state == 0 || videoPlayer.state == 6) {
                    videoPlayer.startVideo();
                } else {
                    videoPlayer.resumeIfPaused();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopVideo() {
        if (videoPlayer != null) {
            // Unlike destroy, which calls release, this only calls releaseVideos and leaves the
            // lifecycle and cache registrations in place.
            videoPlayer.releaseVideos();
        }
    }

    /**
     * 判断当前URL是否已经下载完成
     *
     * @param file        下载文件的本地地址
     * @param originalUrl 原始链接
     * @param percentsAvailable  已经缓存完成的百分比
     */
    @Override
    public void onCacheAvailable(File file, String originalUrl, int percentsAvailable) {
        // Only a report of exactly 100 counts, and only the first: for reports of 40, 80, 100 and
        // 100, cacheCompleted is called once, on the first 100.
        if (percentsAvailable == 100 && !cacheCompleted) {
            cacheCompleted = true;
            AdLogger.logDebug("自渲染视频提前缓存完成");
            if (cacheListener != null) {
                cacheListener.cacheCompleted();
            }
        }
    }


    /**
     * 将广告绑定到自渲染容器上。
     *
     * @param container    广告容器
     * @param clickViews 可点击的View组件，用户点击这些组件的时候，sdk 才会增加点击
     */
    @Override
    public void bindAdToView(Context context, NativeAdContainer container, List<View> clickViews) {
        try {
            if (isAdInvalid()) {//验证合法性
                return;
            }
            // Stored before the visibility check, so later touch and exposure checks still see
            // this container when the bind stops early.
            adContainer = container;
            // A hidden or null container reports AD_ILLEGAL_VIEW and leaves every click view
            // without a listener.
            if (!isViewVisible(container)) {
                return;
            }
            if (clickViews != null && clickViews.size() > 0) {
                for (View v : clickViews) {
                    if(v.getVisibility() == View.VISIBLE) {//当前View隐藏或者gone时,给当前控件不添加点击事件
                        // Each view gets its own TouchListener, which still rejects touches on
                        // views outside the container.
                        v.setOnTouchListener(createTouchListener());
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 将广告绑定到视频素材容器上
     *
     * @param videoView  用于显示视频素材的View，播放器高度按其宽度以 16:9 计算
     * @param videoOption 视频播放设置
     * @param mediaListener 视频播放监听
     */
    @Override
    public void bindMediaView(MediaView videoView, VideoOption videoOption, NativeADMediaListener mediaListener) {
        try {
            if (isAdInvalid()) {
                return;
            }
            // The view and the listener are stored before any player call so NativeVideoCallback
            // can forward even the earliest events.
            mediaView = videoView;
            this.mediaListener = mediaListener;
            NativeVideoCallback videoCallback = new NativeVideoCallback(this);
            if (videoOption == null) {
                // A null option falls back to NetworkUtil's default settings.
                videoOption = NetworkUtil.getDefaultVideoOption();
            }
            boolean autoPlayMuted = videoOption.isAutoPlayMuted();
            int policy = videoOption.getPolicy();
            // Whether the video may play on its own depends on the connection check under the
            // chosen policy.
            boolean autoPlay = adHelper.checkConnection(this.activity, policy);
            // Called before playAdWithFlags on both the deferred and the direct path.
            videoPlayer.initProxy(activity);
            if (loader.isInDebugMode()) {
                // In debug mode the play call is posted through a Handler with zero delay, so it
                // runs on a later pass of the current thread's looper instead of inside this call;
                // otherwise it runs at once with the same arguments.
                new Handler().postDelayed(new MediaBindTask(this, autoPlayMuted, autoPlay, videoCallback), 0);
            } else {
                videoPlayer.playAdWithFlags(adHelper, loader, adModel, autoPlayMuted, autoPlay, videoCallback, createTouchListener());
            }
            // Posted to the view so the player is added only after measuring, when the 16:9 height
            // can be taken from the view's width.
            videoView.post(new MediaViewLayoutTask(this, videoView));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    void reportError(ADError err) {

        // The event listener is told first, then AdController.handleError receives the same error.
        if (eventListener != null) {
            eventListener.onADError(err);
        }
        AdController.handleError(err);
    }

    /**
     * Checks only the view's own visibility flag, not that of its parents. Every false result also
     * logs and reports AD_ILLEGAL_VIEW, so callers use it both as a test and as the error report.
     */
    boolean isViewVisible(View container) {
        ADError err = ADError.parseErr(ADError.AD_ILLEGAL_VIEW);
        if (container != null && container.getVisibility() == View.VISIBLE) {//判断容器是否存在及是否显示
            return true;
        }
        AdLogger.logErrorMessage("非法的布局：未使用包裹布局或包裹布局不可见。");
        reportError(err);
        return false;
    }

    /**
     * 判断广告数据是否缺失
     */
    private boolean isAdInvalid() {
        // Only a null model counts as invalid; its fields are not checked, and each call logs the
        // error again.
        if (adModel == null) {
            AdLogger.logErrorMessage("广告数据异常，未获取到广告信息");
            return true;
        }
        return false;
    }

}
