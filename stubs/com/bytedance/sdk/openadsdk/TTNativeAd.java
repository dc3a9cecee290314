/*
 * Stand-in for the ad SDK's self-rendered native ad (com.bytedance.sdk.openadsdk): the real SDK is
 * not to be had here. The stand-in never serves one (every native load reports an error), so this
 * is only the shape the callers compile against.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    Bitmap getAdLogo();

    TTAdDislike getDislikeDialog(Activity activity);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                    List<View> creativeViews, View dislikeView,
                                    AdInteractionListener listener);

    List<TTImage> getImageList();

    String getTitle();

    TTImage getIcon();

    int getInteractionType();

    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
