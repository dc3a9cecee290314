/*
 * Drives full-screen and reward-video ad requests through a Handler bound to the thread that calls
 * init, and reports results to script with JsbBridge "onAdResult". It sends "0" on close and "1"
 * on failure or timeout. Each request arms a 15-second timeout message, and ad-manager listener
 * callbacks cancel that message or change isGameRequesting. init must run before showFull or
 * showVideo, because loopHandler is null until then.
 */
package com.xl.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cocos.lib.JsbBridge;
import com.game.zw.ads.AdsManager;
import com.game.zw.ads.XuanleAdManager;
import com.game.zw.listener.FullAdListener;
import com.game.zw.listener.VideoAdListener;

public class FullScreenAdUtils implements Handler.Callback {
    private static final String TAG = "FullScreenAdUtils";
    /**
     * Created in init; all posted messages are handled on its thread.
     */
    private Handler loopHandler;
    private static Context parentActivity;
    private static final int CHECK_STATE_MSG = 0x101;
    private static final int FULL_TIME_OUT_MSG = 0x102;

    private static final int VIDEO_STATE_MSG = 0x103;
    private static final int VIDEO_TIME_OUT_MSG = 0x104;


    /**
     * Passed to showExistsInsertAd, which as shown always returns false.
     */
    private static final int MIN_WAIT_SHOW_FULL = 2000;
    boolean needLoop = true;
    /**
     * Stops a second full-screen load starting while one is in flight. It is cleared by showFail,
     * showSuccess, the full timeout, or isGameRequest(false).
     */
    boolean isGameRequesting = false;
    /**
     * Millisecond timestamp of the most recent full-screen load start.
     */
    long startRequestAdTime = 0;

    private FullScreenAdUtils() {
    }

    /**
     * The nested holder class is loaded on the first getInstance call, and the JVM runs its static
     * initializer once, so only one instance exists.
     */
    private static class FullScreenAdUtilsHolder {
        public static FullScreenAdUtils INSTANCE = new FullScreenAdUtils();
    }

    public static FullScreenAdUtils getInstance() {
        return FullScreenAdUtilsHolder.INSTANCE;
    }

    /**
     * new Handler(Callback) binds to the calling thread's Looper and throws if that thread has
     * none. Calling init again replaces the handler, but messages already queued on the old one
     * still run.
     */
    public void init(Context activity) {
        parentActivity = activity;
        loopHandler = new Handler(this);
        initSDK();

    }

    private void initSDK() {


        XuanleAdManager.getInstance().setFullAdListener(new FullAdListener() {

            @Override
            public void showFail() {
                // A failed show clears the guard and reports "1", so the next showFull can request
                // again.
                Log.e(TAG, "fullAd showFail");
                isGameRequesting = false;
                JsbBridge.sendToScript("onAdResult", "1");
            }

            @Override
            public void showSuccess() {
                isGameRequesting = false;
            }

            @Override
            public void close() {
                JsbBridge.sendToScript("onAdResult", "0");
            }

            @Override
            public void isGameRequest(boolean _isRequest) {
                isGameRequesting = _isRequest;
            }

            // Ignores its argument and always cancels the pending full-screen timeout.
            @Override
            public void isAdTimeOut(boolean _isTimeOut) {
                setFullTimeOut(false);
            }

        });

        XuanleAdManager.getInstance().setRewardAdListener (new VideoAdListener() {
            @Override
            public void showFail() {
                // Reports failure to script.
                JsbBridge.sendToScript("onAdResult", "1");
            }

            @Override
            public void showSuccess() {

            }

            @Override
            public void close() {
                Log.e(TAG, "video close=================");
                JsbBridge.sendToScript("onAdResult", "0");
            }

            @Override
            public void isAdTimeOut(boolean _isTimeOut) {
                // true arms another 15-second video timeout; false cancels every pending one.
                setVideoTimeOut(_isTimeOut);
            }

        });


    }

    /**
     * Returns false, so Handler's own handleMessage also runs after this callback.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == CHECK_STATE_MSG) {
            // While a request is in flight, a new CHECK_STATE_MSG is dropped, and no onAdResult is
            // sent for that showFull call.
            if (!isGameRequesting) {
                boolean isExistsInsertAd = showExistsInsertAd(MIN_WAIT_SHOW_FULL);
                if (!isExistsInsertAd) {
                    Log.e(TAG, "start load full ads");
                    startRequestAdTime = System.currentTimeMillis();
                    isGameRequesting = true;
                    // The timeout is armed and the manager's timeout flag reset before showFull,
                    // so a timeout from this request can fire and be told apart.
                    setFullTimeOut(true);
                    XuanleAdManager.getInstance().setIsTimeOut(false);

                    XuanleAdManager.getInstance().showFull(true);
                }
            }
        }  else if (message.what == FULL_TIME_OUT_MSG) {
            Log.e(TAG, "fullAd TimeOut");
            // Marks the manager as timed out, clears the guard, and reports failure.
            XuanleAdManager.getInstance().setIsTimeOut(true);
            isGameRequesting = false;
            JsbBridge.sendToScript("onAdResult", "1");
        }  else if (message.what == VIDEO_STATE_MSG) {
            // Arms the video timeout before requesting, with the device ID from
            // Device.GetDeviceGuid.
            setVideoTimeOut(true);
            XuanleAdManager.getInstance().showRewardVideo(Device.GetDeviceGuid());
        } else if (message.what == VIDEO_TIME_OUT_MSG) {
            // On video timeout, sets the manager's video timeout flag and calls nextAds for the
            // VIDEO type.
            XuanleAdManager.getInstance().setIsVideoTimeOut(true);
            XuanleAdManager.getInstance().nextAds(AdsManager.AD_TYPE.VIDEO);
        }


        return false;

    }

    /**
     * Each true call queues another message 15000 ms out; removeMessages clears every queued
     * FULL_TIME_OUT_MSG at once.
     */
    private void setFullTimeOut(boolean openOrClose) {
        if (openOrClose) {
            loopHandler.sendEmptyMessageDelayed(FULL_TIME_OUT_MSG, 15 * 1000);
        } else
            loopHandler.removeMessages(FULL_TIME_OUT_MSG);
    }

    private void setVideoTimeOut(boolean openOrClose) {
        if (openOrClose) {
            loopHandler.sendEmptyMessageDelayed(VIDEO_TIME_OUT_MSG, 15 * 1000);
        } else
            loopHandler.removeMessages(VIDEO_TIME_OUT_MSG);
    }


    public boolean getIsGameRequesting() {
        return isGameRequesting;
    }


    public void setIsGameRequesting(boolean _isGameRequesting) {
        this.isGameRequesting = _isGameRequesting;
    }

    /**
     * Posting the message moves the state check onto the handler thread, whatever thread the
     * caller is on.
     */
    private void checkFullState() {
        loopHandler.sendEmptyMessage(CHECK_STATE_MSG);
    }


    /**
     * showVideo and showRewardVideoAd both end in checkVideoState.
     */
    public static void showVideo() {

        Log.e(TAG, "showVideo ============= ");
        FullScreenAdUtils.getInstance().checkVideoState();
    }

    public static void showFull() {
        Log.e(TAG, "showFull ============= ");
        FullScreenAdUtils.getInstance().checkFullState();
    }


    private void checkVideoState() {
        loopHandler.sendEmptyMessage(VIDEO_STATE_MSG);
    }

    public static void showRewardVideoAd(){
        FullScreenAdUtils.getInstance().checkVideoState();
    }

    public boolean showExistsInsertAd(long DelayTime) {
        return false;
    }
}
