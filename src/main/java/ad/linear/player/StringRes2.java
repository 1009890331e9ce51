/*
 * Fixed int constants named after string resources; Java inlines each into the code that reads it.
 */
package ad.linear.player;

public final class StringRes2 {

  public static final int ad_more = 2131820586;

  public static final int ad_skip = 2131820588;

  public static final int common_google_play_services_unknown_issue = 2131820738;

  public static final int status_bar_notification_info_overflow = 2131821337;
}
