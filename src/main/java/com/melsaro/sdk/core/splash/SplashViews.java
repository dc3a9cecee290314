/*
 * Static factories for the splash screen's views and layout params: the bottom logo bar, the
 * full-screen placeholder, the built-in skip label and its top-right placement. Each one catches
 * any Throwable, prints it and returns null, so a failure gives the caller a null view or params
 * instead of an exception.
 */
package com.melsaro.sdk.core.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaro.sdk.util.NetworkUtil;

public class SplashViews {

    /**
     * 底部logo条目
     * logoMaxHeight: logo的最大高度
     */
    static LinearLayout createImageLayout(Context context, Drawable logoDrawable, int logoMaxHeight) {
        try {
            ImageView logo = createImageView(context, logoDrawable, logoMaxHeight);
            LinearLayout bottomLayout = new LinearLayout(context);

            // The logo fills the bar and is centered in it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.CENTER;
            bottomLayout.addView(logo, layoutParams);
            return bottomLayout;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 条目：悬浮底部
     * @param height 条目的高
     */
    static RelativeLayout.LayoutParams createBottomLayoutParams(int height) {
        try {
            // Full width, pinned to the parent's bottom; SplashAd passes bottomOffset as the
            // height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            return params;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建全屏展示条目
     * @param drawable 广告drawable
     */
    static RelativeLayout createFullScreenLayout(Context context, Drawable drawable) {
        try {
            ImageView imageView = new ImageView(context);
            // CENTER_CROP fills the area and crops overflow, over a white background.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.melsaro.sdk.thirdParty.glide.c.b(context).d(drawable).a(imageView);
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setBackgroundColor(Color.WHITE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(imageView, params);
            return relativeLayout;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建Skip按钮
     */
    public static TextView createSkipTextView(Context context) {
        try {
            TextView tv = new TextView(context);
            // Horizontal padding is 8 dp and vertical padding is 4 dp, converted to px for the
            // device.
            int padding_h = NetworkUtil.dp2px(context, 8.0F);
            int padding_v = NetworkUtil.dp2px(context, 4.0F);
            tv.setPadding(padding_h, padding_v, padding_h, padding_v);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.GRAY);
            // A 70 px corner radius rounds the ends, and alpha 100 of 255 makes the gray partly
            // transparent.
            gd.setCornerRadius(70);
            gd.setAlpha(100);
            // setBackground exists from JELLY_BEAN on; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tv.setBackground(gd);
            } else {
                tv.setBackgroundDrawable(gd);
            }
            tv.setTextColor(Color.WHITE);
            // 14 is read as sp by this overload.
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            return tv;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    private static ImageView createImageView(Context context, Drawable imageDrawable, int logoMaxHeight) {
        try {
            ImageView imageView = new ImageView(context);
            // CENTER draws the drawable unscaled, with its maximum height set to logoMaxHeight.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setMaxHeight(logoMaxHeight);
            com.melsaro.sdk.thirdParty.glide.c.b(context).d(imageDrawable).a(imageView);
            return imageView;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理关闭区域的位置
     */
    public static RelativeLayout.LayoutParams createSkipLayoutParams(Context context) {
        try {
            // 88 dp wide and wrap-content high, at the parent's top-right corner.
            RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(NetworkUtil.dp2px(context, 88.0F), -2);
            tvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Margins are raw pixels, not dp.
            tvLayoutParams.setMargins(20,20,20,20);
            return tvLayoutParams;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
