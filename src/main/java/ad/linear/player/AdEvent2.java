package ad.linear.player;

import androidx.annotation.Nullable;

public class AdEvent2 {

	@Nullable
	public String adId;
	public int index;
	public int width;
	public int height;
	public String url;

	/**
	 * singleAd is accepted but not stored; width and height stay 0.
	 */
	AdEvent2(@Nullable String adId, int index, boolean singleAd, String url) {
		this.adId = adId;
		this.index = index;
		this.url = url;
	}
}
