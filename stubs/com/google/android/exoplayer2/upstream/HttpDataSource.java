// Stand-in for ExoPlayer 2.7's HttpDataSource with its BaseFactory and RequestProperties (the stand-in
// player loads media through MediaPlayer, which does its own HTTP).
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource {
    abstract class BaseFactory {
        protected abstract HttpDataSource createDataSourceInternal(RequestProperties defaultRequestProperties);
    }

    final class RequestProperties {
    }
}
