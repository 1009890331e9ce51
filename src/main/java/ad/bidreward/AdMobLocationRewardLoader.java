/*
 * Loads and shows a rewarded ad through the Google Mobile Ads SDK, adding the device location to
 * the request when it may, and reports each lifecycle step to the RewardAd manager passed to load.
 * load() stores the manager, ad unit, options and entry in fields that loadCallback and the show
 * callback read later, so load must run before show. When the ad loads, loadCallback either has
 * the manager request again or reports it loaded, depending on isAutoRequest. show() plays the ad
 * only once it is loaded, then reports the show and binds a label. The rewardEarned flag, cleared
 * in each load, lets the close handler tell a skip from a finished view.
 */
package ad.bidreward;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import consent.AdNetworkNames;
import device.info.LocationTracker;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;

import java.util.Arrays;
import java.util.List;

public class AdMobLocationRewardLoader {
    private RewardAd rewardManager;
    private AdConfig adUnit = null;
    private ArpmEntry adInfo   = null;
    private Activity activity = null;
    /**
     * Set only by onUserEarnedReward and cleared at the start of load; if it is still false when
     * the ad closes, a skip is reported before the close.
     */
    private boolean rewardEarned = false;
    private RewardedAd rewardedAd;
    private AdOptions settings = null;
    public AdMobLocationRewardLoader() {
        ;
    }

    public void show() {
        // A new callback is built on every show() call, but its handlers read the shared fields,
        // so they report against whatever ad unit the latest load stored.
        RewardedAdCallback showCallback = new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem reward) {
                AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoCompleted");
                rewardEarned = true;
                rewardManager.notifyComplete(adUnit);
            }

            @Override
            public void onRewardedAdClosed() {
                // Skip is sent before close, so the manager sees the skip first and then always
                // gets the close.
                if (!rewardEarned) {
                    AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdSkipped");
                    rewardManager.notifySkip(adUnit);
                }
                AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoClosed");
                rewardManager.notifyClose(adUnit);
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                // A failure to show reports only a close, with no skip and no start event.
                AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedAdFailedToShow error : " + adError.getCode());
                rewardManager.notifyClose(adUnit);
            }

            @Override
            public void onRewardedAdOpened() {
                AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedAdOpen");
                rewardManager.notifyStarted(adUnit);
            }
        };

        // When the ad has not finished loading, nothing is shown and the manager gets no event at
        // all.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, showCallback);
            // notifyShow goes out as soon as show is requested; notifyStarted follows later from
            // onRewardedAdOpened when the ad actually opens.
            rewardManager.notifyShow(adUnit);
            rewardManager.labelInfoManager.bindLabelToReward(adInfo, rewardManager, "ce56da00-1a18-11e9-9ed2-02c31b446301");
        }
    }

    public String load(RewardAd rewardManager, AdConfig adUnit, AdOptions settings, ArpmEntry adInfo) {
        // The activity is taken from the manager before the try block and is used both to build
        // the RewardedAd and for the permission checks below.
        this.activity = rewardManager.getCurrentActivity();
        this.settings = settings;
        rewardEarned = false;

        try {
            // Muting initializes MobileAds with the manager's context first and only then sets the
            // app muted flag.
            if(this.settings.isAppMuted()) {
                MobileAds.initialize(rewardManager.getContext());
                MobileAds.setAppMuted(true);
            }
            this.rewardManager = rewardManager;
            this.adUnit = adUnit;
            this.adInfo    = adInfo;
            RequestConfiguration requestConfiguration =
                    new RequestConfiguration.Builder().build();
            // The test device id is added to the configuration only when it is not empty;
            // otherwise the plain default configuration is kept.
            if (!AdIdProvider.getTestDeviceId().isEmpty()) {
                List<String> testDeviceIds = Arrays.asList(AdIdProvider.getTestDeviceId());
                requestConfiguration =
                        requestConfiguration.toBuilder().setTestDeviceIds(testDeviceIds).build();
            }

            // The child-directed tag is layered onto the same configuration, and the result is set
            // globally before the ad object is created so this request picks it up.
            MobileAds.setRequestConfiguration(this.settings.isChildDirected() ? requestConfiguration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build() : requestConfiguration);
            rewardedAd = new RewardedAd(activity, adUnit.getAdCode());
            AdRequest adRequest;
            Bundle extras = new Bundle();

            // On API 23 and up, location is added only when both fine and coarse location are
            // granted; below 23 these permissions are granted at install, so location is always
            // read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && this.activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationTracker tracker = new LocationTracker(activity);
                    Location location = tracker.getLocation();
                    adRequest = new AdRequest.Builder()
                            .setLocation(location)
                            .build();
                    // Updates are stopped right after one location is read, so the tracker does
                    // not keep running once the request is built.
                    tracker.stopUpdates();
                }else {
                    adRequest = new AdRequest.Builder()
                            .build();
                }
            }else {
                LocationTracker tracker = new LocationTracker(activity);
                Location location = tracker.getLocation();
                adRequest = new AdRequest.Builder()
                        .setLocation(location)
                        .build();
                tracker.stopUpdates();
            }

            // Loading is asynchronous: the outcome arrives later in loadCallback, not in this
            // method.
            rewardedAd.loadAd(adRequest, loadCallback);

            // Server-side verification with the user id is attached only when that id is not
            // empty, and after loadAd has already been called.
            if (!TextUtils.isEmpty(this.settings.getUserId())) {
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setUserId(this.settings.getUserId()).build();

                rewardedAd.setServerSideVerificationOptions(options);
            }
        }catch (Exception e) {
            AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "Exception loadReward : " + e.getMessage());
            this.rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), this.adUnit);
        }

        // The same fixed id is returned whether or not loading started; onRewardedAdLoaded later
        // writes it into the manager's requestId.
        return "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    protected RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            // The loaded state is checked again before anything is reported, so a load callback
            // without a loaded ad sends no event.
            if (rewardedAd.isLoaded()) {
                AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdLoaded : " + settings.isAutoRequest());
                rewardManager.requestId = "ce56da00-1a18-11e9-9ed2-02c31b446301";
                if (settings.isAutoRequest()) {
                    rewardManager.requestAd();
                }else {
                    rewardManager.notifyLoaded(adUnit);
                }
            }
        }
        @Override
        public void onRewardedAdFailedToLoad(LoadAdError error) {
            AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdFailedToLoad error : " + error.getCode());
            // Only the SDK's no-fill code is reported as no-fill; every other error code is
            // reported as a plain failure.
            if (AdRequest.ERROR_CODE_NO_FILL == error.getCode()) {
                rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), adUnit);
            }else {
                rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adUnit);
            }
        }
    };
}
