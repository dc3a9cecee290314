/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melsaro.sdk.thirdParty.videocache;

class Holder {
}
