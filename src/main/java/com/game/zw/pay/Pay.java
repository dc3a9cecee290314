/*
 * Sends a recharge request for a count and user id to a fixed server and reports the raw response
 * to a listener. pay() shows a non-cancelable loading dialog, stores the listener and starts a
 * PayRequestHelper thread that reports to mHandler. initWithGameActivity must run first, because
 * the dialog is built on that activity.
 */
package com.game.zw.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.game.zw.common.R;

import org.json.JSONObject;

/**
 * 联网支付
 */
public class Pay {

    private static String TAG = "PAY";
    private static String urlPath = "http://203.0.113.10/hx/ServiceServlet";

    private AlertDialog loading;

    private Activity mGameActivity = null;
    private static Pay instance = null;

    protected static Pay getInstance() {
        if (instance == null) {
            instance = new Pay();
        }
        return instance;
    }

    protected void initWithGameActivity(Activity _activity) {
        mGameActivity = _activity;
    }


    private void showLoading() {
        if (loading == null) {
            loading = new AlertDialog.Builder(mGameActivity).setCancelable(false).create();
        }

        View loadingview = LayoutInflater.from(mGameActivity).inflate(R.layout.loading_layout, null);

        loading.show();

        // The content view is set after show() because the dialog installs its own layout when
        // first shown, which would replace one set earlier.
        loading.getWindow().setContentView(loadingview);

    }

    private void hideLoading() {
        if (loading != null)
            loading.dismiss();
    }

    /**
     * 支付
     *
     * @param count
     * @param userId
     * @param _listener
     */
    protected void pay(String count, String userId, final GetPayDataLinster _listener) {
        showLoading();
        // The listener is a field of the singleton, so a new call replaces it and only the latest
        // caller gets the result.
        mListener = _listener;
        JSONObject object = new JSONObject();
        try {
            object.put("count", count);
            object.put("rechargeMode", "0");
            object.put("type", "0");
            object.put("userId", userId);
            // The JSON text is appended after parameters= as is, with no URL encoding.
            String sendData = "viewId=1&actionName=com.xguanjia.client.action.zw.JxbRechargeAction$recharge&parameters=" + object.toString();
            Log.e(TAG, sendData);
            PayRequestHelper helper = new PayRequestHelper(urlPath, sendData, mHandler);
            helper.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private GetPayDataLinster mListener = null;
    /**
     * The handler is created with the field, so it binds to the looper of the thread that first
     * builds Pay, and the worker thread's messages are handled there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            hideLoading();
            String data = (String) msg.obj;
            switch (msg.what) {
                case PayRequestHelper.OK://连网成功
                    // 回调请求结果
                    if (mListener != null)
                        mListener.getDataresult(true, data);

                    break;
                // SERVERERROR and any other code report failure; the error text in msg.obj is
                // dropped and an empty string is passed instead.
                case PayRequestHelper.SERVERERROR://连网失败
                default:
                    if (mListener != null)
                        mListener.getDataresult(false, "");

                    break;
            }
            return false;
        }
    });

}
