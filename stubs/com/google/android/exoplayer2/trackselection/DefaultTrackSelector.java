// Stand-in for ExoPlayer 2.7's DefaultTrackSelector (MediaPlayer picks tracks itself).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
