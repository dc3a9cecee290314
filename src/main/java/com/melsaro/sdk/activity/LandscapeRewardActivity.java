/*
 * Landscape variant of the reward-video screen: it inflates the landscape layout, binds each
 * widget into the fields the base class shares, then starts the ad.
 */
package com.melsaro.sdk.activity;

import android.os.Bundle;

import com.melsaro.sdk.R;

public class LandscapeRewardActivity extends RewardBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_landscape);
        circleProgress = findViewById(R.id.mcp_arl_time);
        timeLayout = findViewById(R.id.rl_arl_time);
        timeText = findViewById(R.id.tv_arl_time);
        volumeImage = findViewById(R.id.iv_arl_volume);
        volumeLayout = findViewById(R.id.rl_arl_volume);
        closeImage = findViewById(R.id.iv_arl_close);
        videoPlayer = findViewById(R.id.mvp_arl_video);
        bottomLayout = findViewById(R.id.rl_arl_bottom);
        iconImage = findViewById(R.id.iv_arl_icon);
        titleText = findViewById(R.id.tv_arl_title);
        detailText = findViewById(R.id.tv_arl_detail);
        sectionButton = findViewById(R.id.btn_arl_section);
        sourceText = findViewById(R.id.tv_arl_source);
        // setupAd must run last because it reads every field bound above; if a view is missing, it
        // throws partway and its catch only prints the error.
        setupAd();
    }
}
