/*
 * Builds a device identifier string and caches it in a static field. GetDeviceGuid joins a
 * telephony device ID with the Android secure ID and keeps the result for later calls. getIMEI
 * falls back to the secure ID, and then to a UUID that getUniquePsuedoID derives from
 * build-property lengths and the serial. Because getIMEI can itself return the secure ID, the
 * cached value may contain that ID twice.
 */
package com.xl.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.cocos.lib.CocosHelper;

import java.util.UUID;

public class Device {
    private static final String TAG = "Device";
    /**
     * An empty string means the ID has not been built yet. If both parts come back empty, it stays
     * empty and the ID is rebuilt on every call.
     */
    private static String mDeviceGuid = "" ;


    public static String GetDeviceGuid()
    {
        try {
            if (mDeviceGuid.isEmpty()) {
                String device_id = "";
                // If getActivity() returns null, the NullPointerException is caught below and the
                // pseudo ID is returned.
                device_id = getIMEI(CocosHelper.getActivity().getApplicationContext());
                if (TextUtils.isEmpty(device_id)) {
                    device_id = "";
                }
                Log.d(TAG, "device_id : " + device_id);
                String android_id = Settings.Secure.getString(CocosHelper.getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (android_id == null)
                    android_id = "";
                Log.d(TAG, "device_id : " + android_id);
                // Plain concatenation with no separator. If getIMEI already fell back to an
                // android_id of "abc", the result is "abcabc".
                mDeviceGuid = device_id + android_id;
                Log.d(TAG, "mDeviceGuid : " + mDeviceGuid);
            }
            return mDeviceGuid;
        }catch (Exception e){
            e.printStackTrace();
            // The fallback value is not stored in mDeviceGuid, so the next call tries the full
            // path again.
            return getUniquePsuedoID();
        }
    }


    public static String getIMEI( Context mContext) {
        try {
            StringBuilder sb = new StringBuilder();
            TelephonyManager mTelephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
            sb.append(mTelephonyManager.getDeviceId());

            // StringBuilder.append of a null String appends the text "null", so this check treats
            // a missing device ID as absent.
            if (sb.length() > 0 && !TextUtils.equals(sb.toString(), "null")) {
                return sb.toString().trim();
            }
            // Used only when the telephony ID is empty or null; a blank ANDROID_ID drops through
            // to the pseudo ID.
            String android_id = Settings.Secure.getString(mContext  .getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(android_id))
            {
                sb.setLength(0);
                sb.append(android_id);
                return sb.toString().trim();
            }

        } catch (Exception e) {
            return getUniquePsuedoID();
        }
        return getUniquePsuedoID();
    }

    public static String getUniquePsuedoID() {
        // Gives "35" plus seven digits, each the last digit of one Build field's length. For
        // example, a BRAND of "google" (length 6) adds 6, and a BOARD of length 12 adds 2.
        String m_szDevIDShort = "35" +  (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +  (Build.CPU_ABI.length() % 10) +  (Build.DEVICE.length() % 10) +  (Build.MANUFACTURER.length() % 10) +  (Build.MODEL.length() % 10) +  (Build.PRODUCT.length() % 10);
        String serial = null;
        try {
            // Reads Build.SERIAL by reflection. A missing field or a null value throws, which sets
            // the fallback text "serial".
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            // Each 32-bit String hash is sign-extended into one 64-bit half of the UUID, so equal
            // build data and serial always give the same UUID.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

}
