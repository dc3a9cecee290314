/*
 * Starts the ad layer when the app process starts. onCreate builds two ID maps keyed by
 * XuanleAdManager's key constants, files them under two channel names and passes them with the
 * value 2003 to XuanleAdManager.initWithApplication. attachBaseContext installs MultiDex.
 */
package com.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.game.zw.ads.XuanleAdManager;
import com.xuanle.snake.R;

import java.util.HashMap;
import java.util.Map;

public class GameApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Both maps are raw types holding String keys and String values; the second map also
            // carries the app's display name read from resources.
            Map tencent = new HashMap();
            tencent.put(XuanleAdManager.key_appId, "YOUR_TENCENT_APP_ID");
            tencent.put(XuanleAdManager.key_openId, "YOUR_TENCENT_SPLASH_ID");
            tencent.put(XuanleAdManager.key_fullId, "YOUR_TENCENT_FULL_ID");
            tencent.put(XuanleAdManager.key_bannerId, "YOUR_TENCENT_BANNER_ID");
            tencent.put(XuanleAdManager.key_videoId, "YOUR_TENCENT_VIDEO_ID");
            Map headline = new HashMap();
            headline.put(XuanleAdManager.key_appId, "YOUR_APP_ID");
            headline.put(XuanleAdManager.key_openId, "YOUR_SPLASH_ID");
            headline.put(XuanleAdManager.key_fullId, "YOUR_FULL_ID");
            headline.put(XuanleAdManager.key_bannerId, "YOUR_BANNER_ID");
            headline.put(XuanleAdManager.key_videoId, "YOUR_VIDEO_ID");
            headline.put(XuanleAdManager.key_appName, getString(R.string.app_name));


            HashMap<String, Map> channels = new HashMap<>();
            channels.put("ch_tencent", tencent);
            channels.put("ch_headline", headline);
            // Any exception from building the maps or from initialization is caught and only
            // logged, so onCreate still returns normally.
            XuanleAdManager.getInstance().initWithApplication(this,
                    2003, channels);
        } catch (Exception e) {
            Log.e("Tag", "初始化失败！");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are loaded before
        // onCreate touches the ad classes.
        MultiDex.install(this);
    }
}
