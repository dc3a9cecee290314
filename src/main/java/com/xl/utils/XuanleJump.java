package com.xl.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cocos.lib.CocosHelper;
import com.xl.jni.JNICallback;
import com.xl.jni.ParameterEnum;

import java.util.List;

public class XuanleJump {
    private static XuanleJump _instance = null;

    /**
     * The instance is created on the first call.
     */
    public static XuanleJump getInstance() {
        if (_instance == null)
            _instance = new XuanleJump();
        return _instance;
    }

    public void openXL(final String action, final String param) {
        CocosHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageManager packageManager = CocosHelper.getActivity().getPackageManager();
                    // 检测是否有玄乐
                    if (packageManager.getLaunchIntentForPackage("com.zhongwei.jxm") == null) {
                        JNICallback.openXuanleErrorCallback(ParameterEnum.Jump_Error_NoXuanle);
                    } else {
                        String url = "jxm://com.zhongwei.jxm?action=" + action + param;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // Checking for a matching activity first means startActivity is reached
                        // only when some app resolves the URI.
                        List<ResolveInfo> ris = packageManager.queryIntentActivities(intent, 0);
                        if (ris.isEmpty()) {
                            // 检测无此Action
                            JNICallback.openXuanleErrorCallback(ParameterEnum.Jump_Error_ENoAction);
                        } else {
                            // 跳转
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The flag set just above starts the target activity in a new task.
                            CocosHelper.getActivity().startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from startActivity, is reported with the
                    // generic error code.
                    e.printStackTrace();
                    // 未知错误
                    JNICallback.openXuanleErrorCallback(ParameterEnum.Jump_Error_EOtherError);
                }
            }
        });
    }
}
