// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.AdError): the error a callback reports.
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code, String message, String domain) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
