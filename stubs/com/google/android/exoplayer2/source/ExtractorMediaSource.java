// Stand-in for ExoPlayer 2.7's ExtractorMediaSource: the media Uri that the stand-in player loads.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    private ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    /** Stand-in only: what the stand-in SimpleExoPlayer plays. */
    public Uri getUri() {
        return uri;
    }

    @Override
    public void releaseSource() {
    }

    public static final class Factory {
        public Factory(HttpDataSource.BaseFactory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
