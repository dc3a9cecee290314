/*
 * Holds the per-ad state that every ad view shares: the placement id, the last model or error,
 * screen metrics and a network monitor, all filled in once by the constructor from the hosting
 * Activity. Subclasses load ads and report failures through onError. destroy clears the model,
 * error and extras, releases the monitor, drops the Activity and sets destroyed, which subclass
 * loaders check before starting a fetch. The constructor catches any Throwable, so a failure
 * partway through leaves the later fields, such as the screen sizes or the monitor, at their
 * defaults instead of failing construction.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melsaro.sdk.NetworkMonitor;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.config.BrowserType;
import com.melsaro.sdk.core.config.DownAPPConfirmPolicy;
import com.melsaro.sdk.core.config.SdkConfig;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLogger;
import com.melsaro.sdk.util.NetworkUtil;

import java.util.HashMap;

/**
 * 所有广告View的基类
 */
public abstract class BaseAdView extends FrameLayout {
    protected String posId;
    public AdModel model;
    protected ADError error;
    /**
     * Epoch milliseconds of the last successful fetch, written by the loader threads off the main
     * thread; 0 means nothing has loaded yet.
     */
    protected long lastLoadTime = 0;
    public HashMap<String, Integer> extras = new HashMap<>();
    /**
     * Set only by destroy; each subclass doLoad refuses to start a fetch once it is true.
     */
    public boolean destroyed = false;
    public boolean debugEnabled;
    /**
     *  是否开启预加载，默认false
     * */
    private boolean supportPreLoad = false;
    public Activity activity;
    /**
     * 通过activity.getApplicationContext()获得
     */
    protected Context appContext;
    public AdController adController;
    /**
     * 屏幕宽度
     */
    public int  screenWidth;
    /**
     * 屏幕高度
     */
    public int  screenHeight;
    /**
     * 真实的屏幕高度
     */
    public int  realScreenHeight;
    protected int  statusBarHeight;
    protected boolean fullScreen;

    protected NetworkMonitor networkMonitor;

    private BrowserType browserType;

    private DownAPPConfirmPolicy downAppConfirmPolicy;


    protected BaseAdView(final Activity activity, String adUnitId, AttributeSet attrs) {
        super(activity, attrs);
        // Read once at construction, so later changes to the debug flag do not reach this view;
        // isDebugMode also requires SdkConfig's network check to be enabled.
        this.debugEnabled = AdConfigManager.getInstance().getIsDebug();
        this.posId = adUnitId;
        this.activity = activity;
        try {
            appContext = activity.getApplicationContext();
            adController = new AdController(activity);
            statusBarHeight =NetworkUtil.getStatusBarHeight(activity);
            int flags = activity.getWindow().getAttributes().flags;
            // The status bar is subtracted from the heights only when the window is not
            // fullscreen: a 1920px tall display with a 72px status bar gives screenHeight 1848, or
            // 1920 when FLAG_FULLSCREEN is set.
            fullScreen = ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN );
            int  statusBarOffset = fullScreen?0:statusBarHeight;
            Point out = new Point();
            Point realOut = new Point();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getSize(out);
            // getRealSize exists only from API 17, so on older devices realScreenHeight stays 0;
            // when a navigation bar is shown, the usable height is taken instead of the physical
            // one.
            if(Build.VERSION.SDK_INT >= 17){
                display.getRealSize(realOut);
                realScreenHeight = (NetworkUtil.isNavigationBarShown(activity)?out.y:realOut.y)-statusBarOffset;
            }
            screenHeight = out.y-statusBarOffset;
            screenWidth = out.x;
            AdLogger.logDebugIfEnabled("statusBarHeight = "+statusBarHeight+"    realScreenHeight = "+ realScreenHeight + "  screenHeight = " + screenHeight + "  screenWidth = " + screenWidth + "  realScreenWidth = "+ realOut.x);
            networkMonitor=new NetworkMonitor(activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setBrowserType(BrowserType browserType) {
        this.browserType = browserType;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy downAPPConfirmPolicy) {
        this.downAppConfirmPolicy = downAPPConfirmPolicy;
    }

    protected abstract void onError(ADError error);

    public boolean isDebugMode() {
        return SdkConfig.getInstance().isNetworkCheckEnabled() && debugEnabled;
    }

    private void setSupportPreLoad(boolean supportPreLoad) {
        this.supportPreLoad = supportPreLoad;
    }


    protected void addAdLabel(RelativeLayout containerLayout, String adLabel) {
        adController.addAdLabel(containerLayout, adLabel);
    }
    protected void destroy(){
        try {
            this.model = null;
            this.error = null;
            if(null != extras){
                this.extras.clear();
            }
            if (networkMonitor != null) {
                networkMonitor.release();
            }
            this.destroyed = true;
            this.activity= null;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
