/*
 * The adapter for HTML ad markup. loadWebAd accepts the entry only if its markup contains a
 * DOCTYPE declaration. If so, it marks the type on BaseInterstitial and either shows at once or
 * reports loaded, depending on showOnLoad. Otherwise it moves the waterfall on. showWebAd launches
 * the full-screen activity with the markup, marks the ad shown, and then binds label data to the
 * interstitial.
 */
package com.prilatec.sdk.interstitial;

import android.content.Context;
import android.content.Intent;

import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames;

public class InterstitialWebAd {

    private Context context;
    private AdConfig adData;
    private AdOptions adConfig = null;
    private BaseInterstitial baseAd;
    private com.prilatec.sdk.arpm.entry.ArpmEntry arpmEntry;

    /**
     * Reached through BaseInterstitial.showAdapter. notifyShown runs right after the activity is
     * started, before the label binding.
     */
    public void showWebAd() {
        Intent intent = new Intent(context, InterstitialAdopActivity.class);
        intent.putExtra("adopAdCode", adData.getAdData());
        baseAd.getCurrentActivity().startActivity(intent);

        AdLogger.log("2d4833cf-330b-11e8-bbc3-02c31b446301", "interstitial AD loaded.");

        baseAd.notifyShown();

        //ARPM
        baseAd.arpmParser.bindLabelToInterstitial(this.arpmEntry, baseAd, "2d4833cf-330b-11e8-bbc3-02c31b446301");
    }

    public String loadWebAd(final BaseInterstitial baseInterstitial, AdConfig adData, final AdOptions options, com.prilatec.sdk.arpm.entry.ArpmEntry arpmEntry) {
        this.arpmEntry = arpmEntry;
        this.adConfig = options;
        this.adData = adData;

        try {
            baseAd = baseInterstitial;
            context = baseInterstitial.getContext();

            // The check is a case-sensitive substring match, so markup without this exact
            // declaration counts as no fill.
            if(adData.getAdData() != null && adData.getAdData().contains("<!DOCTYPE html>")) {
                // Setting the type is what lets showAdapter route a later show call back to this
                // instance.
                baseAd.currentAdType = "2d4833cf-330b-11e8-bbc3-02c31b446301";
                if(adConfig.isShowOnLoad()) {
                    baseAd.showAdapter();
                } else {
                    baseAd.notifyLoaded();
                }
            } else {
                AdLogger.log("2d4833cf-330b-11e8-bbc3-02c31b446301", "no ad");
                baseAd.tryNextAd(AdNetworkNames.EventType.TYPE_NOFILL.getValue());
            }
        } catch (Exception e) {
            AdLogger.log("2d4833cf-330b-11e8-bbc3-02c31b446301", "Exception Adop loadInterstitial : " +  e.getMessage());
            baseAd.tryNextAd(AdNetworkNames.EventType.TYPE_FAIL.getValue());
        }

        // The type string is returned whatever the outcome, and startAdapter does not use the
        // return value.
        return "2d4833cf-330b-11e8-bbc3-02c31b446301";
    }
}
