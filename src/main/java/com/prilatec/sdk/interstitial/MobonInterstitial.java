/*
 * Loads a Mobon full-screen interstitial dialog for BaseInterstitial. load() creates a MobonSDK
 * once, held statically, then builds a dialog on the current activity with the slot key. It
 * attaches a listener and starts loading. One listener callback handles both outcomes: success
 * records currentAdType and either shows or calls notifyLoaded, and failure reports NOFILL or
 * FAIL. Closing is forwarded, and an ad click closes the dialog. show() displays the stored
 * dialog, reports the show and binds adInfo.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames.EventType;

public class MobonInterstitial {
    private AdConfig adConfig = null;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private com.mobon.sdk.InterstitialDialog mobonAd;
    private ArpmEntry adInfo;

    /**
     * Because this is static, the first load's context and ad key create the single MobonSDK, and
     * every later load in the process reuses it.
     */
    private static com.mobon.sdk.MobonSDK mobonSdk = null;

    public void show() {
        // mobonAd is set only inside load(), so show() belongs after a successful load report.
        mobonAd.show();
        callback.notifyShown();
        callback.arpmParser.bindLabelToInterstitial(adInfo, callback, "259737b6-b23d-11e7-8214-02c31b446301");
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {
        try {
            this.callback = callback;
            this.settings = _settings;
            this.adConfig = config;
            this.adInfo = _adInfo;

            if (mobonSdk == null) {
                mobonSdk = new com.mobon.sdk.MobonSDK(this.callback.getContext(), adConfig.getAdKey());
            }

            final com.mobon.sdk.InterstitialDialog adBox = new com.mobon.sdk.InterstitialDialog(this.callback.getCurrentActivity());
            // The dialog is configured as full-screen with the slot key and built before the
            // listener is attached.
            adBox.setType(com.mobon.sdk.Key.INTERSTITIAL_TYPE.FULL);
            adBox.setUnitId(config.getSlotKey());

            adBox.build();
            // The field is set before loading, so show() and the click handler both refer to this
            // dialog.
            mobonAd = adBox;

            adBox.setAdListener(new com.mobon.sdk.callback.iInterstitialCallback() {

                @Override
                public void onLoadedAdInfo(boolean result, String message) {
                    if (result) {
                        AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "onLoadedAdInfo success ");

                        MobonInterstitial.this.callback.currentAdType = "259737b6-b23d-11e7-8214-02c31b446301";
                        if (settings.isAutoShow()) {
                            MobonInterstitial.this.callback.showAdapter();
                        } else {
                            MobonInterstitial.this.callback.notifyLoaded();
                        }
                    } else {
                        AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "onLoadedAdInfo fail : " + message);
                        // A failure counts as NOFILL only when the message equals "No fill"
                        // exactly; any other message counts as FAIL.
                        if (message.equals("No fill")) {
                            MobonInterstitial.this.callback.tryNextAd(EventType.TYPE_NOFILL.getValue());
                        } else {
                            MobonInterstitial.this.callback.tryNextAd(EventType.TYPE_FAIL.getValue());
                        }
                    }
                }


                @Override
                public void onClosed() {
                    // Closing is the only display event forwarded to the callback; opening is
                    // ignored.
                    MobonInterstitial.this.callback.notifyClosed();
                }

                @Override
                public void onOpened() {

                }

                @Override
                public void onClickEvent(com.mobon.sdk.Key.INTERSTITIAL_KEYCODE action) {
                    // The condition amounts to an ADCLICK action while a dialog exists. That
                    // closes the dialog, and other actions do nothing.
                    if (action != com.mobon.sdk.Key.INTERSTITIAL_KEYCODE.CLOSE && action == com.mobon.sdk.Key.INTERSTITIAL_KEYCODE.ADCLICK && null != mobonAd) {
                        mobonAd.close();
                    }
                }
            });

            // loadAd() runs last, after the listener is in place.
            adBox.loadAd();

        } catch (Exception e) {
            // Any setup exception is reported as FAIL so mediation moves on, and the identifier is
            // still returned.
            AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "Exception loadInterstitial : " + e.getMessage());
            callback.tryNextAd(EventType.TYPE_FAIL.getValue());
        }
        return "259737b6-b23d-11e7-8214-02c31b446301";
    }

}
