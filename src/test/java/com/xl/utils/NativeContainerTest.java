/*
 * Drives the static calls that the game's script makes on NativeContainer against a game screen
 * reached through AppActivityTest.startGame. The calls cover the banner container, the clipboard,
 * the version name, and the intents started for a URL, WeChat, the jxm order list and another
 * game. Robolectric's package manager starts empty, so an app the container would open is
 * registered with install() first. Each started intent is then read back from the game activity.
 */
package com.xl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xuanle.snake.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** What the game's script calls on the game screen through NativeContainer. */
@RunWith(RobolectricTestRunner.class)
public class NativeContainerTest {

    /**
     * Registers a package with one activity that answers MAIN with LAUNCHER, so a launch-intent
     * lookup for the package finds that component, which is returned.
     */
    private static ComponentName install(Context context, String pkg, String launcher) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        ComponentName component = new ComponentName(pkg, launcher);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    /**
     * Takes the oldest intent the activity started and not yet read, or null when none was
     * started, so each assertion sees only what the call just before it started.
     */
    private static Intent nextStarted(AppActivity game) {
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void showBannerPinsItToTheTopAndHideBannerEmptiesIt() throws Exception {
        AppActivity game = AppActivityTest.startGame().get();
        ViewGroup banner = game.findViewById(R.id.banner_container);
        NativeContainer.showBanner(1);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A RelativeLayout rule slot holds 0 when unset, so any non-zero value means the container
        // is pinned to its parent's top.
        assertNotEquals(0, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);

        NativeContainer.hideBanner();
        assertEquals(0, banner.getChildCount());
        // Hiding leaves the container INVISIBLE rather than GONE, and removes its one child.
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void copyTextVersionNameAndUrl() throws Exception {
        AppActivity game = AppActivityTest.startGame().get();
        NativeContainer.copyText("♡123♡");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("♡123♡", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The version name matches the 1.0.0 that the test build reports.
        assertEquals("1.0.0", NativeContainer.getVersionName());

        NativeContainer.open_url("https://example.com/page");
        Intent view = nextStarted(game);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());
    }

    @Test
    public void openWeChatOnlyWhereInstalled() throws Exception {
        AppActivity game = AppActivityTest.startGame().get();
        NativeContainer.open_weChat();
        // Without the WeChat package nothing is started; after install() the launcher component
        // registered there is the one started.
        assertNull(nextStarted(game));

        ComponentName weChat = install(game, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        NativeContainer.open_weChat();
        assertEquals(weChat, nextStarted(game).getComponent());
    }

    @Test
    public void orderListOpensJxmOnlyWhereInstalled() throws Exception {
        AppActivity game = AppActivityTest.startGame().get();
        NativeContainer.jniOpenOrderList();
        assertNull(nextStarted(game));

        ComponentName jxm = install(game, "com.zhongwei.jxm", "com.zhongwei.jxm.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("jxm");
        filter.addDataAuthority("com.zhongwei.jxm", null);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(jxm, filter);
        NativeContainer.jniOpenOrderList();
        Intent open = nextStarted(game);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("jxm://com.zhongwei.jxm?action=orderList", open.getDataString());
    }

    @Test
    public void openOtherGameStartsItsActivityWithTheUsersExtras() throws Exception {
        // The game is started with a user and game id 2003; these extras are what the other game
        // must receive.
        AppActivity game = AppActivityTest.startGame("user_id", "1001", "user_name", "Ann", "game_id", "2003").get();
        install(game, "com.other.game", "com.other.game.Launcher");
        // The target activity has no intent filter of its own, so it is added beside the launcher
        // and found only by its explicit component name.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.other.game", "com.other.game.Play"));

        NativeContainer.jniOpenOtherGame(77, "Other", "com.other.game", "com.other.game.Play");
        Intent open = nextStarted(game);
        assertEquals(new ComponentName("com.other.game", "com.other.game.Play"), open.getComponent());
        assertEquals("1001", open.getStringExtra("user_id"));
        assertEquals("Ann", open.getStringExtra("user_name"));
        // The game id passed in, 77, is sent as a string, and the current game's 2003 travels as
        // from_game_id.
        assertEquals("77", open.getStringExtra("game_id"));
        assertEquals("2003", open.getStringExtra("from_game_id"));
    }
}
