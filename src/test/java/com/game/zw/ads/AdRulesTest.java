/*
 * Checks AdsManager's per-type source rotation, what happens once every source has failed,
 * timeouts, saved success indexes and config replacement, all through the shared singleton. start
 * and the id helpers come from AdScreens. The assertions read the current source name with
 * currentAd and the script's messages, and the saved indexes live in a SharedPreferences file
 * named from the package name plus all_Ad_id.
 */
package com.game.zw.ads;

import static com.game.zw.ads.AdScreens.*;
import static com.game.zw.ads.AdsManager.AD_TYPE.*;
import static com.xuanle.snake.TestSupport.scriptMessages;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.xl.utils.FullScreenAdUtils;
import com.xl.utils.NativeContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** AdsManager's rotation, failover, timeout and saved-index rules and FullScreenAdUtils' 15 s timeouts. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private final AdsManager ads = AdsManager.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences saved() {
        return app.getSharedPreferences(app.getPackageName() + "all_Ad_id", 0);
    }

    /**
     * With no ids, each type has two sources: open and full go to headline and then wrap to
     * Tencent, while video goes to Tencent and then headline. Only a third nextAds on a type,
     * after both sources have failed, sends onAdResult 1.
     */
    @Test
    public void nextAdsMovesWrapsAndGivesUpAfterEverySource() throws Exception {
        start(Map.of());
        XuanleAdManager.getInstance().setOpenAdListener(recorder(new ArrayList<>()));
        ads.nextAds(OPEN);
        assertEquals("SPLASH_HEADLINE", ads.currentAd(OPEN));
        ads.nextAds(OPEN);
        assertEquals("SPLASH_TENCENT", ads.currentAd(OPEN));
        ads.nextAds(FULL);
        assertEquals("FULL_HEADLINE", ads.currentAd(FULL));
        ads.nextAds(FULL);
        assertEquals("FULL_TENCENT", ads.currentAd(FULL));
        ads.nextAds(VIDEO);
        assertEquals("VIDEO_TENCENT", ads.currentAd(VIDEO));
        ads.nextAds(VIDEO);
        assertEquals("VIDEO_HEADLINE", ads.currentAd(VIDEO));
        assertEquals(List.of(), scriptMessages());
        ads.nextAds(FULL);
        assertEquals(List.of("onAdResult 1"), scriptMessages());
        ads.nextAds(VIDEO);
        assertEquals(List.of("onAdResult 1", "onAdResult 1"), scriptMessages());
    }

    @Test
    public void bannerFailureWrapsToFirstSource() throws Exception {
        // Banner index 0 is saved before start, so the first banner source is the one after it,
        // BANNER_HEADLINE. Its empty banner id fails, and the rotation wraps to index 0, Tencent.
        saved().edit().putInt("bannerId", 0).commit();
        start(Map.of("ch_tencent", served("T"), "ch_headline", ids("H", "H_OPEN", "H_FULL", "", "H_VIDEO")));
        assertEquals("BANNER_HEADLINE", ads.currentAd(BANNER));
        NativeContainer.showBanner(0);
        idle();
        assertEquals("GDT 广告 T_BANNER", bannerText());
    }

    @Test
    public void timedOutFailures() throws Exception {
        // With the full timeout flag set, a full failure still moves to the next source but sends
        // no script message. After the video flag is set, a single video failure moves on and does
        // send onAdResult 1.
        start(Map.of());
        XuanleAdManager.getInstance().setIsTimeOut(true);
        ads.nextAds(FULL);
        assertEquals("FULL_TENCENT", ads.currentAd(FULL));
        assertEquals(List.of(), scriptMessages());
        XuanleAdManager.getInstance().setIsVideoTimeOut(true);
        ads.nextAds(VIDEO);
        assertEquals("VIDEO_TENCENT", ads.currentAd(VIDEO));
        assertEquals(List.of("onAdResult 1"), scriptMessages());
    }

    @Test
    public void successIsSavedAndNextStartBeginsAfterIt() throws Exception {
        start(null);
        assertEquals("SPLASH_TENCENT", ads.currentAd(OPEN));
        assertEquals("VIDEO_HEADLINE", ads.currentAd(VIDEO));
        for (AdsManager.AD_TYPE type : AdsManager.AD_TYPE.values()) {
            ads.showAdSuccess(type);
        }
        // The saved indexes are the positions of the current sources: 0 for open, full and banner
        // and 1 for video. With the new lists, the next start begins one past each: index 1,
        // headline, for the first three, and 1 + 1 wrapping to 0, Tencent, for video.
        assertEquals(Map.of("openId", 0, "fullId", 0, "bannerId", 0, "videoId", 1), saved().getAll());
        XuanleAdManager.getInstance().initAds(
                "{\"OpenScreenAd\":\"SPLASH_TENCENT,SPLASH_HEADLINE\",\"BannerAd\":\"BANNER_TENCENT,BANNER_HEADLINE\","
                + "\"InterstitialAd\":\"FULL_TENCENT,FULL_HEADLINE\",\"Video\":\"VIDEO_TENCENT,VIDEO_HEADLINE\"}");
        assertEquals("SPLASH_HEADLINE", ads.currentAd(OPEN));
        assertEquals("FULL_HEADLINE", ads.currentAd(FULL));
        assertEquals("BANNER_HEADLINE", ads.currentAd(BANNER));
        assertEquals("VIDEO_TENCENT", ads.currentAd(VIDEO));
    }

    @Test
    public void initAdsReplacesGivenListsAndRefreshTime() throws Exception {
        start(null);
        XuanleAdManager.getInstance().initAds("{\"InterstitialAd\":\"FULL_QY\",\"refreshtime\":7}");
        // Only the list named in the config is replaced; open keeps its earlier source.
        assertEquals("FULL_QY", ads.currentAd(FULL));
        assertEquals("SPLASH_TENCENT", ads.currentAd(OPEN));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RELOADBANNER");
        // The refreshtime of 7 is logged as 7 × 60000 = 420000, a value in milliseconds.
        assertEquals("== 420000", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void initAdsBeforeAnyLookupKeepsDefaultsForMissingKeys() {
        // A new manager that has never answered currentAd still keeps its built-in list for every
        // key the config leaves out, here VIDEO_MINTEGRAL for video.
        AdsManager fresh = new AdsManager();
        fresh.initWithApplication(app);
        fresh.initWithAppActivity(Robolectric.buildActivity(Activity.class).get());
        fresh.initAds("{\"InterstitialAd\":\"FULL_QY\"}");
        assertEquals("FULL_QY", fresh.currentAd(FULL));
        assertEquals("VIDEO_MINTEGRAL", fresh.currentAd(VIDEO));
    }

    @Test
    public void fullAndVideoTimeOutAfter15sReportFailure() throws Exception {
        start(Map.of("ch_headline", served("H")));
        XuanleAdManager.getInstance().initAds("{\"InterstitialAd\":\"FULL_TENCENT\",\"Video\":\"VIDEO_TENCENT\"}");
        FullScreenAdUtils.showFull();
        // Only headline ids exist while both lists name Tencent, so nothing shows and the failure
        // has to come from the timer: none at 14.9 s, and one by 15.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14900));
        assertEquals(List.of(), scriptMessages());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("onAdResult 1"), scriptMessages());
        FullScreenAdUtils.showVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(List.of("onAdResult 1", "onAdResult 1"), scriptMessages());
    }
}
