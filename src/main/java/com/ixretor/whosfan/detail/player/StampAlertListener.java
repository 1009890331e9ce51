/*
 * Receives StampAlert events; PlaybackService relays them from the video player.
 */
package com.ixretor.whosfan.detail.player;

import com.ixretor.whosfan.data.user.StampAlert;

public interface StampAlertListener {
    public void onStampAlert(StampAlert alert);
}
