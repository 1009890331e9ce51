// Stand-in for IGAWorks SSP SDK (IgawSSP) (com.igaworks.ssp.part.nativead.binder.AdMobViewBinder): the ids of the AdMob-mediated
// native ad's views; the stand-in mediates no AdMob ad, so it only hides that view.
package com.igaworks.ssp.part.nativead.binder;

public class AdMobViewBinder {
    public final int nativeAdViewId;

    private AdMobViewBinder(int nativeAdViewId) {
        this.nativeAdViewId = nativeAdViewId;
    }

    public static class Builder {
        private final int nativeAdViewId;

        public Builder(int nativeAdViewId, int layoutId) {
            this.nativeAdViewId = nativeAdViewId;
        }

        public Builder iconViewId(int id) {
            return this;
        }

        public Builder headlineViewId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder advertiserViewId(int id) {
            return this;
        }

        public AdMobViewBinder build() {
            return new AdMobViewBinder(nativeAdViewId);
        }
    }
}
