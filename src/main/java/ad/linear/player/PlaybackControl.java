package ad.linear.player;

/**
 * Play, pause, stop, release and a position query; nothing here enforces a call order.
 */
public interface PlaybackControl {
	public void play ();
	public void pause ();
	public void stop();
	public void release();
	public int getPosition();
}
