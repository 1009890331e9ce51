/*
 * Builds a Google Mobile Ads banner view for an AdContainer host and reports its outcome back to
 * that host. load stores the host, config and tracker in fields, picks a fixed or adaptive size
 * from the config's size string, applies process-wide request settings and starts the request,
 * returning the view at once. The adListener callbacks then read those same fields: a loaded ad is
 * wrapped and added to the host, a failure becomes a no-fill or fail event, and a close or
 * leave-application becomes cleanup or a click report.
 */
package ad.banner;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import consent.AdNetworkNames.EventType;

import java.util.Arrays;
import java.util.List;

public class AdMobBanner
{
	private AdContainer host = null;
	private ArpmEntry tracker = null;
	
	private AdView adView = null;
	private AdConfig config = null;
	
	/**
	 * Converts an available width in pixels to density-independent pixels, because the adaptive
	 * size call takes its width in dp. For example a parent 1080 px wide at density 2.625 gives
	 * 411 dp, which the cap below lowers to 385; 720 px at density 2.0 gives 360 dp, used as is.
	 */
	private AdSize getAdaptiveAdSize()
	{
    	Display display = host.getCurrentActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        
        float widthPixels = 0;
		int getAdSize = 0;
        
        // The parent's width is 0 before layout, and the int cast truncates anything under 1 dp to
        // 0, so both cases reach the display-width fallback below.
        View targetView = (View) host.getParent();
        
        if(targetView != null){
        	widthPixels = targetView.getWidth();
        	AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "targetView widthPixels = " +widthPixels);
        	getAdSize = (int) (widthPixels / density);
        }
		
		// Falls back to the display width when the parent has no width yet
		if(getAdSize == 0){
			widthPixels = metrics.widthPixels;
			AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "display widthPixels = " +widthPixels);
			getAdSize = (int) (widthPixels / density);
		}
		
		AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "getAdSize = " + getAdSize);
		AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "getAdSize density = " + density);
		// Caps the adaptive banner width at 385dp
		if(getAdSize > 385){
			getAdSize = 385;
		}
		
		AdSize adaptiveBanner = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
						host.getCurrentActivity(), getAdSize);
		
    	return adaptiveBanner;
	}
	
	public View load(AdContainer host, AdConfig config, ArpmEntry tracker)
	{
		this.host = host;
		this.config = config;
		this.tracker = tracker;
		
		try {
			
			adView = new AdView(host.getContext());
			adView.setAdUnitId(config.getAdUnitId());
			
			// Only the exact strings "320x100" and "300x250" get fixed sizes; any other value,
			// including an unknown one, gets the adaptive size.
			if(config.getSize().equals("320x100")){
				adView.setAdSize(AdSize.LARGE_BANNER);
				
			}else if(config.getSize().equals("300x250")){
				adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			}else{
				adView.setAdSize(getAdaptiveAdSize());
			}
			
			adView.setAdListener(adListener);
			
			RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
	        if(!AdIdProvider.getTestDeviceId().isEmpty()){
	        	List<String> testDeviceIds = Arrays.asList(AdIdProvider.getTestDeviceId());
	        	requestConfiguration = requestConfiguration.toBuilder().setTestDeviceIds(testDeviceIds).build();
			}
	        
	        if(host.childDirectedConfig.isChildDirected()){
	        	requestConfiguration = requestConfiguration.toBuilder()
	        	.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
	        	.build();
	        }
	        
	        // MobileAds.setRequestConfiguration is global to the process, so these settings also
	        // apply to later ad requests made elsewhere in the app.
	        MobileAds.setRequestConfiguration(requestConfiguration);
	        
	        AdRequest	adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
			
		} catch (Exception e) {
			// Any exception during setup is reported as a fail event; the method still returns
			// adView, which is null if the AdView constructor itself threw.
			AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "Exception loadAdview : " +e.getMessage());
			host.handleNoFill(EventType.TYPE_FAIL.getValue(), this.config);
		}
        
		return adView;
	}
	
    /**
     * Created with the instance so load can attach it; its callbacks read host, adView and config
     * from the fields, so load must have set them before any callback runs.
     */
    private AdListener adListener = new AdListener() {

    	@Override
        public void onAdLoaded() {
    		
        	AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "banner AD loaded. getWidth = " + adView.getAdSize().getWidth());
        	AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "banner AD loaded. getHeight = " + adView.getAdSize().getHeight());
        	
           	// The view enters the host only on a successful load, wrapped by the host together
           	// with the config.
           	host.addView(host.wrapAdView(adView, config));
            host.setBackgroundColor(Color.TRANSPARENT);
            host.onAdLoaded(config);
            
            host.labelInfoManager.bindLabelToBanner(tracker ,host, "ce56da00-1a18-11e9-9ed2-02c31b446301");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        	
        	String AdLog = "";
			// The error text is used only in the log line; the event sent to the host depends
			// solely on whether the code is NO_FILL.
			switch(errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR :
				AdLog = "Internal error ";
				break;
				
			case AdRequest.ERROR_CODE_INVALID_REQUEST :
				AdLog = "Invalid request ";
				break;
				
			case AdRequest.ERROR_CODE_NETWORK_ERROR :
				AdLog = "Network Error ";
				break;
				
			case AdRequest.ERROR_CODE_NO_FILL :
				AdLog = "No fill ";
				break;
				
			default:
				AdLog = "";
				break;
			}
			
        	AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdFailedToLoad : " + AdLog + errorCode);
        	
            if(host != null){
                if(AdRequest.ERROR_CODE_NO_FILL == errorCode){
                	host.handleNoFill(EventType.TYPE_NOFILL.getValue(), config);
                }else{
                	host.handleNoFill(EventType.TYPE_FAIL.getValue(), config);
                }
            }
        }

        @Override
        public void onAdOpened() {
        	AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdOpened");
        }
        
        @Override
        public void onAdClosed() {
        	AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdClosed");
            if(host != null){
                host.cleanup();
            }
        }
        
        @Override
        public void onAdLeftApplication() {
        	// Leaving the application is what this class reports to the host as a click.
        	AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdLeftApplication");
        	if(host != null){
                host.onAdClicked(config);
            }
        }
    };
}
