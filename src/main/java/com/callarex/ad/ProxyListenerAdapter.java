/*
 * ProxyListener whose constructor ignores the RewardVideoAd passed in and whose two callbacks have
 * empty bodies.
 */
package com.callarex.ad;

import com.callarex.ad.proxy.ProxyListener;
import com.callarex.ad.proxy.ProxyException;

class ProxyListenerAdapter implements ProxyListener {

    ProxyListenerAdapter(RewardVideoAd rewardVideoAd) {

    }

    @Override
    public void onAdEvent(String message, ProxyException proxyException) {
    }

    @Override
    public void onAdMessage(String message, String extra) {

    }
}
