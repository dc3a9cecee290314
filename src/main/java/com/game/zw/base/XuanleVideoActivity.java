/*
 * Shows a screen whose whole content is the activity_xuanle_video layout, with no other behavior
 * attached.
 */
package com.game.zw.base;

import android.app.Activity;
import android.os.Bundle;

import com.game.zw.common.R;

/**
 * @Description video

 */
public class XuanleVideoActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanle_video);

    }
}
