/*
 * Plays a VAST preroll through VastAdPlayer. prepare() creates a new player for the URL and
 * initializes it, and onInitialized or onFailed then reports to the prepare listener once. start()
 * plays the preroll with this object as its ad listener, and each onAdStarted builds an AdInfo
 * from the event and sends it with the ad before it. When the break ends or an error occurs, the
 * playback listener is told and dropped. Position, pause, resume and stop defer to the player only
 * while it is playing an ad.
 */
package com.ixretor.whosfan.detail.player.playback.vrix;

import android.content.Context;
import android.view.ViewGroup;

import com.ixretor.whosfan.common.util.Logger;
import com.ixretor.whosfan.detail.player.playback.AdInfo;
import com.ixretor.whosfan.detail.player.playback.AdPlayer;
import com.ixretor.whosfan.detail.player.playback.PlaybackListener;
import com.ixretor.whosfan.detail.player.playback.PrepareListener;

import ad.linear.player.AdListener2;
import ad.linear.player.AdEvent2;
import ad.linear.player.ExpandMode;
import ad.linear.player.InitListener;
import ad.linear.player.VastAdPlayer;

public class VrixAdPlayer implements AdPlayer, InitListener, AdListener2 {

    private VastAdPlayer player;
    private Context context;
    private ViewGroup container;
    private PrepareListener prepareListener;
    private PlaybackListener playbackListener;
    /**
     * Last ad started in the current break; cleared at break start, break end and error, so the
     * first ad of a break always arrives with a null previous ad.
     */
    private AdInfo currentAd;

    public VrixAdPlayer(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public void prepare(String url, PrepareListener listener) {
        Logger.logDebug("VrixAdPlayer", "prepare");
        this.prepareListener = listener;
        // The URL goes straight to the VastAdPlayer; preparation ends only when its InitListener
        // callback arrives.
        this.player = new VastAdPlayer(context, container, url);
        this.player.initialize(this);
    }

    @Override
    public void onInitialized() {
        Logger.logDebug("VrixAdPlayer", "onInitialized");
        // The null check and nulling make onPrepared and onError mutually exclusive and one-shot.
        if (this.prepareListener != null) {
            this.prepareListener.onPrepared();
            this.prepareListener = null;
        }
    }

    @Override
    public void onFailed() {
        Logger.logDebug("VrixAdPlayer", "onFailed");
        if (this.prepareListener != null) {
            this.prepareListener.onError();
            this.prepareListener = null;
        }
    }

    @Override
    public void onStateChanged(ExpandMode expandMode) {

    }

    @Override
    public void onAdStarted(AdEvent2 adEvent2) {

        // Example: ads A then B in one break produce onAdStarted(A, null) and then onAdStarted(B,
        // A).
        AdInfo info = new AdInfo();
        info.durationMs = adEvent2.durationMs;
        info.provider = adEvent2.networkType;

        if (playbackListener != null) {
            playbackListener.onAdStarted(info, currentAd);
        }

        currentAd = info;
    }

    @Override
    public void onAdClicked(AdEvent2 adEvent2) {

    }

    @Override
    public void onAdSkipped(AdEvent2 adEvent2) {

    }

    @Override
    public void onError() {
        // The listener is dropped after the error so that a later break end does not also report
        // completion.
        if (playbackListener != null) {
            playbackListener.onError();
        }

        playbackListener = null;
        currentAd = null;
    }

    @Override
    public void onAdBreakStarted() {

        currentAd = null;
    }

    @Override
    public void onAdBreakEnded() {

        // Notifies completion, then clears the listener and the previous ad for the next break.
        if (playbackListener != null) {
            playbackListener.onCompleted();
        }

        playbackListener = null;
        currentAd = null;
    }

    @Override
    public void start(PlaybackListener listener) {

        // Without a prepared player, fails at once without storing the listener.
        if (this.player == null) {
            listener.onError();
            return;
        }

        // Stored before playPreroll() so callbacks raised during playback reach it.
        this.playbackListener = listener;
        this.player.playPreroll(this);
    }

    @Override
    public int getCurrentPosition() {
        // Outside of ad playback, the position reads as 0.
        if (this.player != null && this.player.isAdPlaying()) {
            return this.player.getCurrentTime();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {
        return this.player != null && this.player.isAdPlaying();
    }

    @Override
    public void stop() {

        // stop(), pause() and resume() act only while an ad is playing; otherwise they do nothing.
        if (this.player != null && this.player.isAdPlaying()) {
            this.player.unloadAd();
        }
    }

    @Override
    public void pause() {

        if (this.player != null && this.player.isAdPlaying()) {
            this.player.pauseAd();
        }
    }

    @Override
    public void resume() {
        if (this.player != null && this.player.isAdPlaying()) {
            this.player.resumeAd();
        }
    }

    @Override
    public void release() {

        if (this.player != null) {
            this.player.releaseAds();
        }
        // Afterwards start() reports onError until prepare() runs again.
        this.player = null;
    }

    @Override
    public void reset() {

        // Forwards to the player's resetPlayedFlags(); does nothing before prepare() or after
        // release().
        if (this.player != null) {
            this.player.resetPlayedFlags();
        }
    }
}
