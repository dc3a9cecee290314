/*
 * Entry point for the game. pay() checks the price and user id, asks Pay for an Alipay order, and
 * on success opens CallAlipayActivity, which calls aliPay() to run the SDK on a background thread.
 * Every outcome reaches the single stored PayListener through callPayResult. initWithGameActivity
 * must run before pay, because the activity is used to reach the UI thread and to start the
 * screen.
 */
package com.game.zw.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PayUtils {

    /**
     * Makes aliPay ignore a call while a payment is running; it is cleared after the result is
     * reported.
     */
    private boolean isPaying = false;
    private static Activity mGameActivity;
    /**
     * The listener is static and overwritten by every pay() call, so only the latest listener
     * hears results.
     */
    private static PayListener payListener;

    private static class PayUtilsHelper {
        public static PayUtils INSTANCE = new PayUtils();
    }

    private PayUtils(){

    }

    /**
     * 单例
     * @return
     */
    public static PayUtils getInstance(){
       return PayUtilsHelper.INSTANCE;
    }

    /**
     * 初始化，传入游戏的Activity
     * @param _activity
     */
    public void initWithGameActivity(Activity _activity){
        mGameActivity = _activity;
        //初始化 联网支付
        Pay.getInstance().initWithGameActivity(mGameActivity);
    }

    /**
     * 支付宝渠道支付
     * @param orderDetails  orderDetails = info 支付宝payload
     */
    protected void aliPay(final String orderDetails, final Handler activityHandler){
        // A call made while busy returns with no callback, and its activity handler never receives
        // PAY_IS_OVER.
        if(isPaying){
            return ;
        }
        isPaying = true;//正在支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(mGameActivity);
                // payV2 blocks until the Alipay flow ends, so it runs on this thread, and the
                // listener is called from this thread, not the UI thread.
                Map<String, String> result = aliPay.payV2(orderDetails, true);
                //只需要看是否成功
                // 支付宝结果码 result.get("resultStatus") 用这个字段去判断，  9000表示成功
                String payResult = "";
                Set<String> keySet = result.keySet();
                for (String key : keySet) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        payResult = result.get(key);
                        break;
                    }
                }
                // Only resultStatus "9000" counts as success; a missing key leaves "" and reports
                // failure.
                boolean isPaySuccess = "9000".equals(payResult);
                callPayResult(isPaySuccess);
                isPaying = false;
                if(activityHandler != null){
                    activityHandler.sendEmptyMessage(CallAlipayActivity.PAY_IS_OVER);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 将支付结果回调给payListener
     * @param isSuccess
     */
    protected static void callPayResult(final boolean isSuccess){
        if(isSuccess){
            if(payListener != null){
                payListener.paySuccess();
            }
        }else{
            if(payListener != null){
                payListener.payFail();
            }
        }
    }

    /**
     * 支付接口，转给联网支付处理
     * @param price 价格
     * @param userID id
     * @param _listener 结果
     */
    public static void pay(String price, String userID, PayListener _listener){
        payListener = _listener;
        // The listener is stored before the check, so the empty-input failure also reaches it.
        if(TextUtils.isEmpty(price) || TextUtils.isEmpty(userID)){
            callPayResult(false);//支付失败
            return;
        }
        // Example: price "6" and user "u1" become "6,u1", which the overload below splits apart
        // again.
        pay(price+","+userID, _listener);
    }

    /**
     * 支付接口，转给联网支付处理
     * @param SendData 格式为 "价格,userId"
     * @param _listener
     */
    public static void pay(final String SendData, PayListener _listener){
        payListener = _listener;
        // The string needs at least two comma-separated parts: "6" alone fails at once, and any
        // parts after the second are ignored.
        if (SendData.length() > 0 && SendData.split(",").length >= 2) {
            mGameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String price = SendData.split(",")[0];
                    String userId = SendData.split(",")[1];
                    Log.e("TAG", "price=" + price + "-- userId=" + userId);
                    Pay.getInstance().pay(price, userId, new GetPayDataLinster() {
                        @Override
                        public void getDataresult(boolean _success, String _data) {
                            if (_success) {
                                try {
                                    // The response must look like {"data":{"body":...}}. A parse
                                    // error or a missing field reports payFail; otherwise the body
                                    // becomes the Alipay order string.
                                    JSONObject Jobj = new JSONObject(_data);
                                    JSONObject object = Jobj.getJSONObject("data");
                                    Log.e("Success", object.getString("body"));
                                    callPay(object.getString("body"));
                                } catch (Exception e) {
                                    callPayResult(false);//支付失败
                                }
                            } else {
                                Log.e("PayUtils", "失败 = " + _data);
                                callPayResult(false); //支付失败
                            }
                        }
                    });
                }
            });
        } else {
            callPayResult(false); //支付失败
        }
    }

    /**
     * 启动CallAlipayActivity进行支付宝支付
     * @param orderDetails
     */
    private static void callPay(String orderDetails) {
        // Without a game activity nothing starts and the listener receives no result.
        if (mGameActivity != null) {
            Intent intent = new Intent();
            intent.setClass(mGameActivity, CallAlipayActivity.class);
            intent.putExtra(CallAlipayActivity.PAY_DETAILS, orderDetails);
            mGameActivity.startActivity(intent);
        }
    }
}
