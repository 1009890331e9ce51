/*
 * Drives playback of VAST ad breaks described by an AdResponse. initialize must run first: it
 * looks up the advertising id on a background task, then fetches the response from configUrl, then
 * reports to an InitListener. playPreroll picks the start break. playAdBreak fetches that break's
 * VAST when only a tag URI is known, wraps each inline ad in a VastAdPlayer2 and plays them one at
 * a time; each onEnd starts the next until the queue is empty and the break ends. Break progress
 * is kept in each AdBreak's inProgress, played and resolvedOffset fields.
 */
package ad.linear.player;

import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;

import ad.linear.player.util.AdUtils;
import com.ixretor.whosfan.common.util.Logger;

import com.cyrono.vrix.vmap.AdBreak;
import com.cyrono.vrix.vmap.AdResponse;
import com.cyrono.vrix.vmap.VastAdData;
import com.cyrono.vrix.api.AdRequestClient;
import com.cyrono.vrix.api.ResponseCallback;
import com.cyrono.vrix.vast.Vast;
import com.cyrono.vrix.vast.Ad;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each VastAdPlayer2 receives this instance as its PlayerListener, so ad events come back here and
 * are forwarded to the AdListener2.
 */
public class VastAdPlayer implements PlayerListener {

    /**
     * Set only by playPreroll; the forwarding callbacks check it for null.
     */
    private AdListener2 listener;
    private AdResponse adResponse;
    private AdBreak currentAdBreak;
    /**
     * The ad playing now; pendingAds holds the rest of the break in play order and is consumed
     * from the front.
     */
    private VastAdPlayer2 currentAd;
    private ArrayList<VastAdPlayer2> pendingAds;

    private String configUrl;
    private Context appContext;
    private InitListener initCallback;
    /**
     * Set to true once a response fetch finishes, whether it succeeded or failed; after that,
     * initialize reports the stored result without fetching again.
     */
    private boolean initialized = false;
    private ViewGroup adContainer;

    public VastAdPlayer(Context context, ViewGroup adContainer, String configUrl) {
        appContext = context;
        this.adContainer = adContainer;
        this.configUrl = configUrl;
    }

    /**
     * Gives milliseconds for a TIME offset, 0 for START, the given duration for END and -1 for any
     * other position. playAdBreak passes 0 as the duration, so an END break resolves to 0 there.
     */
    private static int resolveOffset(String timeOffset, int duration) {
        int result = -1;
        AdBreak.Position position = AdBreak.Position.parse(timeOffset);
        if (position == AdBreak.Position.TIME) {
            result = AdUtils.parseTimeMs(timeOffset);
        } else if (position == AdBreak.Position.START) {
            result = 0;
        } else if (position == AdBreak.Position.END) {
            result = duration;
        }
        return result;
    }

    /**
     * START and END take the first matching break in list order. TIME takes, among breaks whose
     * offset is at or before time, the one with the latest offset: for breaks at 30000 and 60000
     * and time 45000, the 30000 break wins.
     */
    private AdBreak findAdBreak(AdBreak.Position pos, int time) {
        AdBreak result = null;
        if (adResponse != null && adResponse.adBreakList != null) {
            for (AdBreak abk : adResponse.adBreakList) {
                if (AdBreak.Position.parse(abk.timeOffset) != pos) {
                    continue;
                }
                if (pos == AdBreak.Position.START || pos == AdBreak.Position.END) {
                    result = abk;
                    break;
                }
                if (pos == AdBreak.Position.TIME) {
                    // -1 marks an offset not yet parsed; the parsed value is cached on the break
                    // for later calls.
                    if (abk.resolvedOffset == -1) {
                        abk.resolvedOffset = AdUtils.parseTimeMs(abk.timeOffset);
                    }
                    int abkTime = abk.resolvedOffset;
                    // Offsets that resolve to -1 are skipped. Because the comparison is strict,
                    // the first listed break wins when two breaks share an offset.
                    if (abkTime > -1 && time >= abkTime &&
                            (result == null || result.resolvedOffset < abkTime)) {
                        result = abk;
                    }
                }
            }
            // A chosen break that was already played gives null; the loop does not fall back to
            // another break.
            if (result != null && result.played) {
                result = null;
            }
        }
        return result;
    }

    /**
     * currentAdBreak keeps its reference after this, so a later playAdBreak with a different break
     * sets played on it again.
     */
    private void endAdBreak() {
        if (currentAdBreak != null) {
            currentAdBreak.inProgress = false;
            currentAdBreak.played = true;
        }
        releaseAds();
        if (listener != null) {
            listener.onAdBreakEnded();
        }
    }

    /**
     * Asynchronous: VastCallback calls playAdBreak again with the same break once the VAST arrives
     * or fails. The caller has already checked adTagUri.
     */
    private void fetchVast(AdBreak adBreak) {
        String url = adBreak.adSource.adTagUri.value;
        Logger.log("getVast", url);
        AdRequestClient.getInstance().enqueueVast(url, new VastCallback(adBreak));
    }

    /**
     * Runs twice when the VAST must be fetched first, once before the fetch and once from
     * VastCallback. On the second run currentAdBreak is the same break, so it is not marked
     * played. Each failure case leaves the do/while(false) block with break, which leads to the
     * shared log and onError call.
     */
    private void playAdBreak(AdBreak adBreak) {
        if (currentAdBreak != null && currentAdBreak != adBreak) {
            currentAdBreak.inProgress = false;
            currentAdBreak.played = true;
        }
        releaseAds();
        currentAdBreak = adBreak;
        String errormsg = null;

        do {
            // VastCallback.handleError marks the break played before re-entering, so a failed
            // fetch ends up here and reports onError.
            if (adBreak == null || adBreak.adSource == null || adBreak.played) {
                errormsg = "no AdBreak or already played";
                break;
            }

            VastAdData vastAdData = adBreak.adSource.vastAdData;
            Vast vast = (vastAdData == null) ? null : vastAdData.vast;
            // With no parsed VAST, the break is fetched and this method returns at once. Without a
            // usable tag URI it is marked played so it is not tried again.
            if (vast == null) {
                if (adBreak.adSource.adTagUri == null || AdUtils.isBlank(adBreak.adSource.adTagUri.value)) {
                    errormsg = "no VAST or already played";
                    adBreak.inProgress = false;
                    adBreak.played = true;
                    break;
                } else {
                    fetchVast(adBreak);
                    return;
                }
            }

            if (vast.adList == null) {
                errormsg = "no vast.adList";
                adBreak.inProgress = false;
                adBreak.played = true;
                String vastErrorUrl = vast.error;
                // A VAST with no ads but an error URL gets that URL requested, so the failure is
                // reported to the ad server.
                if (vastErrorUrl != null && vastErrorUrl.length() > 0) {
                    AdRequestClient.getInstance().enqueueRawAd(vastErrorUrl);
                    Logger.log("VrixPlayer", "send vast error : " + AdUtils.truncate(vastErrorUrl, 100));
                }
                break;
            }

            if (adBreak.resolvedOffset == -1) {
                adBreak.resolvedOffset = resolveOffset(adBreak.timeOffset, 0);
            }

            // A fresh list for each break; releaseAds above has already released and cleared the
            // previous one.
            pendingAds = new ArrayList<>();
            int size = vast.adList.size();
            for (int i = 0; i < size; i++) {
                Ad vastAd = vast.adList.get(i);
                // Ads without inline creatives are skipped but still count in size. For a list of
                // 3 whose first entry is skipped, the players get "2/3" and "3/3".
                if (vastAd.inline == null || vastAd.inline.creativeList == null) continue;
                String numberString = (i + 1) + "/" + size;
                VastAdPlayer2 ad = new VastAdPlayer2(appContext, adContainer, adBreak.resolvedOffset, vastAd, this, numberString);
                pendingAds.add(ad);
            }

            if (pendingAds.size() == 0) {
                errormsg = "no ad list";
                adBreak.inProgress = false;
                adBreak.played = true;
                break;
            }

            // The first ad is started before the listener hears onAdBreakStarted.
            playNextAd();
            if (listener != null)
                listener.onAdBreakStarted();
            return;
        } while (false);

        Logger.log("VrixPlayer", errormsg);
        listener.onError();
    }

    /**
     * Acts only on the current ad; queued ads are not touched.
     */
    public void resumeAd() {
        if (currentAd != null) {
            currentAd.startCurrent();
        }
    }

    public void unloadAd() {
        if (currentAd != null) {
            currentAd.unloadCurrent();
        }
    }

    @Override
    public void onAdjustSize(ExpandMode mode) {
        if (listener != null) {
            listener.onStateChanged(mode);
        }
    }

    @Override
    public void onStart(AdEvent2 ev) {
        if (listener != null) {
            listener.onAdStarted(ev);
        }
    }

    @Override
    public void onIconClicked(AdEvent2 ev) {
        if (listener != null) {
            listener.onAdClicked(ev);
        }
    }

    @Override
    public void onSkipped(AdEvent2 ev) {
        if (listener != null) {
            listener.onAdSkipped(ev);
        }
    }

    /**
     * Moves the queue forward; after the last ad this ends the break. The listener gets no per-ad
     * end event.
     */
    @Override
    public void onEnd(AdEvent2 ev) {
        playNextAd();
    }

    /**
     * 0 when no ad is active, for example after a break ends and releaseAds clears currentAd.
     */
    public int getCurrentTime() {
        return (currentAd != null) ? currentAd.getPosition() : 0;
    }

    /**
     * ad initialization
     */
    public void initialize(InitListener callback) {
        // After a fetch has finished, the callback is told at once from the stored response;
        // nothing is retried.
        if (initialized) {
            if (adResponse == null) {
                callback.onFailed();
            } else {
                callback.onInitialized();
            }
        } else {
            initCallback = callback;
            // The advertising id has to be set before the response fetch. onAdIdLoaded stores it
            // and calls initialize again with the stored callback, which then takes the fetch
            // branch. A second call while a lookup is pending replaces the callback and restarts
            // the lookup.
            if (!AdRequestClient.getInstance().isAdvertisingInfoSet()) {
                startAdIdLookup();
            } else if (adResponse == null) {
                fetchAdResponse(configUrl);
            } else {
                initCallback.onInitialized();
                initCallback = null;
            }
        }
    }

    public boolean isAdPlaying() {
        return currentAd != null && currentAd.isLinear();
    }

    public void pauseAd() {
        if (currentAd != null) {
            currentAd.pauseCurrent();
        }
    }

    /**
     * With no playable start break the error goes to lis, which is not stored. A break already in
     * progress makes repeat calls return silently and keeps the earlier listener.
     */
    public void playPreroll(AdListener2 lis) {
        AdBreak adBreak = findAdBreak(AdBreak.Position.START, 0);

        if (adBreak == null) {
            Logger.log("VrixPlayer", "playPreroll : no AdBreak");
            lis.onError();
            return;
        }

        if (adBreak.inProgress) {
            return;
        }

        Logger.log("VrixPlayer", "playPreroll : " + adBreak.timeOffset);

        adBreak.inProgress = true;
        this.listener = lis;
        playAdBreak(adBreak);
    }

    /**
     * The pending callback is told once and then dropped. A null response counts as a failure, but
     * initialized is still set.
     */
    private void setAdResponse(AdResponse res) {
        this.adResponse = res;
        initialized = true;

        if (initCallback != null) {
            if (res == null) {
                initCallback.onFailed();
            } else {
                initCallback.onInitialized();
            }
        }

        initCallback = null;
    }

    private void fetchAdResponse(String url) {
        Logger.log("getVrix", url);

        // A null config URL is treated as a failed fetch, so initialize is completed with
        // onFailed.
        if (url == null) {
            setAdResponse(null);
            return;
        }

        AdRequestClient.getInstance().enqueueAdResponse(url, new AdResponseCallback());
    }

    private AdIdTask adIdTask;

    /**
     * A cancelled AsyncTask skips onPostExecute, so only the latest lookup reaches onAdIdLoaded.
     */
    private void startAdIdLookup() {
        if (adIdTask != null)
            adIdTask.cancel(true);
        adIdTask = new AdIdTask(this);
        adIdTask.execute();
    }

    private void onAdIdLoaded(AdvertisingIdClient.Info adInfo) {
        AdRequestClient.getInstance().setAdvertisingInfo(adInfo);
        initialize(initCallback);
    }

    /**
     * Releases the current ad and every queued ad, then empties the queue.
     */
    public void releaseAds() {
        if (currentAd != null) {
            currentAd.releaseAll();
            currentAd = null;
        }
        if (pendingAds != null) {
            for (VastAdPlayer2 ad : pendingAds) {
                ad.releaseAll();
            }
            pendingAds.clear();
        }
    }

    /**
     * Makes every break playable again. inProgress flags are left as they are.
     */
    public void resetPlayedFlags() {
        if (adResponse == null) {
            return;
        }

        for (AdBreak abk : adResponse.adBreakList) {
            abk.played = false;
        }
    }

    /**
     * play next ad in the adbreak
     */
    private void playNextAd() {
        // pendingAds is created by playAdBreak before the first call here.
        if (pendingAds.size() > 0) {
            currentAd = pendingAds.remove(0);
            currentAd.startCurrent();
        } else {
            endAdBreak();
        }
    }

    private class VastCallback extends ResponseCallback<Vast> {

        private AdBreak adBreak;

        VastCallback(AdBreak adBreak) {
            this.adBreak = adBreak;
        }

        @Override
        protected void handleSuccess(Vast response) {
            if (response == null) {
                handleError();
            } else {
                // Stores the parsed VAST on the break, so the next playAdBreak pass skips the
                // fetch.
                adBreak.adSource.vastAdData = new VastAdData();
                adBreak.adSource.vastAdData.vast = response;
                playAdBreak(adBreak);
            }
        }

        @Override
        protected void handleError() {
            adBreak.inProgress = false;
            adBreak.played = true;
            playAdBreak(adBreak);
        }
    }


    private class AdResponseCallback extends ResponseCallback<AdResponse> {
        @Override
        protected void handleSuccess(AdResponse response) {
            setAdResponse(response);
        }

        @Override
        protected void handleError() {
            setAdResponse(null);
        }
    }

    /**
     * Static, holding the player only weakly, so a pending lookup does not keep the player
     * reachable. The blocking id lookup runs off the main thread.
     */
    private static class AdIdTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {

        WeakReference<VastAdPlayer> playerRef;

        private AdIdTask(VastAdPlayer instance) {
            playerRef = new WeakReference<>(instance);
        }

        @Override
        protected AdvertisingIdClient.Info doInBackground(Void... voids) {
            VastAdPlayer instance = playerRef.get();
            if (instance == null) {
                return null;
            }
            AdvertisingIdClient.Info adInfo = null;
            // Any of the caught exceptions leaves adInfo null, and that null is still passed on to
            // onAdIdLoaded.
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(instance.appContext);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return adInfo;
        }

        @Override
        protected void onPostExecute(AdvertisingIdClient.Info info) {
            // If the player has already been collected, the result is dropped and initialization
            // never finishes.
            VastAdPlayer instance = playerRef.get();
            if (instance != null) {
                instance.onAdIdLoaded(info);
            }
        }
    }
}
