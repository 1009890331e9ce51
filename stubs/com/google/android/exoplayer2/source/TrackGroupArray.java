// Stand-in for ExoPlayer 2.7's TrackGroupArray (only named in Player.EventListener).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
