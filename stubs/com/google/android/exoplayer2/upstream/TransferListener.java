// Stand-in for ExoPlayer 2.7's TransferListener (only named as a type).
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
