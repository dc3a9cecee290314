/* Stand-in for the GDT ad SDK's entry point (com.qq.e...): the real SDK is not to be had here.
 * It only keeps the app id; ads requested without one report "no ad". */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
