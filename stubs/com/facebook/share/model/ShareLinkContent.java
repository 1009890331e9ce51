// Stand-in for the Facebook SDK's ShareLinkContent (facebook-share).
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    /**
     * The values are public fields here, while the SDK exposes them through getters such as
     * getContentUrl() and getQuote().
     */
    public final Uri contentUrl;
    public final String quote;
    public final ShareHashtag shareHashtag;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
        quote = builder.quote;
        shareHashtag = builder.shareHashtag;
    }

    public static class Builder {
        private Uri contentUrl;
        private String quote;
        private ShareHashtag shareHashtag;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
