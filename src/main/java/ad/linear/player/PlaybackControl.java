package ad.linear.player;

/**
 * Play, pause, unload, release and a position query; nothing here enforces a call order.
 */
public interface PlaybackControl {
	public void play ();
	public void pause ();
	public void release();
	public void unload();
	public int getPosition();
}
