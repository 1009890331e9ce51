/*
 * Turns a tap on the interstitial widget into ARPMActivity.launch, passing the callbacks' context
 * and entry and the interstitial's current activity as read at tap time.
 */
package com.prilatec.sdk.arpm;

class InterstitialWidgetListener implements DraggableWidget.OnWidgetClickListener {
    final InterstitialLifecycleCallbacks outer;

    InterstitialWidgetListener(InterstitialLifecycleCallbacks interstitialLifecycleCallbacks) {
        this.outer = interstitialLifecycleCallbacks;
    }

    @Override // com.prilatec.sdk.arpm.DraggableWidget.OnWidgetClickListener
    public void onWidgetClick() {
        InterstitialLifecycleCallbacks interstitialLifecycleCallbacks = this.outer;
        ARPMActivity.launch(interstitialLifecycleCallbacks.context, interstitialLifecycleCallbacks.interstitial.getCurrentActivity(), this.outer.entry);
    }
}
