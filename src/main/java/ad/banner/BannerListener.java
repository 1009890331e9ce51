package ad.banner;

/**
 * Callbacks for a banner being shown, hidden or destroyed.
 */
public interface BannerListener
{
	public void onBannerShown();
	
	public void onBannerHidden();
	
	public void onBannerDestroyed();
}
