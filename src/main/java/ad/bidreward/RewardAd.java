/*
 * Loads and shows a reward ad in stages. Construction collects device info, sets up options and
 * starts an ad-ID fetch. load() moves loadState from idle to loading and runs AdIdTask, which gets
 * the advertising ID in the background and then starts AdUrlTask to request the zone's JSON
 * configuration. The JSON's "type" field selects a bidding or a waterfall helper, and that helper
 * is handed this object and the JSON. The protected notify methods post events through AdApi and
 * forward outcomes to the BiddingCallback, while a failure of the whole load goes to the
 * RewardEventListener.
 */
package ad.bidreward;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.prilatec.sdk.arpm.LabelInfoManager;
import com.prilatec.sdk.arpm.entry.ArpmEntry;
import consent.AdNetworkNames;
import device.info.DeviceInfoCollector;
import ad.mediation.sdk.AdApi;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import ad.mediation.sdk.BaseAd;

public class RewardAd extends BaseAd {
    private AdUrlTask adUrlTask;
    private String zoneType;
    private Activity activity;
    private DeviceInfoCollector deviceInfo;
    /**
     * Shared ad options: the setters below write into it, and every load() clears its shown flag
     * first.
     */
    protected AdOptions options = new AdOptions();
    protected LabelInfoManager labelInfoManager;
    protected ArpmEntry adInfo;
    protected AdConfig adEntry;
    private RewardEventListener rewardListener = null;
    protected BiddingCallback listener = null;
    /**
     * "-1" marks "no current request"; notifyShow puts it back after each show.
     */
    protected String requestId = "-1";
    /**
     * Holds one of the LoadState strings and is always compared with equals. load() only starts a
     * request while this is idle, and a show or a whole-load failure returns it to idle.
     */
    protected String loadState = AdNetworkNames.LoadState.IDLE.getValue();
    /**
     * Only the helper matching zoneType is created, in AdUrlTask.onPostExecute; the other one
     * stays null.
     */
    private RewardWaterfall waterfallAd = null;
    private BiddingReward biddingAd = null;

    public Activity getCurrentActivity() {
        return activity;
    }

    public RewardEventListener getRewardListener() {
        return rewardListener;
    }

    public RewardAd(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }


    protected void init() {
        try {
            // Looking up the AsyncTask class throws if the class is absent, which jumps to the
            // catch and skips the rest of the setup.
            Class.forName("android.os.AsyncTask");
            deviceInfo = new DeviceInfoCollector(getContext());
            deviceInfo.sendDeviceInfo();
            options.initialize();
            LabelInfoManager.AdIdFetchTask adIdFetchTask = new LabelInfoManager.AdIdFetchTask(this);
            adIdFetchTask.execute();
        } catch (Exception e) {
            AdLogger.log("", "initUI error : " + e.getMessage());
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
     * Three cases: when idle, it marks loading and starts the AdIdTask → AdUrlTask chain; when
     * already loaded, it reports the result again with a null entry; while loading, it does
     * nothing, so repeated calls never start parallel requests.
     */
    public void load() {
        try {
            options.setShown(false);
            if (loadState.equals(AdNetworkNames.LoadState.IDLE.getValue())) {
                loadState = AdNetworkNames.LoadState.LOADING.getValue();
                AdIdTask task = new AdIdTask(this, getContext());
                task.execute();
            } else if( isLoaded()) {
                this.notifyLoaded(null);
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad BaseReward load error : " + e.toString());
        }
    }

    /**
     * Only forwards the bid result; unlike click, complete, skip and show, no event is posted.
     */
    protected void notifyLoaded(AdConfig adEntry) {
        if (listener != null) listener.onBidResult(adEntry);
    }
    protected void notifyClick(AdConfig adEntry) {
        AdApi.sendEvent( getContext(), AdNetworkNames.AdType.TYPE_REWARD.getValue(), AdNetworkNames.EventType.TYPE_CLICK.getValue(),adEntry);
        if (listener != null) listener.onClicked();
    }


    /**
     * Close is forwarded to the listener without posting an event.
     */
    protected void notifyClose(AdConfig adEntry) {
        if (listener != null) listener.onClosed();

    }


    protected void notifyComplete(AdConfig adEntry) {
        AdApi.sendEvent( getContext(), AdNetworkNames.AdType.TYPE_REWARD.getValue(), AdNetworkNames.EventType.TYPE_COMPLETE.getValue(), adEntry);
        if (listener != null) listener.onCompleted();
    }


    /**
     * A null adEntry means the whole load failed. The state goes back to idle so load() can retry,
     * and the reward listener gets the zone id, or null when no ad info was set. A non-null entry
     * is a single entry's failure, and errMsg itself is posted as the event type.
     */
    protected void notifyLoadFailed(String errMsg,AdConfig adEntry) {
        if (adEntry == null) {
            // no entry: the whole load failed, report it with the zone id
            loadState = AdNetworkNames.LoadState.IDLE.getValue();
            // No null check here, so setRewardListener must be called before a load can fail this
            // way.
            rewardListener.onAdLoadFailed(getZoneId());
        } else {
            AdApi.sendEvent( getContext(), AdNetworkNames.AdType.TYPE_REWARD.getValue(),errMsg, adEntry);
            AdLogger.log("","loadFailed adEntryInfo : "+adEntry.toString());
            if (listener != null) listener.onFailed(errMsg,adEntry);
        }

    }

    protected void notifyStarted(AdConfig adEntry) {
        if (listener != null) listener.onStarted();
    }
    protected void notifySkip(AdConfig adEntry) {
        AdApi.sendEvent( getContext(), AdNetworkNames.AdType.TYPE_REWARD.getValue(), AdNetworkNames.EventType.TYPE_SKIP.getValue(), adEntry);
        if (listener != null) listener.onSkipped();
    }

    /**
     * The shown ad counts as used up, so state and request id are reset before the event is
     * posted; the next load() starts a fresh request.
     */
    protected void notifyShow(AdConfig adEntry) {
        loadState = AdNetworkNames.LoadState.IDLE.getValue();
        requestId = "-1";
        AdApi.sendEvent( getContext(), AdNetworkNames.AdType.TYPE_REWARD.getValue(),AdNetworkNames.EventType.TYPE_SHOW.getValue(), adEntry);
        if (listener != null) listener.onShown();
    }


    public void setActivity(Activity currentActivity) {
        this.activity = currentActivity;
    }




    /**
     * Must run before load(), because AdIdTask.onPostExecute writes the ad ID into this adEntry.
     */
    public void setAdInfo(String ad_info) {
        adEntry = new AdConfig(ad_info);
    }



    public void setChildDirected(boolean isTagForChildDirectedTreatment) {
        options.setChildDirected(isTagForChildDirectedTreatment);
    }


    public void setMute(boolean option) {
        options.setMute(option);
    }


    public void setRewardListener(RewardEventListener rewardListener) {
        this.rewardListener = rewardListener;
    }


    public void setUserId(String option) {
        options.setUserId(option);
    }

    /**
     * Dispatches on the zoneType recorded by AdUrlTask; a value matching neither type does
     * nothing.
     */
    public void requestAd() {
        if (AdNetworkNames.ZoneType.BIDDING.getValue().equals(zoneType)) {
            biddingAd.show();
        }
        else if (AdNetworkNames.ZoneType.WARTERFALL.getValue().equals(zoneType)) {
            waterfallAd.showAd();

        }

    }

    private String getZoneId() {
        String zoneId = null;

        if(adEntry != null){
            zoneId = adEntry.getZoneId();
        }

        return zoneId;
    }

    /**
     * Runs AdIdProvider off the main thread. On an exception it returns an empty string, so the
     * chain still goes on to the URL request.
     */
    private class AdIdTask extends AsyncTask<Void, Void, String> {
        final Object owner;
        final Context context;

        public AdIdTask(Object owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String adId = "";
            try {
                adId = AdIdProvider.getAdId(context);
            } catch (Exception e) {
                AdLogger.log("", "AdidTask Adid Check Fail : " + e.getMessage());
            }
            return adId;
        }

        @Override
        protected void onPostExecute(final String adId) {
            adEntry.setAdId(adId);
            adUrlTask = new AdUrlTask(AdApi.getAdUrl(adEntry,deviceInfo.getCountry().toUpperCase()),adEntry);
            adUrlTask.execute();
        }
    }

    private class AdUrlTask extends AsyncTask<Void, Void, JSONObject> {
        private String adUrl;
        /**
         * Marks a cancellation as a load failure, so onCancelled can tell it apart from other
         * cancellations.
         */
        private boolean failed = false;

        public AdUrlTask(String adUrl,AdConfig entry) {
            this.adUrl = adUrl;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            List<AdConfig> entries = new ArrayList<>();
            JSONObject object = null;

            try {
                object = AdApi.requestJson(adUrl);
                AdLogger.log("", "AD_URL : " + adUrl);
                if (object == null) {
                    failed = true;
                    cancel(true);
                }
                // A null response also reaches this line, and the exception it throws is caught
                // below with the same failed flag and cancel.
                String command = object.getString("command");
                if (!command.equals("ok")) {
                    failed = true;
                    cancel(true);
                    return object;
                }

                labelInfoManager = new LabelInfoManager();
                adInfo = labelInfoManager.parseLabelInfo(object);
                String type = object.getString("type");
                zoneType = type;
            } catch (Exception e) {
                failed = true;
                cancel(true);
            }
            for (AdConfig e : entries) {
                AdLogger.log("", "BaseReward log : " + e.toString());
            }
            return object;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            try {
                AdLogger.log("", "zoneType = " + zoneType);
                if (AdNetworkNames.ZoneType.BIDDING.getValue().equals(zoneType)) {
                    biddingAd = new BiddingReward(RewardAd.this, result);
                    biddingAd.load();
                }
                else  if (AdNetworkNames.ZoneType.WARTERFALL.getValue().equals(zoneType)) {
                    waterfallAd = new RewardWaterfall(RewardAd.this, result);
                    waterfallAd.startWaterfall();

                }

            } catch (Exception e) {
                AdLogger.log("", "AsyncTask onPostExecute Error");
                e.printStackTrace();
            }
        }

        @Override
        protected void onCancelled() {
            if (failed) {
                try {
                    AdLogger.log("", "Fail Load AD");
                    notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(),null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
