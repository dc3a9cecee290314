/*
 * Handles a tap on the close control by telling the listener about the close and then closing the
 * ad item.
 */
package com.melsaro.sdk.core.nativ;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NativeAdItem owner;

    CloseClickListener(NativeAdItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no listener, or an item that is no longer valid, the callback is skipped, but close
        // still runs.
        if (owner.listener != null && owner.isValid()) {
            owner.listener.onADClosed(owner.adView);
        }
        owner.close();
    }
}
