/*
 * Watches whether the game's process has gone to the background and, if it stays there past a
 * timeout while the screen is on, finishes the game activity and exits the process.
 * initWithGameActivity must be called first. onStop records the foreground state, stamps pauseTime
 * and starts a repeating timer. onResume cancels that timer if the last onStop found the app in
 * the background. The timer thread reads pauseTime and mGameActivity, which the lifecycle
 * callbacks set.
 */
package com.game.zw.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityLifeUtils {

    private Timer mTimer;
    private TimerTask mTimerTask;

    private boolean isForeground = true;
    private long pauseTime = 0;
    /**
     * Timeout in milliseconds: 5 * 60 * 1000 = 300000, or five minutes.
     */
    private static long destroyTime = 5 * 60 * 1000;

    private static ActivityLifeUtils mInstance;

    public static ActivityLifeUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityLifeUtils();
        }
        return mInstance;
    }

    private Activity mGameActivity;

    protected void initWithGameActivity(Activity gameActivity){

        mGameActivity = gameActivity;
    }

    protected void onResume() {
        // isForeground holds the result of the last onStop, and a timer exists only when it is
        // false.
        if (!isForeground) {
            Log.e("ActivityLifeUtils", "onResume");
            destroyTimer();
        }
    }

    protected void onStop() {
        isForeground = isRunningForeground();
        if (!isForeground) {
            Log.e("ActivityLifeUtils", "onStop");
            pauseTime = System.currentTimeMillis();
            createTimer();
        }
    }

    public boolean isRunningForeground() {
        // Before initWithGameActivity this reports background.
        if (mGameActivity == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) mGameActivity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(mGameActivity.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    private void createTimer() {
        // Cancelling first keeps at most one timer alive if onStop runs twice.
        destroyTimer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The first check runs 2 s after the stop and then every 10 s after that, so the
                // first check past 300000 ms comes at about 302 s.
                if (System.currentTimeMillis() - pauseTime > destroyTime) {
                    // While the screen is off, the task keeps polling instead of exiting.
                    if (isScreenOn()) {
                        Log.e("ActivityLifeUtils", "关闭");
                        mGameActivity.finish();
                        System.exit(0);
                    }
                }
            }
        };

        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 2000, 10000);
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private boolean isScreenOn() {
        PowerManager pm = (PowerManager) mGameActivity.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }
}
