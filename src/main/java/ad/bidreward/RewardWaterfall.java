/*
 * Runs a reward-ad waterfall: it parses an ad list from a JSON config off the UI thread, then
 * tries each listed network in turn until one loads, with an interstitial fallback once the list
 * is used up. startWaterfall resets state and starts WaterfallLoadTask, whose onPostExecute stores
 * the filtered, sorted list in ads and loads the first entry through loadNetwork. Each failure
 * reported to WaterfallCallback.onFailed advances index and loads the next entry, so index,
 * currentAd and fallbackRunning are state shared by the task, the callback and showAd. showAd
 * routes by host.requestId to the loader object that loadNetwork created.
 */
package ad.bidreward;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import ad.mediation.sdk.AdApi;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import consent.AdNetworkNames.AdType;
import consent.AdNetworkNames.EventType;
import consent.AdNetworkNames.LoadState;
import device.info.AdTypeChecker.NetworkChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class RewardWaterfall {
    /**
     * Read by WaterfallLoadTask; its "ads" object holds one JSON entry per network.
     */
    private JSONObject config;
    private RewardAd host;
    protected List<AdConfig> ads;
    /**
     * Starts as host.adEntry, whose appId and unitId are copied into every parsed entry, then
     * tracks the entry being loaded; every listener event reports its appId.
     */
    protected AdConfig currentAd;
    private Activity activity;
    private Context context;
    private RewardEventListener rewardListener;
    private InterstitialBridge fallback;

    /**
     * One field per network type. loadNetwork replaces the matching field on each attempt and
     * showAd calls show on it, so only the last loader created for a type can be shown.
     */
    private AdMobLocationRewardLoader adMobLocationLoader = null;
    private AdMobRewardLoader adMobLoader = null;
    private RewardBridge rewardBridge = null;
    private FacebookRewardLoader facebookLoader = null;
    private MopubRewardLoader mopubLoader = null;
    private AdpieRewardLoader adpieLoader = null;

    /**
     * Position of currentAd in ads. It is reset to 0 when a run starts and when the whole waterfall,
     * including the fallback, is used up.
     */
    private  int index = 0;
    /**
     * Set while the interstitial fallback runs. This limits the fallback to one start per
     * exhausted waterfall and tells showAd to show it.
     */
    private boolean fallbackRunning = false;

    /**
     * Reads context, activity, the starting entry and the listener from the host once, then
     * installs WaterfallCallback as host.listener, replacing the host's previous listener.
     */
    public RewardWaterfall(RewardAd host, JSONObject config) {
        this.host = host;
        this.config = config;
        this.context = host.getContext();
        this.activity = host.getCurrentActivity();
        this.currentAd = host.adEntry;
        this.rewardListener = host.getRewardListener();
        host.listener = new WaterfallCallback();
    }

    /**
     * Passes host events on to the RewardEventListener and moves the waterfall forward on failure.
     * Each method reads currentAd when it is called. A null rewardListener silences the events,
     * but onFailed still advances.
     */
    class WaterfallCallback implements BiddingCallback {
        @Override public void onClosed() {
            if(rewardListener != null) rewardListener.onAdClosed(currentAd.getAppId());
        }

        @Override public void onClicked() {
            if(rewardListener != null) rewardListener.onAdClicked(currentAd.getAppId());
        }

        @Override public void onStarted() {
            if(rewardListener != null) rewardListener.onAdOpened(currentAd.getAppId());
        }

        @Override public void onBidResult(AdConfig adConfig) {
            // The LOAD event and the LOADED state are sent once per cycle; later onBidResult calls
            // only notify the listener.
            if(!host.isLoaded()){
                host.loadState = LoadState.LOADED.getValue();
                // load api
                AdApi.sendEvent(host.getContext(), AdType.TYPE_REWARD.getValue(), EventType.TYPE_LOAD.getValue(), currentAd);
            }
            // 광고로드 끝
            if(rewardListener != null) rewardListener.onAdLoaded(currentAd.getAppId());
        }

        @Override public void onCompleted() {
            if(rewardListener != null) rewardListener.onRewarded(currentAd.getAppId());
        }

        /**
         * A skipped video reaches the listener as onAdShowFailed, not as onRewarded.
         */
        @Override public void onSkipped() {
            if(rewardListener != null) rewardListener.onAdShowFailed(currentAd.getAppId());
        }

        /**
         * Trace with three entries: failures at index 0 and 1 load entries 1 and 2, and the third
         * failure makes index 3, which is not below 3, so the fallback check runs. index is not
         * reset when the fallback starts, so the fallback's own failure arrives with index 4 and
         * fallbackRunning true.
         */
        @Override
        public void onFailed(String message, AdConfig adConfig) {
            index++;
            if (index < ads.size()) {
                currentAd = ads.get(index);
                loadNetwork(currentAd.getAdType());
            } else {
                // Past the last entry, the fallback starts only if currentAd has a passback and no
                // fallback is running. A failure reported while it runs goes to the final branch.
                if(!currentAd.getPassback().isEmpty() && !fallbackRunning) {
                    fallbackRunning = true;
                    // A new InterstitialBridge is built for each fallback and kept in fallback so
                    // showAd can show it.
                    fallback = new InterstitialBridge(host);
                    fallback.create();
                    fallback.load();
                } else {
                    // NOSHOW is sent with the last entry tried, and loadState returns to IDLE
                    // before the listener hears of the failure.
                    fallbackRunning = false;
                    index = 0;

                    AdApi.sendEvent(activity, AdType.TYPE_REWARD.getValue(), EventType.TYPE_NOSHOW.getValue(), currentAd);

                    host.loadState = LoadState.IDLE.getValue();

                    // 노광고
                    if(rewardListener != null) rewardListener.onAdLoadFailed(currentAd.getAppId());
                }
            }
        }
            
        @Override public void onShown() {
            if(rewardListener != null) rewardListener.onAdShown(currentAd.getAppId());
        }
    }

    /**
     * The parameter holds the network type of currentAd. The REQ event is sent before dispatch,
     * even for a type that matches no case and so loads nothing.
     */
    private void loadNetwork(String requestId) {
        AdLogger.log("", "callAdNetwork");
        //해당 광고의 in(request) 프로파일 요청
        AdApi.sendEvent(activity, AdType.TYPE_REWARD.getValue(), EventType.TYPE_REQ.getValue(), currentAd);


        // Maps the type string to an index from 0 to 5. Any other string leaves -1, so nothing
        // loads and no failure is reported from this method.
        int networkIndex = -1;
        switch (requestId) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                networkIndex = 0;
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                networkIndex = 1;
                break;
            case "143e7311-4538-11e9-9e1d-02c31b446301":
                networkIndex = 2;
                break;
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                networkIndex = 3;
                break;
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                networkIndex = 4;
                break;
            case "c7923801-a94e-11ea-8e02-021baddf8c08":
                networkIndex = 5;
                break;
        }

        // Each case builds a new loader and hands it the host, currentAd, host.options and
        // host.adInfo. As MopubRewardLoader shows, a loader reports its result through the host's
        // notify methods, not through a return value.
        switch (networkIndex) {
            case 0:
                adMobLocationLoader = new AdMobLocationRewardLoader();
                adMobLocationLoader.load(host, currentAd, host.options, host.adInfo);
                break;
            case 1:
                adMobLoader = new AdMobRewardLoader();
                adMobLoader.load(host, currentAd, host.options, host.adInfo);
                break;
            case 2:
                rewardBridge = new RewardBridge();
                rewardBridge.loadReward(host, currentAd, host.options, host.adInfo);
                break;
            case 3:
                facebookLoader = new FacebookRewardLoader();
                facebookLoader.load(host, currentAd, host.options, host.adInfo);
                break;
            case 4:
                mopubLoader = new MopubRewardLoader();
                mopubLoader.load(host, currentAd, host.options, host.adInfo);
                break;
            case 5:
                adpieLoader = new AdpieRewardLoader();
                adpieLoader.load(host, currentAd, host.options, host.adInfo);
                break;
        }
    }

    /**
     * Resets index and fallbackRunning so a run starts at the first entry with the fallback
     * available again. A fresh task is created each time because an AsyncTask instance can be
     * executed only once; an error from execute is only logged, and the listener hears nothing.
     */
    public void startWaterfall() {
        index = 0;
        fallbackRunning = false;
        try {
            new WaterfallLoadTask(config, currentAd).execute();
        } catch (Exception e) {
            AdLogger.log("", "Bidmad WaterFallReward load error : " + e.toString());
        }
    }

    /**
     * Parses and filters the entries in doInBackground and hands the list to onPostExecute on the
     * UI thread. When doInBackground cancels itself, AsyncTask calls onCancelled instead and the
     * list is dropped.
     */
    private class WaterfallLoadTask extends AsyncTask<Void, Void, List<AdConfig>> {
        private JSONObject adsJson;
        private boolean failed = false;

        /**
         * areaIdx holds the waterfall-wide value from the order-1 entry and stays empty if no
         * entry has order 1. appId and unitId come from the entry the waterfall started with.
         */
        private String appId = "";
        private String unitId = "";
        private String areaIdx = "";

        public WaterfallLoadTask(JSONObject adTagResult, AdConfig currentAd) {
            adsJson = adTagResult;
            appId = currentAd.getAppId();
            unitId = currentAd.getUnitId();
        }

        @Override
        protected List<AdConfig> doInBackground(Void... params) {
            List<AdConfig> adList = new ArrayList<>();

            try {
                JSONObject ads = adsJson.getJSONObject("ads");

                // One UUID per run, shared by every entry built below.
                String requestId = UUID.randomUUID().toString();

                boolean isSignConfig = false;

                // First pass: stop at the first entry the key iterator yields that has both
                // areaidx and order, with order equal to 1. An order that getInt cannot read as a
                // number throws and fails the whole task through the catch.
                Iterator<String> signIterator = ads.keys();

                while(signIterator.hasNext()) {
                    if(isSignConfig) {
                        break;
                    }

                    String key = signIterator.next();

                    JSONObject adConfigInfo = ads.getJSONObject(key);

                    if(adConfigInfo.has("areaidx") && adConfigInfo.has("order")) {
                        int orderInt = adConfigInfo.getInt("order");

                        if (orderInt == 1) {
                            areaIdx = adConfigInfo.getString("areaidx");
                            isSignConfig = true;
                        }
                    }
                }

                // Second pass builds one AdConfig per entry; a missing key leaves its field empty,
                // or 0 for order. The local areaIdx shadows the task field, so each entry carries
                // both its own areaidx and the shared waterfall value.
                Iterator<String> keys = ads.keys();

                while(keys.hasNext()) {
                    String key = keys.next();
                    JSONObject adConfigInfo = ads.getJSONObject(key);

                    String adCode = "";
                    if(adConfigInfo.has("adcode")) adCode = adConfigInfo.getString("adcode");
                    String pubId = "";
                    if(adConfigInfo.has("pubid")) pubId = adConfigInfo.getString("pubid");
                    String passback = "";
                    if(adConfigInfo.has("passback")) passback = adConfigInfo.getString("passback");
                    String adType = "";
                    if(adConfigInfo.has("adtype")) adType = adConfigInfo.getString("adtype");
                    String advIdx = "";
                    if(adConfigInfo.has("advidx")) advIdx = adConfigInfo.getString("advidx");
                    String areaIdx = "";
                    if(adConfigInfo.has("areaidx")) areaIdx = adConfigInfo.getString("areaidx");
                    String adWeight = "";
                    if(adConfigInfo.has("adweight")) adWeight = adConfigInfo.getString("adweight");
                    int order = 0;
                    if(adConfigInfo.has("order")) order = adConfigInfo.getInt("order");
                    String width = "";
                    if(adConfigInfo.has("width")) width = adConfigInfo.getString("width");
                    String height = "";
                    if(adConfigInfo.has("height")) height = adConfigInfo.getString("height");
                    String advPrice = "";
                    if(adConfigInfo.has("adv_price")) advPrice = adConfigInfo.getString("adv_price");
                    String region = "";
                    if(adConfigInfo.has("region")) region = adConfigInfo.getString("region");

                    AdConfig adConfig = new AdConfig("");
                    adConfig.setUnitId(unitId);
                    adConfig.setRequestId(requestId);
                    adConfig.setAppId(appId);
                    adConfig.setWidth(width);
                    adConfig.setHeight(height);
                    adConfig.setAdCode(adCode);
                    adConfig.setPubId(pubId);
                    adConfig.setAdType(adType);
                    adConfig.setAdvIdx(advIdx);
                    adConfig.setAreaIdx(areaIdx);
                    adConfig.setOrder(order);
                    adConfig.setAdvPrice(advPrice);
                    adConfig.setRegion(region);
                    adConfig.setWaterfallAreaIdx(this.areaIdx);
                    adConfig.setPassback(passback);

                    // typeCode stays -1 unless adType equals one of the six constants loadNetwork
                    // also handles, so the check below drops entries that loadNetwork could not
                    // dispatch.
                    int typeCode = -1;

                    switch(adType) {
                        case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                            typeCode = 0;
                            break;
                        case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                            typeCode = 1;
                            break;
                        case "143e7311-4538-11e9-9e1d-02c31b446301":
                            typeCode = 2;
                            break;
                        case "9868ea6b-5afd-11e7-8214-02c31b446301":
                            typeCode = 3;
                            break;
                        case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                            typeCode = 4;
                            break;
                        case "c7923801-a94e-11ea-8e02-021baddf8c08":
                            typeCode = 5;
                            break;
                    }

                    Boolean isAvailable = false;
                    switch (typeCode) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            isAvailable = true;
                            break;
                        default:
                            isAvailable = false;
                            break;
                    }

                    if(isAvailable && NetworkChecker.isAvailable(context, adType)) {
                        adList.add(adConfig);
                    }
                }

                // An empty list, like any exception above, sets failed and cancels the task, which
                // sends the outcome to onCancelled.
                if(adList.size()<1) {
                    AdLogger.log("", "adList null");
                    failed = true;
                    cancel(true);
                }
            } catch (Exception e) {
                failed = true;
                cancel(true);
            }

            // Sorting uses the order AdConfig.AdComparator defines. It still runs after a cancel,
            // but a cancelled task skips onPostExecute, so that list is never used.
            Collections.sort(adList, new AdConfig.AdComparator());

            for(AdConfig item : adList) {
                AdLogger.log("", "BaseReward log : " + item.toString());
            }

            return adList;
        }

        @Override
        protected void onPostExecute(List<AdConfig> result) {
            super.onPostExecute(result);

            try {
                // Loads the entry at index, which startWaterfall set to 0. Errors here are logged
                // and reported as a failed load.
                ads = result;
                AdLogger.log("", "onPostExecute adList size : " +  ads.size());

                // 첫번째 광고 가져옴.
                currentAd = ads.get(index);
                final String requestId = currentAd.getAdType();
                AdLogger.log(requestId, "Adcode : " + (currentAd != null ? currentAd.getPlacementId() : currentAd));

                loadNetwork(requestId);
            } catch (Exception e) {
                AdLogger.log("", "AsyncTask onPostExecute Error");
                e.printStackTrace();
                // Any exception while starting the first load reports TYPE_FAIL with a null ad
                // entry.
                host.notifyLoadFailed(EventType.TYPE_FAIL.getValue(), null);
            }
        }

        @Override
        protected void onCancelled() {
            // Reports only when doInBackground set failed; any other cancel leaves failed false
            // and produces no callback.
            if(failed) {
                try {
                    AdLogger.log("", "Fail Load AD");

                    host.notifyLoadFailed(EventType.TYPE_FAIL.getValue(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Routes show by host.requestId, which a network loader sets on load success. If nothing
     * matches and the fallback is running, the fallback is shown instead.
     */
    public void showAd() {
        final String requestId = host.requestId;

        // Uses the same six constants as loadNetwork; the matching field holds the loader created
        // on the last load of that type.
        int networkIndex = -1;
        switch (requestId) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                networkIndex = 0;
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                networkIndex = 1;
                break;
            case "143e7311-4538-11e9-9e1d-02c31b446301":
                networkIndex = 2;
                break;
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                networkIndex = 3;
                break;
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                networkIndex = 4;
                break;
            case "c7923801-a94e-11ea-8e02-021baddf8c08":
                networkIndex = 5;
                break;
        }

        switch (networkIndex) {
            case 0:
                adMobLocationLoader.show();
                break;
            case 1:
                adMobLoader.show();
                break;
            case 2:
                rewardBridge.show();
                break;
            case 3:
                facebookLoader.show();
                break;
            case 4:
                mopubLoader.show();
                break;
            case 5:
                adpieLoader.show();
                break;
            default:
                // The flag is cleared before showing, so a second showAd with no network match
                // does nothing.
                if(fallbackRunning) {
                    fallbackRunning = false;
                    fallback.show();
                }
                break;
        }
    }
}
