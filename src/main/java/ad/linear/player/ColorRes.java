/*
 * Fixed int constants named after color resources; Java inlines each into the code that reads it,
 * so a changed value needs callers recompiled.
 */
package ad.linear.player;

public final class ColorRes {

  public static final int half_black = 2131099911;

  public static final int notification_action_color_filter = 2131100015;

  public static final int notification_icon_bg_color = 2131100016;

  public static final int ripple_material_light = 2131100037;

  public static final int secondary_text_default_material_light = 2131100040;
}
