/*
 * Turns a tap on the reward widget into ARPMActivity.launch, passing the callbacks' context and
 * entry and the reward ad's current activity as read at tap time.
 */
package com.prilatec.sdk.arpm;

class RewardWidgetListener implements DraggableWidget.OnWidgetClickListener {
    final RewardLifecycleCallbacks outer;

    RewardWidgetListener(RewardLifecycleCallbacks rewardLifecycleCallbacks) {
        this.outer = rewardLifecycleCallbacks;
    }

    @Override // com.prilatec.sdk.arpm.DraggableWidget.OnWidgetClickListener
    public void onWidgetClick() {
        RewardLifecycleCallbacks rewardLifecycleCallbacks = this.outer;
        ARPMActivity.launch(rewardLifecycleCallbacks.context, rewardLifecycleCallbacks.rewardAd.getCurrentActivity(), this.outer.entry);
    }
}
