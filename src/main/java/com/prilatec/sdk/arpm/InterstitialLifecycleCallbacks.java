/*
 * Watches activity creation across the application after an interstitial label has been approved,
 * and puts the draggable widget on any new activity whose class name matches one of the five
 * listed interstitial ad activity names. LabelInfoManager.bindLabelToInterstitial registers it and
 * supplies the interstitial, context, entry and application it holds. It removes itself from that
 * application once a matching activity or the interstitial's current activity is destroyed.
 */
package com.prilatec.sdk.arpm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import ad.mediation.sdk.AdLogger;
import consent.AdNetworkNames;
import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.prilatec.sdk.interstitial.BaseInterstitial;

class InterstitialLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Needed so the callbacks can unregister themselves from the application they were registered
     * on.
     */
    final Application application;
    final BaseInterstitial interstitial;
    final ArpmEntry entry;
    final Context context;

    InterstitialLifecycleCallbacks(LabelInfoManager labelInfoManager, com.prilatec.sdk.interstitial.BaseInterstitial interstitial, android.content.Context context, com.prilatec.sdk.arpm.entry.ArpmEntry arpmEntry, android.app.Application application) {
        this.interstitial = interstitial;
        this.context = context;
        this.entry = arpmEntry;
        this.application = application;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Unregisters when an interstitial ad activity or the activity that showed the ad is
     * destroyed; an unrelated activity closing does not end the watch.
     */
    public void onActivityDestroyed(Activity activity) {
        String className = activity.getComponentName().getClassName();
        if (activity == this.interstitial.getCurrentActivity() || className.equals(AdNetworkNames.ActivityClass.GOOGLE.getValue()) || className.equals(AdNetworkNames.ActivityClass.FACEBOOK.getValue()) || className.equals(AdNetworkNames.ActivityClass.ADOP.getValue()) || className.equals(AdNetworkNames.ActivityClass.ADPIE_I.getValue()) || className.equals(AdNetworkNames.ActivityClass.MOPUB_I.getValue())) {
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Any exception here is logged, and the activity is left without a widget.
        try {
            String className = activity.getComponentName().getClassName();
            AdLogger.log("", "[인터스티셜] 현재 보고있는 Activity 이름 : " + className);
            // Matching is by class name only, so every such activity created while this is
            // registered gets a widget, not just the one for this ad.
            if (className.equals(AdNetworkNames.ActivityClass.GOOGLE.getValue()) || className.equals(AdNetworkNames.ActivityClass.FACEBOOK.getValue()) || className.equals(AdNetworkNames.ActivityClass.ADOP.getValue()) || className.equals(AdNetworkNames.ActivityClass.ADPIE_I.getValue()) || className.equals(AdNetworkNames.ActivityClass.MOPUB_I.getValue())) {
                // The decor view is the window's root, so the widget covers the whole ad screen.
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                DraggableWidget.showDraggableWidget(this.interstitial.getContext(), viewGroup, new InterstitialWidgetListener(this));
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad labelInInterstitial onActivityStarted : " + e.getMessage());
        }
    }
}
