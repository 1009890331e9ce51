package com.prilatec.sdk.arpm;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.ViewGroup;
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

/**
 * Turns the ARPM JSON into an ArpmEntry and attaches the draggable label to banner, interstitial
 * and reward ads when the stored label_service allows it.
 */
public class LabelInfoManager {
    /**
     * Static, so every instance shares one advertising id. It stays null until setAdId is first
     * called.
     */
    private static String adId;
    private JSONObject labelService;

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts dp to pixels: 8 dp on a density 2.0
     * screen gives 16 px.
     */
    public static float dpToPx(Resources resources, float f2) {
        return TypedValue.applyDimension(1, f2, resources.getDisplayMetrics());
    }

    public static String getAdId() {
        return adId;
    }

    /**
     * Returns true only when "isL" holds the string "t". A missing or null "isL" returns false
     * before the entry is touched. Once "isL" is "t", "isA" must be present, because get throws
     * JSONException on a missing key and the callers' catch then skips the label. A non-string
     * value throws ClassCastException and is handled the same way.
     */
    public static boolean applyLabelFlags(JSONObject jSONObject, String str, ArpmEntry arpmEntry) throws JSONException {
        if (jSONObject.isNull("isL")) {
            return false;
        }
        String str2 = (String) jSONObject.get("isL");
        if (str2 == null || !str2.equals("t")) {
            return false;
        }
        String str3 = (String) jSONObject.get("isA");
        // Admin is set only by an exact "t"; any other string clears it.
        arpmEntry.setAdmin(str3 != null && str3.equals("t"));
        arpmEntry.setAdId(str);
        return true;
    }

    /**
     * Fetches the advertising id off the main thread and stores it in the static adId on the main
     * thread. The argument must be a RelativeLayout and is used only for its Context.
     */
    public static class AdIdFetchTask extends AsyncTask<Void, Void, String> {
        final Object view;

        public AdIdFetchTask(Object obj) {
            this.view = obj;
        }

        @Override // android.os.AsyncTask
        protected String doInBackground(Void... voidArr) {
            // Starts empty, so a failed lookup stores "" rather than leaving adId null.
            String str = "";
            try {
                str = AdIdProvider.getAdvertisingId(((RelativeLayout) this.view).getContext());
                return str;
            } catch (Exception e2) {
                AdLogger.log("", "ARPMLabel Adid Check Fail : " + e2.getMessage());
                return str;
            }
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(String str) {
            setAdId(str);
        }
    }

    public static void setAdId(String str) {
        adId = str;
    }

    /**
     * Synchronized because it writes labelService, which the bind methods read. Every top-level
     * section is optional. An exception anywhere stops parsing and is logged, and the partly
     * filled entry is still returned.
     */
    public synchronized ArpmEntry parseLabelInfo(JSONObject jSONObject) {
        ArpmEntry arpmEntry = new ArpmEntry();
        AdLogger.log("", "Bidmad ADMIN : " + jSONObject.toString());
        try {
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = new JSONObject();
            JSONObject jSONObject4 = new JSONObject();
            JSONObject jSONObject5 = new JSONObject();
            JSONObject jSONObject6 = new JSONObject();
            JSONObject jSONObject7 = new JSONObject();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            HashMap hashMap = new HashMap();
            HashMap hashMap2 = new HashMap();
            if (!jSONObject.isNull("ecpm_rev_info")) {
                jSONObject2 = jSONObject.getJSONObject("ecpm_rev_info");
            }
            if (!jSONObject.isNull("change_info")) {
                jSONObject3 = jSONObject.getJSONObject("change_info");
            }
            if (!jSONObject.isNull("area_info")) {
                jSONObject4 = jSONObject.getJSONObject("area_info");
            }
            if (!jSONObject.isNull("label_service")) {
                jSONObject5 = jSONObject.getJSONObject("label_service");
            }
            // The string "noads" is treated like a missing "ads" object, so no item map is built.
            JSONObject jSONObject8 = (jSONObject.isNull("ads") || "noads".equals(jSONObject.get("ads"))) ? jSONObject7 : jSONObject.getJSONObject("ads");
            if (!jSONObject.isNull("date")) {
                jSONObject6 = jSONObject.getJSONObject("date");
                if (!jSONObject6.isNull("pd")) {
                    arpmEntry.setCostUnit(jSONObject6.getString("pd"));
                }
                if (!jSONObject6.isNull("nd")) {
                    arpmEntry.setEcpmCode(jSONObject6.getString("nd"));
                }
            }
            if (jSONObject2.length() > 0) {
                if (!jSONObject2.isNull("ecpm")) {
                    arpmEntry.setTotalEcpm(jSONObject2.getString("ecpm"));
                    // The label form drops the "7days eCPM" text that the total form keeps.
                    arpmEntry.setLabelEcpm(jSONObject2.getString("ecpm").replace("7days eCPM", ""));
                }
                if (!jSONObject2.isNull("rev")) {
                    arpmEntry.setTotalRev(jSONObject2.getString("rev"));
                }
            }
            if (jSONObject3.length() > 0) {
                if (!jSONObject3.isNull("imp")) {
                    arpmEntry.setImp(jSONObject3.getString("imp"));
                }
                if (!jSONObject3.isNull("impValue")) {
                    arpmEntry.setImpValue(jSONObject3.getString("impValue"));
                }
                if (!jSONObject3.isNull("ecpm")) {
                    arpmEntry.setEcpm(jSONObject3.getString("ecpm"));
                }
                if (!jSONObject3.isNull("ecpmValue")) {
                    arpmEntry.setEcpmValue(jSONObject3.getString("ecpmValue"));
                }
                if (!jSONObject3.isNull("rev")) {
                    arpmEntry.setRev(jSONObject3.getString("rev"));
                }
                if (!jSONObject3.isNull("revValue")) {
                    arpmEntry.setRevValue(jSONObject3.getString("revValue"));
                }
                if (!jSONObject3.isNull("region")) {
                    arpmEntry.setRegion(jSONObject3.getString("region"));
                }
            }
            // Once area_info is non-empty, all seven strings and all three arrays are required; a
            // missing key ends parsing here.
            if (jSONObject4.length() > 0) {
                arpmEntry.setAreaIdx(jSONObject4.getString("area_idx"));
                arpmEntry.setAreaNm(jSONObject4.getString("area_nm"));
                arpmEntry.setType(jSONObject4.getString("type"));
                arpmEntry.setCiTier(jSONObject4.getString("ci_tier"));
                arpmEntry.setCiSiteNm(jSONObject4.getString("ci_site_nm"));
                arpmEntry.setSiteNm(jSONObject4.getString("site_nm"));
                arpmEntry.setOpType(jSONObject4.getString("op_type"));
                int i2 = 0;
                JSONArray jSONArray = jSONObject4.getJSONArray("ad_order");
                for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                    arrayList.add(jSONArray.getString(i3));
                }
                arpmEntry.setAdOrder(arrayList);
                JSONArray jSONArray2 = jSONObject4.getJSONArray("ad_ecpm");
                for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                    arrayList2.add(jSONArray2.getString(i4));
                }
                arpmEntry.setAdEcpm(arrayList2);
                JSONArray jSONArray3 = jSONObject4.getJSONArray("ad_fill");
                for (int i5 = 0; i5 < jSONArray3.length(); i5++) {
                    arrayList3.add(jSONArray3.getString(i5));
                }
                arpmEntry.setAdFill(arrayList3);
                // The three arrays are paired by index. For example, ad_order ["a"], ad_ecpm
                // ["1.5"] and ad_fill ["90"] map "a" to "1.5/90", which is split back into ecpm
                // and fill below.
                while (i2 < arrayList.size()) {
                    hashMap2.put(arrayList.get(i2), ((String) arrayList2.get(i2)) + "/" + ((String) arrayList3.get(i2)));
                    i2++;
                }
            }
            if (jSONObject8.length() > 0) {
                Iterator<String> keys = jSONObject8.keys();
                while (keys.hasNext()) {
                    arrayList4.add(jSONObject8.getJSONObject(keys.next()).getString("adtype"));
                }
                arpmEntry.setAdOrderInAds(arrayList4);
                // The second pass walks the same key order as the first, so indexes start at 1 and
                // line up with setAdOrderInAds.
                Iterator<String> keys2 = jSONObject8.keys();
                int i6 = 1;
                while (keys2.hasNext()) {
                    JSONObject jSONObject9 = jSONObject8.getJSONObject(keys2.next());
                    String string = jSONObject9.getString("adtype");
                    LabelAdInfo labelAdInfo = new LabelAdInfo();
                    labelAdInfo.setIndex(String.valueOf(i6));
                    labelAdInfo.setAdType(string);
                    labelAdInfo.setNetworkName(AdNetworkNames.getNetworkName(string));
                    labelAdInfo.setAdvIdx(jSONObject9.getString("advidx"));
                    labelAdInfo.setAdWeight(jSONObject9.getString("adweight"));
                    labelAdInfo.setStatus("1");
                    // A network missing from ad_order gets no ecpm or fill.
                    String str = (String) hashMap2.get(string);
                    if (str != null) {
                        String[] split = str.split("/", -1);
                        labelAdInfo.setEcpm(split[0]);
                        labelAdInfo.setFill(split[1]);
                    }
                    // Keyed by adtype, so a repeated adtype replaces the earlier info while the
                    // index keeps counting.
                    hashMap.put(string, labelAdInfo);
                    i6++;
                }
                arpmEntry.setItemMap(hashMap);
            }
            // An empty or missing label_service keeps the previous value rather than clearing it.
            if (jSONObject5.length() > 0) {
                this.labelService = jSONObject5;
            }
        } catch (Exception e2) {
            AdLogger.log("", "Bidmad labelInfoParsing : " + e2.getMessage());
        }
        return arpmEntry;
    }

    /**
     * Does nothing until parseLabelInfo has stored a label_service. The widget goes straight onto
     * the banner view, and a click opens ARPMActivity with whichever activity is current at that
     * moment.
     */
    public void bindLabelToBanner(ArpmEntry arpmEntry, AdContainer bannerAdView2, String str) {
        try {
            JSONObject jSONObject = this.labelService;
            if (jSONObject == null) {
                return;
            }
            Context context = bannerAdView2.getContext();
            arpmEntry.setCurrNetIdx(str);
            arpmEntry.setCurrNetNm(AdNetworkNames.getNetworkName(str));
            // Can be null if the fetch task has not finished, or "" if it failed; applyLabelFlags
            // stores it as is.
            String adId2 = getAdId();
            AdLogger.log("", "Bidmad mlabelService " + jSONObject.toString());
            boolean applyLabelFlags = applyLabelFlags(jSONObject, adId2, arpmEntry);
            AdLogger.log("", "Bidmad Result " + applyLabelFlags);
            if (applyLabelFlags) {
                DraggableWidget.showDraggableWidget(bannerAdView2.getContext(), bannerAdView2, new DraggableWidget.OnWidgetClickListener() {
                    @Override // com.prilatec.sdk.arpm.DraggableWidget.OnWidgetClickListener
                    public void onWidgetClick() {
                        ARPMActivity.launch(context, bannerAdView2.getCurrentActivity(), arpmEntry);
                    }
                });
            }
        } catch (Exception e2) {
            AdLogger.log("", "Bidmad labelInBanner : " + e2.getMessage());
        }
    }

    /**
     * Unlike the banner and reward paths, the current network is written onto the entry before the
     * label_service check, so the entry changes even when no label is shown.
     */
    public void bindLabelToInterstitial(ArpmEntry arpmEntry, BaseInterstitial baseInterstitial, String str) {
        try {
            Context context = baseInterstitial.getContext();
            arpmEntry.setCurrNetIdx(str);
            arpmEntry.setCurrNetNm(AdNetworkNames.getNetworkName(str));
            String adId2 = getAdId();
            Application application = baseInterstitial.getCurrentActivity().getApplication();
            JSONObject jSONObject = this.labelService;
            if (jSONObject == null) {
                return;
            }
            if (applyLabelFlags(jSONObject, adId2, arpmEntry)) {
                // The widget is added later, when the ad network's full-screen activity is
                // created.
                application.registerActivityLifecycleCallbacks(new InterstitialLifecycleCallbacks(this, baseInterstitial, context, arpmEntry, application));
            }
        } catch (Exception e2) {
            AdLogger.log("", "Bidmad labelInInterstitial : " + e2.getMessage());
        }
    }

    /**
     * Uses the same gate as the banner path. RewardLifecycleCallbacks adds the widget when the
     * reward activity is created.
     */
    public void bindLabelToReward(ArpmEntry arpmEntry, RewardAd rewardAd, String str) {
        try {
            JSONObject jSONObject = this.labelService;
            if (jSONObject == null) {
                return;
            }
            Context context = rewardAd.getContext();
            arpmEntry.setCurrNetIdx(str);
            arpmEntry.setCurrNetNm(AdNetworkNames.getNetworkName(str));
            String adId2 = getAdId();
            Application application = rewardAd.getCurrentActivity().getApplication();
            if (applyLabelFlags(jSONObject, adId2, arpmEntry)) {
                ViewGroup viewGroup = (ViewGroup) rewardAd.getCurrentActivity().getWindow().getDecorView();
                application.registerActivityLifecycleCallbacks(new RewardLifecycleCallbacks(this, rewardAd, context, arpmEntry, application));
            }
        } catch (Exception e2) {
            AdLogger.log("", "Bidmad labelInReward : " + e2.getMessage());
        }
    }
}
