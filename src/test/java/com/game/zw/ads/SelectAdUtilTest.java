/*
 * Tests SelectAdUtil's random pick and its tag lookups. The pick draws a key from an array that
 * differs from the key stored in a SharedPreferences file and then stores the new key. The lookups
 * map splash, banner, full and video tags to numeric ids.
 */
package com.game.zw.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SelectAdUtil's random source choice and tag lookups. */
@RunWith(RobolectricTestRunner.class)
public class SelectAdUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void randomTypeNeverRepeatsTheStoredOneAndStoresTheNew() {
        SharedPreferences prefs = context.getSharedPreferences("Splash_Id", 0);
        // Seeds the stored key as 3, so the first draw must already avoid 3.
        prefs.edit().putInt("last_splash_id", 3).commit();
        int last = 3;
        // Over 30 draws, each key must differ from the one before it, fall in 0..5 and be the
        // value just written to prefs.
        for (int i = 0; i < 30; i++) {
            int key = SelectAdUtil.DecideRandomAdType(context, "Splash_Id", "last_splash_id", SelectAdUtil.SPLASH_KEYS);
            assertNotEquals(last, key);
            assertTrue(key >= 0 && key <= 5);
            assertEquals(key, prefs.getInt("last_splash_id", -1));
            last = key;
        }
    }

    @Test
    public void randomTypeEdgeCases() {
        // A one-key array returns that key without storing anything, because there is nothing to
        // avoid.
        assertEquals(7, SelectAdUtil.DecideRandomAdType(context, "One", "last", new int[]{7}));
        assertFalse(context.getSharedPreferences("One", 0).contains("last"));
        // An empty array, a null array and a null context each return -1.
        assertEquals(-1, SelectAdUtil.DecideRandomAdType(context, "One", "last", new int[0]));
        assertEquals(-1, SelectAdUtil.DecideRandomAdType(context, "One", "last", null));
        assertEquals(-1, SelectAdUtil.DecideRandomAdType(null, "One", "last", SelectAdUtil.FULL_KEYS));
    }

    @Test
    public void tagLookups() {
        assertEquals(1, SelectAdUtil.GetSplashAdIdByTag("SPLASH_HEADLINE"));
        assertEquals(5, SelectAdUtil.GetSplashAdIdByTag("SPLASH_QY"));
        assertEquals(3, SelectAdUtil.GetBannerAdIdByTag("BANNER_CHANCE"));
        assertEquals(0, SelectAdUtil.GetFullAdIdByTag("FULL_TENCENT"));
        assertEquals(4, SelectAdUtil.GetFullAdIdByTag("FULL_CHANCE"));
        assertEquals(5, SelectAdUtil.GetVideoAdIdByTag("VIDEO_QY"));
        assertEquals(4, SelectAdUtil.GetVideoAdIdByTag("VIDEO_CHANCE"));
        // A tag of the wrong ad kind, a tag in lower case, an empty tag and a null tag all give
        // -1.
        assertEquals(-1, SelectAdUtil.GetFullAdIdByTag("VIDEO_TENCENT"));
        assertEquals(-1, SelectAdUtil.GetVideoAdIdByTag("video_tencent"));
        assertEquals(-1, SelectAdUtil.GetBannerAdIdByTag(""));
        assertEquals(-1, SelectAdUtil.GetSplashAdIdByTag(null));
    }
}
