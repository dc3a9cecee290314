/*
 * Shared base for the reward-video screens. Subclasses bind views into the package-private fields
 * and then call setupAd, which reads the ad from the intent, wires the listeners and starts the
 * player. Player events arrive through RewardPlayerCallback and RemainTimeListener, which write
 * back into these same fields and flags. On completion, showEndCard grants the reward at most once
 * and swaps the video controls for the end card. The static listener and callback are shared by
 * every instance and cleared in onDestroy.
 */
package com.melsaro.sdk.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsaro.sdk.R;
import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.config.SdkConfig;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.rewardvideo.RewardVideoADListener;
import com.melsaro.sdk.core.widget.MyCircleProgress;
import com.melsaro.sdk.listener.Callback2;
import com.melsaro.sdk.thirdParty.glide.Glide;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public abstract class RewardBaseActivity extends Activity {

    private static final String PARAM_DATA = "data";
    private static final String PARAM_VOLUME_ENABLE = "volumeEnable";

    /**
     * Static, so it outlives the activity until onDestroy nulls it; each direct call to it here
     * checks for null first.
     */
    public static RewardVideoADListener rewardVideoListener;
    public static Callback2 exposureCallback;
    /**
     * Passed to playAd in setupAd; onDestroy does not reset it.
     */
    public static long videoDuration;

    private Timer countdownTimer;
    private TimerTask countdownTask;

    AdModel adModel;
    /**
     * Overwritten in onProgressUpdate with the rounded-up duration in whole seconds, so 15 only
     * holds until the first update.
     */
    int displaySeconds = 15;
    int totalSeconds = 15;
    private int loopCount = 1;
    /**
     * Handed to AdController on each touch and cleared in onDestroy.
     */
    protected HashMap<String, Integer> extraParams = new HashMap<>();

    long remainSeconds;
    boolean volumeOn;
    boolean rewardComplete = false;
    boolean paused = false;
    boolean videoStarted = false;
    /**
     * Keeps onADExposure to one call per activity, even if the player reports start again.
     */
    boolean exposureReported = false;
    /**
     * Keeps onReward to one call, even if showEndCard runs more than once.
     */
    boolean rewardGranted = false;
    AdController touchTracker;
    /**
     * Read once when the instance is created; it gates the back key, the duration override in
     * setupAd and the early bottom bar.
     */
    boolean backAllowed = SdkConfig.getInstance().isBackAllowed();

    RelativeLayout timeLayout;
    TextView timeText;
    MyCircleProgress circleProgress;
    ImageView volumeImage;
    RelativeLayout volumeLayout;
    ImageView closeImage;
    MyVideoPlayer videoPlayer;

    RelativeLayout bottomLayout;
    ImageView iconImage;
    TextView titleText;
    TextView detailText;
    Button sectionButton;
    /**
     * The end-card fields are bound by bindEndCard from ids shared by both layouts, not by the
     * subclasses.
     */
    RelativeLayout endLayout;
    ImageView endIcon;
    TextView endTitleText;
    TextView endDetailText;
    Button endSectionButton;
    TextView sourceText;
    TextView endSourceText;

    /**
     * Fills both the bottom bar and the end card from the ad model: an empty title, description or
     * logo hides both matching views, while an empty source leaves the source texts untouched. It
     * needs the subclass to have bound the bottom-bar views first. One AdTouchListener instance
     * then serves both buttons and both containers.
     */
    private void bindEndCard() {
        try {
            endLayout = findViewById(R.id.rl_rev_end);
            endTitleText = findViewById(R.id.tv_rev_title);
            endDetailText = findViewById(R.id.tv_rev_detail);
            endIcon = findViewById(R.id.iv_rev_end_icon);
            endSectionButton = findViewById(R.id.btn_rev_section);
            endSourceText = findViewById(R.id.tv_rev_source);
            if (adModel != null) {
                String logo = adModel.logo;
                String title = adModel.title;
                String desc = adModel.desc;
                String source = adModel.adsource;
                if (StringUtil.isEmpty(title)) {
                    titleText.setVisibility(View.GONE);
                    endTitleText.setVisibility(View.GONE);
                } else {
                    titleText.setText(title);
                    endTitleText.setText(title);
                }
                if (StringUtil.isEmpty(desc)) {
                    detailText.setVisibility(View.GONE);
                    endDetailText.setVisibility(View.GONE);
                } else {
                    detailText.setText(desc);
                    endDetailText.setText(desc);
                }
                if (!StringUtil.isEmpty(source)) {
                    endSourceText.setText(source);
                    sourceText.setText(source);
                }
                if (StringUtil.isEmpty(logo)) {
                    iconImage.setVisibility(View.GONE);
                    endIcon.setVisibility(View.GONE);
                } else {
                    // Image failures are caught here, so the button labels and touch listeners
                    // below are still set.
                    try {
                        Glide.with(this).load(logo).into(iconImage);
                        Glide.with(this).load(logo).into(endIcon);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // action 2 is a download ad
                if (adModel.action == 2) {
                    sectionButton.setText("\u4e0b\u8f7d");
                    endSectionButton.setText("\u7acb\u5373\u4e0b\u8f7d");
                } else {
                    sectionButton.setText("\u8be6\u60c5");
                    endSectionButton.setText("\u67e5\u770b\u8be6\u60c5");
                }
            }
            View.OnTouchListener onTouchListener = new AdTouchListener(this);
            sectionButton.setOnTouchListener(onTouchListener);
            endSectionButton.setOnTouchListener(onTouchListener);
            bottomLayout.setOnTouchListener(onTouchListener);
            endLayout.setOnTouchListener(onTouchListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Called from RewardPlayerCallback.complete. Timers are cancelled before the UI swap, and the
     * reward fires only if rewardGranted is still false. The close icon made visible here is the
     * one hidden in setupAd.
     */
    final void showEndCard() {
        try {
            cancelTimers();
            if (rewardVideoListener != null && !rewardGranted) {
                rewardVideoListener.onReward();
                rewardGranted = true;
            }
            rewardComplete = true;
            closeImage.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            videoPlayer.release();
            videoPlayer.coverView.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.VISIBLE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Each timer object is nulled after it is cancelled, so a repeat call does nothing.
     */
    private void cancelTimers() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Called after each volume toggle, so the icon follows volumeOn: the off icon shows when it is
     * false.
     */
    final void updateVolumeIcon() {
        try {
            if (!volumeOn) {
                volumeImage.setBackgroundResource(R.drawable.ic_express_volume_off);
            } else {
                volumeImage.setBackgroundResource(R.drawable.ic_express_volume_on);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void initCircleProgress() {
        try {
            circleProgress.setBackGroundColor(ContextCompat.getColor(this, R.color.dark_gray));
            circleProgress.setRingBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
            circleProgress.setProgressColor(ContextCompat.getColor(this, R.color.white));
            circleProgress.setProgress(0);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Subclasses call this after binding their views. The model is read before bindEndCard and
     * playAd use it. The controls are hidden first so that start() can reveal the time and volume
     * controls once playback begins. onADShow fires before the intent is read.
     */
    public void setupAd() {
        try {
            if (rewardVideoListener != null) {
                rewardVideoListener.onADShow();
            }
            adModel = (AdModel) getIntent().getSerializableExtra(PARAM_DATA);
            // Volume defaults to on, and playAd receives the inverse as its muted flag.
            volumeOn = getIntent().getBooleanExtra(PARAM_VOLUME_ENABLE, true);
            touchTracker = new AdController(this);
            if (backAllowed) {
                adModel.duration = 19;
            }
            closeImage.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            initCircleProgress();
            bindEndCard();
            updateVolumeIcon();
            volumeLayout.setOnClickListener(new VolumeToggleListener(this));
            closeImage.setOnClickListener(new CloseClickListener(this));
            videoPlayer.playAd(this, videoDuration, adModel, !volumeOn, new RewardPlayerCallback(this));
            videoPlayer.setVideoProgressListener(new RemainTimeListener(this));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // Otherwise the key is swallowed; the close icon only becomes visible in showEndCard.
            if (backAllowed) {
                super.onBackPressed();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // After these are nulled, any later event from this or another open instance finds no
            // listener to notify.
            rewardVideoListener = null;
            exposureCallback = null;
            videoPlayer.release();
            if (extraParams != null) {
                extraParams.clear();
            }
            cancelTimers();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // In finally, so it is reached even if release or clearing throws.
            super.onDestroy();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // paused makes the tick and progress callbacks skip their updates until onResume
            // clears it.
            Jzvd.clearSavedProgress(this, null);
            Jzvd.goOnPlayOnPause();
            paused = true;
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Jzvd.goOnPlayOnResume();
            paused = false;
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

}
