/*
 * Reaches the game screen the way a user does, from the privacy launcher through its agree button,
 * and checks that the screen's pause, resume and destroy reach the ad manager. Other tests reuse
 * startGame to get a running game screen.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cocos.game.PrivacyActivity;
import com.game.zw.ads.XuanleAdManager;
import com.xuanle.snake.R;
import com.xuanle.snake.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game screen as reached from the launcher, and its lifecycle forwarding. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Launcher, agree, game screen started with the given extras (key, value, ...), ad config received. */
    public static ActivityController<AppActivity> startGame(String... extras) throws Exception {
        // Starts the test game server once, so repeated calls from other tests reuse it.
        TestSupport.startServer();
        PrivacyActivity launcher = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Tapping agree in the latest dialog makes the launcher start the game screen, whose
        // intent is taken next.
        ShadowDialog.getLatestDialog().findViewById(com.platform.privacy.R.id.agreeBtn).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Extras come as key/value pairs, so the array length must be even; an odd length makes
        // extras[i + 1] run past the end.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, intent).setup();
        // setup() runs create, start and resume. The wait loops until the ParseAdjson2 log shows
        // the ad config arrived, and fails after 10 s.
        TestSupport.waitUntil(() -> !ShadowLog.getLogsForTag("ParseAdjson2").isEmpty());
        return game;
    }

    @Test
    public void lifecycleIsForwardedToTheAdManager() throws Exception {
        ActivityController<AppActivity> game = startGame();
        XuanleAdManager ads = XuanleAdManager.getInstance();
        assertFalse(ads.gamePause);
        game.pause();
        assertTrue(ads.gamePause);
        game.resume();
        assertFalse(ads.gamePause);

        // Looked up before destroy so the same view can be checked once the screen is gone.
        View foxBanner = game.get().findViewById(R.id.fox_banner_container);
        game.pause().stop().destroy();
        assertEquals(View.INVISIBLE, foxBanner.getVisibility());
    }
}
