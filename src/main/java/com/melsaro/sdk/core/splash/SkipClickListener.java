package com.melsaro.sdk.core.splash;

import android.view.View;

import com.melsaro.sdk.core.model.AdModel;

class SkipClickListener implements View.OnClickListener {

    final SplashAd splashAd;
    final AdModel adModel;

    SkipClickListener(SplashAd splashAd, AdModel adModel) {
        this.splashAd = splashAd;
        this.adModel = adModel;
    }

    @Override
    public void onClick(View v) {
        // Skip is reported before dismissal, because dismissAd destroys the ad and drops
        // the listener.
        splashAd.adController.reportSkip(adModel);
        splashAd.dismissAd();
    }
}
