/*
 * Stand-in for the image loader's transition (com.bumptech.glide.request.transition): the real
 * library is not to be had here. The stand-in never animates and passes null.
 */
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
