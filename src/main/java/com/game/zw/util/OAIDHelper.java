/*
 * Keeps one shared instance whose onCreate starts MiitHelper's device id lookup; the id passed to
 * the callback is stored in oaid and logged.
 */
package com.game.zw.util;

import android.content.Context;
import android.util.Log;

/**
 * Fetches the device's OAID once through MiitHelper and keeps it.
 */
public class OAIDHelper {

    private static OAIDHelper instance = null;

    private String oaid = "";

    public static OAIDHelper getInstance() {
        if (instance == null) {
            instance = new OAIDHelper();
        }
        return instance;
    }

    public void onCreate(Context context) {
        new MiitHelper(new MiitHelper.OaidUpdater() {
            @Override
            public void IdReceived(String id) {
                // Each delivery overwrites the stored id.
                oaid = id;
                Log.e("OAIDHelper", "oaid = " + oaid);
            }
        }).getDeviceIds(context);
    }
}
