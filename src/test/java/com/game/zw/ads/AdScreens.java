/*
 * Test helper that brings up the launcher and game screens under Robolectric as a fresh process
 * would, after resetting the ad singletons' flags, and then waits until the server's ad config has
 * been parsed. The other helpers read what those screens show. banner and bannerText read the game
 * field, so start must run first. shownAd and closeAd work on the latest dialog. recorder turns
 * open-ad callbacks into a list of words. ids and served build the id maps that tests pass as
 * channel entries.
 */
package com.game.zw.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocos.game.PrivacyActivity;
import com.game.zw.listener.OpenAdListener;
import com.xl.utils.FullScreenAdUtils;
import com.xuanle.snake.R;
import com.xuanle.snake.TestSupport;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Starts the launcher and the game screen as the program does, with the server's ad config applied. */
final class AdScreens {
    /**
     * Set by each start call, so they always point at the screens from the most recent start.
     */
    static PrivacyActivity launcher;
    static AppActivity game;

    private AdScreens() {
    }

    /** As a fresh process: GameApplication's channels (or the given ones), then the two screens. */
    static void start(Map<String, Map> channels) throws Exception {
        // Resets flags on shared singletons that would otherwise carry over from an earlier start
        // in the same JVM.
        XuanleAdManager.getInstance().setIsTimeOut(false);
        XuanleAdManager.getInstance().setIsVideoTimeOut(false);
        AdsManager.getInstance().setIsBannerShow(false);
        FullScreenAdUtils.getInstance().setIsGameRequesting(false);
        // With null, initWithApplication is not called here, so the manager keeps whatever
        // channels it already has.
        if (channels != null) {
            XuanleAdManager.getInstance().initWithApplication(RuntimeEnvironment.getApplication(), 2003, channels);
        }
        // The server must be running before the screens are built, because the wait below depends
        // on the config they fetch from it.
        TestSupport.startServer();
        launcher = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Blocks until something logs under the tag "ParseAdjson2", which the tests treat as the
        // sign that the server's ad config has been applied.
        TestSupport.waitUntil(() -> !ShadowLog.getLogsForTag("ParseAdjson2").isEmpty());
    }

    static Map<String, String> ids(String app, String open, String full, String banner, String video) {
        Map<String, String> ids = new HashMap<>();
        ids.put(XuanleAdManager.key_appId, app);
        ids.put(XuanleAdManager.key_openId, open);
        ids.put(XuanleAdManager.key_fullId, full);
        ids.put(XuanleAdManager.key_bannerId, banner);
        ids.put(XuanleAdManager.key_videoId, video);
        return ids;
    }

    static Map<String, String> served(String p) {
        // Derives all five ids from one prefix, for example served("P") gives app "P", open
        // "P_OPEN", full "P_FULL", banner "P_BANNER" and video "P_VIDEO".
        return ids(p, p + "_OPEN", p + "_FULL", p + "_BANNER", p + "_VIDEO");
    }

    static void idle() {
        // Runs every main-looper task that is due now without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ViewGroup banner() {
        return game.findViewById(R.id.banner_container);
    }

    static String bannerText() {
        // Reports "empty" when the container has no children, and otherwise reads the first child,
        // which must be a TextView or the cast throws.
        return banner().getChildCount() == 0 ? "empty" : ((TextView) banner().getChildAt(0)).getText().toString();
    }

    /** The label of the full-screen ad on show (the placeholder beside the dialog's close button). */
    static String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog == null ? null : dialog.findViewById(android.R.id.closeButton);
        // Returns "none" when there is no dialog, when the dialog has no close button, or when the
        // dialog is no longer showing.
        if (close == null || !dialog.isShowing()) {
            return "none";
        }
        // The label is taken as the first child of the close button's parent.
        return ((TextView) ((ViewGroup) close.getParent()).getChildAt(0)).getText().toString();
    }

    static void closeAd() {
        // Expects a dialog with a close button to exist, and throws otherwise; the idle afterwards
        // runs whatever the click posted.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle();
    }

    /**
     * Each callback appends a fixed word in the order it is called; tick values are dropped, so
     * only the number of ticks can be checked.
     */
    static OpenAdListener recorder(List<String> calls) {
        return new OpenAdListener() {
            public void jump() { calls.add("jump"); }
            public void onAdTick(long millisUntilFinished) { calls.add("tick"); }
            public void showSuccess() { calls.add("showSuccess"); }
            public void cancelTimer() { calls.add("cancelTimer"); }
            public void resetSplashAdLoad() { calls.add("reset"); }
        };
    }
}
