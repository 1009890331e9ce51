// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.rewarded.ServerSideVerificationOptions): the user id a
// reward server would verify; the stand-in has no such server.
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {
    public static class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
