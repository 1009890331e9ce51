// Stand-in for the IMA SDK's ImaSdkSettings.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    public void setLanguage(String language) {
    }
}
