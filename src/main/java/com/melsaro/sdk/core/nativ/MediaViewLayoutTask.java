/*
 * Posted to a MediaView so it runs once the view has a measured width; it puts the ad's player
 * into the view at full width with a 16:9 height.
 */
package com.melsaro.sdk.core.nativ;

import com.melsaro.sdk.core.widget.MediaView;

class MediaViewLayoutTask implements Runnable {
    final NativeADDataImpl owner;
    final MediaView mediaView;

    MediaViewLayoutTask(NativeADDataImpl owner, MediaView mediaView) {
        this.owner = owner;
        this.mediaView = mediaView;
    }

    @Override
    public void run() {
        int width = mediaView.getMeasuredWidth();
        // 按 16:9 计算播放器高度
        int height = (int) (width * 9d / 16 + 0.5);
        if (mediaView.getChildCount() > 0) {// 移除容器中已有的视图
            mediaView.removeAllViews();
        }
        mediaView.addView(owner.videoPlayer, width, height);
        // Exposure is armed only when both the media view and the ad container pass isViewVisible.
        owner.videoPlayer.setNeedExpose(owner.isViewVisible(mediaView) && owner.isViewVisible(owner.adContainer));
    }
}
