/*
 * Watches activity creation across the application after a reward label has been approved, and
 * puts the draggable widget on any new activity whose class name matches one of the five listed
 * reward ad activity names. It remembers the last such activity so its destruction can be matched
 * by identity. It unregisters itself from the application when that activity or the reward ad's
 * current activity is destroyed.
 */
package com.prilatec.sdk.arpm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import ad.mediation.sdk.AdLogger;
import consent.AdNetworkNames;
import ad.bidreward.RewardAd;
import com.prilatec.sdk.arpm.entry.ArpmEntry;

class RewardLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final Application application;
    final ArpmEntry entry;
    final RewardAd rewardAd;
    final Context context;
    /**
     * Null until a matching activity is created; with several matches it holds the last one.
     */
    Activity rewardActivity;

    RewardLifecycleCallbacks(LabelInfoManager labelInfoManager, RewardAd rewardAd2, android.content.Context context, com.prilatec.sdk.arpm.entry.ArpmEntry arpmEntry, android.app.Application application) {
        this.rewardAd = rewardAd2;
        this.context = context;
        this.entry = arpmEntry;
        this.application = application;
    }


    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }


    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * The watch ends when the reward activity that received the widget, or the activity the
     * ad was loaded for, is destroyed.
     */
    public void onActivityDestroyed(Activity activity) {
        if (activity == this.rewardActivity || activity == this.rewardAd.getCurrentActivity()) {
            // Cleared before unregistering so the callbacks hold no reference to the destroyed
            // activity.
            this.rewardActivity = null;
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        try {
            String className = activity.getComponentName().getClassName();
            AdLogger.log("", "[리워드] 현재 보고있는 Activity 이름 : " + className);
            // The list differs from the interstitial one in its last three names, which are the
            // reward variants.
            if (className.equals(AdNetworkNames.ActivityClass.GOOGLE.getValue()) || className.equals(AdNetworkNames.ActivityClass.FACEBOOK.getValue()) || className.equals(AdNetworkNames.ActivityClass.ADOPREWARD.getValue()) || className.equals(AdNetworkNames.ActivityClass.ADPIE_R.getValue()) || className.equals(AdNetworkNames.ActivityClass.MOPUB_R.getValue())) {
                // Recorded before the widget is added, so if adding it fails, destroy can still
                // match this activity.
                this.rewardActivity = activity;
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                DraggableWidget.showDraggableWidget(this.rewardAd.getContext(), viewGroup, new RewardWidgetListener(this));
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad labelInReward onActivityStarted : " + e.getMessage());
        }
    }


    public void onActivityStarted(Activity activity) {
    }
}
