/*
 * Shows a splash ad inside a container the caller supplies. The constructor measures the screen,
 * corrects realScreenHeight for status and navigation bars, and prepares the skip label.
 * fetchAndShowIn adds an optional placeholder and starts the load. onAdLoaded builds an image or
 * video view, the skip label and contentLayout, then reports onADPresent. For video,
 * VideoAdCallback.start calls layoutAndShow, which sizes the ad, adds the bottom logo when there
 * is room and reveals the content. Three Timers (tick, countdown, landing-page progress) run their
 * tasks on their own threads. dismissAd reports to the listener and then destroy cancels every
 * timer, releases the player, nulls the listener and unregisters the lifecycle callbacks.
 */
package com.melsaro.sdk.core.splash;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melsaro.sdk.DeviceQuirks;
import com.melsaro.sdk.ScreenAdapter;
import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.SingleAdView;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.config.LargeADCutType;
import com.melsaro.sdk.core.config.LifecycleCallbacks;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.ImageUrlResolver;
import com.melsaro.sdk.util.NetworkUtil;
import com.melsaro.sdk.util.SafeHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏广告
 */
public class SplashAd extends SingleAdView {
    /**
     * 落地页计时器
     */
    private Timer progressTimer;
    /**
     * Private and only read to seed minShowSec, so minShowSec starts at 6.
     */
    private final int minDurationSec = 6;
    /**
     * 倒计时控件
     */
    TextView countdownView;
    /**
     * 广告持续时间（单位：秒）
     * 注：可根据广告返回的duration调整
     */
    int durationSec = 5;
    int minShowSec = minDurationSec;
    /**
     * 底部logo的最大高度
     */
    private int logoMaxHeight;
    /**
     * 广告下方剩余区域的高度
     */
    int bottomOffset;
    int timeoutMs = 3000;
    /**
     * 开屏展示容器
     */
    ViewGroup container;
    /**
     * Created in the constructor and registered on the Application; destroy unregisters it and
     * clears its splashAd back-reference.
     */
    LifecycleCallbacks lifecycleCallbacks;
    /**
     * Placeholder added by fetchAndShowIn; layoutAndShow empties and hides it once the ad is
     * visible.
     */
    private RelativeLayout splashHolderLayout;
    /**
     * Set through setSplashHolderImage; it must be set before fetchAndShowIn for the placeholder
     * to appear, and it is also handed to the video player.
     */
    Drawable splashHolderDrawable;
    /**
     * Drawn in a bottom bar only when it is non-null and the space under the ad is taller than
     * logoMaxHeight.
     */
    private Drawable logoDrawable;
    /**
     * 开屏skip区域：透传自定义布局
     */
    boolean hasCustomView;
    /**
     * Runs CountdownTimerTask for non-video creatives, first after 1 s and then every
     * tickIntervalSec seconds.
     */
    private Timer countdownTimer;
    /**
     * Runs TickTimerTask from the end of onAdLoaded until layoutAndShow stops it.
     */
    private Timer tickTimer;
    /**
     * 倒计时间隔时间（单位：秒）
     */
    int tickIntervalSec = 1;
    /**
     * 落地页计时间隔（单位：毫秒）
     */
    int progressIntervalMs = 50;
    /**
     * Takes one %d for the remaining seconds, so durationSec 5 shows as "跳过 5".
     */
    String skipTextFormat = "跳过 %d";
    String logTag = " [splash] ";
    /**
     * Root added to the container; it holds adLayout, the built-in skip label and the optional
     * logo bar.
     */
    RelativeLayout contentLayout;
    /**
     * Holds the image or video player; layoutAndShow gives it its final width and height.
     */
    private RelativeLayout adLayout;
    /**
     * destroy sets this to null, so every call site checks it or passes it to AdController.
     */
    SplashADListener listener;
    private TimerTask tickTask;
    private TimerTask progressTask;
    /**
     * Wall-clock millis taken when the landing-page progress timer starts.
     */
    long startTime;
    /**
     * Stays -1 until onAdLoaded stores the ad's duration in seconds.
     */
    private int initialDurationSec = -1;
    boolean adComplete = false;
    Activity splashActivity;
    private TimerTask countdownTask;
    /**
     * Only created for creative_type 2; destroy releases it only while isAttached is true.
     */
    MyVideoPlayer videoPlayer;
    private View preloadView;
    /**
     * Passed to load() by loadAd.
     */
    private int fetchTimeout;
    /**
     * Must be declared before splashHandler, because field initializers run in textual order and
     * splashHandler would otherwise get a null callback.
     */
    private Handler.Callback handlerCallback = new SplashHandlerCallback(this);
    /**
     * Built from handlerCallback, so it depends on the field above being initialized first.
     */
    Handler splashHandler = new SafeHandler(handlerCallback);
    /**
     * Only set directly on devices older than P; on P and later the check goes to
     * ScreenAdapter.checkNavBar with a NavBarCheckCallback.
     */
    boolean hasNavBar = false;
    /**
     * 当前App是否将内容延伸到状态栏/导航栏
     */
    boolean hasSystemUiFlag = false;
    /**
     * 当前手机长宽比达到全面屏要求，大于等于 1.79：1
     */
    private boolean isTallScreen = false;
    /**
     * 屏幕长宽比
     */
    double aspectRatio;
    /**
     * 点击跳转到落地页（停止计时，但不能手动关闭广告）
     */
    boolean landingPageOpen = false;
    /**
     * Defaults to false and is changed only through setForceClose in this class.
     */
    boolean forceClose = false;
    /**
     * 本次开屏广告全屏拉取，是否增加两个导航栏高度
     */
    private boolean paddedForNavBar = false;
    boolean isAttached = false;
    /**
     * Last 500 ms bucket reported through onADTick; -1 never matches a real bucket.
     */
    long lastTickBucket = -1L;

    /**
     * @param activity 当前activity
     * @param countdownView 自定义skip区域的控件
     * @param fetchTimeout 请求广告展示时等待的时间
     * @param listener 广告的监听事件
     */
    public SplashAd(Activity activity, String unitId, @Nullable TextView countdownView, int fetchTimeout, SplashADListener listener) {
        super(activity, unitId);
        this.listener = listener;
        splashActivity = activity;
        this.fetchTimeout = fetchTimeout;
        try {
            // Full-screen setup runs before the aspect ratio is measured.
            if (fullScreen) {
                ScreenAdapter.getInstance().setupFullScreen(splashActivity);
            }
            // For example, 2340 / 1080 ≈ 2.17 counts as tall, while 1920 / 1080 ≈ 1.78 stays below
            // 1.79 and does not.
            aspectRatio = (double) realScreenHeight / (double) screenWidth;
            isTallScreen = aspectRatio >= 1.79;
            if (!NetworkUtil.isNavigationBarShown(activity)) {
                AdLogger.logDebugIfEnabled(logTag + "底部导航栏隐藏状态");
            } else {
                AdLogger.logDebugIfEnabled(logTag + "底部导航栏显示（或存在）状态");
            }

            // The check needs exact equality, so any extra visibility flag set beside these three
            // gives false; -1 is the value used below JELLY_BEAN.
            int expectedUiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : -1;
            if (splashActivity.getWindow().getDecorView().getSystemUiVisibility() == expectedUiFlags) {
                AdLogger.logDebugIfEnabled(logTag + "当前App 设置了 将App的内容延伸到状态栏/导航栏");
                hasSystemUiFlag = true;
            } else {
                AdLogger.logDebugIfEnabled(logTag + "当前App 未设置 将App的内容延伸到状态栏/导航栏");
            }

            // From P on, the nav-bar check is asynchronous; older versions decide at once and
            // adjust the height here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ScreenAdapter.getInstance().checkNavBar(splashActivity, new NavBarCheckCallback(this));
            } else {
                hasNavBar = ScreenAdapter.getInstance().hasNavBar(splashActivity);
                adjustHeight();
            }
            // A caller-supplied label is used as is and never added to contentLayout; otherwise
            // the built-in label is created.
            if (countdownView != null) {
                hasCustomView = true;
                this.countdownView = countdownView;
            } else {
                hasCustomView = false;
                this.countdownView = SplashViews.createSkipTextView(splashActivity);
            }
            // Width divided by 6.4, rounded: 1080 px gives 168.75, which becomes 169.
            logoMaxHeight = (int) (((double)screenWidth / 6.4) + 0.5);
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = new SplashLifecycleCallbacks(this);
            }
            // The label stays hidden until layoutAndShow makes it visible.
            if (this.countdownView != null) {
                this.countdownView.setVisibility(View.GONE);
            }
            // Unregistering first means repeated construction never registers the same callbacks
            // object twice.
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据
     * @param w 展示宽度
     * @param h 展示高度
     * @param source 广告来源
     */
    final void layoutAndShow(final int w, final int h, String source) {
        try {
            // ShowSkipViewTask is posted to run 1 s later.
            if (countdownView != null) {
                countdownView.postDelayed(new ShowSkipViewTask(this), 1000);
            }
            //加载view
            NetworkUtil.setViewSize(adLayout, w, h);
            addAdLabel(adLayout, source);
            // adjustHeightForStatusBar may have added two nav-bar heights to realScreenHeight, so
            // they are taken back out before checking the logo room. For example, bottomOffset 400
            // with a 126 px nav bar leaves 148, below a logoMaxHeight of 169, so no logo is drawn.
            int newHeight = bottomOffset;
            if (paddedForNavBar) {
                newHeight -= NetworkUtil.getNavigationBarHeight(splashActivity) * 2;
            }
            if (newHeight > logoMaxHeight && logoDrawable != null) {
                // 底部空间足够时显示logo图片
                LinearLayout bottomLayout = SplashViews.createImageLayout(splashActivity, logoDrawable, logoMaxHeight);
                // The bar is given the full bottomOffset height, not the reduced newHeight.
                contentLayout.addView(bottomLayout, SplashViews.createBottomLayoutParams(bottomOffset));
            }
            if (countdownView != null) {
                countdownView.setVisibility(View.VISIBLE);
            }
            AdLogger.logDebugIfEnabled("倒计时计时开始");
            // creative_type 2 is video, and its countdown comes from CountdownProgressListener
            // instead.
            if (model.creative_type != 2) {
                // 视频素材的倒计时由播放进度驱动
                startCountdownTimer();
            }
            // The tick timer only spans the time from onAdLoaded until layout; stopping it when it
            // is already stopped does nothing.
            stopTickTimer();
            contentLayout.setVisibility(View.VISIBLE);
            // 移除占位图
            if (splashHolderLayout != null) {
                splashHolderLayout.removeAllViews();
                splashHolderLayout.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整高度
     */
    final void adjustHeight() {
        // Every step changes realScreenHeight in place. Operator precedence in the quirk check
        // below means a nav-bar-trim device always loses the nav-bar height, while the two
        // tall-screen quirks need isTallScreen.
        adjustHeightForStatusBar();
        if (fullScreen) { // 非全屏时，不处理
            adjustHeightLegacy();
        }
        if ((DeviceQuirks.isTallScreenTrimDevice() || DeviceQuirks.isTallScreenStatusTrimDevice()) && isTallScreen
                || DeviceQuirks.isNavBarTrimDevice()) { // 减去底部导航栏高度
            realScreenHeight -= NetworkUtil.getNavigationBarHeight(splashActivity);
        }
        // Adds the status-bar height back on this quirk device when a nav bar is present.
        if (DeviceQuirks.isStatusBarRestoreDevice() && hasNavBar) {
            realScreenHeight = realScreenHeight + statusBarHeight;
        }

    }

    /**
     * 全屏时调整高度
     */
    private void adjustHeightLegacy() {
        // 减去顶部 statusBarHeight像素
        if ((DeviceQuirks.isNotchTrimDevice() || DeviceQuirks.isTallScreenTrimDevice()) && hasNavBar) {
            // The two checks are independent, so a device that matches both subtracts
            // statusBarHeight twice.
            realScreenHeight -= statusBarHeight;
        }
        if (DeviceQuirks.isTallScreenStatusTrimDevice() && isTallScreen) {
            realScreenHeight -= statusBarHeight;
        }
    }


    /**
     * 适配开屏全屏拉取时，顶部状态栏问题
     */
    private void adjustHeightForStatusBar() {
        // On these quirk devices, with the nav bar shown and present, the status-bar height is
        // added.
        if (((DeviceQuirks.isStatusBarExtendDevice() || DeviceQuirks.isStatusBarOffsetDevice() || DeviceQuirks.isStatusBarPaddingDevice()) && NetworkUtil.isNavigationBarShown(splashActivity))) {
            if (hasNavBar) {
                realScreenHeight += statusBarHeight;
            }
        }
        // && binds tighter than ||, so !hasNavBar applies only to the status-bar-padding quirk;
        // the other quirks qualify whatever hasNavBar is. paddedForNavBar records the two nav-bar
        // heights added here so that layoutAndShow can subtract them.
        if (NetworkUtil.isNavigationBarShown(splashActivity) && hasSystemUiFlag &&
                (DeviceQuirks.isNotchTrimDevice() || DeviceQuirks.isStatusBarRestoreDevice() || DeviceQuirks.isNavPaddingDevice() || DeviceQuirks.isImmersivePaddingDevice() || DeviceQuirks.isStatusBarPaddingDevice() && !hasNavBar) && fullScreen) {
            paddedForNavBar = true;
            realScreenHeight += NetworkUtil.getNavigationBarHeight(splashActivity) * 2;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdownTimer() {
        try {
            // The Timer is reused if present, but each call creates a new task.
            if (countdownTimer == null) {
                countdownTimer = new Timer();
            }
            countdownTask = new CountdownTimerTask(this);
            // The period is in ms: tickIntervalSec 1 gives 1000.
            countdownTimer.schedule(countdownTask, 1000, tickIntervalSec * 1000);
            if (listener != null) {
                // The full duration is reported at once in ms, for example 5 s as 5000, before the
                // first scheduled run.
                listener.onADTick(durationSec * 1000);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算落地页进度(50ms 刷新一次)
     */
    final void startProgressTimer() {
        try {
            // While landingPageOpen is true, VideoAdCallback.complete does not dismiss the ad.
            landingPageOpen = true;
            startTime = System.currentTimeMillis();
            if (progressTimer == null) {
                progressTimer = new Timer();
            }
            progressTask = new ProgressTimerTask(this);
            // The task first runs after 1 ms and then every progressIntervalMs (50 ms).
            progressTimer.schedule(progressTask, 1, progressIntervalMs);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startTickTimer() {
        try {
            if (tickTimer == null) {
                tickTimer = new Timer();
            }
            tickTask = new TickTimerTask(this);
            tickTimer.schedule(tickTask, 1000, tickIntervalSec * 1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止落地页 计时
     */
    final void stopProgressTimer() {
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge(); // remove all canceled TimerTask
                // A cancelled Timer cannot take new tasks, so the field is nulled to let the next
                // start create a fresh one.
                progressTimer = null;
            }
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void stopTickTimer() {
        try {
            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer.purge(); // remove all canceled TimerTask
                // Nulled for the same reason, so startTickTimer can build a new Timer.
                tickTimer = null;
            }
            if (tickTask != null) {
                tickTask.cancel();
                tickTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setPreloadView(View preloadView) {
        // A null or non-visible view is ignored and the previous value is kept.
        if (preloadView != null && preloadView.getVisibility() == View.VISIBLE) {
            this.preloadView = preloadView;
        }
    }

    @Override
    public void destroy() {
        try {
            // Timers are cancelled before the listener is cleared, so a task runs at most once
            // more during teardown.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge(); // remove all canceled TimerTask
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            stopTickTimer();
            stopProgressTimer();
            if (videoPlayer != null && isAttached) {
                videoPlayer.r();
                videoPlayer = null;
            }

            // Once this is null, every later callback from timers or the player is dropped.
            if (listener != null) {
                listener = null;
            }
            if (splashActivity != null) {
                splashActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.splashAd = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs even when a step above throws.
            super.destroy();
        }
    }

    /**
     * 开屏显示
     * @param container 开屏展示的容器
     */
    public void fetchAndShowIn(ViewGroup container) {
        try {
            // A null container reports AD_MATERIAL_LOAD_ERROR and loads nothing.
            if (container != null) {
                this.container = container;
                if (splashHolderDrawable != null) {
                    // 添加占位图到布局
                    splashHolderLayout = SplashViews.createFullScreenLayout(splashActivity, splashHolderDrawable);
                    // -1, -1 is MATCH_PARENT in both directions, so the placeholder covers the
                    // container while the ad loads.
                    this.container.addView(splashHolderLayout, -1, -1);
                }

                // 进行广告请求拉取广告
                loadAd();
                // Only the non-full-screen mode makes the container fit system windows.
                if (!fullScreen) {
                    this.container.setFitsSystemWindows(true);
                }
            } else {
                AdLogger.logErrorMessage(logTag + "SplashAD fetchAndShowIn params null ");
                AdController.handleError(ADError.parseErr(ADError.AD_MATERIAL_LOAD_ERROR), listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(final AdModel model) {
        try {
            // 判断创意类型
            if (adController.checkCreativeType(this, model, 1, listener)) {
                return;
            }
            if (isDebugMode()) {
                model.duration = 6;
            }
            contentLayout = new RelativeLayout(splashActivity);
            adLayout = new RelativeLayout(splashActivity);
            final AdTouchListener touchListener = new AdTouchListener(this, model);
            // A duration of 0 or below keeps the default 5 s; 8 gives 8. initialDurationSec keeps
            // the same starting value.
            durationSec = initialDurationSec = model.duration <= 0 ? durationSec : model.duration;
            LargeADCutType cutType = AdConfigManager.getInstance().getLargeADCutType();
            // The DEFAULT cut type stretches the image with FIT_XY, up to the screen size.
            boolean isFillScreen = cutType == LargeADCutType.DEFAULT;
            if (model.creative_type == 1) {
                // 显示静态图片
                contentLayout.setVisibility(View.INVISIBLE);
                final ImageView imageView = new ImageView(splashActivity);
                if (isFillScreen) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    imageView.setMaxWidth(screenWidth);
                    imageView.setMaxHeight(realScreenHeight);
                }

                ImageLoadTarget viewTarget = new ImageLoadTarget(this, model, imageView, cutType);
                // Only the first image URL is used; an empty list throws, and the outer catch
                // reports it.
                String imageUrl = ImageUrlResolver.resolve(splashActivity, model.image.get(0));
                if (isDebugMode()) {
                    new Handler().postDelayed(new ImageLoadTask(this, imageUrl, viewTarget, imageView), 0);
                } else {
                    try {
                        com.melsaro.sdk.thirdParty.glide.c.a(splashActivity)
                                .a(imageUrl)
                                .a(viewTarget)
                                .a(imageView);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                imageView.setClickable(true);
                imageView.setOnTouchListener(touchListener);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adLayout.addView(imageView, params);
            } else if (model.creative_type == 2) {
                // Keeps a 720:1280 ratio: width 1080 gives height 1920.
                int videoHeight = (int) (screenWidth / 720.0F * 1280.0);
                videoPlayer = new MyVideoPlayer(splashActivity);
                VideoAdCallback callback = new VideoAdCallback(this, model, videoHeight);
                videoPlayer.a(splashActivity);
                videoPlayer.setVideoProgressListener(new CountdownProgressListener(this));

                // The debug path hides the player, colors the backgrounds and starts playback
                // through VideoStartTask.
                if (isDebugMode()) {
                    new Handler().postDelayed(new VideoStartTask(this, model, callback, touchListener), 0);
                    videoPlayer.setVisibility(View.GONE);
                    contentLayout.setBackgroundColor(Color.YELLOW);
                    container.setBackgroundColor(Color.RED);
                } else {
                    // 视频在播放开始的回调中开始布局和倒计时
                    videoPlayer.a(adController, this, model, splashHolderDrawable, callback, touchListener);
                }
                adLayout.addView(videoPlayer, -1, -2);
            } else {
                // Any other creative type is reported, and nothing is added to the container.
                AdController.handleError(ADError.parseErr(ADError.AD_RESULT_AD_TYPE_ERROR), listener);
                return;
            }

            if (!hasCustomView) {
                // 显示skip文字
                countdownView.setText(String.format(skipTextFormat, durationSec));
            }
            // Keeps the label above the ad views, including a caller-supplied label.
            countdownView.bringToFront();
            countdownView.setOnClickListener(new SkipClickListener(this, model));
            contentLayout.addView(adLayout, -1, -2);
            if (!hasCustomView) {
                contentLayout.addView(countdownView, SplashViews.createSkipLayoutParams(splashActivity));
            }

            // -1, -2 is match-parent width and wrap-content height, centered in the container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (isDebugMode()) {
                new Handler().postDelayed(new AddContentTask(this, params), -100);
            } else {
                container.addView(contentLayout, params);
            }
            if (listener != null) {
                // For image creatives, contentLayout is still invisible at this point.
                listener.onADPresent(); // 执行到此处，说明广告可以显示了
            }
            startTickTimer();
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure while building is reported to the listener.
            AdController.handleThrowable(e, listener);
        }
    }

    @Override
    public void onError(ADError error) {
        AdController.handleError(error, listener);
    }


    @Override
    public void loadAd() {
        // Uses the timeout given to the constructor.
        load(fetchTimeout);
    }

    /**
     * 回调广告关闭并销毁
     */
    public void dismissAd() {
        if (listener != null) {
            // The listener is told first because destroy sets it to null.
            listener.onADDismissed();
        }
        destroy();
    }

    public void setForceClose(boolean forceClose) {
        this.forceClose = forceClose;
    }

    /**
     * 设置logo图片
     * @param logoRes
     */
    public void setLogoImage(@DrawableRes int logoRes) {
        try {
            // Resolved against appContext; on failure the logo stays unchanged.
            setLogoImage(ContextCompat.getDrawable(appContext, logoRes));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置logo图片
     * @param logoDrawable
     */
    public void setLogoImage(Drawable logoDrawable) {
        // Passing null removes the logo.
        this.logoDrawable = logoDrawable;
    }

    /**
     * 设置占位图
     * @param holderRes drawable资源文件ID
     */
    public void setSplashHolderImage(@DrawableRes int holderRes) {
        try {
            // On failure the placeholder stays unchanged.
            setSplashHolderImage(ContextCompat.getDrawable(appContext, holderRes));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置占位图
     * @param holderDrawable 图片drawable对象
     */
    public void setSplashHolderImage(Drawable holderDrawable) {
        this.splashHolderDrawable = holderDrawable;
    }
}
