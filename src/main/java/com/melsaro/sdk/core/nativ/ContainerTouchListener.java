/*
 * Sends touches on the video container, through the VideoPlayTask that created this listener, to
 * that task's ad item without consuming them.
 */
package com.melsaro.sdk.core.nativ;

import android.view.MotionEvent;
import android.view.View;

class ContainerTouchListener implements View.OnTouchListener {
    final VideoPlayTask owner;

    ContainerTouchListener(VideoPlayTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.adItem.handleTouch(v, event);
        return false;
    }
}
