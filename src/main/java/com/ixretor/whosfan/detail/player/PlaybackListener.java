/*
 * Callbacks for player state changes. PlaybackService implements them to receive engine events and
 * forwards each call to its own registered listeners; errors may arrive with a null progress.
 */
package com.ixretor.whosfan.detail.player;

import androidx.annotation.Nullable;

public interface PlaybackListener {
    void onPlaybackStarted(PlaybackProgress info);
    void onPlaybackPaused();
    void onPlaybackResumed(PlaybackProgress info);
    void onPlaybackEnded();

    void onPlaybackPrepared(PlaybackProgress info);
    void onPlaybackSeeked(PlaybackProgress info);

    void onPlaybackProgress(PlaybackProgress info);
    void onBufferingUpdate(PlaybackProgress info, int percent);
    void onPlaybackError(@Nullable PlaybackProgress progress, PlaybackError error);
    void onPositionChanged(int position);
}
