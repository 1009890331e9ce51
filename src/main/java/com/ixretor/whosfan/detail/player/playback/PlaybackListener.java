package com.ixretor.whosfan.detail.player.playback;

/**
 * Callbacks delivered after start(): each started ad with the ad before it, an error, or
 * completion.
 */
public interface PlaybackListener {
    void onAdStarted(AdInfo info, AdInfo prevAdInfo);
    void onError();
    void onCompleted();
}
