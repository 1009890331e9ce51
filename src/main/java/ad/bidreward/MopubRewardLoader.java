/*
 * Loads and shows one MoPub rewarded video for a RewardAd host, turning MoPub SDK callbacks into
 * the host's notify methods. load stores the host, ad entry, options and tracker, arms a
 * one-second timer and starts SDK initialization. If initialization finishes before the timer
 * fires, setupAndLoad installs the rewarded-video listener and requests the placement. Whichever
 * of the timer and the init callback comes first decides the outcome, because each shuts off the
 * other's path. show reads the ad entry and tracker that load stored, so it must follow a load.
 */
package ad.bidreward;

import android.content.Context;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames.EventType;
import device.info.AdTypeChecker.NetworkChecker;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MopubRewardLoader {
    /**
     * Set by load from host.getContext() and passed to NetworkChecker.checkNetwork just before the
     * video is requested.
     */
    private Context context;
    /**
     * Shared by startTimeout, stopTimer and the init callback; it becomes null once the timeout is
     * stopped, which is how a late init callback sees that it lost the race.
     */
    private TimerTask timeoutTask;
    private Timer timer;
    private RewardAd host;
    private AdConfig ad;
    private AdOptions options = null;
    private ArpmEntry tracker;

    /**
     * Returned by load, attached to every log line and written to host.requestId on load success;
     * RewardWaterfall.showAd matches this same string to route a show call back to this loader.
     */
    private static final String requestid = "3419a3a1-4bc1-11ea-a87c-02c31b446301";

    /**
     * Runs only from the init callback, after the timer is stopped. If MoPub already holds a video
     * for the placement, the listener built here is never installed and no new request is made.
     */
    private void setupAndLoad() {
        NetworkChecker.checkNetwork(context);

        MoPubRewardedVideoListener rewardedListener = new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoStarted(String adUnitId) {
                AdLogger.log(requestid, "onAdStarted");
                host.notifyStarted(ad);
            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
                AdLogger.log(requestid, "onShowFailure :  " + errorCode.toString());
                host.notifyClose(ad);
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {
                AdLogger.log(requestid, "onAdClick");
                host.notifyClick(ad);
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                AdLogger.log(requestid, "onAdEnded");
                host.notifyClose(ad);
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                if (reward.isSuccessful()) {
                    AdLogger.log(requestid, "onRewarded");
                    host.notifyComplete(ad);
                } else {
                    AdLogger.log(requestid, "onVideoSkipped");
                    host.notifySkip(ad);
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                AdLogger.log(requestid, "onLoadFailure :  " + errorCode.toString());
                // Only NO_FILL maps to TYPE_NOFILL; every other error code maps to TYPE_FAIL.
                if (errorCode == MoPubErrorCode.NO_FILL) {
                    host.notifyLoadFailed(EventType.TYPE_NOFILL.getValue(),ad);
                } else {
                    host.notifyLoadFailed(EventType.TYPE_FAIL.getValue(),ad);
                }
            }

            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                AdLogger.log(requestid, "onLoadSuccess");
                // requestId is set before either branch, so RewardWaterfall.showAd can route a
                // later show here. When shouldRequestAd is true, host.requestAd runs instead of
                // notifyLoaded.
                host.requestId = requestid;
                if(options.shouldRequestAd()) {
                    host.requestAd();
                } else {
                    host.notifyLoaded(ad);
                }
            }
        };

        if(MoPubRewardedVideos.hasRewardedVideo(ad.getPlacementId())) {
            //이미 광고가 있으면 로드 실패로 처리
            host.notifyLoadFailed(EventType.TYPE_FAIL.getValue(),ad);
        } else {
            MoPubRewardedVideos.setRewardedVideoListener(rewardedListener);
            MoPubRewardedVideos.loadRewardedVideo(ad.getPlacementId());
        }
    }

    /**
     * Arms a one-shot 1000 ms Timer. The TimerTask runs on the timer's own thread, so it posts to
     * the host activity's UI thread, where it stops the timer and reports TYPE_FAIL.
     */
    private void startTimeout() {
        AdLogger.log(requestid, "AD Init Timer Start");
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                AdLogger.log(requestid, "Mopub Reward AD Load Timeout");

                host.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopTimer();
                        host.notifyLoadFailed(EventType.TYPE_FAIL.getValue(),ad);
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(timeoutTask, 1000);    //timeout 1초
    }

    /**
     * Can be called more than once, because each null check skips what an earlier call already
     * released. The task is nulled here, which the init callback reads as a timeout that has
     * already run.
     */
    private void stopTimer() {
        AdLogger.log(requestid, "Call stopTimer");

        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * The host is notified right after MoPub is asked to show, without waiting for
     * onRewardedVideoStarted, which sends notifyStarted separately.
     */
    public void show() {
        MoPubRewardedVideos.showRewardedVideo(ad.getPlacementId());
        host.notifyShow(ad);
        host.labelInfoManager.bindLabelToReward(tracker, host, requestid);
    }

    /**
     * Returns the fixed requestid, not a per-call id. An exception in the try stops the timer and
     * reports TYPE_FAIL before that return.
     */
    public String load(RewardAd host, AdConfig ad, AdOptions options, ArpmEntry tracker) {
        try {
            this.host = host;
            this.options = options;
            this.ad = ad;
            this.tracker = tracker;
            this.context = host.getContext();

            // MoPub SDK initialization
            AdLogger.log(requestid,"MoPub.isSdkInitialized : " + MoPub.isSdkInitialized());

            // The placement id also serves as the ad unit for SDK init, and SDK logging is
            // switched off.
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(ad.getPlacementId())
                    .withLogLevel(MoPubLog.LogLevel.NONE)
                    .build();

            // The timer starts before initializeSdk, so even an init callback that arrives at once
            // finds a live timeoutTask to cancel.
            startTimeout();

            MoPub.initializeSdk(host.getContext(), sdkConfiguration, new SdkInitializationListener() {
                /**
                 * Called when the MoPub SDK initialization has finished.
                 */
                @Override
                public void onInitializationFinished() {
                    AdLogger.log(requestid,"SDK Init Finish");
                    // Finishing init cancels the pending timeout before the load begins; no load
                    // begins once the timeout has already run.
                    boolean beforeTimeout = timeoutTask != null && timeoutTask.cancel();
                    stopTimer();
                    // beforeTimeout is true only when timeoutTask was still set and cancel
                    // reported that its one scheduled run had not happened. Once the timeout has
                    // fired, its UI task has nulled the field or cancel returns false, so no load
                    // starts.
                    if (beforeTimeout) {
                        setupAndLoad();
                    }
                }
            });
        } catch (Exception e) {
            AdLogger.log(requestid, "Exception loadReward : " + e.getMessage());
            stopTimer();
            this.host.notifyLoadFailed(EventType.TYPE_FAIL.getValue(),this.ad);
        }
        return requestid;
    }
}
