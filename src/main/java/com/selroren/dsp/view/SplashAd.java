/*
 * Loads one splash ad from whichever ad network the fetched configuration names and shows it in a
 * container the caller supplies. A caller constructs it with an activity, slot id and listener,
 * may call setTitle and setAdSize, and then calls loadInitial with the container, which runs the
 * base loadAd and loadConfig("splash"). dspAdLoad overrides the base hook and switches on the
 * configured platform value to pick one loader. Each loader sets up its network through
 * MhAdManagerHolder, reports event "9" through HttpUtils, sends the request, and maps that
 * network's callbacks onto the inherited invokeReady/Show/Click/Close/Finish/AdError hooks,
 * passing failures to adDspManager.onAdNextConfig. The loaders share the container, fetchDelay,
 * the requested size, the title and description, and initialObject, which holds the current
 * network's ad object or view.
 */
package com.selroren.dsp.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.selroren.dsp.config.AdConstant;
import com.selroren.dsp.listener.SplashAdListener;
import com.selroren.dsp.manager.MhAdManagerHolder;
import com.selroren.dsp.utils.HttpUtils;
import com.selroren.dsp.utils.RfUtil;
import com.selroren.dsp.utils.StringToLongUtil;
import com.selroren.madsdk.util.AppUtil;
import com.selroren.madsdk.util.Log;
import com.selroren.madsdk.view.AdView;
import com.selroren.madsdk.view.MhSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.splash.VivoSplashAd;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

import org.json.JSONObject;

public class SplashAd extends BaseAd {

    public static final String TAG = "SplashAd";

    TextView skipView;
    /**
     * Container set by loadInitial. The ks, tt and mh loaders add their views to it, while the
     * oneway, sigmob and gdt loaders hand it to their SDK, so it must be set before dspAdLoad
     * runs.
     */
    ViewGroup viewGroup;
    /**
     * Set only by setTitle. The oppo loader needs both this and mDec to be non-null, and the vivo
     * loader passes both to its builder unchecked.
     */
    String mTittle;
    String mDec;
    /**
     * Holds whatever the active loader produced: an SDK ad object or a view. The gdt and mh
     * callbacks cast it or read it by reflection, so each of those loaders assigns it before its
     * SDK can call back.
     */
    Object initialObject;

    /**
     * Kept in a field rather than a local so that the dismiss callback can call close on the same
     * instance.
     */
    VivoSplashAd vivoSplashAd;

    /**
     * Used only by the tt loader as the accepted image size. It stays 1080 wide by 1920 high
     * unless setAdSize changes it.
     */
    int height = 1920;
    int width = 1080;

    /**
     * Defaults to 2000. The tt, gdt and oneway loaders get it unchanged, and the sigmob loader
     * gets it divided by 1000.
     */
    int fetchDelay = 2000;


    /**
     * Stores the arguments and preloads AdView for this activity. Any exception from the preload
     * is swallowed, so construction never fails because of it.
     */
    public SplashAd(Activity context, String sid, SplashAdListener adDspListener) {
        this.context = context;
        this.sid = sid;
        this.adDspListener = adDspListener;
        try {
            AdView.preLoad(context);
        } catch (Exception e) {

        }

    }

    /**
     * Same as the three-argument constructor, but it also replaces the default fetchDelay before
     * any load can read it.
     */
    public SplashAd(Activity context, String sid, SplashAdListener adDspListener, int fetchDelay) {
        this.context = context;
        this.sid = sid;
        this.adDspListener = adDspListener;
        this.fetchDelay = fetchDelay;
        try {
            AdView.preLoad(context);
        } catch (Exception e) {

        }

    }


    /**
     * Runs the base loadAd before it records the container, then requests the "splash"
     * configuration.
     */
    public void loadInitial(ViewGroup viewGroup) {
        super.loadAd();
        if (this.viewGroup != viewGroup) {
            this.viewGroup = viewGroup;
        }
        loadConfig("splash");
    }

    /**
     * A null adDspConfig goes to invokeFail. A platform value that no case matches does nothing at
     * all, so no listener callback fires.
     */
    @Override
    public void dspAdLoad() {
        Log.d(TAG, "dspAdLoad");
        if (adDspConfig != null) {
            // Values 1 and 41 both go to mhAdLoad and differ only in the platform argument: 1 for
            // case 1 and 0 for case 41. Every other matched value calls one dedicated loader.
            switch (adDspConfig.adPlatForm.getValue()) {
                case 1:
                    Log.d("initial channel saas");
                    mhAdLoad(1);
                    break;
                case 40:
                    Log.d("initial channel gdt");
                    gdtAdLoad();
                    break;
                case 41:
                    mhAdLoad(0);
                    break;
                case 62:
                    Log.d("initial channel tt");
                    ttAdLoad();
                    break;
                case 80:
                    Log.d("initial channel sigmob");
                    smAdLoad();
                    break;
                case 82:
                    Log.d("initial channel oneway");
                    owAdLoad();
                    break;
                case 90:
                    Log.d("initial channel ks");
                    ksAdLoad();
                    break;
                case 104:
                    Log.d("initial channel oppo");
                    oppoAdLoad();
                    break;
                case 105:
                    Log.d("initial channel vivo");
                    vivoAdLoad();
                    break;
                default:
                    break;
            }
        } else invokeFail();
    }

    /**
     * Must be called before loadInitial if the configuration may select the oppo loader, because
     * that loader reads these values when it runs.
     */
    public void setTitle(String tittle, String des) {
        this.mTittle = tittle;
        this.mDec = des;
    }

    /**
     * The request starts when the SDK's SplashAd is constructed. No load call follows and the
     * instance is not stored, so all later state changes come only through the listener.
     */
    private void oppoAdLoad() {
        try {
            // If setTitle has not supplied both strings, this returns before reporting the event
            // or making a request.
            if (mTittle == null || mDec == null) return;
            HttpUtils.reportEvent(context, "9", adDspConfig);
            MhAdManagerHolder.initOppo(context, adDspConfig.app_id);

            // Uses a fixed fetch timeout of 3000 instead of fetchDelay.
            SplashAdParams localSplashAdParams = new SplashAdParams.Builder().setFetchTimeout(3000L).setTitle(mTittle).setDesc(mDec).build();
            new com.heytap.msp.mobad.api.ad.SplashAd(context, adDspConfig.ad_id, new ISplashAdListener() {
                @Override
                public void onAdDismissed() {
                    com.selroren.madsdk.util.Log.d(TAG, "onSkippedAd");
                    invokeClose();
                }

                @Override
                public void onAdShow() {
                    com.selroren.madsdk.util.Log.d(TAG, "onAdShowStart");
                    // The network reports only one "shown" event, so ready and show are fired
                    // together, ready first.
                    invokeReady();
                    invokeShow();
                }

                @Override
                public void onAdFailed(String s) {
                    // The String-only overload formats the message without an error code, for
                    // example "oppo ,no fill". It then takes the same error path as the coded
                    // overload below.
                    String errorMessage = "oppo ," + s;
                    com.selroren.madsdk.util.Log.d(TAG, errorMessage);
                    invokeAdError(errorMessage);
                    adDspManager.onAdNextConfig(errorMessage, adDspListener, handler);
                }

                @Override
                public void onAdFailed(int i, String s) {
                    String errorMessage = "oppo " + i + "," + s;
                    com.selroren.madsdk.util.Log.d(TAG, errorMessage);
                    invokeAdError(errorMessage);
                    adDspManager.onAdNextConfig(errorMessage, adDspListener, handler);
                }

                @Override
                public void onAdClick() {
                    com.selroren.madsdk.util.Log.d(TAG, "onAdClicked");
                    invokeClick();
                }
            }, localSplashAdParams);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Unlike the oppo loader, this does not check mTittle or mDec. The request begins only at
     * loadAd, after the listener and built params have been given to VivoSplashAd.
     */
    private void vivoAdLoad() {
        try {
            HttpUtils.reportEvent(context, "9", adDspConfig);
            MhAdManagerHolder.initVivo(adDspConfig.app_id, null);
            com.vivo.mobilead.splash.SplashAdParams.Builder builder =
                    new com.vivo.mobilead.splash.SplashAdParams.Builder(adDspConfig.ad_id);
            // A fixed timeout of 3 that does not follow fetchDelay.
            builder.setFetchTimeout(3);
            //设置App标题名称
            builder.setAppTitle(mTittle);
            //设置App的介绍信息
            builder.setAppDesc(mDec);

            builder.setSplashOrientation(1);

            vivoSplashAd = new VivoSplashAd(context, new com.vivo.ad.splash.SplashAdListener() {

                @Override
                public void onADDismissed() {
                    // Closes the vivo ad before the listener learns of the dismissal.
                    vivoSplashAd.close();
                    com.selroren.madsdk.util.Log.d(TAG, "onSkippedAd");
                    invokeClose();
                }

                @Override
                public void onNoAD(AdError e) {
                    // Error text has the form "vivo <code>,<msg>". This same text goes to both
                    // invokeAdError and onAdNextConfig.
                    String errorMessage = "vivo " + e.getErrorCode() + "," + e.getErrorMsg();
                    com.selroren.madsdk.util.Log.d(TAG, errorMessage);
                    invokeAdError(errorMessage);
                    adDspManager.onAdNextConfig(errorMessage, adDspListener, handler);
                }

                @Override
                public void onADPresent() {
                    com.selroren.madsdk.util.Log.d(TAG, "onAdShowStart");
                    invokeReady();
                    invokeShow();
                }

                @Override
                public void onADClicked() {
                    com.selroren.madsdk.util.Log.d(TAG, "onAdClicked");
                    invokeClick();
                }

            }, builder.build()

            );
            vivoSplashAd.loadAd();


        } catch (Throwable throwable) {
        }
    }

    /**
     * This loader builds the view from the loaded ad itself and puts it into the container. The
     * later lifecycle comes from the interaction listener attached through getView.
     */
    private void ksAdLoad() {
        try {
            MhAdManagerHolder.initKs(context, adDspConfig.app_id);
            HttpUtils.reportEvent(context, "9", adDspConfig);
            // The network wants a numeric slot id, so ad_id is converted with
            // StringToLongUtil.stringParseOfLong before the scene is built.
            KsScene scene = new KsScene.Builder(StringToLongUtil.stringParseOfLong(adDspConfig.ad_id))
                    .build();
            // If the SDK returns no load manager, nothing else happens after the event report.
            if (KsAdSDK.getLoadManager() != null) {
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        String errMessage = "ks " + errorCode + "," + errorMsg;
                        Log.d(TAG, errMessage);
                        invokeAdError(errMessage);
                        adDspManager.onAdNextConfig(errMessage, adDspListener, handler);

                    }

                    @Override
                    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                        Log.d(TAG, "开屏广告请求成功");
                        // A null ad counts as a load failure, so it goes through invokeAdError and
                        // onAdNextConfig just like onError.
                        if (ksSplashScreenAd == null) {
                            Log.d(TAG, "ks, ad is null  ");
                            invokeAdError("ks, ad is null  ");
                            adDspManager.onAdNextConfig("ks, ad is null  ", adDspListener, handler);
                            return;
                        }
                        // Ready fires as soon as the ad object exists. Show waits for
                        // onAdShowStart, after the view has been attached.
                        invokeReady();
                        View view = ksSplashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                Log.d(TAG, "onAdClicked");
                                invokeClick();
                            }

                            @Override
                            public void onAdShowError(int i, String s) {
                                // A display failure goes to invokeFail and not to onAdNextConfig,
                                // because the ad has already loaded and been reported ready.
                                invokeFail("errorCode-" + i + "errorMsg=" + s);
                            }

                            @Override
                            public void onAdShowEnd() {
                                Log.d(TAG, "onAdShowEnd");
                                invokeFinish();
                            }

                            @Override
                            public void onAdShowStart() {
                                Log.d(TAG, "onAdShowStart");
                                invokeShow();
                            }

                            @Override
                            public void onSkippedAd() {
                                Log.d(TAG, "onSkippedAd");
                                invokeClose();
                            }
                        });
                        // removeAllViews runs before the view is added, so the container holds
                        // only this ad. If the view is null, the message goes to onAdNextConfig
                        // without invokeAdError.
                        if (view != null) {
                            initialObject = view;
                            viewGroup.removeAllViews();
                            viewGroup.addView((View) initialObject);
                        } else {
                            Log.e(TAG, "view is null");
                            adDspManager.onAdNextConfig("ks, view is null  ", adDspListener, handler);
                        }

                    }
                });
            }
        } catch (Throwable throwable) {
            // Exceptions here are only logged, so the listener gets no callback for them.
            Log.e(TAG, throwable.getMessage());

        }
    }

    /**
     * show both loads the ad and renders it into viewGroup, with fetchDelay passed as its last
     * argument. The OWSplashAd itself is not kept.
     */
    private void owAdLoad() {
        try {
            MhAdManagerHolder.initOw(context, adDspConfig.app_id);
            OWSplashAd splashAd = new OWSplashAd(adDspConfig.ad_id);
            HttpUtils.reportEvent(context, "9", adDspConfig);
            splashAd.show(context, viewGroup, new OWSplashAdListener() {
                @Override
                public void onAdShow() {
                    invokeReady();
                    invokeShow();
                }

                @Override
                public void onAdError(OnewaySdkError error, String arg) {
                    String errMessage = "oneway, error " + arg;
                    Log.d(TAG, errMessage);
                    invokeAdError(errMessage);
                    adDspManager.onAdNextConfig(errMessage, adDspListener, handler);
                }

                @Override
                public void onAdFinish() {
                    invokeFinish();
                }

                @Override
                public void onAdClick() {
                    invokeClick();
                }
            }, fetchDelay);
        } catch (Throwable throwable) {
            // Any exception during setup or show reaches the listener through invokeFail.
            String errMessage = "oneway, catch throwable " + throwable.getMessage();
            invokeFail(errMessage);
        }
    }

    /**
     * Constructing WindSplashAD starts the request and renders into viewGroup. Auto-hide is
     * disabled on the request.
     */
    private void smAdLoad() {
        try {
            MhAdManagerHolder.initSigMob(context, adDspConfig.app_id, adDspConfig.app_Key);
            WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(adDspConfig.ad_id, "", null);
            splashAdRequest.setDisableAutoHideAd(true);
            // Integer division by 1000, so 2000 gives 2, 2500 gives 2, and any value below 1000
            // gives 0.
            splashAdRequest.setFetchDelay(fetchDelay / 1000);

            HttpUtils.reportEvent(context, "9", adDspConfig);
            // The WindSplashAD is kept in initialObject. Its listener never calls invokeFinish;
            // the session ends through onSplashClosed, which calls invokeClose.
            initialObject = new WindSplashAD(context, viewGroup, splashAdRequest, new WindSplashADListener() {
                @Override
                public void onSplashAdSuccessPresentScreen() {
                    invokeReady();
                    invokeShow();
                }

                @Override
                public void onSplashAdFailToPresent(WindAdError windAdError, String placementId) {
                    String errMessage = "sigMob " + windAdError.getErrorCode() + "," + windAdError.getMessage();
                    Log.d(TAG, errMessage);
                    invokeAdError(errMessage);
                    adDspManager.onAdNextConfig(errMessage, adDspListener, handler);
                }

                @Override
                public void onSplashAdClicked() {
                    invokeClick();
                }

                @Override
                public void onSplashClosed() {
                    invokeClose();
                }
            });
        } catch (Throwable throwable) {
            String errMessage = "oneway, catch throwable " + throwable.getMessage();
            invokeFail(errMessage);
        }
    }

    /**
     * The parameters come in width, height order, which is the reverse of the order the fields are
     * assigned here.
     */
    @Override
    public void setAdSize(int width, int height) {
        this.height = height;
        this.width = width;
    }

    private void ttAdLoad() {
        try {
            // This local sid shadows the field sid and holds the network's ad_id, which is the id
            // the slot actually uses.
            String sid = adDspConfig.ad_id;
            MhAdManagerHolder.initTt(context, adDspConfig.app_id);
            // initTt must run first, because createAdNative is called on the instance that
            // MhAdManagerHolder.get returns.
            TTAdNative mTTAdNative = MhAdManagerHolder.get().createAdNative(context);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(sid)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(this.width, this.height)
                    .build();
            HttpUtils.reportEvent(context, "9", adDspConfig);
            // fetchDelay is the load timeout. If it expires, onTimeout fires instead of onError.
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int i, String s) {
                    String errMessage = "tt " + i + "," + s;
                    Log.d(TAG, errMessage);
                    invokeAdError(errMessage);
                    adDspManager.onAdNextConfig(errMessage, adDspListener, handler);
                }

                @Override
                public void onTimeout() {
                    // A timeout is passed straight to onAdNextConfig, without invokeAdError.
                    adDspManager.onAdNextConfig("tt, time out  ", adDspListener, handler);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    Log.d(TAG, "开屏广告请求成功");
                    if (ttSplashAd == null) {
                        Log.d(TAG, "tt, ad is null  ");
                        invokeAdError("tt, ad is null  ");
                        adDspManager.onAdNextConfig("tt, ad is null  ", adDspListener, handler);
                        return;
                    }
                    // Ready fires before the view is attached. Show comes later, through the
                    // interaction listener's onAdShow.
                    invokeReady();
                    View view = ttSplashAd.getSplashView();
                    if (view != null) {
                        initialObject = view;
                        viewGroup.removeAllViews();
                        viewGroup.addView((View) initialObject);
                    } else {
                        Log.e(TAG, "view is null");
                        adDspManager.onAdNextConfig("tt, view is null  ", adDspListener, handler);
                    }
                    // The interaction listener is attached after the view is in the container.
                    // onAdSkip maps to invokeClose and onAdTimeOver maps to invokeFinish.
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d(TAG, "onAdClicked");
                            invokeClick();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            invokeShow();
                        }

                        @Override
                        public void onAdSkip() {
                            Log.d(TAG, "onAdSkip");
                            invokeClose();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d(TAG, "onAdTimeOver");
                            invokeFinish();
                        }
                    });
                    // 4: download-type interaction
                    if (ttSplashAd.getInteractionType() == 4) {
                        // Every download callback is empty, so download progress is not passed to
                        // the listener.
                        ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long l, long l1, String s, String s1) {

                            }


                            @Override
                            public void onDownloadPaused(long l, long l1, String s, String s1) {

                            }

                            @Override
                            public void onDownloadFailed(long l, long l1, String s, String s1) {

                            }

                            @Override
                            public void onDownloadFinished(long l, String s, String s1) {

                            }

                            @Override
                            public void onInstalled(String s, String s1) {

                            }
                        });
                    }

                }
            }, fetchDelay);
        } catch (Throwable throwable) {
            // Unlike most of the other loaders, an exception here also calls invokeAdError and
            // onAdNextConfig, with the message "tt throwable ".
            throwable.printStackTrace();
            Log.d(TAG, "tt throwable ");
            invokeAdError("tt throwable ");
            adDspManager.onAdNextConfig("tt throwable ", adDspListener, handler);
        }
    }

    /**
     * initGDT runs outside the try block, so an exception from it reaches the caller of dspAdLoad.
     * The listener is built first so it can be passed to the SplashAD constructor below.
     */
    private void gdtAdLoad() {
        MhAdManagerHolder.initGDT(context, adDspConfig.app_id);
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                // When this network dismisses the ad, the listener gets invokeFinish, not
                // invokeClose.
                invokeFinish();
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                String errorIfo = "gdt " + adError.getErrorCode() + "," + adError.getErrorMsg();
                Log.d(TAG, errorIfo);
                invokeAdError(errorIfo);
                adDspManager.onAdNextConfig(errorIfo, adDspListener, handler);
            }

            // Left empty because ready and show come from onADLoaded and onADExposure.
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                invokeClick();
                // Acts only if onADLoaded or onADExposure has captured gMaterialJson. It uploads
                // with type 2, then looks at real_adtype: a missing key gives -1 and nothing more
                // happens, while 1 leads to register() if pkg_name is not installed, or otherwise
                // launches that package.
                if (gMaterialJson != null) {
                    HttpUtils.uploadAd(context, adDspConfig, AdConstant.ad_census_url, gMaterialJson, 2);
                    int realAdType = gMaterialJson.optInt("real_adtype", -1);
                    String pkgName = gMaterialJson.optString("pkg_name", "");
                    if (realAdType == 1) {
                        if (!AppUtil.isInstalled(context, pkgName)) {
                            register();
                        } else {
                            AppUtil.startAPP(context, pkgName);
                        }
                    }
                }
            }

            @Override
            public void onADExposure() {

                try {
                    // Walks nested fields of initialObject by reflection, using the field names as
                    // they stand, to reach an object whose superclass field "I" holds a
                    // JSONObject. Any failure is logged and skipped, and invokeShow still runs
                    // after the try block.
                    Object obj1 = RfUtil.getField("g", RfUtil.getField("a", RfUtil.getField("a", initialObject)));
                    gMaterialJson = (JSONObject) RfUtil.getSuperclassField("I", obj1);
                    Log.logd(TAG, "gMaterialJson " + gMaterialJson);
                    if (gMaterialJson != null) {
                        Log.d("URL", AdConstant.ad_census_url);
                        // Upload type 1 is used here at exposure, and type 2 on click.
                        HttpUtils.uploadAd(context, adDspConfig, AdConstant.ad_census_url, gMaterialJson, 1);
                    }
                } catch (Exception e) {
                    Log.e("adres", e.getMessage());
                }
                invokeShow();
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADLoaded(long l) {
                // Ready fires first. The same reflection path then reads superclass field "H" into
                // gMaterialJson; exposure later overwrites it with field "I". Failures here are
                // ignored without logging.
                invokeReady();
                try {
                    Object obj1 = RfUtil.getField("g", RfUtil.getField("a", RfUtil.getField("a", initialObject)));
                    gMaterialJson = (JSONObject) RfUtil.getSuperclassField("H", obj1);
                    Log.logd(TAG, "gMaterialJson " + gMaterialJson);

                } catch (Exception e) {
                }
            }
        };
        try {
            HttpUtils.reportEvent(context, "9", adDspConfig);
            // initialObject is assigned before fetchAndShowIn, because the reflection in
            // onADLoaded and onADExposure starts from it.
            initialObject = new SplashAD(context, skipView, adDspConfig.app_id, adDspConfig.ad_id, splashADListener, fetchDelay);
            ((SplashAD) initialObject).fetchAndShowIn(viewGroup);
        } catch (Throwable throwable) {
            Log.e(TAG, throwable.getMessage());
        }


    }

    /**
     * initialObject is assigned from the constructor before loadAd(platform) is called, because
     * every callback casts it back to MhSplashAd. The event report is sent between construction
     * and loading.
     */
    @Override
    public void mhAdLoad(int platform) {
        initialObject = new MhSplashAd(context, adDspConfig.ad_id, new MhSplashAd.SplashAdListener() {
            @Override
            public void onAdReady() {
                invokeReady();
                // The ad is added without clearing the container first, unlike the ks and tt
                // loaders.
                viewGroup.addView((MhSplashAd) initialObject);
            }

            @Override
            public void onAdShow() {
                // The ad's WeChat-related JSON is stored through setWxJson before show is
                // reported.
                setWxJson(((MhSplashAd) initialObject).getWxJson());
                invokeShow();
            }

            @Override
            public void onAdClick() {
                invokeClick();
            }

            @Override
            public void onAdFailed(String s) {
                // A failure is passed on as its raw message, without invokeAdError.
                adDspManager.onAdNextConfig(s, adDspListener, handler);
            }

            @Override
            public void onAdClose() {
                invokeClose();
            }

            @Override
            public void onAdDismiss() {
                invokeFinish();
            }
        });
        HttpUtils.reportEvent(context, "9", adDspConfig);
        ((MhSplashAd) initialObject).loadAd(platform);
    }
}
