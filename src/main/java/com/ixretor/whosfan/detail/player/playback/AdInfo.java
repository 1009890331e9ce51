/*
 * Describes a started ad: the inherited progress fields plus a provider string.
 */
package com.ixretor.whosfan.detail.player.playback;

import com.ixretor.whosfan.detail.player.PlaybackProgress;

public class AdInfo extends PlaybackProgress {
    public String provider;
}
