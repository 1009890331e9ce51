// Stand-in for Cauly SDK (com.fsn.cauly.CaulyAdInfoBuilder): the app code and banner size; the targeting and
// display options have no ad server to go to here, so they are taken and not kept.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {
    private final String appCode;
    private int width = 320;
    private int height = 50;

    public CaulyAdInfoBuilder(String appCode) {
        this.appCode = appCode;
    }

    public CaulyAdInfoBuilder age(String age) {
        return this;
    }

    public CaulyAdInfoBuilder allowcall(boolean allow) {
        return this;
    }

    public CaulyAdInfoBuilder effect(String effect) {
        return this;
    }

    public CaulyAdInfoBuilder gdprConsentAvailable(boolean consent) {
        return this;
    }

    public CaulyAdInfoBuilder gender(String gender) {
        return this;
    }

    public CaulyAdInfoBuilder setBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CaulyAdInfoBuilder tagForChildDirectedTreatment(boolean childDirected) {
        return this;
    }

    public CaulyAdInfo build() {
        return new CaulyAdInfo(appCode, width, height);
    }
}
