/*
 * Keeps a lazily created single instance that stores the game activity and banner container and
 * passes them, with a second container, to XuanleAdManager for ad setup. The context given to init
 * must be an AppActivity, or the cast throws ClassCastException.
 */
package com.xl.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.game.zw.ads.XuanleAdManager;

import org.cocos2dx.javascript.AppActivity;

public class BannerAdUtils {

    private final static String TAG = "BannerAdUtils";

    private Context parentActivity;//游戏所在的Activity
    private ViewGroup rlytAdviewLayout;// 显示广告位

    /* 单例模式 s*/
    private static class BannerAdUtilsHolder {
        public static BannerAdUtils INSTANCE = new BannerAdUtils();
    }

    private BannerAdUtils() {
    }

    public static BannerAdUtils getInstance() {
        return BannerAdUtilsHolder.INSTANCE;
    }
    /* 单例模式 e*/

    public void init(Context context, ViewGroup _adviewAd, ViewGroup _foxBannerViewHub){
        parentActivity = context;
        rlytAdviewLayout = _adviewAd;
        /* 初始化平台广告参数 */
        XuanleAdManager.getInstance().initWithGameActivity((AppActivity)parentActivity, rlytAdviewLayout,_foxBannerViewHub);
    }
}
