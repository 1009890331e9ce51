// Stand-in for IGAWorks SSP SDK (IgawSSP) (com.igaworks.ssp.part.nativead.binder.IgawViewBinder): the ids of the native ad's own
// views; the placeholder fills the title ("AD") and the icon, and takes no description or button text.
package com.igaworks.ssp.part.nativead.binder;

public class IgawViewBinder {
    public final int nativeAdViewId;
    public int iconImageViewId;
    public int titleViewId;

    private IgawViewBinder(int nativeAdViewId) {
        this.nativeAdViewId = nativeAdViewId;
    }

    public static class Builder {
        private final IgawViewBinder binder;

        public Builder(int nativeAdViewId, int layoutId) {
            binder = new IgawViewBinder(nativeAdViewId);
        }

        public Builder iconImageViewId(int id) {
            binder.iconImageViewId = id;
            return this;
        }

        public Builder descViewId(int id) {
            return this;
        }

        public Builder titleViewId(int id) {
            binder.titleViewId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public IgawViewBinder build() {
            return binder;
        }
    }
}
