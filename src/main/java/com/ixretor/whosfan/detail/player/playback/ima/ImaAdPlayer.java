/*
 * Plays ads through the IMA SDK inside the view group it is given. The constructor builds an
 * AdsLoader with the device language and registers this object for loaded and error events.
 * prepare() sends an AdsRequest, onAdsManagerLoaded() keeps and initializes the AdsManager, and
 * its LOADED event sets the loaded flag and fires onPrepared. start() then starts the manager, and
 * the STARTED and ALL_ADS_COMPLETED events and any errors go to the playback listener. The loaded
 * and ended flags carry state between these callbacks, and release() clears the listeners and
 * drops the manager, the loader and the factory.
 */
package com.ixretor.whosfan.detail.player.playback.ima;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.ixretor.whosfan.detail.player.playback.AdInfo;
import com.ixretor.whosfan.detail.player.playback.AdPlayer;
import com.ixretor.whosfan.detail.player.playback.PlaybackListener;
import com.ixretor.whosfan.detail.player.playback.PrepareListener;

public class ImaAdPlayer implements AdPlayer, AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {

    private ImaSdkFactory sdkFactory;
    private AdsLoader adsLoader;
    private AdsManager adsManager;
    private ViewGroup container;
    private PrepareListener prepareListener;
    private PlaybackListener playbackListener;
    /**
     * Set by the LOADED event and cleared by start(), errors and release(); start() succeeds only
     * while it is true.
     */
    private boolean loaded = false;
    /**
     * The only input to isPlaying(); the constructor and prepare() clear it, so isPlaying()
     * returns true from then on until completion, an error or release() sets it.
     */
    private boolean ended = false;
    private AdInfo adInfo;

    public ImaAdPlayer(Context context, ViewGroup container) {

        this.container = container;
        // Always duration 0 with a fixed provider; this same object is reported for every started
        // ad.
        adInfo = new AdInfo();
        adInfo.durationMs = 0;
        adInfo.provider = "google";

        // The device's language code, such as "en", is passed to the SDK settings.
        String language = context.getResources().getConfiguration().locale.getLanguage();

        // Create an AdsLoader.
        ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        imaSdkSettings.setLanguage(language);
        // Kept for prepare(), which builds the display container and the request from it.
        sdkFactory = ImaSdkFactory.getInstance();
        adsLoader = sdkFactory.createAdsLoader(context, imaSdkSettings);

        // Add listeners for when ads are loaded and for errors.
        adsLoader.addAdErrorListener(this);
        // Both loader events come back to this object; release() removes both registrations.
        adsLoader.addAdsLoadedListener(this);

        ended = false;
    }

    @Override
    public void start(PlaybackListener listener) {
        this.playbackListener = listener;
        // start() works once per LOADED event; calling it early or a second time releases the
        // player and reports onError.
        if (loaded) {
            // The manager can be destroyed after LOADED, for example by onAdError, so it is
            // checked again here.
            if (this.adsManager == null) {
                release();
                listener.onError();
                return;
            }

            this.adsManager.start();
            // Clearing ended makes isPlaying() report true while the ads run.
            this.ended = false;
            this.loaded = false;
        } else {
            release();
            listener.onError();
        }
    }

    @Override
    public void prepare(String url, PrepareListener listener) {
        // Held until LOADED or an error fires it, then nulled, so it fires at most once.
        this.prepareListener = listener;
        this.ended = false;

        // Create the ad display container.
        AdDisplayContainer adDisplayContainer = sdkFactory.createAdDisplayContainer();
        // The SDK draws the ad UI into the view group passed to the constructor.
        adDisplayContainer.setAdContainer(container);

        // Create the ads request.
        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl("https://googleads.g.doubleclick.net/pagead/ads?ad_type=video&client=ca-video-pub-YOUR_PUBLISHER_ID&description_url=http%3A%2F%2Fwww.video.example&channel=YOUR_CHANNEL_ID&videoad_start_delay=0&hl=ko&max_ad_duration=15000&sdmax=120000");
        request.setAdDisplayContainer(adDisplayContainer);

        // Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
        adsLoader.requestAds(request);
    }

    @Override
    public boolean isPlaying() {
        return !this.ended;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {

        adErrorEvent.getError();

        // Errors clear both flags and notify whichever listener is waiting; a playback listener
        // gets onCompleted, not onError.
        loaded = false;
        this.ended = true;

        // Listeners are removed before destroy() so that the discarded manager sends no further
        // events here.
        if (adsManager != null) {
            adsManager.removeAdEventListener(this);
            adsManager.removeAdErrorListener(this);
            adsManager.destroy();
            adsManager = null;
        }
        if (prepareListener != null) {
            prepareListener.onError();
            prepareListener = null;
        }
        if (playbackListener != null) {
            playbackListener.onCompleted();
            playbackListener = null;
        }
    }

    @Override
    public int getCurrentPosition() {
        // No position is tracked for IMA ads; callers get 0 in every state.
        return 0;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        // Only LOADED, ALL_ADS_COMPLETED and STARTED are handled; every other event type is
        // ignored.
        switch (adEvent.getType()) {
            case LOADED:
                loaded = true;
                if (prepareListener != null) {
                    prepareListener.onPrepared();
                    prepareListener = null;
                }
                break;
            // onCompleted must fire before release(), because release() nulls playbackListener and
            // the notice would otherwise be lost.
            case ALL_ADS_COMPLETED:
                this.ended = true;
                if (this.adsManager != null) {
                    this.adsManager.removeAdEventListener(this);
                    this.adsManager.removeAdErrorListener(this);
                    this.adsManager.destroy();
                    this.adsManager = null;
                }
                if (playbackListener != null) {
                    playbackListener.onCompleted();
                    playbackListener = null;
                }
                release();
                break;
            case STARTED:
                if (this.playbackListener != null) {
                    // The previous ad is always passed as null.
                    this.playbackListener.onAdStarted(adInfo, null);
                }
                break;
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Called by the loader after requestAds(); the manager is kept for start, pause and
        // resume, and its events come back to onAdEvent and onAdError. init() readies the ad,
        // which the SDK reports with LOADED.
        this.adsManager = adsManagerLoadedEvent.getAdsManager();
        this.adsManager.addAdErrorListener(this);
        this.adsManager.addAdEventListener(this);
        this.adsManager.init();
    }

    @Override
    public void pause() {
        // Without a loaded manager, pause() and resume() do nothing.
        if (this.adsManager != null) {
            this.adsManager.pause();
        }
    }

    @Override
    public void resume() {
        if (this.adsManager != null) {
            this.adsManager.resume();
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {
        // With ended set, isPlaying() turns false; with loaded cleared, a later start() reports
        // onError.
        ended = true;
        loaded = false;
        prepareListener = null;
        playbackListener = null;

        if (adsManager != null) {
            adsManager.removeAdErrorListener(this);
            adsManager.removeAdEventListener(this);
            adsManager.destroy();
            adsManager = null;
        }
        // Removing both loader listeners stops any loaded or error callback that arrives after
        // release().
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader = null;
        }
        sdkFactory = null;
    }

    @Override
    public void stop() {

    }
}
