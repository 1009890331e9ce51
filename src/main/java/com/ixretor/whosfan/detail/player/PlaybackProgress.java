package com.ixretor.whosfan.detail.player;

/**
 * Mutable holder for the duration and the video size, passed to playback listeners.
 */
public class PlaybackProgress {
    public int durationMs;
    public int videoWidth;
    public int videoHeight;
}
