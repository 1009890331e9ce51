// Stand-in for ExoPlayer 2.7's DefaultHttpDataSource (contentTypePredicate: ExoPlayer's Predicate<String>).
package com.google.android.exoplayer2.upstream;

/**
 * Ignores every argument and performs no HTTP requests.
 */
public class DefaultHttpDataSource implements HttpDataSource {
    public DefaultHttpDataSource(String userAgent, Object contentTypePredicate,
                                 TransferListener<? super DefaultHttpDataSource> listener, int connectTimeoutMillis,
                                 int readTimeoutMillis, boolean allowCrossProtocolRedirects,
                                 RequestProperties defaultRequestProperties) {
    }
}
