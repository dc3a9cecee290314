/*
 * Checks that starting the game screen replaces an open-ad choice that was set locally with the
 * open ad from the server's config.
 */
package com.game.zw.ads;

import static org.junit.Assert.assertEquals;

import com.cocos.game.PrivacyActivity;

import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad config that the game screen fetches from the server reaches AdsManager. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenAdConfigTest {

    @Test
    public void gameScreenHandsTheServersAdConfigToAdsManager() throws Exception {
        Robolectric.buildActivity(PrivacyActivity.class).setup();
        // Seeds a known open ad first, so the later assertion can only pass if the server's value
        // replaced it.
        XuanleAdManager.getInstance().initAds("{\"OpenScreenAd\":\"SPLASH_ADROI\"}");
        assertEquals("SPLASH_ADROI", AdsManager.getInstance().currentAd(AdsManager.AD_TYPE.OPEN));

        // Once the game is up, the open ad reads SPLASH_TENCENT instead of the seeded
        // SPLASH_ADROI.
        AppActivityTest.startGame();
        assertEquals("SPLASH_TENCENT", AdsManager.getInstance().currentAd(AdsManager.AD_TYPE.OPEN));
    }
}
