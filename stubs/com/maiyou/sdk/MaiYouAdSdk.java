/* Stand-in for the MaiYou ad SDK (com.maiyou.sdk): the real SDK is not to be had here.
 * It only keeps the app id; ads requested without one report a failure. */
package com.maiyou.sdk;

import android.content.Context;

public class MaiYouAdSdk {

    static String appId;

    public static void init(Context context, String appId) {
        MaiYouAdSdk.appId = appId;
    }
}
