package com.ixretor.whosfan.detail.player;

/**
 * Mutable holder for position, duration and buffered position, passed to playback listeners.
 */
public class PlaybackProgress {
    public int position;
    public int duration;
    public int bufferedPosition;
}
