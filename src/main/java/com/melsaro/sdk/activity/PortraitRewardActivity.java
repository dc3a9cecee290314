/*
 * Portrait variant of the reward-video screen: it inflates the portrait layout, binds each widget
 * into the fields the base class shares, then starts the ad.
 */
package com.melsaro.sdk.activity;

import android.os.Bundle;

import com.melsaro.sdk.R;

public class PortraitRewardActivity extends RewardBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_portrait);
        circleProgress = findViewById(R.id.mcp_arp_time);
        timeLayout = findViewById(R.id.rl_arp_time);
        timeText = findViewById(R.id.tv_arp_time);
        volumeImage = findViewById(R.id.iv_arp_volume);
        volumeLayout = findViewById(R.id.rl_arp_volume);
        closeImage = findViewById(R.id.iv_arp_close);
        videoPlayer = findViewById(R.id.mvp_arp_video);
        bottomLayout = findViewById(R.id.rl_arp_bottom);
        iconImage = findViewById(R.id.iv_arp_icon);
        titleText = findViewById(R.id.tv_arp_title);
        detailText = findViewById(R.id.tv_arp_detail);
        sectionButton = findViewById(R.id.btn_arp_section);
        sourceText = findViewById(R.id.tv_arp_source);
        // setupAd must run last because it reads every field bound above; if a view is missing, it
        // throws partway and its catch only prints the error.
        setupAd();
    }
}
