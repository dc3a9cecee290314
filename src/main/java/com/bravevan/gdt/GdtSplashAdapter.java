/*
 * Fetches and shows a GDT splash ad in a given container and turns the SDK's splash callbacks into
 * SplashSetting events. The constructor hides the caller's skip TextView and shows the setting's
 * GDT skip container if there is one. loadAd then creates a SplashAD whose anonymous listener
 * updates the countdown text, records clicks and the last remaining time, and decides on dismissal
 * whether the close was a skip or a timeout. remainTime and isClicked are shared between those
 * callbacks, so that decision depends on the ticks and clicks seen before it.
 */
package com.bravevan.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevan.SplashSetting;
import com.bravevan.model.SdkSupplier;
import com.bravevan.utils.AdvanceUtil;
import com.bravevan.utils.LogUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAdapter {

    private Activity activity;
    private SplashSetting advanceSplash;
    private SdkSupplier sdkSupplier;
    private ViewGroup adContainer;
    private TextView skipView;
    /**
     * Filled in onADTick with one integer argument, the whole seconds left; a custom text replaces
     * it and gets the same argument.
     */
    private String skipText = "跳过 %d";
    /**
     * Milliseconds left at the latest tick. It starts at 5000, so a dismissal before any tick
     * counts as a skip unless a click was recorded.
     */
    private long remainTime = 5000;
    /**
     * Set in onADClicked and read only when the ad is dismissed.
     */
    private boolean isClicked = false;

    public GdtSplashAdapter(Activity activity,
                            SplashSetting advanceSplash,
                            SdkSupplier sdkSupplier,
                            ViewGroup adContainer,
                            TextView skipView,
                            String customSkipText) {
        this.activity = activity;
        this.advanceSplash = advanceSplash;
        this.sdkSupplier = sdkSupplier;
        this.adContainer = adContainer;
        this.skipView = skipView;

        // Throwable is caught so that a failure here, such as a null advanceSplash, only prints a
        // trace and the adapter is still constructed.
        try{
            if(customSkipText != null)
            {
                skipText = customSkipText;
            }

            if(this.skipView != null)
            {
                // Stays hidden until onADPresent makes it visible again.
                this.skipView.setVisibility(View.GONE);
            }

            if(advanceSplash.getGdtSkipContainer()!= null)
            {
                advanceSplash.getGdtSkipContainer().setVisibility(View.VISIBLE);
            }
        }catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }

    }

    public void loadAd()
    {
        try{


            // A timeout of 0 means unset and falls back to 5000 ms; any other value, negative
            // included, is passed on unchanged.
            int timeoutMillis = sdkSupplier.timeout == 0 ? 5 * 1000 :  sdkSupplier.timeout;
            View skip = skipView;
            // The GDT skip container, when present, is the view handed to the SDK instead of
            // skipView, yet skipView still gets the countdown text.
            if(advanceSplash != null && advanceSplash.getGdtSkipContainer() != null)
            {
                skip = advanceSplash.getGdtSkipContainer();
            }
            // The SplashAD is not stored; fetchAndShowIn is called on it at once with adContainer
            // and the timeout.
            new SplashAD(activity, skip, AdvanceUtil.getGdtAccount(sdkSupplier.mediaid), sdkSupplier.adspotid, new SplashADListener(){

                @Override
                public void onADClicked() {
                    if(advanceSplash != null)
                    {
                        advanceSplash.adapterDidClicked();
                    }
                    // Set after notifying the setting, so it only affects how the later dismissal
                    // is classified.
                    isClicked = true;
                }

                @Override
                public void onADTick(long l) {
                    LogUtil.AdvanceLog("gdt-onADTick :"+l);
                    remainTime = l;
                    if(skipView != null)
                    {
                        // Milliseconds are rounded to whole seconds, e.g. a tick of 4600 fills the
                        // format with 5 and a tick of 400 with 0.
                        skipView.setText(String.format(skipText, Math.round(l / 1000f)));
                    }
                }

                @Override
                public void onADExposure() {}

                @Override
                public void onADDismissed() {
                    if(advanceSplash != null)
                    {
                        // With click-as-skip on, an earlier click is ignored, so the outcome
                        // depends only on the remaining time.
                        if(advanceSplash.isGdtClickAsSkip())
                        {
                            //如果设置重置  则不应该之前的点击
                            isClicked = false;
                        }
                        //剩余时间 不小于 0.6秒 且 没点击时为跳过 否则为超时
                        if(remainTime >= 600 && !isClicked)
                        {
                            // e.g. a last tick of 2400 with no click gives a skip, while a last
                            // tick of 500, or any click without the reset, gives time over.
                            advanceSplash.adapterDidSkip();
                        }
                        else
                        {
                            advanceSplash.adapterDidTimeOver();
                        }
                    }
                }

                @Override
                public void onADPresent() {
                    if(advanceSplash != null)
                    {
                        advanceSplash.adapterDidShow();
                    }

                    if(skipView != null)
                    {
                        // Shown only once the ad is actually displayed.
                        skipView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // Code and message are joined with no separator, as in the native express
                    // adapter.
                    LogUtil.AdvanceLog(adError.getErrorCode()+adError.getErrorMsg());
                    if(advanceSplash != null)
                    {
                        advanceSplash.adapterDidFailed();
                    }
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    Log.i("GdtSplashAdapter", "SplashADFetch expireTimestamp:" + expireTimestamp);
                    if(advanceSplash != null)
                    {
                        // Load success is reported separately from display, which onADPresent
                        // reports.
                        advanceSplash.adapterDidSucceed();
                    }
                }


            },timeoutMillis).fetchAndShowIn(adContainer);
        }catch (Exception e)
        {
            e.printStackTrace();
            // Setup exceptions, such as a null supplier, are reported as a failure.
            if(advanceSplash != null)
            {
                advanceSplash.adapterDidFailed();
            }
        }


    }
}
