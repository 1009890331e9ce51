// Stand-in for MoPub SDK 5.13 (com.mopub.mobileads.MoPubErrorCode).
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL }
