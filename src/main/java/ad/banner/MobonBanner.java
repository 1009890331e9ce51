/*
 * Loads a Mobon rectangle banner into an AdContainer host and reports the result through a
 * callback. The SDK object is a static field, so it is created once from the first config's ad
 * unit id and shared by every instance afterwards. Each load call replaces this instance's earlier
 * view, builds a new one sized from the config, and the callback either attaches it to the host or
 * destroys it and reports no fill or failure.
 */
package ad.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import consent.AdNetworkNames.EventType;

public class MobonBanner
{
	/**
	 * Shared across all instances and never replaced, so a later config with a different ad unit
	 * id does not create a new SDK object.
	 */
	private static com.mobon.sdk.MobonSDK sdk = null;
	
	private AdContainer host = null;
	
	private AdConfig config = null;
	private Context context = null;
	
	private com.mobon.sdk.RectBannerView mobonView = null;

	public View load(AdContainer host, AdConfig config, ArpmEntry tracker)
	{	
		try {
			
			this.host = host;
			this.config = config;
			
			context = host.getContext();
			
			if(sdk == null){
				sdk = new com.mobon.sdk.MobonSDK(context, this.config.getAdUnitId());
			}
			
			// Only one view is kept per instance. A view left from an earlier call goes through
			// destroyAd() and is dropped before a new one is made.
			if(mobonView != null){
				mobonView.destroyAd();
				mobonView = null;
			}
			
			// The size string picks the view type: "320x100" and "300x250" map to their own names,
			// and any other value gets the 320x50 banner; in each case the placement id, not the
			// ad unit id, becomes the banner unit id.
			if(config.getSize().equals("320x100")) {
				com.mobon.sdk.RectBannerView bannerView = new com.mobon.sdk.RectBannerView(context, "BANNER_320x100");
				bannerView.setBannerUnitId(this.config.getPlacementId());
				mobonView = bannerView;
			}else if(config.getSize().equals("300x250")) {
				com.mobon.sdk.RectBannerView bannerView = new com.mobon.sdk.RectBannerView(context, "BANNER_300x250");
				bannerView.setBannerUnitId(this.config.getPlacementId());
				mobonView = bannerView;
			}else {
				com.mobon.sdk.RectBannerView bannerView = new com.mobon.sdk.RectBannerView(context, "BANNER_320x50");
				bannerView.setBannerUnitId(this.config.getPlacementId());
				mobonView = bannerView;
			}
			
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mobonView.setLayoutParams(params);
			
			mobonView.setAdListener(new com.mobon.sdk.callback.iBannerCallback() {
				
				@Override
				public void onLoadedAdInfo(boolean isSuccess, String error) {
			    	if (isSuccess) {
			    		AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "loadAdview");
			    		
			            MobonBanner.this.host.addView(MobonBanner.this.host.wrapAdView(mobonView, MobonBanner.this.config));
			            MobonBanner.this.host.onAdLoaded(MobonBanner.this.config);
			    	} else {
			    		AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "loadAdview error : " +error);
			            // The field is cleared here, so a later call skips the destroyAd() step at the
			            // top.
			            mobonView.destroyAd();
			            mobonView = null;
			            
			            // Only the exact error text "No fill" counts as no fill; any other text is
			            // reported as a failure.
			            if (error.equals("No fill")) {
			                MobonBanner.this.host.handleNoFill(EventType.TYPE_NOFILL.getValue(), MobonBanner.this.config);
			            }else {
			                MobonBanner.this.host.handleNoFill(EventType.TYPE_FAIL.getValue(), MobonBanner.this.config);
			            }
			    	}
			    	
				}
				
				@Override
				public void onAdClicked() {
					AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "onAdClicked");
					MobonBanner.this.host.onAdClicked(MobonBanner.this.config);
				}
			});
			
			mobonView.loadAd();
			
		} catch (Exception e) {
			AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "Exception loadAdview : " +e.getMessage());
			this.host.handleNoFill(EventType.TYPE_FAIL.getValue(), this.config);
		}
		
		// This is null when an exception struck before a view was assigned, or if the failure
		// callback had already cleared the field.
		return mobonView;
	}
}
