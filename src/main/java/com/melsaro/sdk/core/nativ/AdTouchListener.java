/*
 * Forwards every touch on the attached view to its NativeAdItem without consuming the event.
 */
package com.melsaro.sdk.core.nativ;

import android.view.MotionEvent;
import android.view.View;

class AdTouchListener implements View.OnTouchListener {
    final NativeAdItem owner;

    AdTouchListener(NativeAdItem owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.handleTouch(v, event);
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
