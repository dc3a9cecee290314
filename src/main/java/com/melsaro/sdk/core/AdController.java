/*
 * Drives one displayed ad for a host Activity. It checks that a fetched AdModel's creative type
 * fits the requested slot, sends impression, click, skip and video-progress reports to the model's
 * tracking URL lists, and sends a click to a deep link, an in-app web page or a download. Touches
 * go through handleTouch, which stores press and release points in a map the caller owns, then
 * calls handleClick to fill click macros and pick the target. Instance flags make the click,
 * deep-link, impression and countdown reports fire at most once per controller.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaro.sdk.AdFetcher;
import com.melsaro.sdk.activity.WebViewActivity;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.config.SdkConfig;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.downloads.DownloadHelper;
import com.melsaro.sdk.listener.Callback2;
import com.melsaro.sdk.thirdParty.error.ErrorFormatter;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.DevToast;
import com.melsaro.sdk.util.NetworkUtil;
import com.melsaro.sdk.util.StringUtil;
import com.melsaro.sdk.util.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;

public class AdController {
    /**
     * Host activity used to launch intents and as the context for reports; DelayedIntentLauncher
     * in this package reads it directly.
     */
    Activity activity;
    /**
     * True only when both SDK dev mode and the config debug flag are on; then clicks show a toast
     * and launch after a delay.
     */
    private boolean debugMode;

    public AdController(Activity context) {
        try {
            activity = context;
            debugMode = SdkConfig.getInstance().isDevMode() && AdConfigManager.getInstance().getIsDebug();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static int getAdType(AdModel AdInfo) {
        // Maps creative_type to a layout code; unknown types and null models give -1, e.g. 21
        // gives 2 and 9 gives 5.
        int AdType = -1;
        if (AdInfo == null) return AdType;
        try {
            switch (AdInfo.creative_type) {
                case 7:
                    AdType = 1;
                    break;

                case 8:
                    AdType = 3;
                    break;

                case 9:
                    AdType = 5;
                    break;

                case 21:
                    AdType = 2;
                    break;

                case 22:
                    AdType = 4;
                    break;

                case 23:
                    AdType = 6;
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return AdType;
    }

    public static long roundUpToSecond(long originalDuration) {
        long result = originalDuration;
        AdLogger.logDebugIfEnabled("originalDuration = " + originalDuration);
        // e.g. 2300: 2300 % 1000 = 300, so result is (2 + 1) * 1000 = 3000; an exact 3000 is
        // returned unchanged.
        if (originalDuration % 1000 != 0) {
            result = (originalDuration / 1000 + 1) * 1000;
            AdLogger.logDebugIfEnabled("非整数秒，总时长加一");
        }
        AdLogger.logDebugIfEnabled("result = " + result);
        return result;
    }

    public static long getVideoDuration(AdModel adModel, MyVideoPlayer myVideoPlayer) {
        long duration = 0;
        try {
            // Prefers the player's own duration, rounded up to whole seconds; a missing player or
            // a zero reading falls back to the model.
            if (myVideoPlayer != null && myVideoPlayer.getDuration() != 0) {
                duration = myVideoPlayer.getDuration();
                duration = roundUpToSecond(duration);
            } else {
                if (adModel != null) {
                    // The model value is scaled by 1000, e.g. 15 becomes 15000, to match the
                    // player figure.
                    duration = adModel.duration * 1000;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 when neither source is available or a call throws.
        return duration;
    }

    private TextView createAdLabel(String AdLabelStr) {
        try {
            // Only null falls back to the default text; an empty string is kept as given.
            if (AdLabelStr == null) AdLabelStr = "广告";
            TextView AdText = new TextView(activity);
            AdText.setText(AdLabelStr);
            // Padding is in raw pixels, not dp, unlike the text size set below.
            AdText.setPadding(14, 5, 14, 8);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.GRAY);          // 背景色
            background.setCornerRadius(10);         // 设置圆角弧度
            // Alpha 100 of 255 makes the gray rounded background translucent over the ad.
            background.setAlpha(100);
            AdText.setTextColor(Color.WHITE);
            // setBackground exists only from API 16; older devices use the deprecated setter with
            // the same drawable.
            if (Build.VERSION.SDK_INT >= 16) {
                AdText.setBackground(background);
            } else {
                AdText.setBackgroundDrawable(background);
            }
            AdText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            return AdText;
        } catch (Throwable e) {
            e.printStackTrace();
            // Returns null on failure; addAdLabel passes the result to addView inside its own try.
            return null;
        }
    }

    private String replaceClickMacros(HashMap<String, Integer> position,
                                     String tkUrlApi, View itemView) {
        try {
            int width = itemView.getWidth();
            int height = itemView.getHeight();
            // Coordinates absent from the map are sent as -999, e.g. a release with no recorded
            // press sends __DOWN_X__ as -999.
            int downX = position.get("downX") == null ? -999 : position.get("downX");
            int downY = position.get("downY") == null ? -999 : position.get("downY");
            int upX = position.get("upX") == null ? -999 : position.get("upX");
            int upY = position.get("upY") == null ? -999 : position.get("upY");
            tkUrlApi = tkUrlApi.replace("__DOWN_X__", downX + "");
            tkUrlApi = tkUrlApi.replace("__DOWN_Y__", downY + "");
            tkUrlApi = tkUrlApi.replace("__UP_X__", upX + "");
            tkUrlApi = tkUrlApi.replace("__UP_Y__", upY + "");
            long clickTime = System.currentTimeMillis();
            tkUrlApi = tkUrlApi.replace("__CLICK_TIME__", clickTime + "");
            // Before layout the view is 0 by 0, so __WIDTH__ and __HEIGHT__ stay unreplaced in the
            // URL.
            if (width > 0 && height > 0) {
                tkUrlApi = tkUrlApi.replace("__WIDTH__", width + "");
                tkUrlApi = tkUrlApi.replace("__HEIGHT__", height + "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // On an exception, returns the URL with whatever replacements were already made.
        return tkUrlApi;
    }

    private ArrayList<String> replaceResponseMacros(ArrayList<String> trackingUrls,
                                                    long reqTime, long readyTime) {
        try {
            // One timestamp is taken for all URLs, so every impression tracker gets the same
            // __SHOW_TIME__.
            long showTime = System.currentTimeMillis();
            for (int i = 0; i < trackingUrls.size(); i++) {
                // Rewrites entries in place: the list passed in is changed and is also the one
                // returned.
                trackingUrls.set(i, trackingUrls.get(i).replace("__RESPONSE_TIME__", reqTime + "").replace("__READY_TIME__", readyTime + "")
                        .replace("__SHOW_TIME__", showTime + ""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return trackingUrls;
    }

    /**
     * Set after the first click-tracker report and not reset in this class, so later clicks on the
     * same controller send no click trackers.
     */
    private boolean clickTrackingSent = false;

    /**
     * The same once-only rule for deep-link trackers, set after openDeepLink returns without
     * throwing.
     */
    private boolean deeplinkTrackingSent = false;

    public static void openDeepLink(final Context context, final String deepLink) {
        // Throws instead of returning, so handleClick's inner catch falls back to the regular link
        // action.
        if (context == null || StringUtil.isEmpty(deepLink)) {
            AdLogger.logErrorMessage("deeplink开启异常,异常原因：链接为空或上下文不存在");
            throw new NullPointerException("deepLink链接为空");
        }
        // This method is static, so the debug flag is recomputed here instead of read from the
        // instance field.
        boolean debugMode = SdkConfig.getInstance().isDevMode() && AdConfigManager.getInstance().getIsDebug();
        long waitTime = 500;
        // In debug mode the launch is posted 500 ms later on a Handler for the calling thread's
        // Looper; there, a link no app can open fails quietly inside DeepLinkOpener and does not
        // throw.
        if (debugMode) {
            DevToast.show(context, "[dev模式]:点击已响应，跳转预计于" + waitTime + "ms 后响应！");
            new Handler().postDelayed(new DeepLinkOpener(deepLink, context), waitTime);
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse(deepLink));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no installed app handles the URI; the throw lets
            // the caller fall back.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                AdLogger.logErrorMessage("未安装app");
                throw new NullPointerException("未安装app");
            }
        }
    }

    public static void handleError(ADError adError) {
        handleError(adError, null);
    }

    /**
     * Both of these overloads report the error to the server; handleErrorAndReport lets a caller
     * skip that.
     */
    public static void handleError(ADError adError, BaseAdErrorListener adListener) {
        handleErrorAndReport(adError, adListener, true);
    }

    public static void handleErrorAndReport(ADError adError, BaseAdErrorListener adListener, boolean reportError) {
        try {
            // The listener is notified first, even for a null error, before logging and the remote
            // report.
            if (adListener != null) adListener.onNoAD(adError);
            if (adError != null) {
                AdLogger.logErrorMessage("ad加载遇到错误，错误码：" + adError.code + "    错误信息：" + adError.msg);
                if (reportError) {
                    // The report is handed to the thread pool, so the caller's thread does not
                    // wait for it.
                    ThreadPool.execute(new ErrorReportThread(adError));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void handleThrowable(Throwable e, BaseAdErrorListener baseAdListener) {
        // Wraps any caught Throwable as an SDK crash error with its formatted text, and always
        // reports it remotely.
        handleErrorAndReport(new ADError(ADError.AD_SDK_CRASH_ERROR, "try catch Throwable:" + ErrorFormatter.format(e)), baseAdListener, true);
    }

    /**
     * Sends URLs whose macros are already filled, using the application context rather than the
     * activity.
     */
    private void reportClick(ArrayList<String> clickTrackingHrefs) {
        try {
            AdFetcher.reportUrls(clickTrackingHrefs, activity.getApplicationContext());
            AdLogger.logDebug("点击事件上报");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isImageSizeValid(AdModel adModel, Drawable drawable) {
        try {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int oWidth = adModel.adWidth;
            int oHeight = adModel.adHeight;
            // Ratios may differ by up to 20%: a required 640x320 gives owh 2.0, so rwh must lie
            // between 1.6 and 2.4, and a 1000x400 image (2.5) is rejected as too wide.
            double rwh = width / (height * 1.0);
            double owh = oWidth / (oHeight * 1.0);
            AdLogger.logDebugIfEnabled("图片资源宽高比 rwh == " + rwh + " 图片要求的宽高比 owh == " + owh + "");
            if (rwh > owh * 1.2) {
                AdLogger.logErrorMessage("广告图片过宽，不符合素材要求，不予展示");
                return false;
            } else if (rwh < owh * 0.8) {
                AdLogger.logErrorMessage("广告图片过高，不符合素材要求，不予展示");
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any exception, such as from a null drawable or model, counts as valid.
        return true;
    }

    /**
     * Set after the first impression report; later trackImpression calls skip the report but still
     * run the callback.
     */
    private boolean impressionTracked = false;

    private void reportClickTrackers(HashMap<String, Integer> clickArea, AdModel adModel, View clickView) {
        try {
            ArrayList<String> trackingUrls = adModel.clicktk;
            // With no click trackers nothing is sent, yet handleClick still marks click tracking
            // as sent.
            if (trackingUrls == null || trackingUrls.size() == 0) return;
            // Builds a fresh list, so adModel.clicktk keeps its placeholders and only the copies
            // get coordinates and time.
            ArrayList<String> clickTrackingHrefs = new ArrayList<String>();
            for (int i = 0; i < trackingUrls.size(); i++) {
                clickTrackingHrefs.add(replaceClickMacros(clickArea, trackingUrls.get(i), clickView));
            }
            reportClick(clickTrackingHrefs);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openWebView(AdModel adModel) {
        try {
            long delayLaunch = 500;
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("model", adModel);
            // linkStatus 0 marks the web launch as attempted; the catch sets 2 when building or
            // starting the intent throws, but a failure in the delayed debug launch happens later
            // and is not caught here.
            if (adModel != null) adModel.linkStatus = 0;
            if (debugMode) {
                DevToast.show(activity, "[dev模式]:点击已响应，跳转预计于" + delayLaunch + "ms 后响应！");
                new Handler().postDelayed(new DelayedIntentLauncher(this, intent), delayLaunch);
            } else {
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (adModel != null) adModel.linkStatus = 2;
        }
    }

    private void handleAction(AdModel adModel) {
        try {
            // Action 1 opens the web page only if the SDK config allows web views, otherwise the
            // click does nothing; action 2 starts a download; other values are ignored.
            if (adModel.action == 1) {
                if (!SdkConfig.getInstance().isWebViewAllowed()) {
                    return;
                }
                openWebView(adModel);
            } else if (adModel.action == 2) {
                DownloadHelper.startDownload(activity, adModel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void reportImpression(AdModel adModel) {
        try {
            // Sends the impression list as the model holds it; trackImpression fills its macros
            // first.
            AdFetcher.reportUrls(adModel.imptk, activity.getApplicationContext());
            AdLogger.logDebug("展示上报");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void trackImpression(long startLoadingTime, AdModel adModel,
                                Callback2 callback2) {
        try {
            // Reports at most once per controller, and only when the model has an impression list.
            if (adModel != null && adModel.imptk != null && !impressionTracked) {
                final long endLoadingTime = System.currentTimeMillis();
                // Fills the timing macros with startLoadingTime as __RESPONSE_TIME__ and the
                // current time as __READY_TIME__; the rewritten list stays on the model.
                adModel.imptk = replaceResponseMacros(adModel.imptk, startLoadingTime, endLoadingTime);
                reportImpression(adModel);
                impressionTracked = true;
            }
            // Runs on every call, even when the report was skipped; a null callback throws and the
            // catch swallows it.
            callback2.call();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addAdLabel(RelativeLayout rl_container, String adLabel) {
        try {
            TextView adTextView = createAdLabel(adLabel);
            // Pins the label to the container's bottom-right corner with 15 px right and 8 px
            // bottom margins.
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adLayoutParams.setMargins(0, 0, 15, 8);
            rl_container.addView(adTextView, adLayoutParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void trackExposure(BaseAdView adView, AdModel adModel, BaseAdListener adListener) {
        // The wrapper turns the plain callback into onADExposure on the listener.
        trackExposure(adView, adModel, new ExposureCallbackWrapper(this, adListener));
    }

    public void trackExposure(BaseAdView adView, AdModel adModel, Callback2 callback2) {
        try {
            // Without a view the request time is 0, so __RESPONSE_TIME__ is sent as 0.
            long requestTime = 0;
            if (adView != null) {
                requestTime = adView.lastLoadTime;
            }
            trackImpression(requestTime, adModel, callback2);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void handleTouch(final HashMap<String, Integer> clickArea, MotionEvent event,
                            final AdModel adModel, final View clickView, BaseAdListener adListener) {
        // The wrapper makes a completed tap fire onADClicked on the listener.
        handleTouch(clickArea, event, adModel, clickView, new ClickCallbackWrapper(this, adListener));
    }

    public void handleTouch(final HashMap<String, Integer> clickArea, MotionEvent event,
                            final AdModel adModel, final View clickView, Callback2 clickAdCallback) {
        try {
            AdLogger.logDebugIfEnabled("event.getAction() == " + event.getAction());
            // ACTION_DOWN only records the press point; nothing is handled until ACTION_UP
            // arrives.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int downX = (int) event.getX();
                int downY = (int) event.getY();
                clickArea.put("downX", downX);
                clickArea.put("downY", downY);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // ACTION_UP needs an earlier ACTION_DOWN in the same map; a missing entry fails
                // unboxing and the outer catch ends the call with no click.
                int downX = clickArea.get("downX");
                int downY = clickArea.get("downY");
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // A move over 500 px on either axis is only logged; the release still counts as a
                // click.
                int distance = 500;
                if (Math.abs(upX - downX) > distance || Math.abs(upY - downY) > distance) {
                    AdLogger.logDebug("手指较大移动");
                }
                clickArea.put("upX", upX);
                clickArea.put("upY", upY);
                // The listener is told first, so onADClicked fires even when handleClick then
                // finds no usable link.
                if (clickAdCallback != null) clickAdCallback.call();
                this.handleClick(clickArea, adModel, clickView);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void handleClick(HashMap<String, Integer> clickArea, final AdModel adModel, View clickView) {
        try {
            // Click trackers go out before the links are checked, so a tap on an ad with no target
            // is still counted.
            if (!clickTrackingSent) {
                reportClickTrackers(clickArea, adModel, clickView);
                clickTrackingSent = true;
            }
            // Stops only when both link and deeplink are empty.
            if (adModel.link == null || "".equals(adModel.link)) {
                if (adModel.deeplink == null || "".equals(adModel.deeplink)) {
                    AdLogger.logErrorMessage("未监测到有效链接，无法响应广告点击");
                    return;
                }
            }
            // A deep link wins when present: success sets linkStatus 1 and skips the regular
            // action, and any throw falls through to handleAction.
            if (adModel.deeplink != null && !"".equals(adModel.deeplink)) {
                try {
                    openDeepLink(activity, adModel.deeplink);
                    if (!deeplinkTrackingSent) {
                        AdLogger.logDebug("deepLink 上报开始");
                        AdFetcher.reportUrls(adModel.deeplinktk, activity);
                        deeplinkTrackingSent = true;
                    }
                    adModel.linkStatus = 1;
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            handleAction(adModel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean checkConnection(final Context context, int requirement) {
        try {
            // Requirement 0 means Wi-Fi only, 1 accepts any connection without checking, and any
            // other value returns false.
            if (requirement == 0) {
                return NetworkUtil.isWifiConnected(context);
            }
            return requirement == 1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    // Returns true when the ad must not be shown.
    public boolean checkCreativeType(Object invoker, AdModel adModel, int creativeType, BaseAdErrorListener adListener) {
        try {
            // The tag names the calling class in the log messages below.
            String tag = invoker != null ? invoker.getClass().getSimpleName() : "当前广告";
            if (activity != null) {
                boolean notCorrectType = false;
                if (adModel != null) {
                    int adType = adModel.creative_type;
                    // creativeType is the slot kind; each case lists the creative_type values it
                    // accepts, e.g. slot 2 takes 7, 8, 9, 21, 22 or 23 and slot 3 takes 5 or 6; an
                    // unknown slot always mismatches.
                    switch (creativeType) {
                        case 1:
                            boolean isHtml = adType == 1 || adType == 2;
                            if (!isHtml) notCorrectType = true;
                            break;
                        case 2:
                            boolean isVideo = adType == 7 || adType == 8 || adType == 9 || adType == 23 || adType == 22 || adType == 21;
                            if (!isVideo) notCorrectType = true;
                            break;
                        case 3:
                            boolean isGrid = adType == 6 || adType == 5;
                            if (!isGrid) notCorrectType = true;
                            break;
                        case 4:
                            boolean isImage = adType == 3;
                            if (!isImage) notCorrectType = true;
                            break;
                        case 5:
                            boolean isRotation = adType == 4;
                            if (!isRotation) notCorrectType = true;
                            break;
                        case 6:
                            boolean isSingleVideo = adType == 10;
                            if (!isSingleVideo) notCorrectType = true;
                            break;
                        default:
                            notCorrectType = true;
                            break;
                    }
                    // A mismatch goes to the listener and is also reported to the server.
                    if (notCorrectType) handleError(ADError.parseErr(ADError.AD_RESULT_AD_TYPE_ERROR), adListener);
                    return notCorrectType;
                } else {
                    AdLogger.logErrorMessage("未获取到" + tag + "广告信息，跳过展示。");
                    // A missing model goes to the listener but is not reported remotely.
                    handleErrorAndReport(ADError.parseErr(ADError.AD_RESULT_NO_AD_ERROR), adListener, false);
                }
            } else {
                AdLogger.logErrorMessage("找不到与" + tag + "绑定的activity页面。");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A missing activity, a missing model or an exception all return true, which blocks the
        // ad.
        return true;
    }

    public void reportSkip(AdModel adModel) {
        try {
            // Skip reports have no once-only flag, so each call sends them again.
            AdFetcher.reportUrls(adModel.skiptk, activity.getApplicationContext());
            AdLogger.logDebug("点击跳过上报");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the countdown-end report fire at most once per controller.
     */
    private boolean countdownTracked;

    public void reportCountdownEnd(AdModel adModel) {
        try {
            if (!countdownTracked) {
                AdFetcher.reportUrls(adModel.tendtk, activity.getApplicationContext());
                AdLogger.logDebug("倒计时结束上报");
                countdownTracked = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void reportVideoComplete(AdModel adModel) {
        try {
            // Like the other video milestone reports below, this has no once-only flag; each call
            // sends the list again.
            AdFetcher.reportUrls(adModel.endtk, activity.getApplicationContext());
            AdLogger.logDebug("视频播放完成上报");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void reportQuarterProgress(AdModel adModel) {
        try {
            AdFetcher.reportUrls(adModel.firsttk, activity.getApplicationContext());
            AdLogger.logDebug("视频播放1/4上报");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void reportHalfProgress(AdModel adModel) {
        try {
            AdFetcher.reportUrls(adModel.midtk, activity.getApplicationContext());
            AdLogger.logDebug("视频播放一半上报");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void reportVideoStart(AdModel adModel) {
        try {
            AdFetcher.reportUrls(adModel.starttk, activity.getApplicationContext());
            AdLogger.logDebug("视频播放开始上报");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reportThreeQuarterProgress(AdModel adModel) {
        try {
            AdFetcher.reportUrls(adModel.thirdtk, activity.getApplicationContext());
            AdLogger.logDebug("视频播放3/4上报");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
