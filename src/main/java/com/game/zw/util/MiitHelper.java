/*
 * Asks the device-identifier SDK for the device's OAID, VAID and AAID and passes them to a
 * callback. getDeviceIds starts the SDK and logs its return code, and the SDK then calls OnSupport
 * with an IdSupplier. Each constructor sets only its own callback, so an instance feeds
 * OaidUpdater or AppIdsUpdater, never both.
 */
package com.game.zw.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * 移动安全联盟的 工具
 */
public class MiitHelper implements IIdentifierListener {

    private OaidUpdater oaidUpdater = null;
    private AppIdsUpdater _listener = null;
    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
    public interface OaidUpdater {
        void IdReceived(String oaid);
    }
    public MiitHelper(AppIdsUpdater callback) {
        this._listener = callback;
    }

    public MiitHelper(OaidUpdater oaidUpdater) {
        this.oaidUpdater = oaidUpdater;
    }

    public void getDeviceIds(Context cxt){
        try {
            long timeCost = System.currentTimeMillis();

            // Errors from starting the SDK are caught and only printed, so callers get no signal
            // beyond the log.
            int errCode = CallFromReflect(cxt);

            timeCost = System.currentTimeMillis() - timeCost;
            Log.d(getClass().getSimpleName(),"return value: " + String.valueOf(errCode));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private  int  CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    // Direct Call MdidSdk
    private int DirectCall(Context cxt) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends the call with no callback to either listener.
        if (_supplier == null) {
            return;
        }
        try {
            String oaid = _supplier.getOAID();
            String vaid = _supplier.getVAID();
            String aaid = _supplier.getAAID();

            String idinfo = "support: " + (isSupport ? "true" : "false") + "\n" +
                    "OAID: " + oaid + "\n" +
                    "VAID: " + vaid + "\n" +
                    "AAID: " + aaid + "\n";

            // OaidUpdater gets the OAID only when it is neither null nor empty.
            if(!"".equals(oaid) && oaid != null){
                Log.e("MiitHelper", "oaid == "+oaid);
                if(oaidUpdater != null){
                    oaidUpdater.IdReceived(oaid);
                }
            }

            // AppIdsUpdater gets the summary whenever the supplier is non-null, even if the IDs
            // are null, for example "OAID: null".
            if (_listener != null) {
                _listener.OnIdsAvalid(idinfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
