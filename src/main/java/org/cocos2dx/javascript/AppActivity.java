/*
 * Sets the game layout and hands this activity to NativeContainer, the banner helper with its two
 * banner containers, and the full-screen helper, after reading user info from the launching intent
 * along with the SDK level and version name. It then starts a NetworkRequest for the ad config,
 * and a success reply goes to XuanleAdManager.initAds. Each lifecycle callback runs the engine's
 * own step first and then passes the event to XuanleAdManager.
 */
package org.cocos2dx.javascript;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cocos.lib.CocosActivity;
import com.game.zw.ads.XuanleAdManager;
import com.game.zw.network.NetworkRequest;
import com.xl.utils.BannerAdUtils;
import com.xl.utils.CommConfig;
import com.xl.utils.FullScreenAdUtils;
import com.xl.utils.NativeContainer;
import com.xl.utils.UserData;
import com.xuanle.snake.R;

/**
 * The game screen: the engine runs the game, this hands the shell's parts their activity and
 * fetches the ad config.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        NativeContainer.init(this);
        UserData.OnParseUserInfo(this, getIntent(), Build.VERSION.SDK_INT, NativeContainer.getVersionName());
        BannerAdUtils.getInstance().init(this, findViewById(R.id.banner_container),
                findViewById(R.id.fox_banner_container));
        FullScreenAdUtils.getInstance().init(this);

        // The Handler is created on the main thread in onCreate, so replies are handled there.
        // Only GET_NETWORK_SUCCESS is acted on, with msg.obj taken as the config text; other
        // messages are ignored.
        new NetworkRequest(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == NetworkRequest.GET_NETWORK_SUCCESS) {
                    XuanleAdManager.getInstance().initAds((String) msg.obj);
                }
                return false;
            }
        }), CommConfig.GET_SHOW_AD_URL).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XuanleAdManager.getInstance().onGameResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XuanleAdManager.getInstance().onGamePause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XuanleAdManager.getInstance().onGameStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XuanleAdManager.getInstance().onGameDestroy();
    }
}
