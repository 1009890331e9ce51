package ad.linear.player;

/**
 * Animation resource IDs. Their fixed ints (0x7f01....) were of a type aapt v1 only gives to attrs, so they
 * name the app's R.anim ids.
 */
public final class AnimRes {

	public static final int slide_in_down = com.ixretor.whosfan.R.anim.slide_in_down;

	public static final int slide_in_up = com.ixretor.whosfan.R.anim.slide_in_up;

	public static final int slide_out_down = com.ixretor.whosfan.R.anim.slide_out_down;

	public static final int slide_out_up = com.ixretor.whosfan.R.anim.slide_out_up;

}
