/*
 * Loads a Cauly banner and guards it with a 3000 ms timeout. load configures the ad info, sets the
 * listener, starts the timer and attaches the wrapped view to the host straight away. Each timer
 * start makes a random session id and stores three values in a PrefsStore: the parent view's id, a
 * callback flag and a timeout flag. The listener reports to the host only while the stored id
 * still equals the parent's id, and it and the timer task lock the same listener object, so a
 * response and a timeout never run their checks at once. Whichever path runs first resets the
 * stored id to 0, so with a nonzero parent id the other path reports nothing.
 */
package ad.banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import consent.AdNetworkNames;
import device.info.AdTypeChecker;
import device.info.PrefsStore;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class CaulyBannerLoader {

    private AdConfig adConfig = null;

    private CaulyAdView adView;

    private AdContainer host;

    private PrefsStore prefs;
    private String sessionId;
    private String parentKey;
    private String callbackKey;
    private String timeoutKey;

    private Timer timer;
    private TimerTask timerTask;


    private ViewParent parentView;

    /**
     * Both methods are synchronized on this listener instance, which is the same lock the timer
     * task takes before calling onTimeout.
     */
    CaulyAdViewListener adViewListener = new CaulyAdViewListener() {
        @Override
        public synchronized void onReceiveAd(CaulyAdView view, boolean isChargeableAd) {
            AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "onReceiveAd");

            // Example: startTimer stored parent id 123. If the timeout already ran, resetFlags has
            // set the key to 0, so 123 != 0 and this late response is ignored.
            int key = prefs.getInt(parentKey, 0);
            int id = ((ViewGroup) parentView).getId();
            boolean timeout = prefs.getBoolean(timeoutKey, false);
            // only report if this callback belongs to the current load and the timeout has not fired yet
            if (id == key && timeout == false) {
                host.onAdLoaded(adConfig);
            }

            // stopTimer runs even when the callback was ignored, so any pending timer is cancelled
            // and the flags are cleared.
            stopTimer();
        }

        @Override
        public synchronized void onFailedToReceiveAd(CaulyAdView view, int errCode, String errMsg) {
            AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "onFailedToReceiveAd " + errCode);

            int key = prefs.getInt(parentKey, 0);
            int id = ((ViewGroup) parentView).getId();
            boolean timeout = prefs.getBoolean(timeoutKey, false);
            // only report if this callback belongs to the current load and the timeout has not fired yet
            if (id == key && timeout == false) {
                AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "vaild onFailedToReceiveAd callback.");
                // Only error 200 is reported as no-fill; every other code is reported as a
                // failure.
                if (errCode == 200)
                    host.handleNoFill(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), adConfig);
                else
                    host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adConfig);
            }

            stopTimer();
        }
    };

    /**
     * Zeroes the parent key and clears both flags under the current session's keys; the entries
     * stay in the store rather than being removed.
     */
    private void resetFlags() {
        prefs.putInt(parentKey, 0);
        prefs.putBoolean(callbackKey, false);
        prefs.putBoolean(timeoutKey, false);
    }

    private void startTimer() {
        AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "AD Load Timer Start");

        // A fresh UUID per load gives each load its own keys, so values written by an earlier load
        // are not read under the new ones.
        sessionId = UUID.randomUUID().toString();
        parentKey = sessionId + "viewParent";
        callbackKey = sessionId + "isCallbackResponse";
        timeoutKey = sessionId + "isTimeout";

        // If the host has no parent, getId throws below; load catches that and reports TYPE_FAIL.
        parentView = host.getParent();
        prefs.putInt(parentKey, ((ViewGroup) parentView).getId());
        prefs.putBoolean(callbackKey, false);
        prefs.putBoolean(timeoutKey, false);

        timerTask = new TimerTask() {
            @Override
            public void run() {
                boolean isCallbackResponse = prefs.getBoolean(callbackKey, false);
                AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "AD Load Timer run : " + isCallbackResponse);
                synchronized (adViewListener) {
                    // The task acts only if it is still the current one. stopTimer sets timerTask
                    // to null, so a task that fires after a response, or one from a replaced
                    // timer, does nothing.
                    if (timerTask == this) {
                        onTimeout();
                    }
                }
            }
        };

        // Only one Timer is kept; a previous one is cancelled before the new task is scheduled.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 3000);
    }

    private void stopTimer() {
        AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "Call stopTimer");

        prefs.putBoolean(callbackKey, true);
        // Clearing timerTask is what stops an already-fired timer task from going on to onTimeout.
        timerTask = null;

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        resetFlags();
    }

    private void onTimeout() {
        AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "AD Load Timeout : ");
        prefs.putBoolean(timeoutKey, true);
        boolean isCallbackResponse = prefs.getBoolean(callbackKey, false);
        if (isCallbackResponse == false) {
            // The Timer runs on its own background thread, so the failure report is posted to the
            // UI thread of the host's current activity.
            host.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adConfig);
                }
            });
        }
        resetFlags();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Returns the CaulyAdView, or, if its constructor throws, whatever the field held before: null
     * on the first call, otherwise the previous call's view.
     */
    public View load(AdContainer host, AdConfig adConfig, ArpmEntry adItem) {

        this.host = host;
        this.adConfig = adConfig;

        try {
            // A new PrefsStore is opened on each load, always under the same store name.
            prefs = new PrefsStore(host.getContext(), "adopCaulyAD");

            CaulyAdInfoBuilder adInfo = new CaulyAdInfoBuilder(this.adConfig.getAdCode());
            adInfo.effect("None");

            adInfo.allowcall(false);

            // "320x100" and "300x250" map to those dimensions; any other size string falls back to
            // 320x50.
            if (this.adConfig.getSize().equals("320x100")) {
                adInfo.setBannerSize(320, 100);
            } else if (this.adConfig.getSize().equals("300x250")) {
                adInfo.setBannerSize(300, 250);
            } else {
                adInfo.setBannerSize(320, 50);
            }

            adInfo.gdprConsentAvailable(new AdTypeChecker.ConsentChecker(this.host.getContext()).getConsent());

            adInfo.tagForChildDirectedTreatment(this.host.childDirectedConfig.isChildDirected());

            adView = new CaulyAdView(host.getContext());
            adView.setAdInfo(adInfo.build());
            adView.setAdViewListener(adViewListener);

            // Must run before any listener callback, because the callbacks read parentView and the
            // session keys that startTimer sets.
            startTimer();

            // Unlike a load-then-attach order, the view is attached before any response, so
            // onReceiveAd only reports an outcome for a view that is already in place.
            this.host.addView(this.host.wrapAdView(adView, this.adConfig));

        } catch (Exception ex) {
            AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "Exception loadAdview : " + ex.getMessage());
            this.host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), this.adConfig);
        }

        return adView;
    }
}
