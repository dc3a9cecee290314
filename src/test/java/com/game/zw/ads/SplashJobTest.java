/*
 * Drives XuanleAdManager.showOpen on a splash screen. The screen's ad config is posted locally to
 * its own handler instead of coming from a server. The test checks the placeholder ad that is
 * shown, the skip countdown text, and that exactly one jump happens when the countdown ends.
 * GameSplash counts jumps instead of leaving the screen.
 */
package com.game.zw.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.zw.base.SplashActivity;
import com.game.zw.common.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A caller's splash screen showing the open ad through XuanleAdManager.showOpen. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    public static class GameSplash extends SplashActivity {
        int jumps;

        @Override
        protected void initSdk() {
            // Registers with the channel "88" and names AppActivity as the class passed in.
            XuanleAdManager.getInstance().initWithAppActivity(this, "88", AppActivity.class);
        }

        @Override
        protected void parseUserInfo() {
        }

        @Override
        protected void requestAserverAd() {
            // Posts the config with what 4353, the same code SendRequestHelper delivers for a
            // successful reply. SPLASH_TENCENT is listed first and is the ad shown below.
            handler.obtainMessage(4353, "{\"OpenScreenAd\":\"SPLASH_TENCENT,SPLASH_HEADLINE\",\"BannerAd\":\"BANNER_TENCENT\","
                    + "\"InterstitialAd\":\"FULL_TENCENT\",\"Video\":\"VIDEO_TENCENT\"}").sendToTarget();
        }

        @Override
        protected void appJump() {
            jumps++;
        }
    }

    @Test
    public void splashAdCountsDownThenJumpsOnce() {
        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        RelativeLayout ads = splash.findViewById(R.id.adsFl);
        TextView skip = splash.findViewById(R.id.skip_view);
        XuanleAdManager.getInstance().showOpen(ads, skip);
        // Runs the tasks that showOpen posted, so the ad view has been added before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GDT 广告 YOUR_TENCENT_SPLASH_ID", ((TextView) ads.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The countdown starts at 5. After 3.5 s three whole seconds have passed, so it reads 2.
        assertEquals("跳过 5", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("跳过 2", skip.getText().toString());
        assertEquals(0, splash.jumps);
        // Five more seconds (8.5 s in all) passes the end of the countdown, and the screen has
        // jumped exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, splash.jumps);
    }
}
