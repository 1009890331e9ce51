/*
 * Runs a waterfall load of one interstitial ad slot. First the advertising ID is fetched off the
 * main thread. That ID and the device country build a request URL, and the JSON reply becomes a
 * sorted list of AdConfig entries. Each entry is handed in turn to the adapter matching its type
 * string. Adapters report back through notifyLoaded, tryNextAd, notifyShown and notifyClosed,
 * which move loadState (IDLE, LOADING, LOADED, back to IDLE) and forward results to the listener.
 * setAdInfo must run before load or startLoad, because the fetch tasks read currentAd and
 * targetAreaIdx.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import ad.mediation.sdk.AdApi;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import ad.mediation.sdk.BaseAd;
import consent.AdNetworkNames;
import device.info.AdTypeChecker;
import device.info.DeviceInfoCollector;
import com.prilatec.sdk.arpm.LabelInfoManager;
import com.prilatec.sdk.arpm.entry.ArpmEntry;

public class BaseInterstitial extends BaseAd {
    private Activity activity;
    protected AdConfig currentAd;
    protected ArpmEntry arpmEntry;

    /**
     * Each adapter field keeps the instance that startAdapter created most recently for its type,
     * so that showAdapter can later call show on that same object.
     */
    private AdListFetchTask adListTask;
    private DeviceInfoCollector deviceHelper;
    protected LabelInfoManager arpmParser;
    private AdMobInterstitial adMobAdapter = null;
    private AdMobPublisherInterstitial adMobPublisherAdapter = null;
    private CaulyInterstitial caulyAdapter = null;
    private FacebookInterstitial facebookAdapter = null;
    private InterstitialWebAd webAd = null;
    private AdpieInterstitial adpieAdapter = null;
    private MobonInterstitial mobonAdapter = null;
    private MoPubInterstitialLoader moPubAdapter = null;


    /**
     * These options are passed to every adapter. load and startLoad set showOnLoad before each
     * fetch to choose between reporting a load and showing at once.
     */
    protected AdOptions adConfig = new AdOptions();
    private InterstitialEvents listener = null;

    /**
     * This is taken from setAdInfo. When it is non-empty it is parsed as an integer, and only
     * response entries whose order equals it are kept.
     */
    protected String targetAreaIdx;
    protected List<AdConfig> adList;
    /**
     * This is the position in adList of the entry being tried. It is reset to 0 when a fetch
     * completes and after the list is exhausted.
     */
    private int adIndex = 0;
    /**
     * "-1" matches no case in showAdapter, so showing does nothing until an adapter sets this
     * field, as InterstitialWebAd.loadWebAd does.
     */
    protected String currentAdType = "-1";
    private String loadState = AdNetworkNames.LoadState.IDLE.getValue();

    /**
     * The base class gets the application context, while the Activity is kept so that adapters can
     * start activities through getCurrentActivity.
     */
    public BaseInterstitial(Activity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        init();
    }
    /**
     * Adapters receive currentAd rather than an argument, so currentAd must already point at the
     * entry being tried.
     */
    private void startAdByCode(final String adType) {
        startAdapter(adType, null, null);
    }

    private void startAdapter(final String adType, AdConfig adData, Double ecpm) {

        // A request event is sent before dispatch for every type. An unrecognized type therefore
        // records a request followed immediately by a fail.
        AdApi.sendEvent(getContext(), AdNetworkNames.AdType.TYPE_INTERSTITIAL.getValue(), AdNetworkNames.EventType.TYPE_REQ.getValue(), currentAd);

        switch(adType) {
            case "2d4833cf-330b-11e8-bbc3-02c31b446301":
                webAd = new InterstitialWebAd();
                webAd.loadWebAd(this, currentAd, adConfig, arpmEntry);
                break;
            case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63":
                caulyAdapter = new CaulyInterstitial();
                caulyAdapter.load(BaseInterstitial.this, currentAd, adConfig, arpmEntry);
                break;
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                adMobAdapter = new AdMobInterstitial();
                adMobAdapter.load(BaseInterstitial.this, currentAd, adConfig, arpmEntry);
                break;
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                facebookAdapter = new FacebookInterstitial();
                facebookAdapter.load(BaseInterstitial.this, currentAd, adConfig, arpmEntry);
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                adMobPublisherAdapter = new AdMobPublisherInterstitial();
                adMobPublisherAdapter.load(BaseInterstitial.this, currentAd, adConfig, arpmEntry);
                break;
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                moPubAdapter = new MoPubInterstitialLoader();
                moPubAdapter.load(BaseInterstitial.this, currentAd, adConfig, arpmEntry);
                break;
            case "c7923801-a94e-11ea-8e02-021baddf8c08":
                adpieAdapter = new AdpieInterstitial();
                adpieAdapter.load(BaseInterstitial.this, currentAd, adConfig, arpmEntry);
                break;
            case "259737b6-b23d-11e7-8214-02c31b446301":
                mobonAdapter = new MobonInterstitial();
                mobonAdapter.load(BaseInterstitial.this, currentAd, adConfig, arpmEntry);
                break;
            // An unrecognized type ends the whole load. The state goes back to IDLE, the
            // listener's onAdFailed is called, and adIndex is left as it is.
            default:
                AdApi.sendEvent(getContext(), AdNetworkNames.AdType.TYPE_INTERSTITIAL.getValue(), AdNetworkNames.EventType.TYPE_FAIL.getValue(), currentAd);
                loadState = AdNetworkNames.LoadState.IDLE.getValue();
                if (listener != null) {
                    listener.onAdFailed();
                }
                break;

        }
    }
    private void setAge(final int age) {
        currentAd.setAge(age);
    }

    private void setGender(final String gender) {
        currentAd.setGender(gender);
    }

    private void setKeyword(final String keyword) {
        currentAd.setKeyword(keyword);
    }

    public Activity getCurrentActivity() {
        return this.activity;
    }

    /**
     * Device info is sent and a label-side ad ID task is started at construction. Any exception is
     * logged and swallowed, so construction continues.
     */
    protected void init() {
        try {
            deviceHelper = new DeviceInfoCollector(getContext());
            deviceHelper.sendDeviceInfo();

            new LabelInfoManager.AdIdFetchTask(this).execute();

        } catch (Exception e) {
            AdLogger.log("", "Bidmad BaseInterstitial initUI error : " + e.toString());
        }
    }

    public boolean isLoaded() {
        if (loadState.equals(AdNetworkNames.LoadState.LOADED.getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the IDLE state starts a fetch. A call while LOADING does nothing. A call while LOADED
     * fires onAdLoaded again without refetching.
     */
    public void load() {
        try {
            this.adConfig.setShowOnLoad(false);
            if (loadState.equals(AdNetworkNames.LoadState.IDLE.getValue())) {
                loadState = AdNetworkNames.LoadState.LOADING.getValue();
                // The advertising ID fetch is the start of the chain. Its onPostExecute starts
                // AdListFetchTask, and that task's onPostExecute starts the first adapter.
                new AdIdFetchTask(this).execute();
            } else if (isLoaded()) {
                notifyLoaded();
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad BaseInterstitial load error : " + e.toString());
        }
    }

    /**
     * The load event is sent only on the transition into LOADED, but the listener is told on every
     * call. Repeated load() calls therefore report loaded again without sending duplicate events.
     */
    protected void notifyLoaded() {
        if (!isLoaded()) {
            loadState = AdNetworkNames.LoadState.LOADED.getValue();
            AdApi.sendEvent(getContext(), AdNetworkNames.AdType.TYPE_INTERSTITIAL.getValue(), AdNetworkNames.EventType.TYPE_LOAD.getValue(), currentAd);
        }

        if (listener != null) {
            listener.onAdLoaded();
        }

    }

    /**
     * This does not change state, because notifyShown has already returned loadState to IDLE.
     */
    protected void notifyClosed() {
        if (listener != null) {
            AdLogger.log("", "Bidmad InterstitialListener : close");
            listener.onAdClosed();
        }
    }

    /**
     * Moves one step down the waterfall. The event is sent before currentAd advances, so it is
     * attributed to the entry that failed. For example, with 3 entries and a failure at index 2,
     * adIndex becomes 3, which is not less than 3. The code then resets to IDLE, sends a no-show
     * event, calls onAdFailed and sets adIndex back to 0.
     */
    protected void tryNextAd(final String eventType) {
        adIndex++;
        removeAllViews();

        AdApi.sendEvent(getContext(), AdNetworkNames.AdType.TYPE_INTERSTITIAL.getValue(), eventType, currentAd);

        if (adIndex < adList.size()) {
            currentAd = adList.get(adIndex);
            startAdByCode(currentAd.getAdType());
        } else {
            loadState = AdNetworkNames.LoadState.IDLE.getValue();
            AdApi.sendEvent(getContext(), AdNetworkNames.AdType.TYPE_INTERSTITIAL.getValue(), AdNetworkNames.EventType.TYPE_NOSHOW.getValue(), currentAd);

            if (listener != null) {
                listener.onAdFailed();
            }
            adIndex = 0;
        }
    }

    /**
     * Dispatches show to the adapter that startAdapter created for the same type. For "-1" or any
     * unknown value, nothing happens.
     */
    public void showAdapter(){
        switch(currentAdType) {
            case "2d4833cf-330b-11e8-bbc3-02c31b446301":
                webAd.showWebAd();
                break;
            case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63":
                caulyAdapter.show();
                break;
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                adMobAdapter.show();
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                adMobPublisherAdapter.show();
                break;
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                facebookAdapter.show();
                break;
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                moPubAdapter.show();
                break;
            case "c7923801-a94e-11ea-8e02-021baddf8c08":
                adpieAdapter.show();
                break;
            case "259737b6-b23d-11e7-8214-02c31b446301":
                mobonAdapter.show();
                break;
            default:
                break;
        }
    }

    /**
     * Resetting to IDLE lets the next load start a fresh fetch. Resetting the type to "-1" keeps
     * showAdapter from re-showing this ad.
     */
    protected void notifyShown() {
        loadState = AdNetworkNames.LoadState.IDLE.getValue();
        currentAdType = "-1";
        AdApi.sendEvent(getContext(), AdNetworkNames.AdType.TYPE_INTERSTITIAL.getValue(), AdNetworkNames.EventType.TYPE_SHOW.getValue(), currentAd);

        if(listener != null) {
            listener.onAdShown();
        }
    }

    /**
     * Works like load, except that showOnLoad is true, so an adapter that finds an ad shows it at
     * once instead of reporting loaded.
     */
    @Deprecated
    public void startLoad() {
        try {
            this.adConfig.setShowOnLoad(true);
            if (loadState.equals(AdNetworkNames.LoadState.IDLE.getValue())) {
                loadState = AdNetworkNames.LoadState.LOADING.getValue();
                new AdIdFetchTask(this).execute();
            } else if (isLoaded()) {
                notifyLoaded();
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad BaseInterstitial start error : " + e.toString());
        }
    }

    /**
     * Fetches the advertising ID in the background. On any exception it logs the error and passes
     * "" on, so the list fetch still starts.
     */
    private class AdIdFetchTask extends AsyncTask<Void, Void, String> {
        final Object owner;

        public AdIdFetchTask(Object owner) {
            this.owner = owner;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String adId = "";
            try {
                adId = AdIdProvider.getAdId(getContext());
            } catch (Exception e) {
                AdLogger.log("", "ARPMLabel Adid Check Fail : " + e.getMessage());
            }

            return adId;
        }

        /**
         * Runs on the main thread. Each fetch restarts the waterfall at index 0 with no type
         * selected. The URL is built from currentAd after the advertising ID is stored on it.
         */
        @Override
        protected void onPostExecute(String adId) {
            currentAd.setAdvertisingId(adId);
            adIndex = 0;
            currentAdType = "-1";

            String country = deviceHelper.getCountry().toUpperCase();
            String adUrl = AdApi.buildAdUrl(currentAd, country);

            adListTask = new AdListFetchTask(adUrl, currentAd);
            adListTask.execute();
        }
    }

    /**
     * The task captures totalEcpm and areaIdx from the requesting AdConfig when it is created, and
     * copies them onto every entry it builds.
     */
    private class AdListFetchTask extends AsyncTask<Void, Void, List<AdConfig>> {

        private String adUrl;
        private Context context = getContext();
        private boolean failed = false;

        private String totalEcpm = "";
        private String firstAreaIdx = "";
        private String areaIdx = "";

        public AdListFetchTask(String url, AdConfig adData) {
            this.adUrl = url;
            this.totalEcpm = adData.getTotalEcpm();
            this.areaIdx = adData.getAreaIdx();
        }

        /**
         * On failure the task sets failed and calls cancel(true). Because the task is cancelled,
         * AsyncTask delivers the result to onCancelled instead of onPostExecute, and onCancelled
         * reports the failure.
         */
        @Override
        protected List<AdConfig> doInBackground(Void... voids) {
            List<AdConfig> adList = new ArrayList<AdConfig>();
            JSONObject json;

            try {
                json = AdApi.requestJson(adUrl);

                AdLogger.log("", "AD_URL : " +adUrl);

                if(json == null) {
                    failed = true;
                    cancel(true);
                }

                String command = json.getString("command");
                if(!command.equals("ok")) {
                    failed = true;
                    cancel(true);
                }
                // Each fetch replaces arpmEntry with the label data parsed from this response.
                // Adapters started afterwards receive that entry.
                arpmParser = new LabelInfoManager();
                arpmEntry = arpmParser.parseLabelInfo(json);

                JSONObject ads = json.getJSONObject("ads");

                // One request ID is shared by every entry built from this response.
                String randomId = UUID.randomUUID().toString();

                //first areaidx
                Iterator<String> iterSub = ads.keys();
                while(iterSub.hasNext()) {
                    String key = iterSub.next();
                    JSONObject item = ads.getJSONObject(key);
                    if(item.has("areaidx") && item.has("order")) {
                        int order = item.getInt("order");
                        if(order == 1) {
                            firstAreaIdx = item.getString("areaidx");
                        }
                    }
                }

                // The second pass builds one AdConfig per entry. Keys that are absent leave their
                // defaults of "" or 0.
                Iterator<String> iter = ads.keys();
                while(iter.hasNext()) {
                    String key = iter.next();
                    JSONObject item = ads.getJSONObject(key);

                    String adCode = "";
                    String pubId = "";
                    String passback = "";
                    String adType = "";
                    String advIdx = "";
                    String adAreaIdx = "";
                    String adWeight = "";
                    String width = "";
                    String height = "";
                    int order = 0;
                    String advPrice = "";

                    if(item.has("adcode")) adCode = item.getString("adcode");
                    if(item.has("pubid")) pubId = item.getString("pubid");
                    if(item.has("passback")) passback = item.getString("passback");
                    if(item.has("adtype")) adType = item.getString("adtype");
                    if(item.has("advidx")) advIdx = item.getString("advidx");
                    if(item.has("areaidx")) adAreaIdx = item.getString("areaidx");
                    if(item.has("adweight")) adWeight = item.getString("adweight");
                    if(item.has("order")) order = item.getInt("order");
                    if(item.has("width")) width = item.getString("width");
                    if(item.has("height")) height = item.getString("height");
                    if(item.has("adv_price")) advPrice = item.getString("adv_price");

                    AdConfig unit = new AdConfig("");
                    // areaIdx and totalEcpm come from the request, not from the entry. The entry's
                    // own areaidx is stored as adAreaIdx.
                    unit.setAreaIdx(areaIdx);
                    unit.setTotalEcpm(totalEcpm);
                    unit.setRequestId(randomId);
                    unit.setWidth(width);
                    unit.setHeight(height);
                    unit.setAdCode(adCode);
                    unit.setPubId(pubId);
                    unit.setAdType(adType);
                    unit.setAdvIdx(advIdx);
                    unit.setAdAreaIdx(adAreaIdx);
                    unit.setOrder(order);
                    unit.setAdvPrice(advPrice);
                    unit.setFirstAreaIdx(firstAreaIdx);

                    // An entry is kept only if its type is one of those listed and AdTypeChecker
                    // reports that network as available. For example, a targetAreaIdx of "2" keeps
                    // only an entry with order 2. A non-numeric target throws, and the catch below
                    // marks the fetch as failed.
                    switch(adType) {
                        case "2d4833cf-330b-11e8-bbc3-02c31b446301":
                        case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63":
                        case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                        case "9868ea6b-5afd-11e7-8214-02c31b446301":
                        case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                        case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                        case "c7923801-a94e-11ea-8e02-021baddf8c08":
                        case "259737b6-b23d-11e7-8214-02c31b446301":
                            if (AdTypeChecker.NetworkChecker.isAvailable(context, adType)) {
                                if(!targetAreaIdx.equals("")) {
                                    if (unit.getOrder() == Integer.parseInt(targetAreaIdx)) {
                                        adList.add(unit);
                                    } else {
                                        break;
                                    }
                                } else {
                                    adList.add(unit);
                                }
                            }
                            break;
                        default :
                            break;
                    }
                }

                // If no entry survives the filters, the fetch is treated as failed.
                if (adList.size() < 1) {
                    AdLogger.log("", "adList null");
                    failed = true;
                    cancel(true);
                }
            }
            catch (Exception e) {
                failed = true;
                cancel(true);
            }

            // The order in which adapters are tried follows AdConfig.AdComparator.
            Collections.sort(adList, new AdConfig.AdComparator());

            for (final AdConfig config : adList) {
                AdLogger.log("", "BaseInterstitial log : " + config.toString());
            }

            return adList;
        }

        @Override
        protected void onPostExecute(List<AdConfig> adList) {
            super.onPostExecute(adList);
            try {
                BaseInterstitial.this.adList = adList;
                // The first entry is taken at index 0, which the previous task reset. An empty
                // list throws here, and the catch reports the failure.
                currentAd = BaseInterstitial.this.adList.get(adIndex);
                removeAllViews();

                String adType = currentAd.getAdType();
                startAdByCode(adType);
            } catch (Exception e) {
                AdLogger.log("", "AsyncTask onPostExecute Error");
                e.printStackTrace();
                loadState = AdNetworkNames.LoadState.IDLE.getValue();
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        }

        /**
         * Only a cancellation that was marked failed is reported. Returning to IDLE lets a later
         * load start over.
         */
        @Override
        protected void onCancelled() {
            if (failed) {
                try {
                    AdLogger.log("", "Fail Load AD");
                    AdApi.sendEvent(getContext(), AdNetworkNames.AdType.TYPE_INTERSTITIAL.getValue(), AdNetworkNames.EventType.TYPE_FAIL.getValue(), currentAd);
                    loadState = AdNetworkNames.LoadState.IDLE.getValue();
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each call replaces currentAd with a new AdConfig and derives the target area from it. This
     * must happen before load.
     */
    public void setAdInfo(final String adID) {
        currentAd = new AdConfig(adID);
        targetAreaIdx = currentAd.getTargetAreaIdx();
    }

    /**
     * Takes effect for adapters started after the call, because the same options object is passed
     * to each one.
     */
    public void setChildDirected(final boolean isChildDirected) {
        adConfig.setChildDirected(isChildDirected);
    }

    public void setInterstitialListener(final InterstitialEvents listener) {
        this.listener = listener;
    }

    public void setMute(final boolean isMuted) {
        adConfig.setMuted(isMuted);
    }
}
