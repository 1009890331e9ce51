package ad.linear.player;

/**
 * Animation resource IDs held as fixed ints, so renumbered resources leave these stale.
 */
public final class AnimRes {

	public static final int slide_in_down = 2130772015;

	public static final int slide_in_up = 2130772016;

	public static final int slide_out_down = 2130772018;

	public static final int slide_out_up = 2130772021;

}
