/*
 * Stand-in for the Cocos engine's helper (com.cocos.lib): hands out the engine's current activity.
 */
package com.cocos.lib;

import android.app.Activity;

public class CocosHelper {

    static Activity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }
}
