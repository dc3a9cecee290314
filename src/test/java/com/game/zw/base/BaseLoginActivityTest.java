/*
 * Tests the login screen base class against the test server. A good login hands an Intent with the
 * user's fields to startToApp and saves account, password and remember flag in the "longin_info"
 * prefs. A wrong password and the account "old" each show a dialog. An empty field shows a toast.
 * Pausing while the request is pending closes the loading dialog and suppresses the result dialog.
 * The clear, show-password and remember controls are checked too. Login records Intents instead of
 * starting them.
 */
package com.game.zw.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.zw.ads.XuanleAdManager;
import com.game.zw.common.R;
import com.xuanle.snake.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseLoginActivityTest {

    public static class Login extends BaseLoginActivity {
        /**
         * Collects what startToApp receives, so tests can read the extras without a real screen
         * change.
         */
        final List<Intent> started = new ArrayList<>();

        @Override
        public void startToApp(Intent intent) {
            started.add(intent);
        }

        @Override
        public void onLoginCreate() {
        }
    }

    /**
     * Builds a fresh screen and fills both fields before any button is pressed.
     */
    private static Login login(String account, String password) {
        Login screen = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) screen.findViewById(R.id.zhanghao_input)).setText(account);
        ((EditText) screen.findViewById(R.id.mima_input)).setText(password);
        return screen;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("longin_info", 0);
    }

    /**
     * Returns the content_tip text only while the latest dialog is showing, so null means no
     * result dialog is on screen.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.content_tip);
        return tip == null ? null : tip.getText().toString();
    }

    @Test
    public void loginHandsUserToAppAndRemembersAccount() throws Exception {
        TestSupport.startServer();
        Login screen = login("test", "123456");
        // The prefs start empty in this test, so one click turns remember on, which is why
        // isRemember is saved as "1".
        screen.findViewById(R.id.jizhu_btn).performClick();
        screen.findViewById(R.id.login_btn).performClick();
        TestSupport.waitUntil(() -> !screen.started.isEmpty());
        Intent user = screen.started.get(0);
        assertEquals("10001", user.getStringExtra("user_id"));
        assertEquals("测试玩家", user.getStringExtra("user_name"));
        assertEquals(String.valueOf(XuanleAdManager.gameId), user.getStringExtra("game_id"));
        assertEquals("test", user.getStringExtra("loginname"));
        assertEquals("test", prefs().getString("account", null));
        assertEquals("123456", prefs().getString("password", null));
        assertEquals("1", prefs().getString("isRemember", null));

        // The second screen opens with the saved fields restored, and one click turns remember
        // off. The login still succeeds, but the password is now saved as "" and isRemember as
        // "0".
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        again.findViewById(R.id.jizhu_btn).performClick();
        again.findViewById(R.id.login_btn).performClick();
        TestSupport.waitUntil(() -> !again.started.isEmpty());
        assertEquals("", prefs().getString("password", null));
        assertEquals("0", prefs().getString("isRemember", null));
    }

    @Test
    public void leavingWhileLoginPendsClosesLoadingAndShowsNoDialog() throws Exception {
        TestSupport.startServer();
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        ((EditText) controller.get().findViewById(R.id.zhanghao_input)).setText("test");
        ((EditText) controller.get().findViewById(R.id.mima_input)).setText("654321");
        controller.get().findViewById(R.id.login_btn).performClick();
        // Taken right after the click, before any reply, this is the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Pausing before the reply arrives must dismiss the loading dialog.
        controller.pause();
        assertFalse(loading.isShowing());
        // A log under "BaseLoginActivity" is the sign that the reply was handled; even so, no
        // result dialog may be showing.
        TestSupport.waitUntil(() -> !ShadowLog.getLogsForTag("BaseLoginActivity").isEmpty());
        assertEquals(null, dialogText());
    }

    @Test
    public void wrongPasswordAndOldVersionShowDialogs() throws Exception {
        TestSupport.startServer();
        Login wrong = login("test", "654321");
        wrong.findViewById(R.id.login_btn).performClick();
        // The server rejects "654321" with an error dialog and answers the account "old" with an
        // upgrade dialog. Neither login reaches startToApp.
        TestSupport.waitUntil(() -> "账号或密码错误".equals(dialogText()));
        Login old = login("old", "123456");
        old.findViewById(R.id.login_btn).performClick();
        TestSupport.waitUntil(() -> "请到玄乐app升级游戏".equals(dialogText()));
        assertTrue(wrong.started.isEmpty() && old.started.isEmpty());
    }

    @Test
    public void emptyFieldAsksAgainAndSendsNothing() throws Exception {
        TestSupport.startServer();
        Login screen = login("test", "");
        screen.findViewById(R.id.login_btn).performClick();
        // The empty password is caught before any request is sent: a toast appears, the latest
        // dialog is not showing, and nothing is started even after the looper runs.
        assertEquals("账号或密码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.started.isEmpty());
    }

    @Test
    public void controlsClearShowHideAndRememberAcrossStarts() {
        // Seeded prefs make the screen open with both fields filled and the remember icon
        // selected.
        prefs().edit().putString("account", "test").putString("password", "123456").putString("isRemember", "1").commit();
        Login screen = Robolectric.buildActivity(Login.class).setup().get();
        EditText account = screen.findViewById(R.id.zhanghao_input);
        EditText password = screen.findViewById(R.id.mima_input);
        ImageView remember = screen.findViewById(R.id.jizhu_img);
        View clear = screen.findViewById(R.id.clear_zhanghao);
        assertEquals("test", account.getText().toString());
        assertEquals("123456", password.getText().toString());
        assertEquals(R.mipmap.login_btn_selected, shadowOf(remember.getDrawable()).getCreatedFromResId());
        // One click turns remember off and switches the icon to the normal image.
        screen.findViewById(R.id.jizhu_btn).performClick();
        assertEquals(R.mipmap.login_is_nomal_icon, shadowOf(remember.getDrawable()).getCreatedFromResId());
        // The first click shows the password as plain text and the second masks it again.
        screen.findViewById(R.id.see_mima).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        screen.findViewById(R.id.see_mima).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The clear control is visible while the account has text, and clearing the text hides it
        // as INVISIBLE.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", account.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }
}
