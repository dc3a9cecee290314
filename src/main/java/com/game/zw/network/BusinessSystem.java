/*
 * Counts ad events per placement and can post data to a statistics server. adStatistics picks one
 * of four counter arrays owned by the XuanleAdManager singleton by position and increments the
 * slot for the status, so those arrays are state shared with the ad manager. SendRequestHelper is
 * a Thread that sends one POST whose body is its parameter string.
 */
package com.game.zw.network;

import android.text.TextUtils;
import android.util.Log;

import com.game.zw.ads.XuanleAdManager;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BusinessSystem {

    private static final boolean OpenStatistic = false;

    private static final int PLATFORM_KEY_ANDROID = 1;
	private static final int PLATFORM_KEY_IOS = 2;
	private static final int PLATFORM_KEY_WIN32 = 3;

	private static final String ServerUrl = "http://192.168.1.117:8181/BusinessSystem/System.php";

	/**
	 * Start it with start(); if run() were called on the main thread, its network I/O would throw
	 * NetworkOnMainThreadException.
	 */
	private static class SendRequestHelper extends Thread {

		private static final String TAG = "RequstAd";

		private String Action;
		private String ParamData;

		public SendRequestHelper(String Action, String ParamData) {
			this.Action = Action;
			this.ParamData = ParamData;
		}

		@Override
		public void run() {
			super.run();
			// A null or empty action or body means nothing is sent.
			if (TextUtils.isEmpty(Action) || TextUtils.isEmpty(ParamData)) return;
			try {
            	HttpURLConnection connection = null;

            	/* 构造URL地址 */
            	String UrlAdress = ServerUrl + "?action=" + Action;
            	URL url = new URL(UrlAdress);
            	connection = (HttpURLConnection)(url.openConnection());

				/* 设置允许输入、输出、不使用Cache */
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setUseCaches(false);

				/* 设置传送的method=POST */
				connection.setRequestMethod("POST");

				/* 设置连接超时时间 */
				connection.setConnectTimeout(1000);

				/* 连接服务器 */
				connection.connect();

				byte[] outputBytes = ParamData.getBytes("UTF-8");
				DataOutputStream out = new DataOutputStream(connection.getOutputStream());
				out.write(outputBytes);
				out.flush();
				out.close();

				// Reading the status completes the request; a non-200 status is only logged and
				// exceptions are printed, so the caller gets no result back.
				int resultCode = connection.getResponseCode();
				if (HttpURLConnection.HTTP_OK == resultCode) {
					// Success
				} else {
					Log.d(TAG, "resultCode : " + resultCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 广告统计
	 * @param JxmId 当前游戏ID
	 * @param AdId 当前显示的ID
	 * @param adStatus 广告状态
	 * @param Position 广告位置
	 * @param ErrorInfo 错误信息
	 */
    public static void adStatistics(String JxmId, String AdId, int adStatus, int Position,String ErrorInfo){
        XuanleAdManager manager = XuanleAdManager.getInstance();
        int[] counts;
        // Any position other than open, banner or full falls through to the video counters.
        // adStatus is used as an index, so it must lie within the chosen array or
        // ArrayIndexOutOfBoundsException is thrown; for example, posType_banner with adStatus 2
        // adds one to t_banner[2].
        if (Position == XuanleAdManager.posType_open) {
            counts = manager.t_open;
        } else if (Position == XuanleAdManager.posType_banner) {
            counts = manager.t_banner;
        } else if (Position == XuanleAdManager.posType_full) {
            counts = manager.t_full;
        } else {
            counts = manager.t_video;
        }
        counts[adStatus]++;
    }

}
