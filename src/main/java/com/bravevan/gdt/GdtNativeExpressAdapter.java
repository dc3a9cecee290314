/*
 * Loads native express ads from the GDT SDK for one supplier slot and passes each SDK callback on
 * to the NativeExpressSetting it was built with. loadAd creates a NativeExpressAD with this object
 * as its listener. The SDK then answers through onADLoaded or onNoAD, and later through per-view
 * render, exposure, click and close events. Loaded views are wrapped as GdtNativeAdExpressAdItem
 * entries that keep a reference to this adapter. Each forwarding call checks the setting for null
 * first, and the left-application and overlay callbacks do nothing.
 */
package com.bravevan.gdt;

import android.app.Activity;

import com.bravevan.AdvanceNativeExpressAdItem;
import com.bravevan.NativeExpressSetting;
import com.bravevan.model.SdkSupplier;
import com.bravevan.utils.AdvanceUtil;
import com.bravevan.utils.LogUtil;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeExpressAdapter implements NativeExpressAD.NativeExpressADListener {

    private Activity activity;
    private NativeExpressAD nativeExpressAd;

    /**
     * Receives every result; if it is null, loadAd throws at the first getter and the catch
     * reports nothing.
     */
    private NativeExpressSetting advanceNativeExpress;
    private SdkSupplier sdkSupplier;

    public GdtNativeExpressAdapter(Activity activity, NativeExpressSetting advanceNativeExpress, SdkSupplier sdkSupplier) {
        this.activity = activity;
        this.advanceNativeExpress = advanceNativeExpress;
        this.sdkSupplier = sdkSupplier;
    }

    public void loadAd()
    {
        try {
            // Width and height start from the setting, and the two flags below override them
            // independently, e.g. 300x200 with auto height on becomes ADSize(300, -2).
            int w = advanceNativeExpress.getExpressViewWidth();
            int h = advanceNativeExpress.getExpressViewHeight();

            if (advanceNativeExpress.getGdtAutoHeight()) {
                h = -2;
            }
            if (advanceNativeExpress.getGdtFullWidth()) {
                w = -1;
            }
            ADSize adSize = new ADSize(w, h);

            // mediaid is mapped through AdvanceUtil.getGdtAccount, while adspotid is used as
            // given.
            nativeExpressAd = new NativeExpressAD(activity, adSize,
                    AdvanceUtil.getGdtAccount(sdkSupplier.mediaid), sdkSupplier.adspotid, this);
            nativeExpressAd.setMaxVideoDuration(advanceNativeExpress.getGdtMaxVideoDuration());
            nativeExpressAd.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
            // adCount sets how many ads are requested, and the results arrive later through
            // onADLoaded or onNoAD.
            nativeExpressAd.loadAD(sdkSupplier.adCount);
        }catch (Exception e)
        {
            // Any exception during setup, including a null supplier, is turned into
            // adapterDidFailed so the setting still gets an outcome.
            e.printStackTrace();
            if(advanceNativeExpress != null)
            {
                advanceNativeExpress.adapterDidFailed();
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        try {
            // A null or empty list counts as a failure, so adapterAdDidLoaded only receives a
            // non-empty list.
            if(adList != null && !adList.isEmpty()) {
                List<AdvanceNativeExpressAdItem> AdvanceNativeExpressAdItems = new ArrayList<>();
                for (NativeExpressADView ad : adList) {
                    // Each item holds this adapter and one view, in the order the SDK returned
                    // them.
                    AdvanceNativeExpressAdItems.add(new GdtNativeAdExpressAdItem(this,ad));
                }
                if (advanceNativeExpress != null){
                    advanceNativeExpress.adapterAdDidLoaded(AdvanceNativeExpressAdItems);
                }
            }
            else
            {
                if (advanceNativeExpress != null){
                    advanceNativeExpress.adapterDidFailed();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            if (advanceNativeExpress != null){
                advanceNativeExpress.adapterDidFailed();
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        if(advanceNativeExpress != null)
        {
            advanceNativeExpress.adapterRenderFailed(nativeExpressADView);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        if(advanceNativeExpress != null)
        {
            advanceNativeExpress.adapterRenderSuccess(nativeExpressADView);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        if(advanceNativeExpress != null)
        {
            advanceNativeExpress.adapterDidShow(nativeExpressADView);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        if(advanceNativeExpress != null)
        {
            advanceNativeExpress.adapterDidClicked(nativeExpressADView);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if(advanceNativeExpress != null)
        {
            advanceNativeExpress.adapterDidClosed(nativeExpressADView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        // Code and message are joined with no separator, e.g. code 5004 with message "no ad" logs
        // "5004no ad".
        LogUtil.AdvanceLog(adError.getErrorCode()+adError.getErrorMsg());
        if (advanceNativeExpress != null){
            advanceNativeExpress.adapterDidFailed();
        }
    }
}
