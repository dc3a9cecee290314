package com.game.zw.pay;

/**
 * 对外支付结果回调的接口
 */
public interface PayListener {
    /**
     * 支付成功
     */
    public void paySuccess();

    /**
     * 支付失败
     */
    public void payFail();
}
