/*
 * Loads a MoPub banner into an AdContainer host, first starting the MoPub SDK if it is not yet
 * initialized. load stores host, config and tracker, then either loads at once or starts SDK
 * initialization together with a one-second timer; whichever of the finish callback and the timer
 * acts first performs the load, or the timer reports a failure if initialization is still running.
 * The timer and its task are shared fields, and stopTimer clears both so the finish callback can
 * tell whether the timeout already ran. Results arrive on bannerListener, which attaches the view
 * or reports no fill, failure or clicks to the host.
 */
package ad.banner;

import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.Timer;
import java.util.TimerTask;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import device.info.AdTypeChecker.NetworkChecker;
import consent.AdNetworkNames.EventType;

public class MoPubBanner
{
	private AdContainer host = null;
	private ArpmEntry tracker = null;
	
	private MoPubView moPubView = null;
	private AdConfig config = null;
	
	private Timer timer = null;
    private TimerTask refreshTask;
    
    /**
     * The view is created and given its layout and listener only once per instance; later calls
     * reuse it and only reset the ad unit id and size before loading again.
     */
    private void loadMoPubView() {
    	
    	NetworkChecker.check(host.getContext());
    	
    	if(moPubView == null){
    		moPubView = new MoPubView(host.getContext());
        	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			moPubView.setLayoutParams(params);
			moPubView.setBannerAdListener(bannerListener);
    	}
		
		moPubView.setAdUnitId(config.getAdUnitId());
		
		// "320x100" maps to the 90-high size and "300x250" to 250; any other string falls back to
		// the 50-high size.
		if(config.getSize().equals("320x100")){
			moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_90);
		}else if(config.getSize().equals("300x250")){
			moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
		}else{
			moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
		}
		
		moPubView.loadAd();
    }
    
    // Loads the banner anyway, or reports a failure, if SDK init has not finished after one second
    private void startInitTimer(){
    	
    	AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "AD Init Timer Start");
    	
    	// java.util.Timer runs the task on its own background thread, so both branches hop to the
    	// activity's UI thread before touching the view or the host.
    	refreshTask = new TimerTask() {			
            @Override
            public void run() {
            	AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "AD Load Timeout, Mopub Banner Refresh ");
            	if(MoPub.isSdkInitialized()){
            		host.getCurrentActivity().runOnUiThread(new Runnable() {
            			 public void run() {
            				 stopTimer();
                             loadMoPubView();
                         }
        			});
            	}else{
            		host.getCurrentActivity().runOnUiThread(new Runnable() {
           			 	public void run() {
           			 		stopTimer();
           			 		host.handleNoFill(EventType.TYPE_FAIL.getValue(), config);
           			 	}
        			});
            	}
            }//end of run method
        };
        
        // Cancelling an earlier timer keeps at most one timeout pending per instance.
        if(timer != null){
        	timer.cancel();
        }
        timer = new Timer();
        timer.schedule(refreshTask, 1000);
    }
    
    private void stopTimer() {
    	
        AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "Call stopTimer");
        
        // Nulling refreshTask is what makes the finish callback's pending check false once the
        // timeout has been handled.
        if(refreshTask != null){
        	refreshTask.cancel();
            refreshTask = null;
        }

        if(timer != null){
        	timer.cancel();
            timer.purge();
            timer = null;
        }
    }
    
	public View load(AdContainer host, AdConfig config, ArpmEntry tracker)
	{
		try {
			this.host = host;
			this.config = config;
			this.tracker = tracker;
			
			if(!MoPub.isSdkInitialized()){
			
				AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "SDK Init Start");
				
	            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(config.getAdUnitId())
	                    .withLogLevel(MoPubLog.LogLevel.NONE)
	                    .build();
	            
	            // The timer is started before initializeSdk so that refreshTask already exists if
	            // the finish callback arrives first; otherwise that callback would find no pending
	            // task and never load the banner.
	            startInitTimer();
	            
	            MoPub.initializeSdk(host.getContext(), sdkConfiguration, new SdkInitializationListener() {
					@Override
					public void onInitializationFinished() {
						AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "SDK Init Finish");
						// The timeout is stopped before loading so that a still-pending task does
						// not also run. If the timeout already handled this load, nothing more is done.
						boolean timerPending = refreshTask != null && refreshTask.cancel();
						stopTimer();
						if(timerPending){
							loadMoPubView();
						}
					}
				});
	            
			}else {
				loadMoPubView();
			}
			
		} catch (Exception e) {
			AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "Exception loadAdview : " +e.getMessage());
			host.handleNoFill(EventType.TYPE_FAIL.getValue(), config);
		}
        
		// On the first call of an instance while the SDK is still initializing, the view is not
		// created yet, so this can return null; the banner is then built later by the callback or
		// the timer.
		return moPubView;
	}
	
    private MoPubView.BannerAdListener bannerListener = new MoPubView.BannerAdListener() {
        @Override
        public void onBannerClicked(MoPubView banner) {
            AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "onBannerClicked");
            host.onAdClicked(config);
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
        	AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "onBannerCollapsed");
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
        	AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "onBannerExpanded");
        }

        // Only MoPub's NO_FILL becomes a no-fill event; every other error code becomes a fail
        // event.
        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        	
            if(errorCode == MoPubErrorCode.NO_FILL){
            	AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "onAdFailedToLoad : No Fill  [" + errorCode + "]");
            	host.handleNoFill(EventType.TYPE_NOFILL.getValue(), config);
            }else{
            	AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "onAdFailedToLoad : Error [" + errorCode + "]");
            	host.handleNoFill(EventType.TYPE_FAIL.getValue(), config);
            }
        }

        @Override
        public void onBannerLoaded(MoPubView banner) {
			
        	AdLogger.log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "banner AD loaded.");
			// The view joins the host only once an ad has loaded, and the tracker is bound to the
			// host after the host has been told of the load.
			host.addView(host.wrapAdView(moPubView, config));

			host.onAdLoaded(config);
			host.labelInfoManager.bindLabelToBanner(tracker, host, "3419a3a1-4bc1-11ea-a87c-02c31b446301");
        }
    };
}
