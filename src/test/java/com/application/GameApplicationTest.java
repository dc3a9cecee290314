package com.application;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.zw.ads.XuanleAdManager;
import com.xl.utils.FullScreenAdUtils;
import com.xl.utils.NativeContainer;
import com.xuanle.snake.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 1: GameApplication as the host creates it: device OAID, no failure, both ad channels on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameApplicationTest {

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> msg.equals(item.msg));
    }

    @Test
    public void onCreateTakesTheDevicesOaidWithoutFailing() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "some-id");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertTrue(logged("MiitHelper", "oaid == some-id"));
        assertTrue(logged("OAIDHelper", "oaid = some-id"));
        assertTrue(ShadowLog.getLogsForTag("Tag").stream().noneMatch(item -> item.msg.contains("初始化失败")));
    }

    @Test
    public void tencentAndPangleChannelsServeTheApplicationsIds() throws Exception {
        AppActivity game = AppActivityTest.startGame().get();
        XuanleAdManager.getInstance().initAds("{\"BannerAd\":\"BANNER_TENCENT\",\"Video\":\"VIDEO_HEADLINE\"}");
        NativeContainer.showBanner(1);
        ViewGroup banner = game.findViewById(R.id.banner_container);
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().contains("YOUR_TENCENT_BANNER_ID"));

        FullScreenAdUtils.showVideo();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertTrue(texts(video.getWindow().getDecorView()).contains("TT 广告 YOUR_VIDEO_ID"));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append('|').append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
