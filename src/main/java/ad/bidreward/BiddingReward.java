/*
 * Runs a timed auction among ad networks for one reward placement. load() resets the round and
 * starts an AsyncTask that turns the "ads" JSON into configs of supported, available network types
 * and sorts them; on the main thread each config gets a BiddingAd entry and a network load, then a
 * 4-second timer starts. Bid results that arrive before the deadline raise the highest price, and
 * the round settles either when the timer fires or when every config has reported a bid, after
 * which completeBidding reports load success or failure once. show() then plays the leading entry,
 * while playback callbacks go to the RewardEventListener under the placement's ad code.
 */
package ad.bidreward;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import consent.AdNetworkNames;
import device.info.AdTypeChecker;
import ad.mediation.sdk.AdApi;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;

public class BiddingReward {

    /**
     * Each holds the loader of its type created last; every BiddingAd keeps its own reference, so
     * these fields are overwritten when the list holds two configs of one type.
     */
    private AdMobLocationRewardLoader adMobLocationLoader = null;
    private AdMobRewardLoader adMobLoader = null;
    private RewardBridge rewardBridge = null;
    private FacebookRewardLoader facebookLoader = null;
    private MopubRewardLoader mopubLoader = null;
    private AdpieRewardLoader adpieLoader = null;

    /**
     * The placement's config from the RewardAd; playback events report its ad code, and
     * AdListLoader copies its code and key into every bidder config.
     */
    protected AdConfig adInfo;

    private Context context;
    private RewardAd owner = null;
    private JSONObject adsJson;

    /**
     * Raw map from entry id to BiddingAd, filled in callAdNetwork; onFailed removes an entry, and
     * configs sharing one entry id keep only the BiddingAd stored last.
     */
    private HashMap entries = new HashMap();
    /**
     * Sorted configs of the current round, set in onPostExecute; its size is the number of bid
     * results that ends the round before the timer.
     */
    protected List<AdConfig> ads ;
    private BiddingAd highestBiddingAd = null;

    private Activity activity;
    /**
     * Starts at -1 so that any price of 0 or more beats it on the first bid.
     */
    private double highestPrice = -1;
    /**
     * Turns true once completeBidding runs; later bid results are still counted but no longer
     * change the leader, and a second completeBidding does nothing.
     */
    private boolean bidTimeOver = false;
    /**
     * Counts onBidResult calls only, not onFailed ones, so finishing before the timer needs a bid
     * result for every config.
     */
    private int responseCount = 0;

    private RewardEventListener rewardListener;

    public BiddingReward(RewardAd ad, JSONObject json) {
        owner = ad;
        adsJson = json;

        context = ad.getContext();
        activity = ad.getCurrentActivity();
        adInfo = ad.adEntry;
        rewardListener = ad.getRewardListener();

        // From here on the RewardAd's listener is this auction's BidListener, which routes bids
        // into the price comparison and playback events to rewardListener.
        ad.listener = new BidListener();

    }

    /**
     * Each playback callback forwards to rewardListener under the placement's ad code from adInfo,
     * not the bidder's code; with a null listener the event is dropped.
     */
    class BidListener implements BiddingCallback {
        @Override
        public void onClicked() {
            if(rewardListener != null)
                rewardListener.onAdClicked(adInfo.getAdCode());
        }

        @Override
        public void onSkipped() {
            // A skip is reported to the listener as a show failure; there is no separate skip
            // event.
            if(rewardListener != null)
                rewardListener.onAdShowFailed(adInfo.getAdCode());
        }

        @Override
        public void onShown() {
            if(rewardListener != null)
                rewardListener.onAdShown(adInfo.getAdCode());
        }

        @Override
        public void onBidResult(AdConfig adConf) {
            // Counted before the deadline check, so results arriving after the deadline still move
            // the count toward ads.size().
            responseCount++;

            AdLogger.log("", "Bidding mBidTimeOver = "+bidTimeOver );
            if( bidTimeOver == false ) {
                // Built the same way callAdNetwork built the key, so the lookup finds the
                // BiddingAd stored for this config.
                String entryId = makeEntryId(adConf);
                AdLogger.log("", "Bidding entryId = "+entryId );

                //저장된 entries의 가격과 비교
                BiddingAd ad = (BiddingAd) entries.get(entryId);
                String strPrice = ad.getPrice();
                // Decimal prices compare as they are; an empty price counts as 0.
                double adPrice = strPrice.isEmpty() ? 0 : Double.parseDouble(strPrice);
                AdLogger.log("", "Bidding adPrice = "+adPrice );

                // Strict comparison: an equal price does not replace the leader, so among ties the
                // first bid to arrive wins; bids of 1.5, 2.0 and 2.0 leave the first 2.0 in the
                // lead.
                if (highestPrice < adPrice) {
                    highestPrice = adPrice;
                    highestBiddingAd = ad;
                }
            }

            // When every config has reported a bid, the round settles at once; stopBidTimer only
            // acts while the timer is still set.
            if( responseCount == ads.size() ) {
                stopBidTimer();
            }
        }


        @Override
        public void onClosed() {
            if(rewardListener != null)
                rewardListener.onAdClosed(adInfo.getAdCode());
        }

        @Override
        public void onStarted() {
            if(rewardListener != null)
                rewardListener.onAdOpened(adInfo.getAdCode());
        }

        @Override
        public void onFailed(String errorCode, AdConfig adConf) {
            // The failed bidder leaves entries; highestBiddingAd is not touched, and the failure
            // adds nothing to responseCount.
            String entryId = makeEntryId(adConf);
            entries.remove(entryId);
        }

        @Override
        public void onCompleted() {
            if(rewardListener != null)
                rewardListener.onRewarded(adInfo.getAdCode());
        }
    }

    // entry id: <network name>_<adv price>_<adv idx>
    private String makeEntryId(AdConfig ad) {
        // A network name N, price "1.5" and index "7" give "N_1.5_7"; two configs with the same
        // three values share one id.
        StringBuffer entryId = new StringBuffer();
        entryId.append( AdNetworkNames.getNetworkName(ad.getAdType()));
        entryId.append("_");
        entryId.append( ad.getAdvPrice());
        entryId.append("_");
        entryId.append( ad.getAdvIdx());
        return entryId.toString();
    }

    /**
     * Sets the 4-second auction deadline (1000 * 4 ms). The Timer's thread hands the settling to
     * the activity's main thread, where the bids are delivered.
     */
    private void startBidTimer() {

        AdLogger.log("", "Bidding AD Load Timer Start" );
        timerTask = new TimerTask() {
            @Override
            public void run() {
                AdLogger.log("", "Bidding AD run Timer action" );
                activity.runOnUiThread(() -> stopBidTimer());
            }
        };

        timer = new Timer();
        // Runs the task once after 4000 ms; each call builds a fresh Timer, which stopBidTimer
        // later cancels.
        timer.schedule(timerTask, 1000*4);
    }

    /**
     * Set only while a round waits for its deadline; stopBidTimer clears it, so whichever comes
     * first, the timer or the last bid result, settles the round and the other finds null and does
     * nothing.
     */
    private Timer timer;
    private TimerTask timerTask;
    private void stopBidTimer() {
        if (timer != null) {
            AdLogger.log("", "Bidding AD Load Timer Stop" );
            timer.cancel();
            timer = null;
            // Cancel and clear happen before settling, so a second stop call cannot settle the
            // same round again.
            completeBidding();
        }
    }

    private void completeBidding() {
        AdLogger.log("","Bidding AD Load bidComplete");
        // Guards against a second settlement and, once set, keeps further bid results from
        // changing the leader.
        if( bidTimeOver == false ) {
            bidTimeOver = true;
            AdLogger.log("","Bidding Timeout mHighestBidPrice = "+highestPrice);

            String entryId = null;
            if( highestBiddingAd != null ) {
                entryId = highestBiddingAd.getEntryId();
                AdLogger.log("", "Bidding Timeout BiddingAd = " + highestBiddingAd.getEntryId());
            }

            AdConfig selectedAd = null;
            if( entryId != null ) {
                // the ad in the list whose entry id is the winner's (the last one, as in entries)
                for (AdConfig ad : ads) {
                    if (makeEntryId(ad).equals(entryId)) selectedAd = ad;
                }
            }
            else {
                // With no leader, the last config of the sorted list is used only to report the
                // failure and to supply its ad code.
                selectedAd = ads.get(ads.size()-1);
            }
            // The chosen config's ad code, passed to onAdLoaded or onAdLoadFailed.
            String groupCode = selectedAd.getAdCode();

            if( entryId != null ) {

                // Load state and the LOAD event change only when the owner is not already loaded;
                // the listener hears onAdLoaded in either case.
                if( owner.isLoaded() == false ) {
                    owner.loadState = AdNetworkNames.LoadState.LOADED.getValue();
                    AdApi.sendEvent(owner.getContext(), AdNetworkNames.AdType.TYPE_REWARD.getValue(), AdNetworkNames.EventType.TYPE_LOAD.getValue(), selectedAd);
                }
                if(rewardListener != null)
                    rewardListener.onAdLoaded(groupCode);

            }
            else {
                // No bid came in: the owner goes back to IDLE and a NOSHOW event is sent for the
                // last config.
                owner.loadState = AdNetworkNames.LoadState.IDLE.getValue();
                AdApi.sendEvent(activity, AdNetworkNames.AdType.TYPE_REWARD.getValue(), AdNetworkNames.EventType.TYPE_NOSHOW.getValue(), selectedAd);
                if(rewardListener != null)
                    rewardListener.onAdLoadFailed(groupCode);

            }
        }
    }

    public void load() {
        try {
            // Drops entries and the result of any earlier round. The network requests themselves
            // start in AdListLoader.onPostExecute.
            entries.clear();
            highestBiddingAd = null;
            highestPrice = -1;
            bidTimeOver = false;
            responseCount = 0;

            // execute() returns at once; configs arrive later in onPostExecute on the main thread,
            // and an exception thrown in this block is only logged.
            new AdListLoader(adsJson, adInfo).execute();

        } catch (Exception e) {
            AdLogger.log("", "Bidmad BiddingReward load error : " + e.toString());
        }
    }


    public void show() {
        // Plays the current leader, which may exist before the round settles; with no bid received
        // nothing happens.
        if( highestBiddingAd != null ) {
            highestBiddingAd.show();
        }
    }

    /**
     * Parses the ads JSON on a background thread, then starts every network request and the timer
     * on the main thread; a parse error or an empty list cancels the task, so onCancelled reports
     * the load failure instead.
     */
    private class AdListLoader extends AsyncTask<Void, Void, List<AdConfig>> {
        private JSONObject adsJson;

        private boolean loadFailed = false;

        private String groupCode = "";
        private String baseAreaIdx = "";
        private String adKey = "";

        public AdListLoader(JSONObject json, AdConfig info) {
            adsJson = json;
            // The placement's ad code becomes the group code, and its ad key goes into every
            // config built below.
            this.groupCode = info.getAdCode();
            adKey = info.getAdKey();
        }

        @Override
        protected List<AdConfig> doInBackground(Void... voids) {

            List<AdConfig> ads = new ArrayList<AdConfig>();

            try {
                JSONObject objAds = adsJson.getJSONObject("ads");
                boolean baseAreaIdxCheck = false;
                // One request id shared by all configs of this round.
                String reqId = java.util.UUID.randomUUID().toString();
                Iterator iter = objAds.keys();

                // First pass: finds the first object with order 1 and an areaidx, whose areaidx
                // becomes baseAreaIdx for every config; if several match, the JSON key iteration
                // order decides which.
                while (iter.hasNext() && !baseAreaIdxCheck) {
                    JSONObject object = objAds.getJSONObject((String) iter.next());

                    if (object.has("areaidx") && object.has("order") && object.getInt("order") == 1) {
                        baseAreaIdx = object.getString("areaidx");
                        baseAreaIdxCheck = true;
                    }

                }

                // Second pass over all objects; a missing field keeps its empty default, and order
                // stays 0.
                Iterator<?> keys = objAds.keys();

                while (keys.hasNext()) {
                    JSONObject obj = objAds.getJSONObject((String) keys.next());

                    String code = "";
                    String pubId = "";
                    String passback ="";
                    String type = "";
                    String advIdx = "";
                    String areaIdx = "";
                    int order = 0;
                    String width = "";
                    String height = "";
                    String advPrice = "";
                    String region = "";

                    if (obj.has("adcode"))
                        code = obj.getString("adcode");

                    if (obj.has("pubid"))
                        pubId = obj.getString("pubid");

                    if (obj.has("passback"))
                        passback = obj.getString("passback");

                    if (obj.has("adtype"))
                        type = obj.getString("adtype");

                    if (obj.has("advidx"))
                        advIdx = obj.getString("advidx");

                    if (obj.has("areaidx"))
                        areaIdx = obj.getString("areaidx");

                    // read but not stored
                    if (obj.has("adweight"))
                        obj.getString("adweight");

                    if (obj.has("order"))
                        order = obj.getInt("order");

                    if (obj.has("width"))
                         width = obj.getString("width");

                    if (obj.has("height"))
                         height = obj.getString("height");

                    if (obj.has("adv_price"))
                        advPrice = obj.getString("adv_price");

                    if (obj.has("region"))
                        region = obj.getString("region");

                    AdConfig adConf = new AdConfig("");
                    adConf.setAdKey(adKey);
                    adConf.setRequestId(reqId);
                    adConf.setGroupCode(groupCode);
                    adConf.setWidth(width);
                    adConf.setHeight(height);
                    adConf.setAdCode(code);
                    adConf.setPubId(pubId);
                    adConf.setAdType(type);
                    adConf.setAdvIdx(advIdx);
                    adConf.setAreaIdx(areaIdx);
                    adConf.setOrder(order);
                    adConf.setAdvPrice(advPrice);
                    adConf.setRegion(region);
                    adConf.setBaseAreaIdx(baseAreaIdx);
                    adConf.setPassback(passback);

                    // Same key-to-index mapping as BiddingAd.show(); a type outside the six keys
                    // stays at -1 and the config is dropped.
                    int listIndex = -1;
                    switch (type) {
                        case "ce56da00-1a18-11e9-9ed2-02c31b446301"://zero
                            listIndex = 0;
                            break;
                        case "41350b05-4415-44b2-8e17-b5fe52d1bd6e"://first
                            listIndex = 1;
                            break;
                        case "143e7311-4538-11e9-9e1d-02c31b446301"://second
                            listIndex = 2;
                            break;
                        case "9868ea6b-5afd-11e7-8214-02c31b446301"://third
                            listIndex = 3;
                            break;
                        case "3419a3a1-4bc1-11ea-a87c-02c31b446301"://fourth
                            listIndex = 4;
                            break;
                        case "c7923801-a94e-11ea-8e02-021baddf8c08"://fifth
                            listIndex = 5;
                            break;
                    }

                    // A config is kept only when its type is one of the six and AdTypeChecker
                    // reports that network available in this context.
                    if (((listIndex == 0) || (listIndex == 1) || (listIndex == 2)
                            || (listIndex == 3) || (listIndex == 4) || (listIndex == 5))
                            && AdTypeChecker.NetworkChecker.isAvailable(context, type)){
                        ads.add(adConf);
                    }

                }

                // Cancelling with loadFailed set makes onCancelled report TYPE_FAIL; the method
                // still sorts and returns the list, but after cancel AsyncTask does not deliver it
                // to onPostExecute.
                if (ads.size() < 1) {
                    AdLogger.log("", "adList null");
                    loadFailed = true;
                    cancel(true);
                }
            }catch(Exception e) {
                // Any JSON error, such as a missing "ads" object, fails the whole load the same
                // way.
                loadFailed = true;
                cancel(true);
            }

            // completeBidding finds the winner's config in this sorted list by its entry id; with
            // no winner it takes the last config, so the order set by AdComparator decides that one.
            Collections.sort(ads, new AdConfig.AdComparator());

            for(AdConfig adConfig : ads) {
                AdLogger.log("", "BaseReward log : " + adConfig.toString());
            }

            return ads;

        }

        @Override
        protected void onPostExecute(List<AdConfig> adList) {
            super.onPostExecute(adList);
            try {
                // The list is published before any request starts, because onBidResult compares
                // responseCount with ads.size().
                ads = adList;
                for (int i = 0; i < adList.size(); i++) {

                    AdConfig ad = ads.get(i);
                    callAdNetwork(ad);

                }
                // The timer starts only after every request is issued; if all bid results came in
                // during the loop, stopBidTimer found no timer, and the round settles when this
                // timer fires.
                startBidTimer();

            } catch (Exception e) {
                AdLogger.log("", "AsyncTask onPostExecute Error");
                e.printStackTrace();
                // An exception while issuing requests reports a TYPE_FAIL load failure with no
                // config.
                owner.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), null);
            }
        }


        @Override
        protected void onCancelled() {

            // Only the failure paths of doInBackground set loadFailed; any other cancel reports
            // nothing.
            if (loadFailed) {
                try {
                    AdLogger.log("","Fail Load AD");
                    owner.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), null);
                } catch (Exception e) {e.printStackTrace(); }
            }

        }
    }

    /**
     * For one config: sends a REQ event, registers a BiddingAd under the config's entry id with
     * its price, then creates the matching loader, attaches it to that entry and starts its load
     * with the owner's options and adInfo.
     */
    private void callAdNetwork(AdConfig adConf) {

        String adType = adConf.getAdType();
        String entryId = makeEntryId(adConf);

        AdLogger.log("","callAdNetwork");

        AdApi.sendEvent(activity, AdNetworkNames.AdType.TYPE_REWARD.getValue(), AdNetworkNames.EventType.TYPE_REQ.getValue(), adConf);
        BiddingAd biddingAd = new BiddingAd();
        biddingAd.setEntryId(entryId);
        biddingAd.setPrice(adConf.getAdvPrice());
        // The entry is stored before the load starts, so a bid result from that load finds it in
        // entries.
        entries.put(entryId, biddingAd);
        switch (adType) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                adMobLocationLoader = new AdMobLocationRewardLoader();
                biddingAd.setAdMobLocationLoader(adMobLocationLoader);
                adMobLocationLoader.load(owner, adConf, owner.options, owner.adInfo);
                break;

            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                adMobLoader = new AdMobRewardLoader();
                biddingAd.setAdMobLoader(adMobLoader);
                adMobLoader.load(owner, adConf, owner.options, owner.adInfo);
                break;

            case "143e7311-4538-11e9-9e1d-02c31b446301":
                rewardBridge = new RewardBridge();
                biddingAd.setRewardAdapter(rewardBridge);
                rewardBridge.loadReward(owner, adConf, owner.options, owner.adInfo);
                break;

            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                facebookLoader = new FacebookRewardLoader();
                biddingAd.setFacebookLoader(facebookLoader);
                facebookLoader.load(owner, adConf, owner.options, owner.adInfo);
                break;

            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                mopubLoader = new MopubRewardLoader();
                biddingAd.setMopubLoader(mopubLoader);
                mopubLoader.load(owner, adConf, owner.options, owner.adInfo);
                break;

            case "c7923801-a94e-11ea-8e02-021baddf8c08":
                adpieLoader = new AdpieRewardLoader();
                biddingAd.setAdpieLoader(adpieLoader);
                adpieLoader.load(owner, adConf, owner.options, owner.adInfo);
                break;

            default:
                // Not reached for lists from AdListLoader, which keeps only the six types; any
                // other type reports TYPE_FAIL for this config.
                owner.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adConf);
        }
    }
}
