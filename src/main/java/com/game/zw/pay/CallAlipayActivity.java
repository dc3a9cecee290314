/*
 * Screen that takes an order string from its launching intent, hands it to PayUtils.aliPay for the
 * Alipay SDK, and closes itself when the payment thread posts PAY_IS_OVER to its handler. A
 * missing order string reports failure at once and closes the screen.
 */
package com.game.zw.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.game.zw.common.R;

public class CallAlipayActivity extends Activity implements Handler.Callback{

    public Handler mHandler = null;
    public static final String PAY_DETAILS = "pay_details";
    public static final int PAY_IS_OVER = 16769433;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_alipay);
        Intent intent = null;
        String orderDetails = null;
        if((intent = getIntent()) != null){
            orderDetails = intent.getStringExtra(PAY_DETAILS);
        }
        // A null intent and a missing or empty extra both end here, so the listener gets payFail
        // on the main thread and no payment starts.
        if(TextUtils.isEmpty(orderDetails)){
            Toast.makeText(this, this.getString(R.string.no_pay_info), Toast.LENGTH_SHORT).show();
            PayUtils.callPayResult(false);
            finish();
            return;
        }
        // The handler is created in onCreate, so it runs on the main thread and the finish()
        // triggered by the payment thread's message happens on the UI thread.
        mHandler = new Handler(this);
        PayUtils.getInstance().aliPay(orderDetails, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg != null){
            switch (msg.what){
                case PAY_IS_OVER:
                    finish();
                    break;
                default:
                    break;
            }

        }

        return false;
    }
}
