/*
 * Turns a label server response into an ArpmEntry and decides whether the draggable label widget
 * is shown for banner, interstitial and reward ads. parseLabelInfo fills the entry and, when the
 * response has a non-empty label_service object, keeps that object in the instance. Each bind
 * method does nothing until that object is stored; after that it stamps the current network on the
 * entry and asks applyLabelFlags whether to go on. Banners get the widget directly on their
 * container, while interstitials and rewards get lifecycle callbacks that add it when the ad
 * activity appears. The advertising id is held statically: AdIdFetchTask or setAdId writes it and
 * the bind methods read it, so it is null if no write has happened yet.
 */
package com.prilatec.sdk.arpm;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import ad.sdk.core.banner.AdContainer;
import consent.AdNetworkNames;
import ad.bidreward.RewardAd;
import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.prilatec.sdk.arpm.entry.LabelAdInfo;
import com.prilatec.sdk.interstitial.BaseInterstitial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelInfoManager {
    /**
     * Shared by all instances; null until first set, and "" after a failed lookup.
     */
    private static String adId;
    /**
     * Written only by parseLabelInfo when label_service is non-empty, so a later response without
     * one keeps the earlier value.
     */
    private JSONObject labelService;

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times display density: 10 dp at
     * density 2.75 gives 27.5 px.
     */
    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }

    public static String getAdId() {
        return adId;
    }

    /**
     * Returns true only when isL is the string "t", and only then writes the admin flag and ad id
     * into the entry; for {"isL":"t","isA":"f"} it returns true with admin false. Once isL is "t",
     * isA must be present or get throws JSONException, and a non-string value throws
     * ClassCastException; the bind methods catch both.
     */
    public static boolean applyLabelFlags(JSONObject labelService, String adId, ArpmEntry arpmEntry) throws JSONException {
        if (labelService.isNull("isL")) {
            return false;
        }
        String isLabel = (String) labelService.get("isL");
        if (isLabel == null || !isLabel.equals("t")) {
            return false;
        }
        String isAdmin = (String) labelService.get("isA");
        arpmEntry.setAdmin(isAdmin != null && isAdmin.equals("t"));
        arpmEntry.setAdId(adId);
        return true;
    }

    /**
     * Looks up the advertising id off the main thread and stores it through setAdId in
     * onPostExecute on the main thread. The host must be a RelativeLayout for the context lookup;
     * otherwise the cast fails inside the try and "" is stored.
     */
    public static class AdIdFetchTask extends AsyncTask<Void, Void, String> {
        final Object view;

        public AdIdFetchTask(Object host) {
            this.view = host;
        }

        @Override // android.os.AsyncTask
        protected String doInBackground(Void... voidArr) {
            try {
                return AdIdProvider.getAdvertisingId(((RelativeLayout) this.view).getContext());
            } catch (Exception e) {
                AdLogger.log("", "ARPMLabel Adid Check Fail : " + e.getMessage());
                // A failed lookup stores "" rather than leaving adId null.
                return "";
            }
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(String adId) {
            setAdId(adId);
        }
    }

    /**
     * A plain static write; the bind methods read whatever value is there when they run.
     */
    public static void setAdId(String str) {
        adId = str;
    }

    /**
     * Synchronized on the instance so two parses cannot interleave their writes to labelService.
     * Each section is optional: an absent or null key leaves an empty object, which the length
     * checks skip. Any exception stops parsing and is logged, and the partly filled entry is still
     * returned.
     */
    public synchronized ArpmEntry parseLabelInfo(JSONObject json) {
        ArpmEntry arpmEntry = new ArpmEntry();
        AdLogger.log("", "Bidmad ADMIN : " + json.toString());
        try {
            JSONObject ecpmRevInfo = new JSONObject();
            JSONObject changeInfo = new JSONObject();
            JSONObject areaInfo = new JSONObject();
            JSONObject labelServiceJson = new JSONObject();
            JSONObject dateInfo = new JSONObject();
            JSONObject noAds = new JSONObject();
            ArrayList adOrder = new ArrayList();
            ArrayList adEcpm = new ArrayList();
            ArrayList adFill = new ArrayList();
            ArrayList adTypes = new ArrayList();
            HashMap itemMap = new HashMap();
            HashMap ecpmFillByType = new HashMap();
            if (!json.isNull("ecpm_rev_info")) {
                ecpmRevInfo = json.getJSONObject("ecpm_rev_info");
            }
            if (!json.isNull("change_info")) {
                changeInfo = json.getJSONObject("change_info");
            }
            if (!json.isNull("area_info")) {
                areaInfo = json.getJSONObject("area_info");
            }
            if (!json.isNull("label_service")) {
                labelServiceJson = json.getJSONObject("label_service");
            }
            // An absent or null ads key, or the string "noads", maps to an empty object so both ad
            // loops are skipped.
            JSONObject ads = (json.isNull("ads") || "noads".equals(json.get("ads"))) ? noAds : json.getJSONObject("ads");
            if (!json.isNull("date")) {
                dateInfo = json.getJSONObject("date");
                if (!dateInfo.isNull("pd")) {
                    arpmEntry.setCostUnit(dateInfo.getString("pd"));
                }
                if (!dateInfo.isNull("nd")) {
                    arpmEntry.setEcpmCode(dateInfo.getString("nd"));
                }
            }
            if (ecpmRevInfo.length() > 0) {
                if (!ecpmRevInfo.isNull("ecpm")) {
                    arpmEntry.setTotalEcpm(ecpmRevInfo.getString("ecpm"));
                    // Example: "7days eCPM 1.20" becomes " 1.20", with the leading space kept.
                    arpmEntry.setLabelEcpm(ecpmRevInfo.getString("ecpm").replace("7days eCPM", ""));
                }
                if (!ecpmRevInfo.isNull("rev")) {
                    arpmEntry.setTotalRev(ecpmRevInfo.getString("rev"));
                }
            }
            if (changeInfo.length() > 0) {
                if (!changeInfo.isNull("imp")) {
                    arpmEntry.setImp(changeInfo.getString("imp"));
                }
                if (!changeInfo.isNull("impValue")) {
                    arpmEntry.setImpValue(changeInfo.getString("impValue"));
                }
                if (!changeInfo.isNull("ecpm")) {
                    arpmEntry.setEcpm(changeInfo.getString("ecpm"));
                }
                if (!changeInfo.isNull("ecpmValue")) {
                    arpmEntry.setEcpmValue(changeInfo.getString("ecpmValue"));
                }
                if (!changeInfo.isNull("rev")) {
                    arpmEntry.setRev(changeInfo.getString("rev"));
                }
                if (!changeInfo.isNull("revValue")) {
                    arpmEntry.setRevValue(changeInfo.getString("revValue"));
                }
                if (!changeInfo.isNull("region")) {
                    arpmEntry.setRegion(changeInfo.getString("region"));
                }
            }
            // Once area_info is non-empty, every key read here is required. A missing key throws,
            // which also skips the ads section and the label_service store below.
            if (areaInfo.length() > 0) {
                arpmEntry.setAreaIdx(areaInfo.getString("area_idx"));
                arpmEntry.setAreaNm(areaInfo.getString("area_nm"));
                arpmEntry.setType(areaInfo.getString("type"));
                arpmEntry.setCiTier(areaInfo.getString("ci_tier"));
                arpmEntry.setCiSiteNm(areaInfo.getString("ci_site_nm"));
                arpmEntry.setSiteNm(areaInfo.getString("site_nm"));
                arpmEntry.setOpType(areaInfo.getString("op_type"));
                int index = 0;
                JSONArray orderArr = areaInfo.getJSONArray("ad_order");
                for (int i = 0; i < orderArr.length(); i++) {
                    adOrder.add(orderArr.getString(i));
                }
                arpmEntry.setAdOrder(adOrder);
                JSONArray ecpmArr = areaInfo.getJSONArray("ad_ecpm");
                for (int i = 0; i < ecpmArr.length(); i++) {
                    adEcpm.add(ecpmArr.getString(i));
                }
                arpmEntry.setAdEcpm(adEcpm);
                JSONArray fillArr = areaInfo.getJSONArray("ad_fill");
                for (int i = 0; i < fillArr.length(); i++) {
                    adFill.add(fillArr.getString(i));
                }
                arpmEntry.setAdFill(adFill);
                // Pairs the three arrays by position into "ecpm/fill" per ad type: ad_order
                // ["A","B"], ad_ecpm ["1.5","0.8"] and ad_fill ["90","70"] give A to "1.5/90" and
                // B to "0.8/70". A shorter ad_ecpm or ad_fill array throws, and a repeated type
                // keeps its last pair.
                while (index < adOrder.size()) {
                    ecpmFillByType.put(adOrder.get(index), ((String) adEcpm.get(index)) + "/" + ((String) adFill.get(index)));
                    index++;
                }
            }
            if (ads.length() > 0) {
                // Two passes over keys(): this one lists the adtypes in the order keys() returns
                // them, and the next builds one LabelAdInfo per ad in that same walk.
                Iterator<String> keys = ads.keys();
                while (keys.hasNext()) {
                    adTypes.add(ads.getJSONObject(keys.next()).getString("adtype"));
                }
                arpmEntry.setAdOrderInAds(adTypes);
                Iterator<String> keys2 = ads.keys();
                // The index is the 1-based position of the ad in the iteration, stored as text.
                int index = 1;
                while (keys2.hasNext()) {
                    JSONObject ad = ads.getJSONObject(keys2.next());
                    String adType = ad.getString("adtype");
                    LabelAdInfo labelAdInfo = new LabelAdInfo();
                    labelAdInfo.setIndex(String.valueOf(index));
                    labelAdInfo.setAdType(adType);
                    labelAdInfo.setNetworkName(AdNetworkNames.getNetworkName(adType));
                    labelAdInfo.setAdvIdx(ad.getString("advidx"));
                    labelAdInfo.setAdWeight(ad.getString("adweight"));
                    labelAdInfo.setStatus("1");
                    String ecpmFill = (String) ecpmFillByType.get(adType);
                    if (ecpmFill != null) {
                        // A limit of -1 keeps empty trailing parts, so "1.5/" yields fill ""
                        // instead of a one-element array.
                        String[] split = ecpmFill.split("/", -1);
                        labelAdInfo.setEcpm(split[0]);
                        labelAdInfo.setFill(split[1]);
                    }
                    // The map is keyed by adtype, so two ads of the same type leave only the later
                    // one here. The type list above keeps both, and the index still advances.
                    itemMap.put(adType, labelAdInfo);
                    index++;
                }
                arpmEntry.setItemMap(itemMap);
            }
            // Stored last, so it is kept only if everything above parsed without throwing.
            if (labelServiceJson.length() > 0) {
                this.labelService = labelServiceJson;
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad labelInfoParsing : " + e.getMessage());
        }
        return arpmEntry;
    }

    /**
     * Writes the current network id and name into the caller's entry, then adds the widget to the
     * container if the flags allow. The tap handler reads the container's current activity at tap
     * time. Exceptions are logged and swallowed.
     */
    public void bindLabelToBanner(ArpmEntry arpmEntry, AdContainer container, String networkId) {
        try {
            JSONObject labelService = this.labelService;
            if (labelService == null) {
                return;
            }
            Context context = container.getContext();
            arpmEntry.setCurrNetIdx(networkId);
            arpmEntry.setCurrNetNm(AdNetworkNames.getNetworkName(networkId));
            String adId = getAdId();
            AdLogger.log("", "Bidmad mlabelService " + labelService.toString());
            boolean applyLabelFlags = applyLabelFlags(labelService, adId, arpmEntry);
            AdLogger.log("", "Bidmad Result " + applyLabelFlags);
            if (applyLabelFlags) {
                DraggableWidget.showDraggableWidget(container.getContext(), container, new DraggableWidget.OnWidgetClickListener() {
                    @Override // com.prilatec.sdk.arpm.DraggableWidget.OnWidgetClickListener
                    public void onWidgetClick() {
                        ARPMActivity.launch(context, container.getCurrentActivity(), arpmEntry);
                    }
                });
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad labelInBanner : " + e.getMessage());
        }
    }

    /**
     * Unlike the banner and reward variants, this writes the network fields and reads the
     * application before checking labelService, so the entry changes even when nothing is shown.
     * Each approved call registers a new callbacks object, which unregisters itself when a
     * matching activity is destroyed.
     */
    public void bindLabelToInterstitial(ArpmEntry arpmEntry, BaseInterstitial baseInterstitial, String networkId) {
        try {
            Context context = baseInterstitial.getContext();
            arpmEntry.setCurrNetIdx(networkId);
            arpmEntry.setCurrNetNm(AdNetworkNames.getNetworkName(networkId));
            String adId = getAdId();
            Application application = baseInterstitial.getCurrentActivity().getApplication();
            JSONObject labelService = this.labelService;
            if (labelService == null) {
                return;
            }
            if (applyLabelFlags(labelService, adId, arpmEntry)) {
                application.registerActivityLifecycleCallbacks(new InterstitialLifecycleCallbacks(this, baseInterstitial, context, arpmEntry, application));
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad labelInInterstitial : " + e.getMessage());
        }
    }

    /**
     * Follows the interstitial pattern with reward callbacks, but checks labelService first.
     */
    public void bindLabelToReward(ArpmEntry arpmEntry, RewardAd rewardAd, String networkId) {
        try {
            JSONObject labelService = this.labelService;
            if (labelService == null) {
                return;
            }
            Context context = rewardAd.getContext();
            arpmEntry.setCurrNetIdx(networkId);
            arpmEntry.setCurrNetNm(AdNetworkNames.getNetworkName(networkId));
            String adId = getAdId();
            Application application = rewardAd.getCurrentActivity().getApplication();
            if (applyLabelFlags(labelService, adId, arpmEntry)) {
                application.registerActivityLifecycleCallbacks(new RewardLifecycleCallbacks(this, rewardAd, context, arpmEntry, application));
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad labelInReward : " + e.getMessage());
        }
    }
}
