// Stand-in for ExoPlayer 2.7's ExoPlaybackException.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Getters cast the cause, skipping ExoPlayer's IllegalStateException type check.
 */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public final int type;

    ExoPlaybackException(int type, Exception cause) {
        super(cause);
        this.type = type;
    }

    public IOException getSourceException() {
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        return (RuntimeException) getCause();
    }
}
