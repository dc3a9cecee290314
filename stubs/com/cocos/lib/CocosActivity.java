/*
 * Stand-in for the Cocos engine's activity (com.cocos.lib). The engine itself, its GL view and
 * script runtime, is not rebuilt: this is a plain Activity that makes itself what
 * CocosHelper.getActivity() returns, which is all the game shell relies on.
 */
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosHelper.sActivity = this;
    }
}
