package com.ixretor.whosfan.detail.player.playback;

/**
 * Contract shared by the ad players: prepare() with a URL and a listener, then start() with a
 * playback listener, with pause, resume, stop, reset and release controls.
 */
public interface AdPlayer {
    void prepare(String url, PrepareListener listener);
    void start(PlaybackListener listener);
    int getCurrentPosition();
    boolean isPlaying();
    void stop();
    void pause();
    void resume();
    void release();
    void reset();
}
