/*
 * A video ad player built on JzvdStd that picks a playback URL, plays it, and turns player
 * callbacks into ad tracking reports and PlayerStateListener calls. A playAd* entry point sets the
 * loop, mute and timer flags, then setupAd loads a cover into h, chooses a URL and calls setUp.
 * onInfo reports the start, onProgress reports each milestone once through one-shot flags, and
 * completion comes from onStateAutoComplete or from onProgress. When needLayoutTimer is set,
 * attaching starts a Timer that runs LayoutTimerTask. The task compares the view's visible area
 * with values held through z.a() and updates them, and detaching or release stops the timer.
 */
package com.melsaro.sdk.thirdParty.jzvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseAdView;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.config.LargeADCutType;
import com.melsaro.sdk.core.config.SdkConfig;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.PlayerStateListener;
import com.melsaro.sdk.listener.Callback2;
import com.melsaro.sdk.listener.VideoProgressListener;
import com.melsaro.sdk.thirdParty.videocache.CacheListener;
import com.melsaro.sdk.thirdParty.videocache.HttpProxyCacheServer;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.NetworkUtil;
import com.melsaro.sdk.util.StringUtil;
import com.melsaro.sdk.util.VideoUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class MyVideoPlayer extends JzvdStd implements CacheListener {
    BaseAdView adSpec;
    private Timer layoutTimer;
    MyVideoPlayer.LayoutTimerTask layoutTask;
    PlayerStateListener widgetCallback;
    Bitmap lastFrame;
    HttpProxyCacheServer proxyServer;
    AdController adReporter;
    AdModel adModel;
    View.OnTouchListener touchListener;
    Context appContext;
    Callback2 cacheCompleteListener;
    VideoProgressListener progressListener;
    String TAG = "MyVideoPlayer";
    /**
     * Captured once at construction. It is compared with z.a().b() in the attach and detach
     * handlers, in release paths and in LayoutTimerTask to tell whether this instance is the one
     * recorded there.
     */
    int playerId = hashCode();
    /**
     * Subtracted from the global visible bottom in LayoutTimerTask. It stays 0 if
     * NetworkUtil.getOffsetY throws in bindContext.
     */
    int offsetY = 0;
    /**
     * Passed to trackImpression when no BaseAdView is given, which is the case for playAd.
     */
    long startPosition = 0;
    /**
     * Every shown entry point calls setLoop before setupAd, so this default is overwritten. The
     * value is copied into the JZDataSource at setup, so a later setLoop does not change the
     * source already set.
     */
    private boolean loop = true;
    private boolean largeAd = false;
    private boolean muted = false;
    private boolean needLayoutTimer = false;
    private boolean cacheEnabled = false;
    private boolean preloadThumb = false;
    private boolean hasThumb = false;
    /**
     * One-shot flags that keep each tracking report to at most once per instance. No shown code
     * resets them, so a second ad played on the same instance is not reported again.
     */
    private boolean videoStartReported = false;
    private boolean progress25Reported = false;
    private boolean progress50Reported = false;
    private boolean progress75Reported = false;
    private boolean completeReported = false;
    private boolean isDebug = AdConfigManager.getInstance().getIsDebug();
    private boolean adConfigFlag = SdkConfig.getInstance().getAdConfigFlag();
    /**
     * False when the played video is longer than the ad's declared duration. That moves completion
     * reporting from onStateAutoComplete to onProgress.
     */
    private boolean durationValid = true;
    /**
     * Last raw duration in ms from onProgress, stored before any cap. loadCachedFrame multiplies
     * it by 1000 for the frame time, and it is 0 until the first progress tick.
     */
    long duration = 0;
    /**
     * When false, onStatePlaying logs a warning instead of tracking exposure.
     */
    private boolean needExpose = true;

    /**
     * Makes the 100% branch of onCacheAvailable run only once.
     */
    boolean cacheDone = false;

    public MyVideoPlayer(Context context) {
        super(context);
        bindContext(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        bindContext(context);
    }

    /**
     * Stores the callbacks first so later state callbacks can reach them, then loads the cover,
     * selects the URL, calls setUp and finally loads the optional thumbnail. Any failure after
     * setVisibility is swallowed by the outer catch.
     */
    private void setupAd(AdController adController, BaseAdView baseAdView, AdModel adModel, boolean muted, boolean needLayoutTimer,
                         Drawable drawable, PlayerStateListener widgetCallback, View.OnTouchListener onTouchListener) {
        this.widgetCallback = widgetCallback;
        this.adSpec = baseAdView;
        this.adReporter = adController;
        this.adModel = adModel;
        this.touchListener = onTouchListener;
        this.muted = muted;
        this.needLayoutTimer = needLayoutTimer;
        try {
            this.isClickShowController = false;
            this.setVisibility(View.VISIBLE);
            try {
                if (drawable == null) {
                    // With no drawable, the cover comes from adModel.videoimage; a supplied
                    // drawable is center-cropped instead.
                    com.melsaro.sdk.thirdParty.glide.c.b(this.getContext()).a(adModel.videoimage).a(this.h);
                } else {
                    this.h.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    com.melsaro.sdk.thirdParty.glide.c.b(this.getContext()).d(drawable).a(this.h);
                }
                if (largeAd) {
                    LargeADCutType cutType = AdConfigManager.getInstance().getLargeADCutType();
                    // DEFAULT keeps the horizontal centering set by playLargeAd. CUT_BOTTOM only
                    // changes the image display type, and CUT_TO_CENTER also recenters the video.
                    if (cutType != LargeADCutType.DEFAULT) {
                        if (cutType == LargeADCutType.CUT_BOTTOM) {
                            Jzvd.setVideoImageDisplayType(2);
                        } else if (cutType == LargeADCutType.CUT_TO_CENTER) {
                            setVideoGravity(Gravity.CENTER);
                            Jzvd.setVideoImageDisplayType(2);
                        }
                    }
                }
            } catch (Throwable t) {
                // A cover or cut-type failure is caught here so URL selection and setUp still run.
                t.printStackTrace();
            }

            final String url = adModel.vurl;
            boolean isPreloaded = false;
            String proxyUrl = "";

            // If the pre-cache lookup throws, isPreloaded stays false and proxyUrl stays empty, so
            // the next branch decides.
            try {
                HttpProxyCacheServer proxy = VideoUtil.getPreCacheServer(appContext);
                isPreloaded = proxy.isCached(url);
                proxyUrl = proxy.getProxyUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String finalUrl = url;
            // Priority is a fully pre-cached URL first, then this player's own proxy if caching is
            // enabled, then the original URL.
            if (isPreloaded && !StringUtil.isEmpty(proxyUrl)) {
                finalUrl = proxyUrl;
                AdLogger.logDebug("Use preCache url " + finalUrl + " instead of original url " + url);
            } else if (proxyServer != null && this.cacheEnabled) {
                try {
                    String cachedUrl = proxyServer.getProxyUrl(url);
                    // The cache listener is registered only on this path, so onCacheAvailable
                    // fires only while streaming through proxyServer. If getProxyUrl throws,
                    // finalUrl keeps the original URL.
                    proxyServer.registerCacheListener(this, url);
                    AdLogger.logDebug("Use proxy url " + cachedUrl + " instead of original url " + url);
                    finalUrl = cachedUrl;
                } catch (Throwable t) {
                    t.printStackTrace();
                    AdLogger.logDebug("getProxyUrl Exception, Use original url " + url);
                }
            } else {
                AdLogger.logDebug("Use original url " + url);
            }

            JZDataSource dataSource = new JZDataSource(finalUrl, "");
            // The loop flag is fixed into the data source here, before setUp.
            dataSource.looping = loop;
            setUp(dataSource, 0);

            // Requires a non-empty image list whose first entry is neither null nor an empty
            // string. If adModel.image is null, the exception is caught by the outer catch after
            // setUp has already run.
            this.hasThumb = !adModel.image.isEmpty() && adModel.image.get(0) != null && !"".equals(adModel.image.get(0));
            // preloadThumb is set only by playAd, so only that entry point loads the image here.
            if (this.preloadThumb && this.hasThumb) {
                com.melsaro.sdk.thirdParty.glide.c.b(getContext()).a(adModel.image.get(0)).a(this.h);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void bindContext(Context context) {
        try {
            // If getOffsetY throws, appContext is also left unset because the assignment comes
            // after it.
            offsetY = NetworkUtil.getOffsetY(context);
            appContext = context;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // Without a cover image, show a frame of the fully cached video as thumbnail
    private void loadCachedFrame() {
        try {
            if (this.proxyServer != null && this.cacheEnabled && !this.hasThumb && this.preloadThumb) {
                final String url = adModel.vurl;
                // This relies on getProxyUrl giving a URL whose path is the cached file once the
                // video is fully cached. The frame is taken at the last progress duration times
                // 1000.
                if (this.proxyServer.isCached(url)) {
                    String proxyUrl = this.proxyServer.getProxyUrl(url);
                    String path = Uri.parse(proxyUrl).getPath();
                    // This runs both on cache completion and on every onProgress tick above 85%,
                    // so the frame can be extracted repeatedly.
                    lastFrame = VideoUtil.getVideoFrame(path, true, this.duration * 1000);
                    com.melsaro.sdk.thirdParty.glide.c.b(getContext()).a(lastFrame).a(h);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Full volume or silence with no value in between. It is reapplied when the first frame
     * renders so a mute chosen before playback takes effect.
     */
    private void applyVolume() {
        try {
            if (muted) {
                this.mediaInterface.setVolume(0f, 0f);
            } else {
                this.mediaInterface.setVolume(1.0f, 1.0f);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The first run is after 100 ms, then every 800 ms on the Timer's own thread. A new Timer is
     * created on each attach, and onDetachedFromWindow cancels it.
     */
    private void startLayoutTimer() {
        try {
            this.layoutTimer = new Timer();
            layoutTask = new LayoutTimerTask();
            AdLogger.logDebugWithTag(TAG, "startLayoutTimer");
            this.layoutTimer.schedule(layoutTask, 100, 800);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides controllers and the thumb, enables the shared proxy, then plays with a fresh
     * AdController and a null BaseAdView, so exposure goes through trackImpression with
     * startPosition. The layout timer is on and looping is off.
     */
    public void playAd(Activity activity, long startPosition, AdModel adModel, boolean muted, PlayerStateListener widgetCallback) {
        this.isAllControllerClear = true;
        this.preloadThumb = true;
        this.hideThumbImageViewAlways = true;
        this.startPosition = startPosition;
        if (this.h != null) {
            this.h.setVisibility(View.GONE);
        }
        initProxy(activity);
        playAdWithLoop(new AdController(activity), null, adModel, muted, true, false, widgetCallback, null);
    }

    /**
     * Reuses the proxy server kept in SdkConfig, or builds one on the app cache directory and
     * stores it for later players. cacheEnabled is set before the build, but setupAd also checks
     * that proxyServer is non-null.
     */
    public void initProxy(Context context) {
        try {
            context = context.getApplicationContext();
            setCacheEnabled(true);
            proxyServer = SdkConfig.getInstance().getProxyServer();
            if (proxyServer == null) {
                proxyServer = new HttpProxyCacheServer.Builder(context)
                        .a(NetworkUtil.getCacheDir(context))
                        .build();
                SdkConfig.getInstance().setProxyServer(proxyServer);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs the parent's handling first, then forwards the event to the listener given at setup.
     * Exceptions from either step are swallowed.
     */
    @Override
    public void a(View view, MotionEvent motionEvent) {
        try {
            super.a(view, motionEvent);
            AdLogger.logDebugWithTagIfEnabled(this.TAG, "onAutoVideoTouched v = " + playerId);
            if (this.touchListener != null) {
                this.touchListener.onTouch(view, motionEvent);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Centers horizontally, disables looping, plays unmuted with the layout timer and the supplied
     * drawable as cover. largeAd stays true on this instance, which also suppresses the 25% and
     * 75% reports.
     */
    public void playLargeAd(AdController adController, BaseAdView baseAdView, AdModel adModel, Drawable drawable, PlayerStateListener widgetCallback, View.OnTouchListener onTouchListener) {
        isAllControllerClear = true;
        this.setVideoGravity(Gravity.CENTER_HORIZONTAL);
        largeAd = true;
        setLoop(false);
        setupAd(adController, baseAdView, adModel, false, true, drawable, widgetCallback, onTouchListener);
    }

    /**
     * Unmuted, no layout timer, no loop, with the cover taken from adModel.videoimage.
     */
    public void playAdNoCover(AdController adController, BaseAdView baseAdView, AdModel adModel, PlayerStateListener widgetCallback, View.OnTouchListener onTouchListener) {
        playAdWithLoop(adController, baseAdView, adModel, false, false, false, widgetCallback, onTouchListener);
    }

    /**
     * Forwards with loop off, the same as playAdFlags.
     */
    public void playAdWithFlags(AdController adController, BaseAdView baseAdView, AdModel adModel, boolean muted, boolean needLayoutTimer, PlayerStateListener widgetCallback, View.OnTouchListener onTouchListener) {
        playAdWithLoop(adController, baseAdView, adModel, muted, needLayoutTimer, false, widgetCallback, onTouchListener);
    }

    public void playAdWithLoop(AdController adController, BaseAdView baseAdView, AdModel adModel, boolean muted, boolean needLayoutTimer, boolean loop, PlayerStateListener widgetCallback, View.OnTouchListener onTouchListener) {
        setLoop(loop);
        setupAd(adController, baseAdView, adModel, muted, needLayoutTimer, null, widgetCallback, onTouchListener);
    }

    @Override
    public void onCacheAvailable(File downLoadHrFile, String url, int percentsAvailable) {
        AdLogger.logDebugIfEnabled("onCacheAvailable :  cacheFile = " + downLoadHrFile.getAbsolutePath() + " url = " + url + " percentsAvailable = " + percentsAvailable);
        // The cache listener can be called repeatedly, and only the first 100% notification fires
        // the listener and extracts a frame.
        if (percentsAvailable == 100 && !cacheDone) {
            cacheDone = true;
            AdLogger.logDebugIfEnabled("视频缓存完毕");
            if (cacheCompleteListener != null) {
                cacheCompleteListener.call();
            }
            loadCachedFrame();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    public void playAdFlags(AdController adController, BaseAdView baseAdView, AdModel adModel, boolean muted, boolean needLayoutTimer, PlayerStateListener widgetCallback, View.OnTouchListener onTouchListener) {
        // Forwards with loop off, the same as playAdWithFlags.
        playAdWithLoop(adController, baseAdView, adModel, muted, needLayoutTimer, false, widgetCallback, onTouchListener);
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            AdLogger.logDebugWithTag(this.TAG, hashCode() + " onAttachedToWindow");
            // Only the instance whose playerId matches z.a().b() resumes. Others just restart
            // their timer.
            if (playerId == z.a().b()) {
                this.resumeIfPaused();
            }
            if (this.needLayoutTimer) {
                this.startLayoutTimer();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAutoCompletion() {
        AdLogger.logDebugWithTag(this.TAG, "onAutoCompletion");
        super.onAutoCompletion();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            AdLogger.logDebugWithTag(this.TAG, hashCode() + " onDetachedFromWindow");
            // Only the matching instance pauses and resets the z.a() values to false and 0. The
            // timer is stopped for every instance.
            if (playerId == z.a().b()) {
                this.pauseIfPlaying();
                z.a().a(false);
                z.a().a(0);
                z.a().b(0);
            }
            this.stopLayoutTimer();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        AdLogger.logDebugWithTag(this.TAG, "onError what ==" + what + "extra ==" + extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        try {
            super.onInfo(what, extra);
            AdLogger.logDebugWithTag(this.TAG, "onInfo: what ==" + what + "extra ==" + extra);
            // 3: first video frame rendered
            if (3 == what) {
                applyVolume();
                if (widgetCallback != null) {
                    widgetCallback.start();
                }
                // The adReporter null check comes before the flag, so a start seen with no
                // reporter is not remembered and can still be reported later.
                if (adReporter != null && !videoStartReported) {
                    adReporter.reportVideoStart(adModel);
                    videoStartReported = true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onProgress(int progress, long currentPosition, long duration) {
        try {
            super.onProgress(progress, currentPosition, duration);
            // The raw duration is stored before the cap below, so loadCachedFrame still uses the
            // real length.
            this.duration = duration;
            AdLogger.logDebugWithTagIfEnabled(TAG, "onProgress: progress = " + progress + "  position = " + currentPosition + "  duration =" +
                    duration);
            // A video longer than the ad's declared duration is measured against the declared one.
            // A declared duration of 0 (unknown) is not used as a cap.
            if (adModel != null && adModel.duration > 0) {
                // adModel.duration is in seconds and duration is in ms. Example: declared 15 s
                // against a 20000 ms video gives durationValid false and a cap of 15000, so
                // position 7600 yields (int)(50.67 + 0.5) = 51 and triggers the half report.
                durationValid = adModel.duration * 1000 >= duration;
                if (!durationValid) {
                    duration = adModel.duration * 1000;
                }
            }
            // Rounded to the nearest percent. With duration 0, position 0 gives NaN, which casts
            // to 0. A positive position gives Infinity, which casts to Integer.MAX_VALUE and
            // passes every milestone.
            int progressPct = (int) ((currentPosition * 100.0 / duration) + 0.5);
            AdLogger.logDebug("reportProgress == " + progressPct);
            if (this.progressListener != null) {
                this.progressListener.onProgress(progressPct, currentPosition, duration);
            }
            if (adReporter != null) {
                // Comparisons are strict, so exactly 25% does not report. Large ads still set the
                // 25% and 75% flags without reporting, while the 50% report is always sent.
                if (progressPct > 25 && !progress25Reported) {
                    if (!largeAd) {
                        adReporter.reportQuarterProgress(adModel);
                    }
                    progress25Reported = true;
                }

                if (progressPct > 50 && !progress50Reported) {
                    adReporter.reportHalfProgress(adModel);
                    progress50Reported = true;
                }

                if (progressPct > 75 && !progress75Reported) {
                    if (!largeAd) {
                        adReporter.reportThreeQuarterProgress(adModel);
                    }
                    progress75Reported = true;
                }
                // Completion is reported here only for capped videos. With a 15000 ms cap,
                // position 14925 gives (int)(99.5 + 0.5) = 100.
                if (progressPct >= 100 && !durationValid && !completeReported) {
                    if (widgetCallback != null) {
                        widgetCallback.complete();
                    }

                    if (adReporter != null && !completeReported) {
                        adReporter.reportVideoComplete(adModel);
                        completeReported = true;
                    }
                }
            }
            // Past 85%, the cached frame may be shown; loadCachedFrame itself checks the cache and
            // thumbnail conditions.
            if (progressPct > 85) {
                loadCachedFrame();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        AdLogger.logDebugWithTag(this.TAG, "onStateAutoComplete");
        try {
            // Capped videos report completion from onProgress instead. widgetCallback.complete is
            // not guarded by completeReported, so it fires on each auto-complete.
            if (durationValid) {
                if (widgetCallback != null) {
                    widgetCallback.complete();
                }
                if (adReporter != null && !completeReported) {
                    adReporter.reportVideoComplete(adModel);
                    completeReported = true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        AdLogger.logDebugWithTag(this.TAG, "onStateError");
        AdLogger.logDebugWithTag(this.TAG, "视频播放出错，请检查相关参数设置或稍后再试。");
        try {
            if (widgetCallback != null) {
                // Every playback error is reported to the listener as AD_MATERIAL_RENDER_ERROR,
                // whatever the cause.
                widgetCallback.onError(ADError.parseErr(ADError.AD_MATERIAL_RENDER_ERROR));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onStateNormal() {
        // The listener is notified before the parent's handling runs.
        if (widgetCallback != null) {
            widgetCallback.onNormal();
        }
        super.onStateNormal();
        AdLogger.logDebugWithTag(this.TAG, "onStateNormal");
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        AdLogger.logDebugWithTag(this.TAG, "onStatePause");
        if (widgetCallback != null) {
            widgetCallback.pause();
        }
    }

    @Override
    public void onStatePlaying() {
        try {
            super.onStatePlaying();
            if (widgetCallback != null) {
                widgetCallback.onPlaying();
            }
            AdLogger.logDebugWithTag(this.TAG, "onStatePlaying + getDuration() = " + this.getDuration());
            // This runs on every entry to the playing state, and nothing here limits exposure
            // tracking to once. With a BaseAdView, trackExposure is used; otherwise
            // trackImpression with startPosition.
            x exposureCallback = new x(this);
            if (this.needExpose) {
                if (this.adReporter != null) {
                    if (this.adSpec != null) {
                        this.adReporter.trackExposure(this.adSpec, adModel, exposureCallback);
                    } else {
                        adReporter.trackImpression(startPosition, adModel, exposureCallback);
                    }
                }
            } else {
                AdLogger.logWarningMessage("检测到播放器根布局异常，根布局不存在或者隐藏状态");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        AdLogger.logDebugWithTag(this.TAG, "onStatePreparing");
        try {
            if (widgetCallback != null) {
                widgetCallback.onPreparing();
            }
            // The view m is hidden once preparation begins.
            this.m.setVisibility(View.GONE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void stopLayoutTimer() {
        // The fields are not cleared, so calling this again repeats cancel, which Timer and
        // TimerTask both allow.
        if (this.layoutTimer != null) {
            this.layoutTimer.cancel();
            this.layoutTimer.purge();
        }
        if (this.layoutTask != null) {
            this.layoutTask.cancel();
        }
    }

    public void release() {
        try {
            this.stopLayoutTimer();
            // Unlike onDetachedFromWindow, the z.a() values are reset whatever playerId holds.
            z.a().a(false);
            z.a().a(0);
            z.a().b(0);
            if (proxyServer != null && adModel != null) {
                proxyServer.unregisterCacheListener(this, adModel.vurl);
            }
            releaseVideos();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void pauseIfPlaying() {
        // Only in state 4 does it click startButton, leaving the state change to the parent's
        // button handling.
        if (this.state == 4) {
            this.startButton.performClick();
        }
    }

    public void setCacheCompleteListener(Callback2 callback2) {
        this.cacheCompleteListener = callback2;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setNeedExpose(boolean needExpose) {
        this.needExpose = needExpose;
    }

    public void setVideoProgressListener(VideoProgressListener videoProgressListener) {
        this.progressListener = videoProgressListener;
    }

    @Override
    public void startVideo() {
        try {
            // Failures in the parent start are swallowed, and the log line runs either way.
            super.startVideo();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        AdLogger.logDebugWithTag(this.TAG, "startVideo");
    }

    public void resumeIfPaused() {
        // Only in state 5 does it click startButton, leaving the state change to the parent's
        // button handling.
        if (this.state == 5) {
            this.startButton.performClick();
        }

    }

    public void releaseVideos() {
        try {
            Jzvd.releaseAllVideos();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs on the Timer thread, so work on the view goes through post(new y(this)) to run on the
     * UI thread.
     */
    public class LayoutTimerTask extends TimerTask {

        @Override
        public void run() {
            try {
                if (getVisibility() != View.VISIBLE) {
                    AdLogger.logDebugIfEnabled("MyVideoPlayer 未显示状态");
                    return;
                }
                int fullyVisible;
                Rect globalRect = new Rect();
                Rect localRect = new Rect();
                Point point = new Point();
                MyVideoPlayer.this.getGlobalVisibleRect(globalRect, point);
                MyVideoPlayer.this.getLocalVisibleRect(localRect);
                int height = MyVideoPlayer.this.getHeight();
                AdLogger.logDebug("videoHeight == " + height);
                int visibleHeight = localRect.bottom - localRect.top;
                boolean firstTotalShow = false;
                // Fully shown: top edge visible and visible height within 10% of the view height
                if (localRect.top == 0) {
                    double visible = visibleHeight;
                    double total = height;
                    // Example: height 400 with 380 visible gives 360 >= 380 false and 380 >= 440
                    // false, so fullyVisible is 1. With 350 visible, 360 >= 350 holds, so it is 0.
                    fullyVisible = (0.9 * total >= visible || visible >= total * 1.1) ? 0 : 1;
                } else {
                    fullyVisible = 0;
                }
                int trueBottom = globalRect.bottom - offsetY;
                int showingBottom = z.a().c();
                AdLogger.logDebug("PlayStatus.getInstance().getShowingVideoTrueBottom() ==" + z.a().c());
                // The recorded instance refreshes z.a().b with its bottom while fully visible, and
                // sets it to 0 once it is not.
                if (playerId == z.a().b()) {
                    if (fullyVisible != 0) {
                        z.a().b(trueBottom);
                        return;
                    }
                    z.a().b(0);
                } else if (fullyVisible != 0) {
                    // Another fully visible player is flagged when nothing is recorded (0) or when
                    // the recorded bottom lies below this player's bottom.
                    if (showingBottom == 0) {
                        z.a().a(false);
                        firstTotalShow = true;
                    }
                    if (showingBottom > trueBottom) {
                        z.a().a(false);
                        firstTotalShow = true;
                    }
                }
                AdLogger.logDebugWithTag(TAG,
                        "isFirstTotalShow = " + firstTotalShow + " PlayStatus.getInstance().isShowing() = " + z.a().d() +
                                playerId + " \n LayoutTimerTask  globalRect = " + globalRect.toString() + " getLocalVisibleRect = "
                                + localRect.toString());
                // A flagged player posts y to the UI thread only when z.a().d() is false, then
                // stores true and its playerId through z.a().
                if (firstTotalShow && !z.a().d()) {
                    if (z.a().b() == playerId) {
                        Log.d(TAG, "当前播放视频正在播放");
                        return;
                    }

                    MyVideoPlayer.this.post(new y(this));

                    z.a().a(true);
                    z.a().a(playerId);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
