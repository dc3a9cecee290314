/*
 * Maps ad tag strings to numeric ad ids for four ad kinds and picks a random id that differs from
 * the last pick. Each kind has a pair of parallel arrays, *_TAG_KEYS and *_KEYS, whose entries at
 * the same position belong together. The Get*AdIdByTag methods search the tag array and return the
 * id at the matching position. DecideRandomAdType stores its last pick per tag in shared
 * preferences, so when it is given two or more distinct keys, two calls in a row, even across app
 * runs, never return the same id.
 */
package com.game.zw.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SelectAdUtil {
    public final static int CHANNEL_TENCENT = 0;
    public final static int CHANNEL_HEADLINE = 1;
    public final static int CHANNEL_ADROI = 2;
    public final static int CHANNEL_MINTEGRAL = 3;
    public final static int CHANNEL_LK = 4;
    public final static int CHANNEL_TESTIN = 5;
    public final static int CHANNEL_FOX = 6;
    public final static int CHANNEL_QY = 7;

    /**
     * Returned for blank or unmatched tags and for invalid input; it also marks "nothing stored"
     * in preferences.
     */
    public final static int AD_UNKNOW = -1;

    //splash    0       1       2       3       4         5
    public final static String AD_SPLASH_TENCENT_TAG = "SPLASH_TENCENT";
    /**
     * Splash ids are positions in SPLASH_KEYS, not channel numbers: the first three reuse channels
     * 0 to 2, while AD_SPLASH_TESTIN is 3 even though CHANNEL_TESTIN is 5.
     */
    public final static int AD_SPLASH_TENCENT = CHANNEL_TENCENT;
    public final static String AD_SPLASH_HEADLINE_TAG = "SPLASH_HEADLINE";
    public final static int AD_SPLASH_HEADLINE = CHANNEL_HEADLINE;
    public final static String AD_SPLASH_ADROI_TAG = "SPLASH_ADROI";
    public final static int AD_SPLASH_ADROI = CHANNEL_ADROI;
    public final static String AD_SPLASH_TESTIN_TAG = "SPLASH_TESTIN";
    public final static int AD_SPLASH_TESTIN = 3;
    public final static String AD_SPLASH_FOX_TAG = "SPLASH_FOX";
    public final static int AD_SPLASH_FOX = 4;
    public final static String AD_SPLASH_QY_TAG = "SPLASH_QY";
    public final static int AD_SPLASH_QY = 5;

    /**
     * Must stay in the same order as SPLASH_TAG_KEYS, because lookup pairs the two arrays by
     * position.
     */
    public final static int[] SPLASH_KEYS = new int[]{
            AD_SPLASH_TENCENT,
            AD_SPLASH_HEADLINE,
            AD_SPLASH_ADROI,
            AD_SPLASH_TESTIN,
            AD_SPLASH_FOX,
            AD_SPLASH_QY};

    public final static String[] SPLASH_TAG_KEYS = new String[]{
            AD_SPLASH_TENCENT_TAG,
            AD_SPLASH_HEADLINE_TAG,
            AD_SPLASH_ADROI_TAG,
            AD_SPLASH_TESTIN_TAG,
            AD_SPLASH_FOX_TAG,
            AD_SPLASH_QY_TAG};

    //banner        0       1        2        3        4        5        6
    public final static String AD_BANNER_TENCENT_TAG = "BANNER_TENCENT";
    public final static int AD_BANNER_TENCENT = CHANNEL_TENCENT;
    public final static String AD_BANNER_HEADLINE_TAG = "BANNER_HEADLINE";
    public final static int AD_BANNER_HEADLINE = CHANNEL_HEADLINE;
    public final static String AD_BANNER_ADROI_TAG = "BANNER_ADROI";
    public final static int AD_BANNER_ADROI = CHANNEL_ADROI;
    public final static String AD_BANNER_CHANCE_TAG = "BANNER_CHANCE";
    /**
     * Banner ids are again positions: AD_BANNER_CHANCE takes the value of CHANNEL_MINTEGRAL, which
     * is 3, and the ids after it run from 4 to 6.
     */
    public final static int AD_BANNER_CHANCE = CHANNEL_MINTEGRAL;
    public final static String AD_BANNER_TESTIN_TAG = "BANNER_TESTIN";
    public final static int AD_BANNER_TESTIN = 4;
    public final static String AD_BANNER_FOX_TAG = "BANNER_FOX";
    public final static int AD_BANNER_FOX = 5;
    public final static String AD_BANNER_QY_TAG = "BANNER_QY";
    public final static int AD_BANNER_QY = 6;

    public final static int[] BANNER_KEYS = new int[]{
            AD_BANNER_TENCENT,
            AD_BANNER_HEADLINE,
            AD_BANNER_ADROI,
            AD_BANNER_CHANCE,
            AD_BANNER_TESTIN,
            AD_BANNER_FOX,
            AD_BANNER_QY};

    public final static String[] BANNER_TAG_KEYS = new String[]{
            AD_BANNER_TENCENT_TAG,
            AD_BANNER_HEADLINE_TAG,
            AD_BANNER_ADROI_TAG,
            AD_BANNER_CHANCE_TAG,
            AD_BANNER_TESTIN_TAG,
            AD_BANNER_FOX_TAG,
            AD_BANNER_QY_TAG};

    //full      0      1       2       3       4       5           6                7           8       9
    public final static String AD_FULL_TENCENT_TAG = "FULL_TENCENT";
    public final static int AD_FULL_TENCENT = CHANNEL_TENCENT;
    public final static String AD_FULL_HEADLINE_TAG = "FULL_HEADLINE";
    public final static int AD_FULL_HEADLINE = CHANNEL_HEADLINE;
    public final static String AD_FULL_ADROI_TAG = "FULL_ADROI";
    public final static int AD_FULL_ADROI = CHANNEL_ADROI;
    public final static String AD_FULL_MINTEGRAL_TAG = "FULL_MINTEGRAL";
    public final static int AD_FULL_MINTEGRAL = CHANNEL_MINTEGRAL;
    public final static String AD_FULL_CHANCE_TAG = "FULL_CHANCE";
    public final static int AD_FULL_CHANCE = CHANNEL_LK;
    public final static String AD_FULL_MINTEGRAL_VIDEO_TAG = "FULL_MINTEGRAL_VIDEO";
    public final static int AD_FULL_MINTEGRAL_VIDEO = 5;
    public final static String AD_FULL_HEADLINE_VIDEO_TAG = "FULL_HEADLINE_VIDEO";
    public final static int AD_FULL_HEADLINE_VIDEO = 6;
    public final static String AD_FULL_TESTIN_TAG = "FULL_TESTIN";
    public final static int AD_FULL_TESTIN = 7;
    public final static String AD_FULL_FOX_TAG = "FULL_FOX";
    public final static int AD_FULL_FOX = 8;
    public final static String AD_FULL_QY_TAG = "FULL_QY";
    public final static int AD_FULL_QY = 9;

    /**
     * Every full-screen id equals its position here, from 0 to 9; FULL_TAG_KEYS must keep the same
     * order.
     */
    public final static int[] FULL_KEYS = new int[]{
            AD_FULL_TENCENT,
            AD_FULL_HEADLINE,
            AD_FULL_ADROI,
            AD_FULL_MINTEGRAL,
            AD_FULL_CHANCE,
            AD_FULL_MINTEGRAL_VIDEO,
            AD_FULL_HEADLINE_VIDEO,
            AD_FULL_TESTIN,
            AD_FULL_FOX,
            AD_FULL_QY};

    public final static String[] FULL_TAG_KEYS = new String[]{
            AD_FULL_TENCENT_TAG,
            AD_FULL_HEADLINE_TAG,
            AD_FULL_ADROI_TAG,
            AD_FULL_MINTEGRAL_TAG,
            AD_FULL_CHANCE_TAG,
            AD_FULL_MINTEGRAL_VIDEO_TAG,
            AD_FULL_HEADLINE_VIDEO_TAG,
            AD_FULL_TESTIN_TAG,
            AD_FULL_FOX_TAG,
            AD_FULL_QY_TAG};

    //videos       0        1            2            3              4        5        6
    public final static String AD_VIDEO_TENCENT_TAG = "VIDEO_TENCENT";
    public final static int AD_VIDEO_TENCENT = CHANNEL_TENCENT;
    public final static String AD_VIDEO_HEADLINE_TAG = "VIDEO_HEADLINE";
    public final static int AD_VIDEO_HEADLINE = CHANNEL_HEADLINE;
    public final static String AD_VIDEO_ADROI_TAG = "VIDEO_ADROI";
    public final static int AD_VIDEO_ADROI = CHANNEL_ADROI;
    public final static String AD_VIDEO_MINTEGRAL_TAG = "VIDEO_MINTEGRAL";
    public final static int AD_VIDEO_MINTEGRAL = CHANNEL_MINTEGRAL;
    public final static String AD_VIDEO_QY_TAG = "VIDEO_QY";
    /**
     * AD_VIDEO_QY is declared before AD_VIDEO_CHANCE, but both arrays list CHANCE at position 4
     * and QY at position 5, so the ids still match their positions.
     */
    public final static int AD_VIDEO_QY = 5;
    public final static String AD_VIDEO_CHANCE_TAG = "VIDEO_CHANCE";
    public final static int AD_VIDEO_CHANCE = 4;
    public final static String AD_VIDEO_LK_TAG = "VIDEO_LK";
    public final static int AD_VIDEO_LK = 6;

    public final static int[] VIDEO_KEYS = new int[]{
            AD_VIDEO_TENCENT,
            AD_VIDEO_HEADLINE,
            AD_VIDEO_ADROI,
            AD_VIDEO_MINTEGRAL,
            AD_VIDEO_CHANCE,
            AD_VIDEO_QY,
            AD_VIDEO_LK};

    public final static String[] VIDEO_TAG_KEYS = new String[]{
            AD_VIDEO_TENCENT_TAG,
            AD_VIDEO_HEADLINE_TAG,
            AD_VIDEO_ADROI_TAG,
            AD_VIDEO_MINTEGRAL_TAG,
            AD_VIDEO_CHANCE_TAG,
            AD_VIDEO_QY_TAG,
            AD_VIDEO_LK_TAG};

    /**
     * Returns AD_UNKNOW for any null argument or an empty key array, and returns the only key
     * without touching preferences when there is just one. Otherwise it removes the stored (or
     * randomly assumed) last key, picks at random among the rest and stores the pick. For example,
     * with keys {0,1,2} and a stored 1, the candidates are {0,2}; a random value of 0.37 gives
     * 3700 % 2 = 0, so it returns 0 and stores 0.
     */
    public static int DecideRandomAdType(Context context, final String FileName, final String AdTag, final int[] AdKeys) {
        if (context == null || FileName == null || AdTag == null || AdKeys == null) {
            return AD_UNKNOW;
        }

        if (AdKeys.length == 0) {
            return AD_UNKNOW;
        } else if (AdKeys.length == 1) {
            return AdKeys[0];
        }

        SharedPreferences mSharedPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        int oldKey = mSharedPreferences.getInt(AdTag, AD_UNKNOW);
        if (oldKey == AD_UNKNOW) {
            // With nothing stored yet, a random key stands in as the last pick, so the first call
            // already avoids one key.
            oldKey = AdKeys[((int) (Math.random() * 10000)) % AdKeys.length];
        }

        int[] RandomKeys = new int[AdKeys.length - 1];
        int index = 0;
        for (int i = 0; i < AdKeys.length; i++) {
            // The index limit stops the copy at length − 1 entries; when oldKey is not among the
            // keys, only the first length − 1 keys become candidates.
            if (AdKeys[i] != oldKey && index < (AdKeys.length - 1)) {
                RandomKeys[index] = AdKeys[i];
                index += 1;
            }
        }

        int newKey = AD_UNKNOW;
        if (RandomKeys.length == 1) {
            newKey = RandomKeys[0];
        } else {
            newKey = RandomKeys[((int) (Math.random() * 10000)) % RandomKeys.length];
        }
        // apply() writes in the background, so the next call in the same process already sees the
        // new value through the same SharedPreferences object.
        mSharedPreferences.edit().putInt(AdTag, newKey).apply();

        return newKey;
    }

    /**
     * Matches only exact, case-sensitive text (compareTo == 0); null or "" gives AD_UNKNOW. For
     * example, the text of AD_SPLASH_QY_TAG maps to 5.
     */
    public static int GetSplashAdIdByTag(String Tag) {
        if (TextUtils.isEmpty(Tag)) {
            return AD_UNKNOW;
        }

        for (int i = 0; i < SPLASH_TAG_KEYS.length; i++) {
            if (Tag.compareTo(SPLASH_TAG_KEYS[i]) == 0) {
                return SPLASH_KEYS[i];
            }
        }
        return AD_UNKNOW;
    }

    /**
     * Same lookup over the banner arrays; an unmatched tag gives AD_UNKNOW.
     */
    public static int GetBannerAdIdByTag(String Tag) {
        if (TextUtils.isEmpty(Tag)) {
            return AD_UNKNOW;
        }

        for (int i = 0; i < BANNER_TAG_KEYS.length; i++) {
            if (Tag.compareTo(BANNER_TAG_KEYS[i]) == 0) {
                return BANNER_KEYS[i];
            }
        }
        return AD_UNKNOW;
    }

    /**
     * Same lookup over the ten full-screen tags.
     */
    public static int GetFullAdIdByTag(String Tag) {
        if (TextUtils.isEmpty(Tag)) {
            return AD_UNKNOW;
        }

        for (int i = 0; i < FULL_TAG_KEYS.length; i++) {
            if (Tag.compareTo(FULL_TAG_KEYS[i]) == 0) {
                return FULL_KEYS[i];
            }
        }
        return AD_UNKNOW;
    }

    /**
     * Same lookup over the video arrays, e.g. the text of AD_VIDEO_CHANCE_TAG gives 4.
     */
    public static int GetVideoAdIdByTag(String Tag) {
        if (TextUtils.isEmpty(Tag)) {
            return AD_UNKNOW;
        }

        for (int i = 0; i < VIDEO_TAG_KEYS.length; i++) {
            if (Tag.compareTo(VIDEO_TAG_KEYS[i]) == 0) {
                return VIDEO_KEYS[i];
            }
        }
        return AD_UNKNOW;
    }
}
