/*
 * Starts a prepared intent from the controller's activity with a fade transition; openWebView
 * posts it after a delay in debug mode.
 */
package com.melsaro.sdk.core;

import android.content.Intent;

class DelayedIntentLauncher implements Runnable {
    final AdController controller;
    final Intent intent;

    DelayedIntentLauncher(AdController adController, Intent intent) {
        this.controller = adController;
        this.intent = intent;
    }

    public void run() {
        controller.activity.startActivity(intent);
        controller.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
