/*
 * Runs a SplashActivity subclass that fetches its ad config from the test server through
 * NetworkRequest, and checks that appJump fires exactly once and only after the splash countdown.
 * The subclass skips user-info parsing and counts jumps instead of leaving the screen.
 */
package com.game.zw.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.zw.base.SplashActivity;
import com.game.zw.network.NetworkRequest;
import com.xl.utils.CommConfig;
import com.xuanle.snake.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    public static class Splash extends SplashActivity {
        int jumps;

        @Override
        protected void initSdk() {
            // Registers this screen with the ad manager under the channel "jxm", with Splash as
            // the class passed in.
            XuanleAdManager.getInstance().initWithAppActivity(this, "jxm", Splash.class);
        }

        @Override
        protected void parseUserInfo() {
        }

        @Override
        protected void requestAserverAd() {
            // The request is given the activity's own handler, so the reply is handled by
            // SplashActivity's message code.
            new NetworkRequest(handler, CommConfig.GET_SHOW_AD_URL).start();
        }

        @Override
        protected void appJump() {
            jumps++;
        }
    }

    @Test
    public void splashTakesServerAdConfigAndJumpsOnceAfterCountdown() throws Exception {
        TestSupport.startServer();
        // Seeds SPLASH_NONE at index 0, so the wait below only ends once the server config has
        // replaced it.
        AdsManager.getInstance().setOpenAds("SPLASH_NONE");
        AdsManager.getInstance().openIdx = 0;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TestSupport.waitUntil(() -> "SPLASH_TENCENT".equals(AdsManager.getInstance().currentAd(AdsManager.AD_TYPE.OPEN)));
        // 2.5 s of main-looper time is too short for a jump, and a further 10 s gives exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(0, splash.jumps);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, splash.jumps);
    }
}
