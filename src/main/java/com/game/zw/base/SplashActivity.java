/*
 * Shows a splash screen that waits for a server-driven ad configuration and then moves into the
 * app at most once. onCreate wires the layout, lets the subclass parse user info and set up its
 * SDK, registers an OpenAdListener on XuanleAdManager, and asks the subclass to request the ad
 * configuration. Network outcomes arrive on the main-thread handler through handleMessage, which
 * passes the configuration to XuanleAdManager and starts a 3-second fallback countdown ending in
 * appJump. Ad callbacks can stop that countdown or trigger the jump early, and hasJump lets
 * appJump run only once whichever path fires first.
 */
package com.game.zw.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.zw.ads.XuanleAdManager;
import com.game.zw.common.R;
import com.game.zw.listener.OpenAdListener;
import com.game.zw.network.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class SplashActivity extends Activity implements Handler.Callback {
    private static final String TAG = "SplashActivity";

    /**
     * Set before appJump in both jump paths, so a later timer finish or ad callback cannot start
     * the next screen a second time.
     */
    boolean hasJump = false;

    /**
     * 倒计时剩余时间（毫秒）大于该值且开机推广未加载时，将开机推广标记为加载中
     */
    private int minSplashTimeWhenNoAD = 2000;

    private RelativeLayout container;
    private TextView skipView;
    private CountDownTimer countDownTimer;

    /**
     * 开机广告容器底部的图标
     */
    private ImageView ivBottomIcon;

    protected Handler handler = null;

    /**
     * Only read and written in handleMessage, which runs on the main looper, so it needs no
     * synchronization.
     */
    private boolean isTimerStart = false;

    /**
     * 是否开机推广加载中，默认没有加载开机推广
     */
    boolean isSplashAdLoading = false;

    /**
     * Makes startRequestServerAd one-shot: onCreate and the permission result can both call it,
     * but requestAserverAd runs once per activity instance.
     */
    private boolean isRequestNetworkAdType = false;

    /**
     * Latch shared by onPause, onResume and jumpWhenCanClick; true means the activity is in the
     * foreground and a jump request may act at once.
     */
    public boolean canJumpImmediately = false;

    protected abstract void initSdk();

    protected abstract void parseUserInfo();

    protected abstract void requestAserverAd();

    @Override
    public void onBackPressed() {
        // 开屏页面禁用返回键
    }

    protected abstract void appJump();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ad);
        handler = new Handler(Looper.getMainLooper(), this);
        container = this.findViewById(R.id.adsFl);
        skipView = findViewById(R.id.skip_view);
        skipView.setVisibility(View.INVISIBLE);

        ivBottomIcon = findViewById(R.id.iv_bottom_icon);
        ivBottomIcon.setVisibility(View.INVISIBLE);

        parseUserInfo();
        mInitSDK();
        // The first tick fires at start with about 3000 ms left, which is over 2000, so
        // isSplashAdLoading becomes true; later ticks at about 2000 and 1000 ms leave it alone.
        // The timer is only built here and is started from handleMessage.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "onTick = " + isSplashAdLoading);
                if ((millisUntilFinished > minSplashTimeWhenNoAD) && !isSplashAdLoading) {
                    isSplashAdLoading = true;
                }
            }

            @Override
            public void onFinish() {
                // Routed through jump so an ad callback that already left does not trigger appJump
                // again.
                jump();
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 此代码在什么版本加上都可以
            startRequestServerAd();
        } else {
            startRequestServerAd();
        }
        Log.e(TAG, "onCreate");
    }

    protected void mInitSDK() {
        initSdk();
        // showSuccess and cancelTimer stop the fallback countdown, after which leaving depends on
        // the listener's jump callback going through the two-step latch.
        XuanleAdManager.getInstance().setOpenAdListener(new OpenAdListener() {
            @Override
            public void jump() {
                jumpWhenCanClick();
            }

            @Override
            public void showSuccess() {
                ivBottomIcon.setVisibility(View.VISIBLE);
                countDownTimer.cancel();
            }

            @Override
            public void cancelTimer() {
                countDownTimer.cancel();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                // Rounds to the nearest second: 2400 ms shows 2 and 2600 ms shows 3.
                skipView.setText(String.format(getString(R.string.skip_txt_format), Math.round(millisUntilFinished / 1000f)));
            }

            @Override
            public void resetSplashAdLoad() {
                Log.e(TAG, "resetSplashAdLoad = " + isSplashAdLoading);
                isSplashAdLoading = false;
            }
        });
    }

    private void startRequestServerAd() {
        if (isRequestNetworkAdType) {
            return;
        }

        isRequestNetworkAdType = true;
        requestAserverAd();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e(TAG, "onAttachedToWindow");
    }

    /**
     * 在6.0及以上系统上需要动态检查权限
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        // 权限都已经有了，那么直接请求广告
        if (lackedPermission.size() == 0) {
            startRequestServerAd();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code handed back to onRequestPermissionsResult, which treats any
            // code the same way.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty array yields true, since only an explicit PERMISSION_DENIED returns false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasAllPermissionsGranted(grantResults)) {
            startRequestServerAd();
        } else {
            // 如果用户没有授权，那么应該说明意图，引导用户去设置里面授权。
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Opens this app's own details page and finish closes the splash without calling
            // appJump, so the app does not proceed.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Two-step jump: with the activity resumed the flag is already true and the call leaves at
     * once. If it arrives while paused, the flag is false, so it only sets it; onResume then sees
     * true, calls back here and jumps.
     */
    public void jumpWhenCanClick() {

        Log.d("test", "this.hasWindowFocus():" + hasWindowFocus());

        // hasJump:是否已经跳转值游戏界面

        if (!hasJump) {

            if (this.canJumpImmediately) {

                hasJump = true;
                countDownTimer.cancel();
                appJump();

            } else {
                this.canJumpImmediately = true;
            }
        }
    }

    /**
     * Only reached from the countdown's onFinish; unlike jumpWhenCanClick it ignores
     * canJumpImmediately and leaves at once unless a jump already happened.
     */
    private void jump() {
        if (!hasJump) {
            countDownTimer.cancel();
            hasJump = true;
            appJump();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.canJumpImmediately = false;
        // 在onPause里面调用onAppPause
        XuanleAdManager.getInstance().onAppPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this.canJumpImmediately) {
            this.jumpWhenCanClick();
        }

        this.canJumpImmediately = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages, such as a pending GET_NETWORK_TIME_OUT, so they no longer reach
        // handleMessage after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * An empty or null body is skipped; the caller still starts the countdown, so the app moves on
     * after 3 s without an ad configuration.
     */
    private void parseAdJson(String adJson) {
        if (!TextUtils.isEmpty(adJson)) {
            XuanleAdManager.getInstance().initAds(adJson);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case NetworkRequest.GET_NETWORK_SUCCESS:
                // GET_NETWORK_TIME_OUT is removed on server success or failure because either of
                // those starts the timer itself.
                handler.removeMessages(NetworkRequest.GET_NETWORK_TIME_OUT);
                parseAdJson((String) message.obj);
                // The timer is started at most once, whichever of the three messages arrives
                // first.
                if (!isTimerStart) {
                    isTimerStart = true;
                    countDownTimer.start();
                }
                break;
            case NetworkRequest.GET_NETWORK_FAIL:
                // 请求网络广告失败，开始倒计时后进入游戏
                handler.removeMessages(NetworkRequest.GET_NETWORK_TIME_OUT);
                if (!isTimerStart) {
                    isTimerStart = true;
                    countDownTimer.start();
                }

                break;
            case NetworkRequest.GET_NETWORK_TIME_OUT:
                if (!isTimerStart) {
                    isTimerStart = true;
                    countDownTimer.start();
                }
                break;
            default:
                break;
        }

        // Returning false lets Handler.handleMessage run as well; the plain Handler built in
        // onCreate does nothing with it.
        return false;
    }
}
