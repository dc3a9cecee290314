/*
 * Stand-in for the image loader's callback target (com.bumptech.glide.request.target): the real
 * library is not to be had here.
 */
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

public abstract class SimpleTarget<Z> {
    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);
}
