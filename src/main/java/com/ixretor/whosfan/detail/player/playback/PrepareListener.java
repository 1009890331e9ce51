package com.ixretor.whosfan.detail.player.playback;

/**
 * Tells the caller whether prepare() succeeded, so that start() can follow, or whether it failed.
 */
public interface PrepareListener {
    void onPrepared();
    void onError();
}
