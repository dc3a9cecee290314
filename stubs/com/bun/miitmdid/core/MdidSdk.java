/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid), a device service that is not rebuilt. It
 * answers through OnSupport with ids taken from the device: Settings.Secure.ANDROID_ID stands for
 * the OAID; this device offers no VAID or AAID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdk {

    public int InitSdk(Context context, IIdentifierListener listener) {
        final String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(oaid != null, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        return 0;
    }
}
