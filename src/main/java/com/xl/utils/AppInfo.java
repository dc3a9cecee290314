/*
 * Launches another installed game and reads helper data from the device. openGame first tries to
 * start the target package directly, passing user extras copied from UserData.mIntent, and if the
 * package is missing or has no launcher activity it falls back to a jxm deep link handled by
 * another app. Every path that starts an activity goes through CocosHelper.getActivity(), so the
 * Cocos activity must exist before these calls. The static helpers check for an installed package
 * and pull a marked token out of the clipboard.
 */
package com.xl.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.cocos.lib.CocosHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppInfo {

    private static AppInfo instance = null;

    /**
     * Creates the instance on the first call; the class has no instance fields, so any instance
     * behaves the same.
     */
    public static AppInfo getInstance() {
        if (null == instance) {
            instance = new AppInfo();
        }
        return instance;
    }

    /**
     * 检测包名是否安装
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Scans every installed package with flags 0 and compares names exactly; a null list
        // counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (null != pinfo) {
            for (int i = 0; i < pinfo.size(); i++) {
                PackageInfo info = pinfo.get(i);
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeChatInstall(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }


    /**
     * 粘贴板
     */
    public static String getClipbordText(Context context){
        String clipText="";
        ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(cmb!=null) {
            ClipData multi = cmb.getPrimaryClip();
            if (multi != null && multi.getItemCount() > 0) {
                ClipData.Item item = multi.getItemAt(0);
                if(item!=null&&item.getText()!=null) {
                    clipText = item.getText().toString();
                    // Once a text item is read, the clipboard is reset and its text cleared,
                    // whether or not the marker pattern below matches.
                    cmb.setPrimaryClip(cmb.getPrimaryClip());
                    cmb.setText(null);
                }
            }
        }
        if(!TextUtils.isEmpty(clipText)) {
            // Non-greedy, so only the first pair of heart markers counts: "x♡ab♡y♡cd♡" returns
            // "ab". Text without a pair, or an empty clipboard, yields "".
            Pattern pattern = Pattern.compile("♡(.*?)♡");
            Matcher matcher = pattern.matcher(clipText);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return "";
    }

    /**
     * 打开其他游戏
     */
    public void openGame(int JxmGameId,String gameName,String packageName,String activityName) {
        // Both the missing-package case and a failed direct launch fall back to the deep link,
        // with the ID passed as a decimal string.
        if(checkPackInfo(packageName)){
            if (!openPackage(JxmGameId,packageName,activityName)) {
                openGameByXuanle(gameName,JxmGameId+"");
            }
        }else{
            openGameByXuanle(gameName,JxmGameId+"");
        }
    }

    /**
     * 通过玄乐，打开其他
     */
    private void openGameByXuanle(final String gameName, final String gameId){
        // Checked before posting to the UI thread, so empty input fails at once.
        if (TextUtils.isEmpty(gameName) || TextUtils.isEmpty(gameId)) {
            openGameFail(false);
            return;
        }
        CocosHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageManager pm = CocosHelper.getActivity().getPackageManager();
                    // A null launch intent means the jxm app is absent or has no launcher entry.
                    boolean hasActivity =  pm.getLaunchIntentForPackage("com.zhongwei.jxm") != null;
                    if (!hasActivity) {
                        openGameFail(false);
                    } else {
                        // The name is escaped, so characters such as & or spaces in gameName stay
                        // in its value.
                        String url = "jxm://com.zhongwei.jxm?action=gameAction&gameName=" + Uri.encode(gameName) + "&gameId=" + gameId;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                        // queryIntentActivities lists activities that accept the jxm link;
                        // starting with none would throw ActivityNotFoundException.
                        boolean isIntentSafe = !activities.isEmpty();
                        if (!isIntentSafe) {
                            openGameFail(false);
                        }else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果是服务里调用，必须加入new task标识
                            CocosHelper.getActivity().startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    openGameFail(false);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打开其他游戏失败
     */
    private void openGameFail(final boolean succ) {
        CocosHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 失败结果当前无人处理
            }
        });
    }

    /**
     * 检查包是否已安装
     */
    private boolean checkPackInfo(String packname) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which leaves
            // packageInfo null and the result false.
            packageInfo = CocosHelper.getActivity().getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 判断是否存在该包名，并打开
     * @param packageName	目标包名
     */
    private boolean openPackage(int JXM_GAME_ID,String packageName, String activityName) {
        // Both a package context and a launcher entry are required; otherwise false lets openGame
        // use the deep link.
        Context pkgContext = getPackageContext(CocosHelper.getActivity(), packageName);
        Intent intent = getAppOpenIntentByPackageName(CocosHelper.getActivity(), packageName);
        if (pkgContext != null && intent != null) {
            // Replaces the component found by getAppOpenIntentByPackageName with the caller's
            // activityName, keeping that intent's task flags.
            intent.setComponent(new ComponentName(
                    packageName, activityName));
            putIntent(intent, UserData.mIntent);
            intent.putExtra("game_id",JXM_GAME_ID+"");
            // Both IDs travel as strings, so game 12 is sent as "12".
            intent.putExtra("from_game_id",UserData.game_id+"");
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Copies thirteen string extras by key; a key absent from src is written as null. src must not
     * be null.
     */
    private void putIntent(Intent dst, Intent src){
        dst.putExtra("user_id", src.getStringExtra("user_id"));
        dst.putExtra("user_name", src.getStringExtra("user_name"));
        dst.putExtra("user_grade", src.getStringExtra("user_grade"));
        dst.putExtra("score", src.getStringExtra("score"));
        dst.putExtra("vip_grade", src.getStringExtra("vip_grade"));
        dst.putExtra("user_icon", src.getStringExtra("user_icon"));
        dst.putExtra("loacl", src.getStringExtra("loacl"));
        dst.putExtra("local_id", src.getStringExtra("local_id"));
        dst.putExtra("user_sex", src.getStringExtra("user_sex"));
        dst.putExtra("loginname", src.getStringExtra("loginname"));
        dst.putExtra("bind_phone", src.getStringExtra("bind_phone"));
        dst.putExtra("timeStamp", src.getStringExtra("timeStamp"));
        dst.putExtra("sign", src.getStringExtra("sign"));
    }

    private Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        String mainAct = null;
        PackageManager pkgMag = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Takes the first launcher activity whose package matches; if none matches, mainAct stays
        // null and null is returned.
        List<ResolveInfo> list = pkgMag.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo resolveInfo = list.get(i);
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                mainAct = resolveInfo.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(mainAct)) {
            return null;
        }
        intent.setComponent(new ComponentName(packageName, mainAct));
        return intent;
    }
    private Context getPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        // The game's own package reuses the given context; other packages need
        // createPackageContext, and this method returns null when that package is absent.
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            try {
                pkgContext = context.createPackageContext(packageName,
                        Context.CONTEXT_INCLUDE_CODE
                                | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }
}
