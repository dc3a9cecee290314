/*
 * Entry point for a rewarded video ad. The constructor initialises the shared AdManager, works out
 * a device identifier and, once it has one, asks AdManager to load ads; failures go to the
 * listener. The identifier is the Android ID on Android 10 and later. Otherwise it is the IMEI or
 * device id when READ_PHONE_STATE is granted, falling back to a UUID derived from the Android ID.
 * Below Android 10 without that permission, the constructor requests permissions with code 100,
 * and the host must forward the result to onRequestPermissionsResult to continue. isReady, preAd
 * and showAd all work from AdManager's adList.
 */
package com.callarex.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.callarex.ad.proxy.ProxyException;
import com.callarex.ad.manager.AdManager;
import com.callarex.ad.listener.IRewardVideoAdListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

public class RewardVideoAd {
    private static final String TAG = "RewardVideoAd";
    /**
     * Static, so each new instance replaces the context every instance sees.
     */
    private static Context mContext;
    /**
     * Assigned only by preAd.
     */
    private ProxyManager mProxyManager;
    /**
     * Passed to AdManager.setImei before each loadAdNow call.
     */
    private String imei;
    private IRewardVideoAdListener callback;

    public RewardVideoAd(Context context, String app_id, String app_secret, String placementId, IRewardVideoAdListener callback) {
        mContext = context;
        // The context must be an Activity, or this cast throws before AdManager is initialised.
        Activity mAct = (Activity) mContext;
        AdManager adManager = AdManager.getInstance();
        AdManager.context = context;
        adManager.init(app_id, app_secret, placementId, callback);
        this.callback = callback;
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 检查是否有READ_PHONE_STATE权限
        final TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED/*没有权限*/) {
            String aid = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // On Android 10 and later the Android ID is used without asking for the permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 没有权限,读取Android ID代替
                imei = aid;
                AdManager.getInstance().setImei(imei);
                loadAdNow();
            } else {
                // Failure is reported before the permission request, so the listener receives
                // onAdFailed even if the user grants it and ads load afterwards.
                callback.onAdFailed("没有权限，无法获取到设备号.No6");
                // 没有权限,动态申请权限
                ActivityCompat.requestPermissions(mAct, permissions, 100);
            }
        } else {
            // 有权限,读取IMEI
            if (telephonyManager != null) {
                String aid = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                // With the permission: API 29+ uses the Android ID, API 26–28 uses getImei, and
                // older versions use getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10及以上读取Android ID
                    imei = aid;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
                if (imei == null || "".equals(imei)) {
                    // 由Android ID生成设备号
                    try {
                        // A name-based UUID from the Android ID's UTF-8 bytes is the same on every
                        // run for the same ID. The one fixed value checked here gets a fresh
                        // random UUID instead.
                        if (!"9774d56d682e549c".equals(aid)) {
                            imei = UUID.nameUUIDFromBytes(aid.getBytes("utf8")).toString();
                        } else {
                            imei = UUID.randomUUID().toString();
                        }
                    } catch (UnsupportedEncodingException e) {
                        // The charset lookup failure is rethrown unchecked, so it escapes the
                        // constructor.
                        throw new RuntimeException(e);
                    }
                    if (imei == null || "".equals(imei)) {
                        callback.onAdFailed("mobad:无法获取到设备号.No2");
                    } else {
                        AdManager.getInstance().setImei(imei);
                        loadAdNow();
                    }
                } else {
                    AdManager.getInstance().setImei(imei);
                    loadAdNow();
                }
            } else {
                callback.onAdFailed("无法获取到设备号.No3");
            }
        }
    }

    private void loadAdNow() {
        AdManager.getInstance().loadAd(callback);
    }

    public boolean isReady() {

        if (AdManager.getInstance().adList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled, and only the first result is checked. That is
        // READ_PHONE_STATE, given the order of the array requested in the constructor.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // 用户同意权限,执行我们的操作
            imei = telephonyManager.getDeviceId();
            AdManager.getInstance().setImei(imei);
            loadAdNow();
        }
    }

    public void preAd() {
        try {
            // The proxy caches preloaded video in the "MOBADVIDEO" directory on external storage,
            // created only when it is missing.
            File file = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath(), "MOBADVIDEO");
            if (!file.exists()) {
                file.mkdir();
            }
            // If the builder throws, preAd returns and mProxyManager keeps its earlier value,
            // which is null on a first call.
            mProxyManager = new ProxyManager.ProxyBuilder(mContext).cacheDir(file).build();
        } catch (ProxyException e) {
            e.printStackTrace();
            return;
        }

        //注册回调
        mProxyManager.setProxyListener(new ProxyListenerAdapter(this));

        AdManager admanager = AdManager.getInstance();
        int random = 0;
        HashMap adInfo = null;
        if (admanager.adList.size() > 0) {
            // Picks an index in [0, size), so with 3 ads it is 0, 1 or 2.
            random = new Random().nextInt(admanager.adList.size());
            adInfo = admanager.adList.get(random);
        } else {
            return;
        }
        // The chosen ad must have a non-null "video" entry, or this throws a NullPointerException.
        mProxyManager.preload(adInfo.get("video").toString());
    }



    /**
     * 显示视频广告
     */


    public void showAd(String animate) {
        AdManager.getInstance().showAd(animate);
    }
}
