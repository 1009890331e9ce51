/*
 * Reasons a playback attempt can fail, passed to PlaybackListener.onPlaybackError.
 */
package com.ixretor.whosfan.detail.player;

public enum PlaybackError {
    LOGIN_REQUIRED,
    NOT_SUPPORTED,
    PREPARE_ERROR,
    SERVER_ERROR,
    NETWORK_WIFI_ONLY,
    NETWORK,
    UNKNOWN
}
