/*
 * Parses login state from launch-Intent extras into static fields, and onGetLoginData turns those
 * fields into a URL query string. OnParseUserInfo must run first. mContext is set only when a
 * user_id extra is present, and onGetLoginData uses a non-null mContext to decide between the
 * logged-in and logged-out strings.
 */
package com.xl.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xl.config.GameConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserData {
    /**
     * Non-null only after a parse that found a user_id.
     */
    protected static Context mContext;

    public static Intent mIntent;
    public static int sdk_int;
    public static String version_name;
    public static boolean isLogin = false;
    /**
     * "0" for logged out, "1" for logged in; sent as the login_flag parameter.
     */
    public static String login_flag = "0";
    public static String user_id;
    private static String user_name;
    private static String user_grade;
    private static String user_icon;
    private static String user_sex;
    public static int game_id;
    private static String score;
    private static String vip_grade;
    private static String local;
    private static String local_id;
    private static String login_name;
    private static String phone;

    /**
     * 解析是否登陆
     */
    public static void OnParseUserInfo(Context context, Intent intent, int sdkInt, String versionName) {

        sdk_int = sdkInt;
        version_name = versionName;
		Log.e("AAAAA","version_name = "+version_name);


        mIntent = intent;
        // sdk_int and version_name are recorded before this check, so they reach the query string
        // even without an intent.
        if (intent == null || context == null) {
            login_flag = "0";
            game_id = GameConfig.GAME_ID;

            return;
        }


        // TextUtils.isEmpty treats a missing and an empty user_id alike, as logged out.
        if (TextUtils.isEmpty(intent.getStringExtra("user_id"))) {
            login_flag = "0";
            game_id = GameConfig.GAME_ID;
        } else {
			Log.e("AAAAA","version_name2 = "+version_name);

            mContext = context;
            login_flag = "1";
            user_id = intent.getStringExtra("user_id");
            user_name = intent.getStringExtra("user_name");
            user_grade = intent.getStringExtra("user_grade");
            score = intent.getStringExtra("score");
            vip_grade = intent.getStringExtra("vip_grade");
            user_icon = intent.getStringExtra("user_icon");
            // The extra key "loacl" must match what the launching app sends.
            local = intent.getStringExtra("loacl");
            local_id = intent.getStringExtra("local_id");
            user_sex = intent.getStringExtra("user_sex");
            login_name = intent.getStringExtra("loginname");
            // Integer.parseInt throws NumberFormatException when game_id is missing or not
            // numeric. Nothing here catches it, so it propagates to the caller.
            game_id = Integer.parseInt(intent.getStringExtra("game_id"));
            phone = intent.getStringExtra("bind_phone");
        }

    }

    /**
     * URl编码
     *
     * @param val 要编码的字符串
     */
    public static String urlEncode(String val) {
        if (TextUtils.isEmpty(val)) return "";
        String result = "";
        try {
            // UTF-8 is always supported, so the catch is not reached in practice. A space becomes
            // "+", so "a b" encodes as "a+b".
            result = URLEncoder.encode(val, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 如果对象为空，转换为空字符串
     *
     * @param val 原始字符串
     */
    public static String nullToEmptyString(String val) {
        // Handles both null and "".
        if (TextUtils.isEmpty(val)) return "";
        return val;
    }

    /**
     * 获取登陆数据
     */
    public static String onGetLoginData() {
        if (mContext == null) {
            // Logged-out example: sdk_int 30 and version "1.2" give
            // "?login_flag=0&sdk_int=30&version_name=1.2". A null version_name is appended as
            // "null".
            String parames = "?login_flag=" + "0";
            parames += "&sdk_int=" + sdk_int;
			parames += "&version_name=" + version_name;

			Log.e("AAAAA1",parames);
            return parames;
        }
        String parames = "?login_name=" + nullToEmptyString(login_name);
        parames += "&user_id=" + nullToEmptyString(user_id);
        // Only user_name, user_icon and loacl are URL-encoded. The other values go in as they are,
        // with null turned into "".
        parames += "&user_name=" + urlEncode(user_name);
        parames += "&user_grade=" + nullToEmptyString(user_grade);
        parames += "&user_sex=" + nullToEmptyString(user_sex);
        parames += "&user_icon=" + urlEncode(user_icon);
        parames += "&score=" + nullToEmptyString(score);
        parames += "&vip_grade=" + nullToEmptyString(vip_grade);
        parames += "&loacl=" + urlEncode(local);
        parames += "&local_id=" + nullToEmptyString(local_id);
        // May build and cache the device ID on first use.
        parames += "&device=" + Device.GetDeviceGuid();
        parames += "&login_flag=" + login_flag;
        parames += "&sdk_int=" + sdk_int;
        parames += "&version_name=" + version_name;
        parames += "&phone=" + nullToEmptyString(phone);
		Log.e("AAAAA2",parames);

        return parames;
    }


}
