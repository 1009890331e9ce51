// Stand-in for ExoPlayer 2.7's PlaybackParameters (only named in Player.EventListener; the stand-in player reports none).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
