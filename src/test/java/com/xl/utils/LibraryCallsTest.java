/*
 * Checks two utility calls under Robolectric, reading the application context directly with no
 * activity started. UserData turns a launch intent's user extras into a login flag, a game id and
 * a login query string. AppInfo pulls a code out of the clipboard text.
 */
package com.xl.utils;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.xl.config.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void userDataParsesUserAndBuildsLoginData() {
        Context app = RuntimeEnvironment.getApplication();
        Intent user = new Intent().putExtra("user_id", "10001").putExtra("user_name", "测试 玩家")
                .putExtra("game_id", "2003").putExtra("loginname", "test").putExtra("loacl", "北京");
        // The extras leave grade, sex, icon, score, vip grade, local id and phone unset, so those
        // appear with empty values; sdk 35 and version 1.0.0 pass straight into the query.
        UserData.OnParseUserInfo(app, user, 35, "1.0.0");
        assertEquals("1", UserData.login_flag);
        assertEquals(2003, UserData.game_id);
        // Values are form-encoded: the space in the name becomes + and each Chinese character
        // becomes three %XX bytes. The device value is read from Device.GetDeviceGuid() rather
        // than fixed.
        assertEquals("?login_name=test&user_id=10001&user_name=%E6%B5%8B%E8%AF%95+%E7%8E%A9%E5%AE%B6"
                + "&user_grade=&user_sex=&user_icon=&score=&vip_grade=&loacl=%E5%8C%97%E4%BA%AC&local_id=&device="
                + Device.GetDeviceGuid() + "&login_flag=1&sdk_int=35&version_name=1.0.0&phone=", UserData.onGetLoginData());

        UserData.mContext = null;
        // With no user extras the flag is 0, the game id falls back to GameConfig.GAME_ID, and the
        // query keeps only the three fields that need no user.
        UserData.OnParseUserInfo(app, new Intent(), 34, "1.0.1");
        assertEquals("0", UserData.login_flag);
        assertEquals(GameConfig.GAME_ID, UserData.game_id);
        assertEquals("?login_flag=0&sdk_int=34&version_name=1.0.1", UserData.onGetLoginData());
    }

    @Test
    public void clipboardCodeIsTakenOnceBetweenHearts() {
        Context app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "红包♡123♡口令♡456♡"));
        // The code is the text between the first two hearts, 123 here; the later 456 pair is not
        // returned, and a second read of the same clip gives empty.
        assertEquals("123", AppInfo.getClipbordText(app));
        assertEquals("", AppInfo.getClipbordText(app));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "红包♡123"));
        // A single heart closes no pair, so nothing is taken.
        assertEquals("", AppInfo.getClipbordText(app));
    }
}
