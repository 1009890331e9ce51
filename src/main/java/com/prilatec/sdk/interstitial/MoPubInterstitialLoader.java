/*
 * Loads a MoPub interstitial for BaseInterstitial. When the MoPub SDK is not initialized, load()
 * starts a one-second timer together with initialization. loadTask and loadTimer are shared
 * between the initialization callback and the timer task, and stopTimer() clears both. If the
 * callback arrives before the task has run, it cancels the task and calls loadAd(). If the task
 * runs first, it posts work to the UI thread that stops the timer. That work then either calls
 * loadAd(), when the SDK is initialized by then, or reports FAIL. loadAd() builds a fresh ad whose
 * listener drives the callback.
 */
package com.prilatec.sdk.interstitial;

import android.content.Context;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames.EventType;
import device.info.AdTypeChecker.NetworkChecker;

import java.util.Timer;
import java.util.TimerTask;

public class MoPubInterstitialLoader {
    private AdConfig adConfig = null;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private MoPubInterstitial moPubAd;
    private ArpmEntry adInfo;

    private Context context;
    private TimerTask loadTask;
    private Timer loadTimer;

    private void loadAd() {

        // NetworkChecker.check runs with the stored context before each ad object is created.
        NetworkChecker.check(context);

        // Each call replaces moPubAd with a new ad bound to the current activity and the ad key.
        // This happens on every retry from the timer path too.
        moPubAd = new MoPubInterstitial(callback.getCurrentActivity(), adConfig.getAdKey());

        moPubAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "onInterstitialLoaded : ");

                callback.currentAdType = "3419a3a1-4bc1-11ea-a87c-02c31b446301";

                if (settings.isAutoShow()) {
                    callback.showAdapter();
                } else {
                    callback.notifyLoaded();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "onInterstitialFailed : " + errorCode.toString());
                if (errorCode == MoPubErrorCode.NO_FILL) {
                    // NO_FILL
                    callback.tryNextAd(EventType.TYPE_NOFILL.getValue());
                } else {
                    // FAIL
                    callback.tryNextAd(EventType.TYPE_FAIL.getValue());
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Only dismissal reaches the callback; shown and clicked events are ignored.
                callback.notifyClosed();
            }
        });

        moPubAd.load();

    }

    private void startTimeout() {
        AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "AD Init Timer Start");
        loadTask = new TimerTask() {
            @Override
            public void run() {
                AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "AD Load Timeout, Mopub Interstitial Refresh ");

                // Both outcomes are posted to the current activity's UI thread, so loadAd() and
                // tryNextAd() run there and not on the Timer thread.
                if (MoPub.isSdkInitialized()) {
                    callback.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopTimer();
                            loadAd();
                        }
                    });
                } else {
                    callback.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopTimer();
                            callback.tryNextAd(EventType.TYPE_FAIL.getValue());
                        }
                    });
                }
            }
        };

        loadTimer = new Timer();
        // This is a one-shot delay of 1000 ms. For example, if initialization has not called back
        // within one second, the timeout path takes over this load.
        loadTimer.schedule(loadTask, 1000);
    }

    private void stopTimer() {
        AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "Call stopTimer");
        // Both fields are nulled after cancelling. A later call, or the check in the
        // initialization callback, then sees no pending task and only logs.
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
        if (loadTimer != null) {
            loadTimer.cancel();
            // purge() drops the cancelled task from the timer queue before the timer reference is
            // released.
            loadTimer.purge();
            loadTimer = null;
        }
    }

    public void show() {
        // moPubAd exists only after loadAd() has run, so show() belongs after the loaded callback.
        moPubAd.show();
        callback.notifyShown();
        callback.arpmParser.bindLabelToInterstitial(adInfo, callback, "3419a3a1-4bc1-11ea-a87c-02c31b446301");
    }


    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {
        try {

            this.callback = callback;
            this.settings = _settings;
            this.adConfig = config;
            this.adInfo = _adInfo;
            // The context is kept because loadAd() may run later, from the timer or initialization
            // callback, after load() has returned.
            this.context = this.callback.getContext();

            if (!MoPub.isSdkInitialized()) {
                AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "SDK Init Start");
                SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(config.getAdKey()).withLogLevel(MoPubLog.LogLevel.NONE).build();

                // The timer starts before initializeSdk, so the one-second window covers the whole
                // initialization.
                startTimeout();
                MoPub.initializeSdk(callback.getContext(), sdkConfiguration, new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                        AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "SDK Init Finish");
                        // The timer is stopped before loading so the timeout path does not start
                        // another load. If the timeout already handled this load, nothing more is done.
                        boolean timerPending = loadTask != null && loadTask.cancel();
                        // TimerTask.cancel() returns true only while the one-shot task has not yet
                        // run. timerPending is therefore false once the timeout has fired, even if
                        // its UI-thread runnable is still waiting, and the timeout path makes the
                        // only load.
                        stopTimer();
                        if (timerPending) {
                            loadAd();
                        }
                    }
                });
            } else {
                loadAd();
            }
        } catch (Exception e) {
            // An exception during setup is reported as FAIL so mediation moves on, and the
            // identifier is still returned.
            AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "Exception loadInterstitial : " + e.getMessage());
            callback.tryNextAd(EventType.TYPE_FAIL.getValue());
        }
        return "3419a3a1-4bc1-11ea-a87c-02c31b446301";
    }

}
