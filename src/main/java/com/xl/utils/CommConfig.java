/*
 * Gathers the ad settings as public static final constants: a debug flag, a toast flag, the URL
 * that lists ads to show, the QQ and WeChat keys, and an app ID plus open-screen, full-screen,
 * reward-video and banner placement IDs for each ad network. Placement IDs sit under their
 * network's app ID, and each network follows the same five-field pattern. Because these are
 * compile-time constants, Java copies their values into every class that reads them, so those
 * classes must be rebuilt after a value changes.
 */
package com.xl.utils;

/**
 * @Description：广告配置类
 * 各个平台APP_ID和各个广告位ID
 */
public class CommConfig {

    /**
     * 是否为debug模式
     */
    public static final boolean DEBUG = false;

    /**
     * 是否打开Toast
     */
    public static final boolean SHOW_TOAST = false;

    /**
     * 获取显示广告的URL
     */
    public static final String GET_SHOW_AD_URL = "http://203.0.113.10/advertister/ad_1_0/advertister.php?game=SNAKE";


    /**
     * 头条配置参数
     * ============================================================================================
     */
    public static final String AD_HEADLINE_APP_ID = "YOUR_HEADLINE_APP_ID";

    /**
     * 头条开屏广告id
     */
    public static final String AD_HEADLINE_OPEN_SCREEN_ID = "YOUR_HEADLINE_OPEN_SCREEN_ID";

    /**
     * 头条插屏广告id
     */
    public static final String AD_HEADLINE_FULL_SCREEN_ID = "YOUR_HEADLINE_FULL_SCREEN_ID";

    /**
     * 头条视频广告id
     */
    public static final String AD_HEADLINE_REWAED_VIDEO_ID = "YOUR_HEADLINE_REWARD_VIDEO_ID";

    /**
     * 头条banner广告id
     */
    public static final String AD_HEADLINE_BANNER_ID = "YOUR_HEADLINE_BANNER_ID";
    /**
     * ============================================================================================
     */


    /**
     * 广点通配置参数
     * ============================================================================================
     */
    public static final String AD_TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";

    /**
     * 广点通开屏广告
     */
    public static final String AD_TENCENT_OPEN_SCREEN_ID = "YOUR_TENCENT_OPEN_SCREEN_ID";

    /**
     * 广点通插屏广告id
     */
    public static final String AD_TENCENT_FULL_SCREEN_ID = "YOUR_TENCENT_FULL_SCREEN_ID";

    /**
     * 广点通视频广告id
     */
    public static final String AD_TENCENT_REWAED_VIDEO_ID = "YOUR_TENCENT_REWARD_VIDEO_ID";

    /**
     * 广点通banner广告id
     */
    public static final String AD_TENCENT_BANNER_ID = "YOUR_TENCENT_BANNER_ID";
    /**
     * ============================================================================================
     */


    /**
     * 百度配置参数
     * ============================================================================================
     */
    public static final String AD_BAIDU_APP_ID = "YOUR_BAIDU_APP_ID";

    /**
     * 百度开屏广告id
     */
    public static final String AD_BAIDU_OPEN_SCREEN_ID = "YOUR_BAIDU_OPEN_SCREEN_ID";

    /**
     * 百度插屏广告id
     */
    public static final String AD_BAIDU_FULL_SCREEN_ID = "YOUR_BAIDU_FULL_SCREEN_ID";

    /**
     * 百度视频广告id
     */
    public static final String AD_BAIDU_REWARD_VIDEO_ID = "YOUR_BAIDU_REWARD_VIDEO_ID";

    /**
     * 百度banner广告id
     */
    public static final String AD_BAIDU_BANNER_ID = "YOUR_BAIDU_BANNER_ID";
    /**
    * ============================================================================================
    */

    /**
     * QQ和微信
     */
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    /**
     * Paired with QQ_APP_KEY above as the WeChat key; it sits outside any network's ad group.
     */
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";

    /**
     * 我配置参数
     * ============================================================================================
     */
    public static final String AD_MY_APP_ID = "YOUR_MY_APP_ID";

    /**
     * 我开屏广告id
     */
    public static final String AD_MY_OPEN_SCREEN_ID = "YOUR_MY_OPEN_SCREEN_ID";

    /**
     * 我插屏广告id
     */
    public static final String AD_MY_FULL_SCREEN_ID = "YOUR_MY_FULL_SCREEN_ID";

    /**
     * 我视频广告id
     */
    public static final String AD_MY_REWARD_VIDEO_ID = "YOUR_MY_REWARD_VIDEO_ID";

    /**
     * 我的banner广告id
     */
    public static final String AD_MY_BANNER_ID = "YOUR_MY_BANNER_ID";
    /**
    * ============================================================================================
    */

    /**
     * HUB配置参数
     * ============================================================================================
     */
    public static final String AD_HUB_APP_ID = "YOUR_HUB_APP_ID";

    /**
     * Open-screen placement for the HUB group, which follows the same order as the other networks:
     * open screen, full screen, reward video, banner.
     */
    public static final String AD_HUB_OPEN_SCREEN_ID = "YOUR_HUB_OPEN_SCREEN_ID";

    /**
     * Full-screen placement for the HUB group.
     */
    public static final String AD_HUB_FULL_SCREEN_ID = "YOUR_HUB_FULL_SCREEN_ID";

    /**
     * Reward-video placement for the HUB group.
     */
    public static final String AD_HUB_REWARD_VIDEO_ID = "YOUR_HUB_REWARD_VIDEO_ID";

    /**
     * Banner placement for the HUB group, the last field of its block.
     */
    public static final String AD_HUB_BANNER_ID = "YOUR_HUB_BANNER_ID";
    /**
     * ============================================================================================
     */

}
