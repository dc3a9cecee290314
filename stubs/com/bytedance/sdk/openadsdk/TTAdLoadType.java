/*
 * Stand-in for the ad SDK's load type (com.bytedance.sdk.openadsdk): the real SDK is not to be had
 * here.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
