/*
 * Privacy start screen that sets up the ad manager for the game activity and, on jump, opens that
 * game activity and closes itself.
 */
package com.cocos.game;

import android.content.Intent;

import com.game.zw.ads.XuanleAdManager;
import com.platform.privacy.StartActivity;

import org.cocos2dx.javascript.AppActivity;

public class PrivacyActivity extends StartActivity {

    @Override
    protected void initADManager() {
        XuanleAdManager.getInstance().initWithAppActivity(this, "88", AppActivity.class);
    }

    // 跳转到游戏页面
    @Override
    protected void jump() {
        Intent toMainActiviy = new Intent(this, AppActivity.class);
        startActivity(toMainActiviy);
        // Finishing drops this screen from the back stack, so Back from the game does not return
        // here.
        finish();
    }
}
