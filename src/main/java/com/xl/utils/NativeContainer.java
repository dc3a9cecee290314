/*
 * Holds static entry points that the game calls for native actions: exiting, banners, reward
 * video, jumps to other apps, the version name, opening an app or URL, and clipboard copy. Most
 * methods use the activity stored by init and dereference it without a null check, so init must
 * come first. The banner methods instead use CocosHelper.getActivity() and post their work to the
 * UI thread.
 */
package com.xl.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.game.zw.ads.XuanleAdManager;
import com.xl.jni.ParameterEnum;

public class NativeContainer {

    private static String TAG = "NativeContainer";

    private static Activity mGameActivity;

    public static void init(Activity activity) {
        mGameActivity = activity;
    }

    /**
     * System.exit(0) ends the process right away, whether or not finish has completed, and also
     * when init was never called.
     */
    public static void exit_game() {

        if (mGameActivity != null) {
            mGameActivity.finish();
        }
        System.exit(0);

    }

    /**
     * Banner calls are posted to the UI thread; channelType is passed to the ad manager unchanged.
     */
    public static void showBanner(int channelType){
        CocosHelper.getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                XuanleAdManager.getInstance().showBanner(true, channelType);
            }
        });

    }

    public static void hideBanner(){
        CocosHelper.getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                XuanleAdManager.getInstance().hideBanner();
            }
        });

    }


    public static void jniShowAwardVideo(){
        Log.e("Tag", "调用广告！");
        FullScreenAdUtils.showVideo();
    }

    public static void jniOpenOrderList(){
        // Opens the order list with an empty parameter; a failure arrives through JNICallback
        // instead of a return value.
        XuanleJump.getInstance().openXL(ParameterEnum.Action_OrderList,"");
    }

    public static void showLog(String log) {
        Log.e("NativeContainer", log);
    }


    public static void jniOpenOtherGame(int gameId, String gameName, String packageName, String activityName) {
        AppInfo.getInstance().openGame(gameId, gameName, packageName, activityName);
    }


    public static String getVersionName() {
        PackageManager manager = mGameActivity.getPackageManager();
        // "1.0" is returned when the package lookup throws.
        String name = "1.0";
        try {

            PackageInfo info = manager.getPackageInfo(mGameActivity.getPackageName(), 0);
            name = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("ver", name);
        return name;
    }


    /**
     * Always returns an empty string.
     */
    public static String getLocationInfo() {
        return "";
    }

    /**
     * Always returns an empty string.
     */
    public static String getWifiInfo() {
        return "";
    }


    public static void open_weChat() {
        // getLaunchIntentForPackage returns null when the package is not installed, and then
        // nothing happens.
        Intent intent = mGameActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            mGameActivity.startActivity(intent);
        }
    }

    public static void open_url(String url) {
        // If no app handles the URI, startActivity throws ActivityNotFoundException to the caller.
        mGameActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void copyText(final String str) {
        mGameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) mGameActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "kk" is only the clip's label; str is the copied text.
                ClipData clip = ClipData.newPlainText("kk", str);
                clipboard.setPrimaryClip(clip);
            }
        });
    }

}
