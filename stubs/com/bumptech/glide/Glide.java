/*
 * Stand-in for the image loader's entry point (com.bumptech.glide): the real library is not to be
 * had here.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
