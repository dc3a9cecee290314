/*
 * Runnable that, when run, calls closeVideo on the VideoActivity it was built with.
 */
package com.callarex.ad;

class ActivityFinisher implements Runnable {
    final VideoActivity activity;

    ActivityFinisher(VideoActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.closeVideo();
    }

}
