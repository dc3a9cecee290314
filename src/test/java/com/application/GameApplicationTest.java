/*
 * Robolectric's lazy application mode delays creating GameApplication until getApplication is
 * first called, so the test can set ANDROID_ID before startup runs. The result is judged from
 * logs: both helpers must log the id, and nothing under Tag may contain the init-failure text.
 */
package com.application;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/** GameApplication as the host creates it takes the device's OAID and does not fail. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameApplicationTest {

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> msg.equals(item.msg));
    }

    @Test
    public void onCreateTakesTheDevicesOaidWithoutFailing() {
        // Set before the application is fetched, so the value is in place when its onCreate runs.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "some-id");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertTrue(logged("MiitHelper", "oaid == some-id"));
        assertTrue(logged("OAIDHelper", "oaid = some-id"));
        assertTrue(ShadowLog.getLogsForTag("Tag").stream().noneMatch(item -> item.msg.contains("初始化失败")));
    }
}
