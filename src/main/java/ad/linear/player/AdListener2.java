/*
 * Callbacks through which VastAdPlayer reports ad starts, clicks, skips, break boundaries, errors
 * and size-mode changes.
 */
package ad.linear.player;

public interface AdListener2 {
	public void onAdStarted (AdEvent2 ev);
	public void onAdClicked (AdEvent2 ev);
	public void onAdSkipped (AdEvent2 ev);
	public void onAdBreakStarted();
	public void onAdBreakEnded();
	public void onError();
	public void onStateChanged(ExpandMode state);
}
