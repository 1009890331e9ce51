/*
 * Receives the outcome of VastAdPlayer.initialize: a loaded response or a failure.
 */
package ad.linear.player;

public interface InitListener {
	public void onInitialized();
	public void onFailed();
}
