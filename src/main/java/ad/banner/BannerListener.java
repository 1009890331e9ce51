package ad.banner;

/**
 * Callbacks for a banner that failed, loaded or was clicked.
 */
public interface BannerListener
{
	public void onFailedAd();
	
	public void onLoadAd();
	
	public void onClickAd();
}
