/*
 * Fixed int constants named after dimension resources for ad buttons, compat controls and
 * notifications. Each is a compile-time constant, so Java copies the literal value into every
 * caller; editing a value here has no effect on already-compiled code that reads it. Nothing here
 * is computed at run time.
 */
package ad.linear.player;

public final class DimenRes {

  /**
   * The four ad_button values run one apart, from this constant through ad_button_padding_tb.
   */
  public static final int ad_button_margin_tb = 2131165924;

  public static final int ad_button_min_width = 2131165925;

  public static final int ad_button_padding_lr = 2131165926;

  public static final int ad_button_padding_tb = 2131165927;

  /**
   * The compat_ values likewise run one apart, from this constant through
   * compat_notification_large_icon_max_width.
   */
  public static final int compat_button_inset_horizontal_material = 2131166005;

  public static final int compat_button_inset_vertical_material = 2131166006;

  public static final int compat_button_padding_horizontal_material = 2131166007;

  public static final int compat_button_padding_vertical_material = 2131166008;

  public static final int compat_control_corner_material = 2131166009;

  public static final int compat_notification_large_icon_max_height = 2131166010;

  public static final int compat_notification_large_icon_max_width = 2131166011;

  /**
   * The notification_ values run one apart from here through notification_top_pad_large_text, so
   * their order in the file matches their numeric order.
   */
  public static final int notification_action_icon_size = 2131166367;

  public static final int notification_action_text_size = 2131166368;

  public static final int notification_big_circle_margin = 2131166369;

  public static final int notification_content_margin_start = 2131166370;

  public static final int notification_large_icon_height = 2131166371;

  public static final int notification_large_icon_width = 2131166372;

  public static final int notification_main_column_padding_top = 2131166373;

  public static final int notification_media_narrow_margin = 2131166374;

  public static final int notification_right_icon_size = 2131166375;

  public static final int notification_right_side_padding_top = 2131166376;

  public static final int notification_small_icon_background_padding = 2131166377;

  public static final int notification_small_icon_size_as_large = 2131166378;

  public static final int notification_subtext_size = 2131166379;

  public static final int notification_top_pad = 2131166380;

  public static final int notification_top_pad_large_text = 2131166381;
}
