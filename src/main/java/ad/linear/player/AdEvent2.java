package ad.linear.player;

import androidx.annotation.Nullable;

public class AdEvent2 {

	@Nullable
	public String adTitle;
	public int durationMs;
	public int clickPositionMs;
	public int skipPositionMs;
	public String networkType;

	/**
	 * singleAd is accepted but not stored; clickPositionMs and skipPositionMs stay 0.
	 */
	AdEvent2(@Nullable String adTitle, int durationMs, boolean singleAd, String networkType) {
		this.adTitle = adTitle;
		this.durationMs = durationMs;
		this.networkType = networkType;
	}
}
