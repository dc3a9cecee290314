/*
 * Stand-in for the Cocos engine's script bridge (com.cocos.lib). There is no script runtime here,
 * so what would go to the game's script is written to the log under the tag "JsbBridge".
 */
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {

    public static void sendToScript(String arg0, String arg1) {
        Log.i("JsbBridge", arg0 + " " + arg1);
    }
}
