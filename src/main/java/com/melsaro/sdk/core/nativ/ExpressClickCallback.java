/*
 * Runs when an express ad is clicked: it stores the target URL in the click parameters and then
 * tells the listener about the click.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.listener.Callback2;
import com.melsaro.sdk.util.StringUtil;

class ExpressClickCallback implements Callback2 {
    final NativeAdItem owner;

    ExpressClickCallback(NativeAdItem owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        if (owner.clickParams != null) {
            // The deeplink is preferred, and the plain link is used only when the deeplink is
            // empty.
            owner.clickParams.put("clickUrl", StringUtil.isEmpty(owner.adModel.deeplink) ? owner.adModel.link : owner.adModel.deeplink);
        }
        // The click callback is dropped when no listener is set or the item is no longer valid.
        if (owner.listener != null && owner.isValid()) {
            owner.listener.onADClicked(owner.adView);
        }
    }
}
