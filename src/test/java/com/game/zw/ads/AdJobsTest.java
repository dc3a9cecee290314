/*
 * Each test sets up the shell through AdScreens' start, passing a map from channel to ids, or null
 * for the defaults. It then triggers ads the way the script or the game screen would and checks
 * what was drawn and what the script was told. As these assertions use them, the arguments to ids
 * are app, open, full, banner and video, and an empty id makes that source fail. The script gets
 * onAdResult 0 after a closed ad and onAdResult 1 when no source could show one.
 */
package com.game.zw.ads;

import static com.game.zw.ads.AdScreens.*;
import static com.xuanle.snake.TestSupport.scriptMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xl.utils.FullScreenAdUtils;
import com.xl.utils.NativeContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The ad jobs as the game screen and the script drive them (server config: Tencent, then Pangle). */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * With the default config, the full ad comes from the GDT-labelled source and the video from
     * the TT-labelled one; each close adds one onAdResult 0.
     */
    @Test
    public void scriptFullAndVideoShowAndReportClose() throws Exception {
        start(null);
        FullScreenAdUtils.showFull();
        idle();
        assertEquals("GDT 广告 YOUR_TENCENT_FULL_ID", shownAd());
        closeAd();
        assertEquals(List.of("onAdResult 0"), scriptMessages());
        FullScreenAdUtils.showVideo();
        idle();
        assertEquals("TT 广告 YOUR_VIDEO_ID", shownAd());
        closeAd();
        assertEquals(List.of("onAdResult 0", "onAdResult 0"), scriptMessages());
    }

    /**
     * The full list names three sources and the first two give no full ad, so headline's H_FULL
     * shows. Headline's video id is empty, so video falls over to Tencent's T_VIDEO.
     */
    @Test
    public void emptyIdFailsOverToNextSource() throws Exception {
        start(Map.of("ch_tencent", ids("T", "T_OPEN", "", "T_BANNER", "T_VIDEO"),
                "ch_headline", ids("H", "H_OPEN", "H_FULL", "H_BANNER", "")));
        XuanleAdManager.getInstance().initAds("{\"InterstitialAd\":\"FULL_ADROI,FULL_TENCENT,FULL_HEADLINE\"}");
        FullScreenAdUtils.showFull();
        idle();
        assertEquals("TT 广告 H_FULL", shownAd());
        closeAd();
        FullScreenAdUtils.showVideo();
        idle();
        assertEquals("GDT 广告 T_VIDEO", shownAd());
        closeAd();
        assertEquals(List.of("onAdResult 0", "onAdResult 0"), scriptMessages());
    }

    /**
     * With every id empty, each show reports failure exactly once. Idling 16 s, past the 15 s
     * timeout, adds no third message.
     */
    @Test
    public void everySourceFailedReportsOnce() throws Exception {
        start(Map.of("ch_tencent", ids("T", "", "", "", ""), "ch_headline", ids("H", "", "", "", "")));
        FullScreenAdUtils.showFull();
        idle();
        assertEquals(List.of("onAdResult 1"), scriptMessages());
        FullScreenAdUtils.showVideo();
        idle();
        assertEquals(List.of("onAdResult 1", "onAdResult 1"), scriptMessages());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(2, scriptMessages().size());
    }

    /**
     * Showing again after hide uses the same source. After the list switches to Tencent the
     * container holds one child, so the old banner was replaced rather than stacked.
     */
    @Test
    public void bannerFromEachChannel() throws Exception {
        start(null);
        XuanleAdManager.getInstance().initAds("{\"BannerAd\":\"BANNER_HEADLINE\"}");
        NativeContainer.showBanner(0);
        idle();
        assertEquals("TT 广告 YOUR_BANNER_ID", bannerText());
        NativeContainer.hideBanner();
        idle();
        NativeContainer.showBanner(0);
        idle();
        assertEquals("TT 广告 YOUR_BANNER_ID", bannerText());
        XuanleAdManager.getInstance().initAds("{\"BannerAd\":\"BANNER_TENCENT\"}");
        NativeContainer.showBanner(0);
        idle();
        assertEquals(1, banner().getChildCount());
        assertEquals("GDT 广告 YOUR_TENCENT_BANNER_ID", bannerText());
    }

    @Test
    public void testAdCountsWhatHappened() throws Exception {
        start(Map.of("ch_tencent", served("T"), "ch_headline", ids("H", "H_OPEN", "H_FULL", "H_BANNER", "")));
        XuanleAdManager m = XuanleAdManager.getInstance();
        // Zeroed first so the toast counts only this test's requests.
        for (int[] counts : new int[][]{m.t_open, m.t_banner, m.t_full, m.t_video}) {
            Arrays.fill(counts, 0);
        }
        FullScreenAdUtils.showFull();
        idle();
        FullScreenAdUtils.showVideo();
        idle();
        m.showTestAd();
        String toast = ShadowToast.getTextOfLatestToast();
        // The full ad succeeds at once and open is never requested. For video, one source fails
        // and the next succeeds, giving 2 requests, 1 load, 1 show and 1 failure.
        assertTrue(toast, toast.contains("开屏请求：0 -- 开屏请求成功：0 -- 开屏展示成功：0 -- 开屏失败：0"));
        assertTrue(toast, toast.contains("插屏请求：1 -- 插屏请求成功：1 -- 插屏展示成功：1 -- 插屏失败：0"));
        assertTrue(toast, toast.contains("视频请求：2 -- 视频请求成功：1 -- 视频展示成功：1 -- 视频失败：1"));
    }

    @Test
    public void maiYouShowsAndReportsSuccess() throws Exception {
        start(Map.of("ch_my", ids("M", "M_OPEN", "", "M_BANNER", "M_VIDEO")));
        List<String> open = new ArrayList<>();
        XuanleAdManager.getInstance().setOpenAdListener(recorder(open));
        RelativeLayout splash = new RelativeLayout(launcher);
        MaiYouAdManager.getInstance().showSplashAd(splash);
        MaiYouAdManager.getInstance().showBannerAd(banner());
        MaiYouAdManager.getInstance().showRewardVideo();
        idle();
        // The splash layout is never attached to a window, yet the ad is drawn as its first child.
        assertEquals("MaiYou 广告 M_OPEN", ((TextView) splash.getChildAt(0)).getText().toString());
        assertEquals("MaiYou 广告 M_BANNER", bannerText());
        assertEquals("MaiYou 广告 M_VIDEO", shownAd());
        closeAd();
        assertEquals(List.of("showSuccess"), open);
        assertEquals(List.of("onAdResult 0"), scriptMessages());
        Application app = RuntimeEnvironment.getApplication();
        // Each type that showed saves its source index. No full ad ran, so there is no fullId
        // entry.
        assertEquals(Map.of("openId", 0, "bannerId", 0, "videoId", 1),
                app.getSharedPreferences(app.getPackageName() + "all_Ad_id", 0).getAll());
    }

    @Test
    public void maiYouEmptyIdsFailOver() throws Exception {
        start(Map.of("ch_tencent", served("T"), "ch_headline", served("H"), "ch_my", ids("M", "", "", "", "")));
        XuanleAdManager.getInstance().setOpenAdListener(recorder(new ArrayList<>()));
        MaiYouAdManager.getInstance().showSplashAd(new RelativeLayout(launcher));
        idle();
        // Empty MaiYou ids make each show fail and pass its type to AdsManager.nextAds. As a
        // result open moves to headline, banner shows headline's H_BANNER and video shows
        // Tencent's T_VIDEO.
        assertEquals("SPLASH_HEADLINE", AdsManager.getInstance().currentAd(AdsManager.AD_TYPE.OPEN));
        MaiYouAdManager.getInstance().showBannerAd(banner());
        idle();
        assertEquals("TT 广告 H_BANNER", bannerText());
        MaiYouAdManager.getInstance().showRewardVideo();
        idle();
        assertEquals("GDT 广告 T_VIDEO", shownAd());
    }
}
