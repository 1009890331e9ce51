/*
 * Gives names to the integer ids that views and attribute values are looked up by, as public
 * static final int fields with no methods. Most fields get a literal in their declaration, which
 * makes them compile-time constants that the Java compiler copies into every class that reads
 * them. The fields declared without a value near the end get their numbers from the static
 * initializer when the class is first initialized. Those numbers fill the holes left in the run of
 * literals, which starts at 2131296256 for ALT and ends at 2131297875 for the last literal field.
 * The class holds no changing state, so callers need no call order.
 */
package com.ixretor.whosfan;

/**
 * Resource id constants generated from the app resources.
 */
public final class ResourceIds {
  /**
   * The lowest literal in the class. The capitalised names ALT through TOP_START take 2131296256
   * to 2131296269 before any lower-case name, which fits ASCII ordering, where every capital
   * letter sorts below every small letter.
   */
  public static final int ALT = 2131296256;

  /**
   * This field is initialized with a literal, so it is a constant variable. Classes that read it
   * compile 2131296257 into their own class files, so changing the number here has no effect on
   * them until they are recompiled as well.
   */
  public static final int BOTTOM_END = 2131296257;

  /**
   * As a compile-time constant it may appear as a case label in a switch on an id, or as an
   * annotation value. The blank-final fields near the end of the class cannot be used in either
   * place.
   */
  public static final int BOTTOM_START = 2131296258;

  public static final int CTRL = 2131296259;

  public static final int FUNCTION = 2131296260;

  public static final int META = 2131296261;

  public static final int NO_DEBUG = 2131296262;

  public static final int SHIFT = 2131296263;

  public static final int SHOW_ALL = 2131296264;

  public static final int SHOW_PATH = 2131296265;

  public static final int SHOW_PROGRESS = 2131296266;

  public static final int SYM = 2131296267;

  public static final int TOP_END = 2131296268;

  /**
   * Ends the capitalised run at 2131296269, 13 above ALT, so the first lower-case name continues
   * at 2131296270 with no gap.
   */
  public static final int TOP_START = 2131296269;

  public static final int ab_array = 2131296270;

  public static final int ab_back = 2131296271;

  public static final int ab_close = 2131296272;

  public static final int ab_edit = 2131296273;

  public static final int ab_logo = 2131296274;

  /**
   * ab_logo and ab_logoo hold neighbouring values, 2131296274 and 2131296275. The shorter name
   * sorts first because a string that is a prefix of another comes before it.
   */
  public static final int ab_logoo = 2131296275;

  public static final int ab_scan = 2131296276;

  public static final int ab_search = 2131296277;

  public static final int ab_share = 2131296278;

  public static final int ab_store = 2131296279;

  public static final int ab_title = 2131296280;

  public static final int accelerate = 2131296281;

  public static final int accessibility_action_clickable_span = 2131296282;

  /**
   * Opens a run of 32 ids, 2131296283 to 2131296314, for the suffixes 0 to 31. The run is ordered
   * by the suffix as text, not as a number: after _0 at 2131296283 and _1 at 2131296284 comes _10
   * at 2131296285, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131296283;

  public static final int accessibility_custom_action_1 = 2131296284;

  /**
   * _10 takes 2131296285 because "10" sorts as text right after "1". The suffix number is
   * therefore not an offset from _0: _0 plus 10 gives 2131296293, which is _18.
   */
  public static final int accessibility_custom_action_10 = 2131296285;

  public static final int accessibility_custom_action_11 = 2131296286;

  public static final int accessibility_custom_action_12 = 2131296287;

  public static final int accessibility_custom_action_13 = 2131296288;

  public static final int accessibility_custom_action_14 = 2131296289;

  public static final int accessibility_custom_action_15 = 2131296290;

  public static final int accessibility_custom_action_16 = 2131296291;

  public static final int accessibility_custom_action_17 = 2131296292;

  public static final int accessibility_custom_action_18 = 2131296293;

  public static final int accessibility_custom_action_19 = 2131296294;

  /**
   * _2 sits at 2131296295, after _19 at 2131296294. Code that builds one of these ids by adding an
   * index to _0 gets the wrong entry: 2131296283 + 2 = 2131296285, which is _10.
   */
  public static final int accessibility_custom_action_2 = 2131296295;

  public static final int accessibility_custom_action_20 = 2131296296;

  public static final int accessibility_custom_action_21 = 2131296297;

  public static final int accessibility_custom_action_22 = 2131296298;

  public static final int accessibility_custom_action_23 = 2131296299;

  public static final int accessibility_custom_action_24 = 2131296300;

  public static final int accessibility_custom_action_25 = 2131296301;

  public static final int accessibility_custom_action_26 = 2131296302;

  public static final int accessibility_custom_action_27 = 2131296303;

  public static final int accessibility_custom_action_28 = 2131296304;

  public static final int accessibility_custom_action_29 = 2131296305;

  /**
   * _3 lands at 2131296306, after _29 at 2131296305 and before _30. Each single-digit suffix from
   * 2 upward follows the ten two-digit suffixes that start with the same digit, where such
   * suffixes exist.
   */
  public static final int accessibility_custom_action_3 = 2131296306;

  public static final int accessibility_custom_action_30 = 2131296307;

  public static final int accessibility_custom_action_31 = 2131296308;

  public static final int accessibility_custom_action_4 = 2131296309;

  public static final int accessibility_custom_action_5 = 2131296310;

  public static final int accessibility_custom_action_6 = 2131296311;

  public static final int accessibility_custom_action_7 = 2131296312;

  public static final int accessibility_custom_action_8 = 2131296313;

  /**
   * Closes the run at 2131296314, which is 2131296283 + 31 and so matches 32 names. The next field
   * continues at 2131296315.
   */
  public static final int accessibility_custom_action_9 = 2131296314;

  /**
   * action0 comes before every action_ name because '0' (0x30) is below '_' (0x5F) in ASCII. That
   * is why it holds 2131296315, one below action_bar.
   */
  public static final int action0 = 2131296315;

  public static final int action_bar = 2131296316;

  public static final int action_bar_activity_content = 2131296317;

  public static final int action_bar_container = 2131296318;

  public static final int action_bar_root = 2131296319;

  public static final int action_bar_spinner = 2131296320;

  public static final int action_bar_subtitle = 2131296321;

  public static final int action_bar_title = 2131296322;

  public static final int action_container = 2131296323;

  public static final int action_context_bar = 2131296324;

  public static final int action_divider = 2131296325;

  public static final int action_image = 2131296326;

  public static final int action_menu_divider = 2131296327;

  public static final int action_menu_presenter = 2131296328;

  public static final int action_mode_bar = 2131296329;

  public static final int action_mode_bar_stub = 2131296330;

  public static final int action_mode_close_button = 2131296331;

  public static final int action_text = 2131296332;

  public static final int actions = 2131296333;

  public static final int activity_chooser_view_content = 2131296334;

  public static final int activity_request = 2131296335;

  public static final int activity_request_appbar = 2131296336;

  public static final int activity_request_compat_toolbar_shadow = 2131296337;

  public static final int activity_request_conversation = 2131296338;

  public static final int activity_request_conversation_disabled = 2131296339;

  public static final int activity_request_loading = 2131296340;

  public static final int activity_request_message_composer = 2131296341;

  public static final int activity_request_progressbar = 2131296342;

  public static final int activity_request_recycler_view = 2131296343;

  public static final int activity_request_root = 2131296344;

  public static final int activity_request_toolbar = 2131296345;

  public static final int activity_request_toolbar_avatar_holder = 2131296346;

  public static final int activity_request_toolbar_container = 2131296347;

  public static final int activity_request_toolbar_custom_sub_title = 2131296348;

  public static final int activity_request_toolbar_custom_title = 2131296349;

  /**
   * "ad" is a prefix of every name that follows it here, so it sorts first and takes 2131296350.
   */
  public static final int ad = 2131296350;

  /**
   * adStateText sorts before ad_external_link because 'S' (0x53) is below '_' (0x5F). So
   * 2131296351 falls between ad and ad_external_link.
   */
  public static final int adStateText = 2131296351;

  public static final int ad_external_link = 2131296352;

  public static final int ad_launch = 2131296353;

  public static final int ad_remaining = 2131296354;

  public static final int ad_skip_time = 2131296355;

  public static final int ad_text = 2131296356;

  public static final int add = 2131296357;

  public static final int adfit_binder = 2131296358;

  public static final int adfit_dev_arg1 = 2131296359;

  public static final int adfit_dev_arg2 = 2131296360;

  public static final int adfit_private = 2131296361;

  public static final int adfit_video_error = 2131296362;

  public static final int adfit_video_error_layout = 2131296363;

  public static final int adfit_video_loading = 2131296364;

  public static final int adfit_video_mute_image = 2131296365;

  public static final int adfit_video_play_button = 2131296366;

  public static final int adfit_video_reamin_time_text = 2131296367;

  public static final int adjust_height = 2131296368;

  public static final int adjust_width = 2131296369;

  /**
   * adminVertical takes 2131296370, before admob_ad_advertiser, because 'i' sorts below 'o' at the
   * fourth letter. Mixed-case names follow the same case-sensitive order as the rest.
   */
  public static final int adminVertical = 2131296370;

  public static final int admob_ad_advertiser = 2131296371;

  public static final int admob_ad_app_icon = 2131296372;

  public static final int admob_ad_call_to_action = 2131296373;

  public static final int admob_ad_headline = 2131296374;

  public static final int admob_unified_native_ad_view = 2131296375;

  public static final int adopARPMCloseBtn = 2131296376;

  public static final int adopCardExitBtn = 2131296377;

  public static final int adopCardLogoImage = 2131296378;

  public static final int adopCardMainImage = 2131296379;

  public static final int adopExitBtn = 2131296380;

  public static final int adopIconView = 2131296381;

  public static final int adopRewardView = 2131296382;

  public static final int adopSecondsTxtView = 2131296383;

  public static final int advIdxText = 2131296384;

  public static final int adweb = 2131296385;

  public static final int album = 2131296386;

  public static final int albumimg = 2131296387;

  public static final int alertTitle = 2131296388;

  public static final int align = 2131296389;

  public static final int aligned = 2131296390;

  public static final int all = 2131296391;

  public static final int always = 2131296392;

  public static final int anim_toolbar = 2131296393;

  public static final int animateToEnd = 2131296394;

  public static final int animateToStart = 2131296395;

  public static final int app_download_banner = 2131296396;

  public static final int appbar = 2131296397;

  public static final int appboy_content_cards_swipe_container = 2131296398;

  public static final int appboy_feed_swipe_container = 2131296399;

  public static final int arc = 2131296400;

  public static final int areaNoText = 2131296401;

  public static final int article_attachment_row_filename_text = 2131296402;

  public static final int article_attachment_row_filesize_text = 2131296403;

  public static final int article_title = 2131296404;

  public static final int article_voting_container = 2131296405;

  public static final int artist = 2131296406;

  public static final int asConfigured = 2131296407;

  public static final int async = 2131296408;

  public static final int attachments_indicator_bottom_border = 2131296409;

  public static final int attachments_indicator_counter = 2131296410;

  public static final int attachments_indicator_icon = 2131296411;

  public static final int auto = 2131296412;

  public static final int autoComplete = 2131296413;

  public static final int autoCompleteToEnd = 2131296414;

  public static final int autoCompleteToStart = 2131296415;

  public static final int automatic = 2131296416;

  public static final int bacon_bg = 2131296417;

  public static final int bacon_check = 2131296418;

  public static final int banner = 2131296419;

  public static final int bannerLayout = 2131296420;

  public static final int banner_bgimg = 2131296421;

  public static final int bar_layout = 2131296422;

  public static final int barrier = 2131296423;

  public static final int baseline = 2131296424;

  public static final int basic_controls = 2131296425;

  public static final int beforeSalesVolumeDiff = 2131296426;

  public static final int beginOnFirstDraw = 2131296427;

  public static final int beginning = 2131296428;

  public static final int belvedere_dialog_listview = 2131296429;

  public static final int belvedere_dialog_row_image = 2131296430;

  public static final int belvedere_dialog_row_text = 2131296431;

  public static final int belvedere_fam_item_documents = 2131296432;

  public static final int belvedere_fam_item_google_photos = 2131296433;

  public static final int belvedere_selectable_view_checkbox = 2131296434;

  public static final int bg_img = 2131296435;

  public static final int bg_selected = 2131296436;

  public static final int blocking = 2131296437;

  public static final int blur_img = 2131296438;

  public static final int bottom = 2131296439;

  public static final int bottom_area = 2131296440;

  public static final int bottom_bar_background = 2131296441;

  public static final int bottom_bar_left = 2131296442;

  public static final int bottom_separator = 2131296443;

  public static final int bottom_sheet = 2131296444;

  public static final int bounce = 2131296445;

  public static final int box_count = 2131296446;

  public static final int browser_actions_header_text = 2131296447;

  public static final int browser_actions_menu_item_icon = 2131296448;

  public static final int browser_actions_menu_item_text = 2131296449;

  public static final int browser_actions_menu_items = 2131296450;

  public static final int browser_actions_menu_view = 2131296451;

  /**
   * btn_add holds 2131296452 and the next literal is 2131296456. The three values in between are
   * given to btn_app_info, btn_app_settings and btn_auth_album in the static initializer, so they
   * are taken even though no literal here shows them.
   */
  public static final int btn_add = 2131296452;

  /**
   * btn_auth_complete sits at 2131296456, directly after btn_auth_album's 2131296455 from the
   * static block: "auth_a" sorts before "auth_c".
   */
  public static final int btn_auth_complete = 2131296456;

  public static final int btn_back = 2131296457;

  public static final int btn_buy = 2131296458;

  public static final int btn_camera = 2131296459;

  public static final int btn_chart = 2131296460;

  public static final int btn_chat = 2131296461;

  public static final int btn_clear = 2131296462;

  public static final int btn_close = 2131296463;

  public static final int btn_comment = 2131296464;

  /**
   * The literals jump from 2131296465 here to 2131296468 at btn_daily. The static block gives
   * 2131296466 to btn_copy and 2131296467 to btn_customcenter.
   */
  public static final int btn_comment_floating = 2131296465;

  public static final int btn_daily = 2131296468;

  public static final int btn_delete = 2131296469;

  /**
   * After 2131296470 the literals resume at 2131296473. 2131296471 and 2131296472 belong to
   * btn_edit_picture and btn_edit_profile, which are set at class initialization.
   */
  public static final int btn_download = 2131296470;

  public static final int btn_enter = 2131296473;

  public static final int btn_event = 2131296474;

  /**
   * btn_facebook holds 2131296475 and btn_favorite 2131296477. The value between them, 2131296476,
   * is btn_faq's, because 'c' < 'q' < 'v' at the sixth letter.
   */
  public static final int btn_facebook = 2131296475;

  public static final int btn_favorite = 2131296477;

  public static final int btn_follow = 2131296478;

  /**
   * 2131296479 is followed in the literals by 2131296481. btn_followings takes 2131296480 because
   * '_' (0x5F) sorts below 'i' (0x69) after the shared "btn_follow".
   */
  public static final int btn_follow_more = 2131296479;

  public static final int btn_forward = 2131296481;

  public static final int btn_full_screen = 2131296482;

  public static final int btn_gallery = 2131296483;

  public static final int btn_go_tutorial = 2131296484;

  public static final int btn_handle = 2131296485;

  public static final int btn_hashtag = 2131296486;

  public static final int btn_join_problem = 2131296487;

  public static final int btn_kakao = 2131296488;

  public static final int btn_layout = 2131296489;

  public static final int btn_like = 2131296490;

  public static final int btn_line = 2131296491;

  public static final int btn_live = 2131296492;

  /**
   * btn_logout at 2131296493 and btn_more at 2131296495 leave 2131296494, which the static block
   * assigns to btn_mobile_network.
   */
  public static final int btn_logout = 2131296493;

  public static final int btn_more = 2131296495;

  public static final int btn_my = 2131296496;

  public static final int btn_naver = 2131296497;

  public static final int btn_news = 2131296498;

  public static final int btn_next = 2131296499;

  public static final int btn_next_cancel = 2131296500;

  public static final int btn_next_play = 2131296501;

  /**
   * The literal run skips from 2131296502 to 2131296505 at btn_pause. btn_notice and
   * btn_open_source take 2131296503 and 2131296504 at class initialization.
   */
  public static final int btn_normal_screen = 2131296502;

  public static final int btn_pause = 2131296505;

  public static final int btn_play = 2131296506;

  /**
   * 2131296507 is followed by btn_qrcode at 2131296510. 2131296508 and 2131296509 go to
   * btn_privacy_policy and btn_push_event, which sort between "positive" and "qrcode".
   */
  public static final int btn_positive = 2131296507;

  public static final int btn_qrcode = 2131296510;

  /**
   * btn_recommend at 2131296511 and btn_replay at 2131296513 leave 2131296512 for btn_refresh:
   * "rec" < "ref" < "rep".
   */
  public static final int btn_recommend = 2131296511;

  public static final int btn_replay = 2131296513;

  /**
   * btn_reply holds 2131296514 and btn_search 2131296516. btn_responsibility fills 2131296515 from
   * the static block.
   */
  public static final int btn_reply = 2131296514;

  public static final int btn_search = 2131296516;

  public static final int btn_send = 2131296517;

  public static final int btn_share = 2131296518;

  public static final int btn_skip_cancle = 2131296519;

  public static final int btn_skip_ok = 2131296520;

  /**
   * After btn_start's 2131296521 the literals go on at 2131296524. btn_subscribe and btn_terms
   * take 2131296522 and 2131296523.
   */
  public static final int btn_start = 2131296521;

  public static final int btn_twitter = 2131296524;

  /**
   * This is the widest gap among the btn_ literals: from 2131296525 here to 2131296533 at
   * btn_vote. btn_update takes 2131296526, and the six btn_view_my_ fields take 2131296527 to
   * 2131296532, since "vi" sorts below "vo".
   */
  public static final int btn_unfollow = 2131296525;

  public static final int btn_vote = 2131296533;

  public static final int btn_weekly = 2131296534;

  public static final int btn_withdraw = 2131296535;

  /**
   * btn_write at 2131296536 and button at 2131296538 leave 2131296537 for btn_year. Every btn_
   * name sorts before "button" because 't' < 'u' at the second letter.
   */
  public static final int btn_write = 2131296536;

  public static final int button = 2131296538;

  public static final int buttonPanel = 2131296539;

  public static final int button_snackbar_action = 2131296540;

  public static final int call_to_action_view = 2131296541;

  public static final int callerr_imgview = 2131296542;

  public static final int callerr_refresh_btn = 2131296543;

  public static final int callerr_textview = 2131296544;

  public static final int callerrlayout = 2131296545;

  public static final int cancel = 2131296546;

  public static final int cancelBtn = 2131296547;

  public static final int cancel_action = 2131296548;

  public static final int cancel_button = 2131296549;

  public static final int category_title = 2131296550;

  public static final int cb_official = 2131296551;

  public static final int cb_privacy = 2131296552;

  public static final int cb_privacy_view = 2131296553;

  public static final int cb_tooltip = 2131296554;

  public static final int center = 2131296555;

  public static final int centerCrop = 2131296556;

  public static final int centerInside = 2131296557;

  public static final int center_horizontal = 2131296558;

  public static final int center_vertical = 2131296559;

  public static final int center_view = 2131296560;

  public static final int center_view_background = 2131296561;

  public static final int ch_heart = 2131296562;

  public static final int chain = 2131296563;

  public static final int chains = 2131296564;

  public static final int chart_appbar = 2131296565;

  public static final int chart_collapsing_toolbar = 2131296566;

  public static final int chart_item_artist = 2131296567;

  public static final int chart_item_ent = 2131296568;

  public static final int chart_item_recyclerview = 2131296569;

  public static final int chart_item_title = 2131296570;

  public static final int chart_progress = 2131296571;

  public static final int chart_warning_icon = 2131296572;

  public static final int check = 2131296573;

  public static final int checkbox = 2131296574;

  public static final int checked = 2131296575;

  public static final int chip = 2131296576;

  /**
   * chip1 to chip3 take 2131296577 to 2131296579, right after chip at 2131296576 and before
   * chip_group at 2131296580, because digits sort below '_'.
   */
  public static final int chip1 = 2131296577;

  public static final int chip2 = 2131296578;

  public static final int chip3 = 2131296579;

  public static final int chip_group = 2131296580;

  public static final int chronometer = 2131296581;

  public static final int circle_center = 2131296582;

  public static final int clamp = 2131296583;

  public static final int clear_text = 2131296584;

  public static final int click_iv = 2131296585;

  public static final int clip_horizontal = 2131296586;

  public static final int clip_vertical = 2131296587;

  public static final int clockwise = 2131296588;

  /**
   * closeBtn at 2131296589, close_button at 2131296590 and closebtn at 2131296592 show the
   * case-sensitive order 'B' (0x42) < '_' (0x5F) < 'b' (0x62). The three are distinct ids despite
   * the similar names.
   */
  public static final int closeBtn = 2131296589;

  public static final int close_button = 2131296590;

  public static final int close_button_standard_iv = 2131296591;

  public static final int closebtn = 2131296592;

  public static final int coin_credit_view = 2131296593;

  public static final int collapseActionView = 2131296594;

  public static final int collapsing_toolbar = 2131296595;

  public static final int column = 2131296596;

  public static final int column_reverse = 2131296597;

  public static final int com_appboy_banner_image_card_imageview_stub = 2131296598;

  public static final int com_appboy_captioned_image_card_domain = 2131296599;

  public static final int com_appboy_captioned_image_card_image = 2131296600;

  public static final int com_appboy_captioned_image_card_imageview_stub = 2131296601;

  public static final int com_appboy_captioned_image_card_title_container = 2131296602;

  public static final int com_appboy_captioned_image_description = 2131296603;

  public static final int com_appboy_captioned_image_title = 2131296604;

  public static final int com_appboy_content_cards = 2131296605;

  public static final int com_appboy_content_cards_action_hint = 2131296606;

  public static final int com_appboy_content_cards_banner_image_card_image = 2131296607;

  public static final int com_appboy_content_cards_captioned_image_card_image = 2131296608;

  public static final int com_appboy_content_cards_captioned_image_card_image_container = 2131296609;

  public static final int com_appboy_content_cards_captioned_image_description = 2131296610;

  public static final int com_appboy_content_cards_captioned_image_title = 2131296611;

  public static final int com_appboy_content_cards_network_unavailable = 2131296612;

  public static final int com_appboy_content_cards_pinned_icon = 2131296613;

  public static final int com_appboy_content_cards_recycler = 2131296614;

  public static final int com_appboy_content_cards_short_news_card_description = 2131296615;

  public static final int com_appboy_content_cards_short_news_card_image = 2131296616;

  public static final int com_appboy_content_cards_short_news_card_image_container = 2131296617;

  public static final int com_appboy_content_cards_short_news_card_title = 2131296618;

  public static final int com_appboy_content_cards_text_announcement_card_description = 2131296619;

  public static final int com_appboy_content_cards_text_announcement_card_title = 2131296620;

  public static final int com_appboy_content_cards_unread_bar = 2131296621;

  public static final int com_appboy_feed = 2131296622;

  public static final int com_appboy_feed_empty_feed = 2131296623;

  public static final int com_appboy_feed_loading_spinner = 2131296624;

  public static final int com_appboy_feed_network_error = 2131296625;

  public static final int com_appboy_feed_root = 2131296626;

  public static final int com_appboy_feed_transparent_full_bounds_container_view = 2131296627;

  public static final int com_appboy_inappmessage_button_background_ripple_internal_gradient = 2131296628;

  public static final int com_appboy_inappmessage_full = 2131296629;

  public static final int com_appboy_inappmessage_full_all_content_parent = 2131296630;

  public static final int com_appboy_inappmessage_full_button_dual_one = 2131296631;

  public static final int com_appboy_inappmessage_full_button_dual_two = 2131296632;

  public static final int com_appboy_inappmessage_full_button_layout_dual = 2131296633;

  public static final int com_appboy_inappmessage_full_button_layout_single = 2131296634;

  public static final int com_appboy_inappmessage_full_button_single_one = 2131296635;

  public static final int com_appboy_inappmessage_full_close_button = 2131296636;

  public static final int com_appboy_inappmessage_full_frame = 2131296637;

  public static final int com_appboy_inappmessage_full_header_text = 2131296638;

  public static final int com_appboy_inappmessage_full_imageview = 2131296639;

  public static final int com_appboy_inappmessage_full_message = 2131296640;

  public static final int com_appboy_inappmessage_full_scrollview = 2131296641;

  public static final int com_appboy_inappmessage_full_text_and_button_content_parent = 2131296642;

  public static final int com_appboy_inappmessage_full_text_layout = 2131296643;

  public static final int com_appboy_inappmessage_html = 2131296644;

  public static final int com_appboy_inappmessage_html_full = 2131296645;

  public static final int com_appboy_inappmessage_html_full_webview = 2131296646;

  public static final int com_appboy_inappmessage_html_webview = 2131296647;

  public static final int com_appboy_inappmessage_modal = 2131296648;

  public static final int com_appboy_inappmessage_modal_button_dual_one = 2131296649;

  public static final int com_appboy_inappmessage_modal_button_dual_two = 2131296650;

  public static final int com_appboy_inappmessage_modal_button_layout_dual = 2131296651;

  public static final int com_appboy_inappmessage_modal_button_layout_single = 2131296652;

  public static final int com_appboy_inappmessage_modal_button_single_one = 2131296653;

  public static final int com_appboy_inappmessage_modal_close_button = 2131296654;

  public static final int com_appboy_inappmessage_modal_container = 2131296655;

  public static final int com_appboy_inappmessage_modal_frame = 2131296656;

  public static final int com_appboy_inappmessage_modal_graphic_bound = 2131296657;

  public static final int com_appboy_inappmessage_modal_header_text = 2131296658;

  public static final int com_appboy_inappmessage_modal_icon = 2131296659;

  public static final int com_appboy_inappmessage_modal_image_layout = 2131296660;

  public static final int com_appboy_inappmessage_modal_imageview = 2131296661;

  public static final int com_appboy_inappmessage_modal_message = 2131296662;

  public static final int com_appboy_inappmessage_modal_scrollview = 2131296663;

  public static final int com_appboy_inappmessage_modal_text_and_button_layout = 2131296664;

  public static final int com_appboy_inappmessage_modal_text_layout = 2131296665;

  public static final int com_appboy_inappmessage_slideup = 2131296666;

  public static final int com_appboy_inappmessage_slideup_chevron = 2131296667;

  public static final int com_appboy_inappmessage_slideup_container = 2131296668;

  public static final int com_appboy_inappmessage_slideup_icon = 2131296669;

  public static final int com_appboy_inappmessage_slideup_image_layout = 2131296670;

  public static final int com_appboy_inappmessage_slideup_imageview = 2131296671;

  public static final int com_appboy_inappmessage_slideup_message = 2131296672;

  public static final int com_appboy_inline_image_push_app_icon = 2131296673;

  public static final int com_appboy_inline_image_push_app_name_text = 2131296674;

  public static final int com_appboy_inline_image_push_content_text = 2131296675;

  public static final int com_appboy_inline_image_push_header_text_divider = 2131296676;

  public static final int com_appboy_inline_image_push_layout = 2131296677;

  public static final int com_appboy_inline_image_push_side_image = 2131296678;

  public static final int com_appboy_inline_image_push_text_area = 2131296679;

  public static final int com_appboy_inline_image_push_text_area_header_layout = 2131296680;

  public static final int com_appboy_inline_image_push_time_text = 2131296681;

  public static final int com_appboy_inline_image_push_title_text = 2131296682;

  public static final int com_appboy_inline_image_title_content_layout = 2131296683;

  public static final int com_appboy_newsfeed_item_read_indicator_image_switcher = 2131296684;

  public static final int com_appboy_short_news_card_description = 2131296685;

  public static final int com_appboy_short_news_card_domain = 2131296686;

  public static final int com_appboy_short_news_card_image = 2131296687;

  public static final int com_appboy_short_news_card_imageview_stub = 2131296688;

  public static final int com_appboy_short_news_card_title = 2131296689;

  public static final int com_appboy_story_button_next = 2131296690;

  public static final int com_appboy_story_button_previous = 2131296691;

  public static final int com_appboy_story_full_layout = 2131296692;

  public static final int com_appboy_story_image_view = 2131296693;

  public static final int com_appboy_story_relative_layout = 2131296694;

  public static final int com_appboy_story_text_view = 2131296695;

  public static final int com_appboy_story_text_view_container = 2131296696;

  public static final int com_appboy_story_text_view_small = 2131296697;

  public static final int com_appboy_story_text_view_small_container = 2131296698;

  public static final int com_appboy_stubbed_feed_image_view = 2131296699;

  public static final int com_appboy_stubbed_feed_image_view_parent = 2131296700;

  public static final int com_appboy_text_announcement_card_description = 2131296701;

  public static final int com_appboy_text_announcement_card_domain = 2131296702;

  public static final int com_appboy_text_announcement_card_title = 2131296703;

  public static final int com_appboy_webview_activity_webview = 2131296704;

  public static final int com_facebook_body_frame = 2131296705;

  public static final int com_facebook_button_xout = 2131296706;

  public static final int com_facebook_device_auth_instructions = 2131296707;

  public static final int com_facebook_fragment_container = 2131296708;

  public static final int com_facebook_login_fragment_progress_bar = 2131296709;

  public static final int com_facebook_smart_instructions_0 = 2131296710;

  public static final int com_facebook_smart_instructions_or = 2131296711;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296712;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131296713;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296714;

  public static final int confirm_button = 2131296715;

  public static final int confirmation_code = 2131296716;

  public static final int constlayout = 2131296717;

  public static final int contact_us_button = 2131296718;

  public static final int container = 2131296719;

  public static final int container_album_auth = 2131296720;

  public static final int content = 2131296721;

  public static final int contentPanel = 2131296722;

  public static final int content_bg = 2131296723;

  public static final int content_layout = 2131296724;

  public static final int content_line = 2131296725;

  public static final int contiguous = 2131296726;

  public static final int controls_shadow = 2131296727;

  public static final int controls_wrapper = 2131296728;

  public static final int coordinator = 2131296729;

  public static final int cos = 2131296730;

  public static final int counterclockwise = 2131296731;

  public static final int crown_bottom_layout = 2131296732;

  public static final int crownimg = 2131296733;

  public static final int crwon_img_bg = 2131296734;

  public static final int cs_frame = 2131296735;

  public static final int custom = 2131296736;

  public static final int customPanel = 2131296737;

  public static final int cut = 2131296738;

  public static final int dark = 2131296739;

  public static final int dataBinding = 2131296740;

  public static final int date_picker_actions = 2131296741;

  public static final int decelerate = 2131296742;

  public static final int decelerateAndComplete = 2131296743;

  public static final int decor_content_parent = 2131296744;

  public static final int default_activity_button = 2131296745;

  public static final int deltaRelative = 2131296746;

  public static final int desc_mobon_layout = 2131296747;

  public static final int design_bottom_sheet = 2131296748;

  public static final int design_menu_item_action_area = 2131296749;

  public static final int design_menu_item_action_area_stub = 2131296750;

  public static final int design_menu_item_text = 2131296751;

  public static final int design_navigation_view = 2131296752;

  public static final int dialogContents = 2131296753;

  public static final int dialogTitle = 2131296754;

  public static final int dialog_button = 2131296755;

  public static final int dimensions = 2131296756;

  public static final int direct = 2131296757;

  public static final int disableHome = 2131296758;

  public static final int disablePostScroll = 2131296759;

  public static final int disableScroll = 2131296760;

  public static final int disjoint = 2131296761;

  public static final int dismiss_area = 2131296762;

  public static final int display_always = 2131296763;

  public static final int divider = 2131296764;

  public static final int divider_diff_day = 2131296765;

  public static final int divider_same_day = 2131296766;

  public static final int downvote_button = 2131296767;

  public static final int downvote_button_frame = 2131296768;

  public static final int dragDown = 2131296769;

  public static final int dragEnd = 2131296770;

  public static final int dragLeft = 2131296771;

  public static final int dragRight = 2131296772;

  public static final int dragStart = 2131296773;

  public static final int dragUp = 2131296774;

  public static final int dropdown_menu = 2131296775;

  public static final int easeIn = 2131296776;

  public static final int easeInOut = 2131296777;

  public static final int easeOut = 2131296778;

  public static final int ecpmLayout = 2131296779;

  public static final int ecpmPercent = 2131296780;

  public static final int ecpmRevInfo = 2131296781;

  public static final int ecpmValue = 2131296782;

  public static final int edit_query = 2131296783;

  public static final int edt_email = 2131296784;

  public static final int edt_hashtag = 2131296785;

  public static final int edt_input = 2131296786;

  public static final int edt_name = 2131296787;

  public static final int edt_recommender = 2131296788;

  public static final int edt_search = 2131296789;

  public static final int elastic = 2131296790;

  public static final int embedded_transport_controls = 2131296791;

  public static final int empty = 2131296792;

  public static final int emptyText = 2131296793;

  public static final int end = 2131296794;

  public static final int endToStart = 2131296795;

  public static final int end_padder = 2131296796;

  public static final int ending_ment = 2131296797;

  public static final int enterAlways = 2131296798;

  /**
   * enterAlwaysCollapsed holds 2131296799 and the next literal, error_console, holds 2131296810.
   * The ten values 2131296800 to 2131296809 belong to the err_ fields set in the static block.
   * "err_" sorts before "erro" because '_' is below 'o'.
   */
  public static final int enterAlwaysCollapsed = 2131296799;

  public static final int error_console = 2131296810;

  public static final int et_contents = 2131296811;

  public static final int et_email = 2131296812;

  public static final int et_nation = 2131296813;

  public static final int et_phone = 2131296814;

  public static final int et_recommend = 2131296815;

  public static final int exitUntilCollapsed = 2131296816;

  public static final int exo_artwork = 2131296817;

  public static final int exo_content_frame = 2131296818;

  public static final int exo_controller = 2131296819;

  public static final int exo_controller_placeholder = 2131296820;

  public static final int exo_duration = 2131296821;

  public static final int exo_ffwd = 2131296822;

  public static final int exo_next = 2131296823;

  public static final int exo_overlay = 2131296824;

  public static final int exo_pause = 2131296825;

  public static final int exo_play = 2131296826;

  public static final int exo_position = 2131296827;

  public static final int exo_prev = 2131296828;

  public static final int exo_progress = 2131296829;

  public static final int exo_repeat_toggle = 2131296830;

  public static final int exo_rew = 2131296831;

  public static final int exo_shuffle = 2131296832;

  public static final int exo_shutter = 2131296833;

  public static final int exo_subtitles = 2131296834;

  public static final int expand_activities_button = 2131296835;

  public static final int expanded_menu = 2131296836;

  public static final int extra_controls = 2131296837;

  public static final int fade = 2131296838;

  public static final int ffwd = 2131296839;

  public static final int file_picker_btn = 2131296840;

  public static final int fill = 2131296841;

  public static final int fill_horizontal = 2131296842;

  public static final int fill_vertical = 2131296843;

  public static final int filled = 2131296844;

  public static final int finish = 2131296845;

  public static final int fit = 2131296846;

  public static final int fitBottomStart = 2131296847;

  public static final int fitCenter = 2131296848;

  public static final int fitEnd = 2131296849;

  public static final int fitStart = 2131296850;

  public static final int fitToContents = 2131296851;

  public static final int fitXY = 2131296852;

  public static final int fixed = 2131296853;

  public static final int fixed_height = 2131296854;

  public static final int fixed_width = 2131296855;

  public static final int flex_end = 2131296856;

  public static final int flex_start = 2131296857;

  public static final int flip = 2131296858;

  public static final int floating = 2131296859;

  public static final int floating_action_menu = 2131296860;

  public static final int floating_action_menu_fab = 2131296861;

  public static final int flow_layout_hashtag = 2131296862;

  public static final int focusCrop = 2131296863;

  public static final int forever = 2131296864;

  /**
   * fragmentContainer at 2131296865 and fragment_container at 2131296866 are separate ids that
   * differ only in spelling style. A lookup that uses the wrong one finds a different view or
   * none.
   */
  public static final int fragmentContainer = 2131296865;

  public static final int fragment_container = 2131296866;

  public static final int fragment_container_view_tag = 2131296867;

  public static final int fragment_help_menu_contact = 2131296868;

  public static final int fragment_help_menu_search = 2131296869;

  public static final int frame = 2131296870;

  public static final int frg_chart_native_pager = 2131296871;

  public static final int frg_chart_native_tab = 2131296872;

  public static final int frg_chart_native_wsbanner = 2131296873;

  public static final int frg_global_chart_recyclerview = 2131296874;

  public static final int frg_player = 2131296875;

  public static final int frg_web = 2131296876;

  public static final int full_transport_controls = 2131296877;

  public static final int fullimg_layout = 2131296878;

  public static final int fullscreen = 2131296879;

  public static final int fullscreen_custom_content = 2131296880;

  public static final int fullscreen_view = 2131296881;

  public static final int ghost_view = 2131296882;

  public static final int ghost_view_holder = 2131296883;

  public static final int gif_indicator = 2131296884;

  public static final int give_us_a_review_landmine_button = 2131296885;

  public static final int give_us_a_review_landmine_main_layout = 2131296886;

  public static final int give_us_a_review_landmine_text_1 = 2131296887;

  public static final int give_us_a_review_landmine_text_2 = 2131296888;

  public static final int glide_custom_view_target_tag = 2131296889;

  public static final int global_callerrlayout = 2131296890;

  /**
   * gone holds 2131296891 and graph 2131296894. gra and gra_header take 2131296892 and 2131296893
   * at class initialization: "gra" is a prefix of both, and '_' sorts below 'p'.
   */
  public static final int gone = 2131296891;

  public static final int graph = 2131296894;

  public static final int graph_wrap = 2131296895;

  public static final int group_divider = 2131296896;

  public static final int groups = 2131296897;

  public static final int guideline = 2131296898;

  public static final int hamburgerImage = 2131296899;

  public static final int header_title = 2131296900;

  public static final int heart_off = 2131296901;

  public static final int heart_on = 2131296902;

  public static final int height = 2131296903;

  /**
   * The height_ suffixes are ordered as text, not by size: 250, 280, 50, 90 map to 2131296904 to
   * 2131296907. A larger suffix does not mean a larger id.
   */
  public static final int height_250 = 2131296904;

  public static final int height_280 = 2131296905;

  public static final int height_50 = 2131296906;

  public static final int height_90 = 2131296907;

  public static final int help_center_article_list = 2131296908;

  public static final int help_section_action_button = 2131296909;

  public static final int help_section_loading_progress = 2131296910;

  public static final int hideable = 2131296911;

  public static final int home = 2131296912;

  public static final int homeAsUp = 2131296913;

  public static final int honorRequest = 2131296914;

  public static final int icon = 2131296915;

  public static final int icon_gold = 2131296916;

  public static final int icon_group = 2131296917;

  public static final int icon_only = 2131296918;

  public static final int icon_top = 2131296919;

  public static final int icon_win = 2131296920;

  public static final int ifRoom = 2131296921;

  public static final int igaw_native_ad = 2131296922;

  public static final int igaw_native_ad_ctatext1 = 2131296923;

  public static final int igaw_native_ad_desc1 = 2131296924;

  public static final int igaw_native_ad_icon_image1 = 2131296925;

  public static final int igaw_native_ad_title1 = 2131296926;

  public static final int igaw_native_ad_view = 2131296927;

  public static final int ignore = 2131296928;

  /**
   * ignoreRequest at 2131296929 is followed in the literals by image_folder_thumbnail at
   * 2131296931. The bare name image takes 2131296930 from the static block, ahead of every longer
   * image_ name.
   */
  public static final int ignoreRequest = 2131296929;

  public static final int image_folder_thumbnail = 2131296931;

  public static final int image_layout = 2131296932;

  public static final int image_layout2 = 2131296933;

  public static final int image_list = 2131296934;

  public static final int image_selected_icon = 2131296935;

  public static final int image_stream_compat_shadow = 2131296936;

  public static final int image_stream_toolbar = 2131296937;

  public static final int image_stream_toolbar_container = 2131296938;

  public static final int image_thumbnail = 2131296939;

  public static final int image_toolbar_back = 2131296940;

  public static final int image_toolbar_camera = 2131296941;

  public static final int image_view_crop = 2131296942;

  public static final int image_view_logo = 2131296943;

  public static final int image_view_state_aspect_ratio = 2131296944;

  public static final int image_view_state_rotate = 2131296945;

  public static final int image_view_state_scale = 2131296946;

  public static final int imaview1 = 2131296947;

  public static final int img = 2131296948;

  /**
   * img_01 to img_04 take 2131296949 to 2131296952. The leading zero keeps text order and numeric
   * order the same for these four.
   */
  public static final int img_01 = 2131296949;

  public static final int img_02 = 2131296950;

  public static final int img_03 = 2131296951;

  public static final int img_04 = 2131296952;

  public static final int img_album = 2131296953;

  public static final int img_bg_album = 2131296954;

  public static final int img_brand = 2131296955;

  public static final int img_chat = 2131296956;

  public static final int img_coin = 2131296957;

  public static final int img_comment = 2131296958;

  public static final int img_comment_hori = 2131296959;

  public static final int img_comment_profile = 2131296960;

  public static final int img_comment_vertical = 2131296961;

  public static final int img_credit = 2131296962;

  public static final int img_down_arrow = 2131296963;

  public static final int img_favorite = 2131296964;

  public static final int img_first = 2131296965;

  public static final int img_heart = 2131296966;

  public static final int img_logo = 2131296967;

  public static final int img_noimg = 2131296968;

  public static final int img_photo = 2131296969;

  /**
   * img_play at 2131296970 and img_stamp at 2131296972 leave 2131296971 for img_profile, set in
   * the static block.
   */
  public static final int img_play = 2131296970;

  public static final int img_stamp = 2131296972;

  public static final int img_staradd = 2131296973;

  /**
   * img_starpic holds 2131296974 and img_thumbnail_border_bg 2131296976. img_thumbnail fills
   * 2131296975 because it is a prefix of the three img_thumbnail_ names that follow.
   */
  public static final int img_starpic = 2131296974;

  public static final int img_thumbnail_border_bg = 2131296976;

  public static final int img_thumbnail_border_selector = 2131296977;

  public static final int img_thumbnail_crawling = 2131296978;

  public static final int img_thumbnail_dim = 2131296979;

  public static final int img_tutorial = 2131296980;

  public static final int impEcpmRevLayout = 2131296981;

  public static final int impLayout = 2131296982;

  public static final int impPercent = 2131296983;

  public static final int impValue = 2131296984;

  public static final int included = 2131296985;

  /**
   * indicator comes before indicator_1 through indicator_5, which take 2131296987 to 2131296991 in
   * numeric order because each suffix is a single digit.
   */
  public static final int indicator = 2131296986;

  public static final int indicator_1 = 2131296987;

  public static final int indicator_2 = 2131296988;

  public static final int indicator_3 = 2131296989;

  public static final int indicator_4 = 2131296990;

  public static final int indicator_5 = 2131296991;

  public static final int info = 2131296992;

  public static final int inline = 2131296993;

  public static final int inner_circle = 2131296994;

  public static final int input_box_attachments_indicator = 2131296995;

  public static final int input_box_input_text = 2131296996;

  public static final int input_box_send_btn = 2131296997;

  public static final int intersititial_image = 2131296998;

  public static final int interstitial_container = 2131296999;

  public static final int interstitial_web = 2131297000;

  public static final int inventoryNameDesc = 2131297001;

  public static final int inventoryNameLayout = 2131297002;

  public static final int inventoryNameText = 2131297003;

  public static final int inventoryTypeDesc = 2131297004;

  public static final int inventoryTypeLayout = 2131297005;

  public static final int inventoryTypeText = 2131297006;

  public static final int invisible = 2131297007;

  /**
   * inward at 2131297008 and italic at 2131297010 leave 2131297009 for isLogined_view, because 's'
   * sorts between 'n' and 't' at the second letter.
   */
  public static final int inward = 2131297008;

  public static final int italic = 2131297010;

  public static final int itemConstraint = 2131297011;

  public static final int itemLayout = 2131297012;

  public static final int item_touch_helper_previous_elevation = 2131297013;

  public static final int iv_adop_handler = 2131297014;

  public static final int iv_arrow_1 = 2131297015;

  public static final int iv_arrow_2 = 2131297016;

  public static final int iv_arrow_3 = 2131297017;

  public static final int jumpToEnd = 2131297018;

  public static final int jumpToStart = 2131297019;

  public static final int label = 2131297020;

  public static final int labeled = 2131297021;

  public static final int large = 2131297022;

  public static final int layout = 2131297023;

  public static final int layout_adop_handler = 2131297024;

  public static final int layout_aspect_ratio = 2131297025;

  public static final int layout_badge = 2131297026;

  public static final int layout_bottom = 2131297027;

  public static final int layout_comment = 2131297028;

  public static final int layout_comment_list = 2131297029;

  public static final int layout_content = 2131297030;

  public static final int layout_contents = 2131297031;

  public static final int layout_contents_list = 2131297032;

  public static final int layout_contents_title = 2131297033;

  public static final int layout_crawling = 2131297034;

  public static final int layout_date = 2131297035;

  public static final int layout_day = 2131297036;

  public static final int layout_drop = 2131297037;

  public static final int layout_email = 2131297038;

  public static final int layout_image = 2131297039;

  public static final int layout_img = 2131297040;

  public static final int layout_indicator = 2131297041;

  public static final int layout_item = 2131297042;

  public static final int layout_nation = 2131297043;

  public static final int layout_nickname = 2131297044;

  public static final int layout_phone = 2131297045;

  public static final int layout_privacy = 2131297046;

  public static final int layout_privacy_info = 2131297047;

  public static final int layout_rank = 2131297048;

  public static final int layout_root = 2131297049;

  public static final int layout_rotate_wheel = 2131297050;

  public static final int layout_scale_wheel = 2131297051;

  public static final int layout_sns = 2131297052;

  public static final int layout_sort = 2131297053;

  public static final int layout_star = 2131297054;

  public static final int layout_star_list = 2131297055;

  public static final int layout_star_title = 2131297056;

  public static final int layout_tags = 2131297057;

  public static final int layout_tags_list = 2131297058;

  public static final int layout_tags_title = 2131297059;

  public static final int layout_time = 2131297060;

  public static final int left = 2131297061;

  public static final int leftToRight = 2131297062;

  public static final int light = 2131297063;

  public static final int line = 2131297064;

  public static final int line1 = 2131297065;

  public static final int line3 = 2131297066;

  public static final int linear = 2131297067;

  public static final int linearLayout = 2131297068;

  public static final int linear_back = 2131297069;

  public static final int linear_hashtag = 2131297070;

  public static final int listMode = 2131297071;

  public static final int list_item = 2131297072;

  public static final int list_item_file_container = 2131297073;

  public static final int list_item_file_holder = 2131297074;

  public static final int list_item_file_icon = 2131297075;

  public static final int list_item_file_label = 2131297076;

  public static final int list_item_file_title = 2131297077;

  public static final int list_item_image = 2131297078;

  public static final int list_item_selectable = 2131297079;

  public static final int list_item_static_click_area = 2131297080;

  public static final int list_item_static_image = 2131297081;

  public static final int loading_view = 2131297082;

  public static final int login_close_button = 2131297083;

  public static final int login_close_layout = 2131297084;

  public static final int login_list_view = 2131297085;

  public static final int login_method_icon = 2131297086;

  public static final int login_method_layout = 2131297087;

  public static final int login_method_text = 2131297088;

  public static final int login_title_text = 2131297089;

  public static final int logo1_img = 2131297090;

  public static final int logo2_img = 2131297091;

  public static final int logo_button = 2131297092;

  public static final int logo_layout = 2131297093;

  public static final int main_content = 2131297094;

  public static final int main_linear = 2131297095;

  public static final int main_progress = 2131297096;

  public static final int main_text = 2131297097;

  public static final int mark_img = 2131297098;

  public static final int mark_layout = 2131297099;

  public static final int mark_layout2 = 2131297100;

  public static final int mask_barcode = 2131297101;

  public static final int mask_qr = 2131297102;

  public static final int masked = 2131297103;

  public static final int match_view = 2131297104;

  public static final int material_clock_display = 2131297105;

  public static final int material_clock_face = 2131297106;

  public static final int material_clock_hand = 2131297107;

  public static final int material_clock_period_am_button = 2131297108;

  public static final int material_clock_period_pm_button = 2131297109;

  public static final int material_clock_period_toggle = 2131297110;

  public static final int material_hour_text_input = 2131297111;

  public static final int material_hour_tv = 2131297112;

  public static final int material_label = 2131297113;

  public static final int material_minute_text_input = 2131297114;

  public static final int material_minute_tv = 2131297115;

  public static final int material_textinput_timepicker = 2131297116;

  public static final int material_timepicker_cancel_button = 2131297117;

  public static final int material_timepicker_container = 2131297118;

  public static final int material_timepicker_edit_text = 2131297119;

  public static final int material_timepicker_mode_button = 2131297120;

  public static final int material_timepicker_ok_button = 2131297121;

  public static final int material_timepicker_view = 2131297122;

  public static final int material_value_index = 2131297123;

  public static final int media_actions = 2131297124;

  public static final int media_controller_compat_view_tag = 2131297125;

  public static final int mediationTypeDesc = 2131297126;

  public static final int mediationTypeLayout = 2131297127;

  public static final int mediationTypeText = 2131297128;

  public static final int menu_crop = 2131297129;

  public static final int menu_loader = 2131297130;

  public static final int message = 2131297131;

  public static final int message_composer_attachments_indicator = 2131297132;

  public static final int message_composer_input_text = 2131297133;

  public static final int message_composer_send_btn = 2131297134;

  public static final int messenger_send_button = 2131297135;

  public static final int middle = 2131297136;

  public static final int mini = 2131297137;

  public static final int minimal_fullscreen = 2131297138;

  public static final int minimal_fullscreen_view = 2131297139;

  public static final int minimal_transport_controls = 2131297140;

  public static final int mirror = 2131297141;

  public static final int mobon_light = 2131297142;

  public static final int mobon_mark = 2131297143;

  public static final int month_grid = 2131297144;

  public static final int month_navigation_bar = 2131297145;

  public static final int month_navigation_fragment_toggle = 2131297146;

  public static final int month_navigation_next = 2131297147;

  public static final int month_navigation_previous = 2131297148;

  public static final int month_title = 2131297149;

  public static final int mopub_native_cta = 2131297150;

  public static final int mopub_native_icon_image = 2131297151;

  public static final int mopub_native_main_image = 2131297152;

  public static final int mopub_native_outer_view = 2131297153;

  public static final int mopub_native_privacy_information_icon_image = 2131297154;

  public static final int mopub_native_text = 2131297155;

  public static final int mopub_native_title = 2131297156;

  public static final int motion_base = 2131297157;

  public static final int msgText = 2131297158;

  public static final int mtrl_anchor_parent = 2131297159;

  public static final int mtrl_calendar_day_selector_frame = 2131297160;

  public static final int mtrl_calendar_days_of_week = 2131297161;

  public static final int mtrl_calendar_frame = 2131297162;

  public static final int mtrl_calendar_main_pane = 2131297163;

  public static final int mtrl_calendar_months = 2131297164;

  public static final int mtrl_calendar_selection_frame = 2131297165;

  public static final int mtrl_calendar_text_input_frame = 2131297166;

  public static final int mtrl_calendar_year_selector_frame = 2131297167;

  public static final int mtrl_card_checked_layer_id = 2131297168;

  public static final int mtrl_child_content_container = 2131297169;

  public static final int mtrl_internal_children_alpha_tag = 2131297170;

  public static final int mtrl_motion_snapshot_view = 2131297171;

  public static final int mtrl_picker_fullscreen = 2131297172;

  public static final int mtrl_picker_header = 2131297173;

  public static final int mtrl_picker_header_selection_text = 2131297174;

  public static final int mtrl_picker_header_title_and_selection = 2131297175;

  public static final int mtrl_picker_header_toggle = 2131297176;

  public static final int mtrl_picker_text_input_date = 2131297177;

  public static final int mtrl_picker_text_input_range_end = 2131297178;

  public static final int mtrl_picker_text_input_range_start = 2131297179;

  public static final int mtrl_picker_title_text = 2131297180;

  public static final int mtrl_view_tag_bottom_padding = 2131297181;

  /**
   * multiply holds 2131297183 and navigation 2131297185. my_tickets_view takes 2131297184 at class
   * initialization.
   */
  public static final int multiple = 2131297182;

  public static final int multiply = 2131297183;

  public static final int navigation = 2131297185;

  public static final int navigation_bar_item_icon_view = 2131297186;

  public static final int navigation_bar_item_labels_group = 2131297187;

  public static final int navigation_bar_item_large_label_view = 2131297188;

  public static final int navigation_bar_item_small_label_view = 2131297189;

  public static final int navigation_header_container = 2131297190;

  public static final int netIdxText = 2131297191;

  public static final int netNmText = 2131297192;

  public static final int never = 2131297193;

  public static final int never_display = 2131297194;

  public static final int next = 2131297195;

  public static final int next_progress = 2131297196;

  public static final int noScroll = 2131297197;

  public static final int nodiffimg = 2131297198;

  public static final int none = 2131297199;

  public static final int normal = 2131297200;

  public static final int notification_background = 2131297201;

  public static final int notification_main_column = 2131297202;

  public static final int notification_main_column_container = 2131297203;

  public static final int nowrap = 2131297204;

  public static final int number_picker = 2131297205;

  public static final int off = 2131297206;

  public static final int okBtn = 2131297207;

  public static final int on = 2131297208;

  public static final int onAttachStateChangeListener = 2131297209;

  public static final int onDateChanged = 2131297210;

  public static final int one = 2131297211;

  public static final int open_graph = 2131297212;

  public static final int outline = 2131297213;

  public static final int outward = 2131297214;

  public static final int overflow_hide = 2131297215;

  public static final int overflow_show = 2131297216;

  public static final int package_icon = 2131297217;

  public static final int package_list = 2131297218;

  public static final int package_name = 2131297219;

  public static final int packed = 2131297220;

  public static final int padding = 2131297221;

  /**
   * page at 2131297222 and parallax at 2131297224 leave 2131297223 for pager. "page" is a prefix
   * of "pager", and "pag" sorts before "par".
   */
  public static final int page = 2131297222;

  public static final int parallax = 2131297224;

  public static final int parent = 2131297225;

  public static final int parentPanel = 2131297226;

  public static final int parentRelative = 2131297227;

  public static final int parent_cardview = 2131297228;

  public static final int parent_matrix = 2131297229;

  public static final int password_toggle = 2131297230;

  public static final int path = 2131297231;

  public static final int pathRelative = 2131297232;

  public static final int pause = 2131297233;

  public static final int pb = 2131297234;

  public static final int peekHeight = 2131297235;

  public static final int percent = 2131297236;

  public static final int pin = 2131297237;

  public static final int pnl_add_star = 2131297238;

  public static final int pnl_author = 2131297239;

  public static final int pnl_birth = 2131297240;

  public static final int pnl_birth_line = 2131297241;

  public static final int pnl_body = 2131297242;

  public static final int pnl_bottom = 2131297243;

  public static final int pnl_buttons = 2131297244;

  public static final int pnl_content = 2131297245;

  public static final int pnl_content_etc = 2131297246;

  public static final int pnl_content_search = 2131297247;

  public static final int pnl_control = 2131297248;

  public static final int pnl_copybtn = 2131297249;

  public static final int pnl_credit = 2131297250;

  public static final int pnl_custom_view = 2131297251;

  public static final int pnl_edt_hashtag = 2131297252;

  public static final int pnl_edt_search = 2131297253;

  public static final int pnl_feed_header = 2131297254;

  public static final int pnl_gender = 2131297255;

  public static final int pnl_ixretor_logo = 2131297256;

  public static final int pnl_image = 2131297257;

  public static final int pnl_img_album = 2131297258;

  public static final int pnl_img_parent = 2131297259;

  public static final int pnl_input_comment = 2131297260;

  public static final int pnl_login = 2131297261;

  public static final int pnl_next = 2131297262;

  public static final int pnl_nextplay = 2131297263;

  public static final int pnl_player = 2131297264;

  public static final int pnl_player_frame = 2131297265;

  public static final int pnl_playing = 2131297266;

  /**
   * pnl_privacy holds 2131297267 and pnl_push 2131297269. pnl_profile takes 2131297268 from the
   * static block: "pri" < "pro" < "pu".
   */
  public static final int pnl_privacy = 2131297267;

  /**
   * pnl_push is followed in the literals by pnl_ready at 2131297271. pnl_push_o takes 2131297270,
   * since "pnl_push" is a prefix of it.
   */
  public static final int pnl_push = 2131297269;

  public static final int pnl_ready = 2131297271;

  public static final int pnl_report = 2131297272;

  public static final int pnl_selected = 2131297273;

  public static final int pnl_stamp = 2131297274;

  public static final int pnl_star_info = 2131297275;

  public static final int pnl_terms = 2131297276;

  public static final int pnl_unselected = 2131297277;

  public static final int pnl_video_parent = 2131297278;

  public static final int pnl_video_toolbar_top = 2131297279;

  public static final int pnl_web = 2131297280;

  public static final int position = 2131297281;

  public static final int postLayout = 2131297282;

  public static final int prev = 2131297283;

  /**
   * progress through progress_bar run 2131297284 to 2131297288 in case-sensitive order: the bare
   * word first, then progressBar and progressBar1, then progressWheel, and last progress_bar,
   * because 'B' < 'W' < '_'.
   */
  public static final int progress = 2131297284;

  public static final int progressBar = 2131297285;

  public static final int progressBar1 = 2131297286;

  public static final int progressWheel = 2131297287;

  public static final int progress_bar = 2131297288;

  public static final int progress_circular = 2131297289;

  public static final int progress_horizontal = 2131297290;

  public static final int progress_indicator = 2131297291;

  public static final int publisherTypeDesc = 2131297292;

  public static final int publisherTypeLayout = 2131297293;

  public static final int publisherTypeText = 2131297294;

  public static final int question_txtv = 2131297295;

  public static final int questionbtn = 2131297296;

  public static final int quote_tweet_holder = 2131297297;

  public static final int radial = 2131297298;

  public static final int radio = 2131297299;

  public static final int rank = 2131297300;

  public static final int rank_same = 2131297301;

  public static final int rankdiff = 2131297302;

  public static final int rankdiffimg = 2131297303;

  public static final int rankdifflayout = 2131297304;

  public static final int ratio = 2131297305;

  public static final int rectangles = 2131297306;

  /**
   * recyclerView at 2131297307 and recyclerview at 2131297308 are separate ids that differ only in
   * the case of one letter. The capital V sorts first.
   */
  public static final int recyclerView = 2131297307;

  public static final int recyclerview = 2131297308;

  public static final int relative = 2131297309;

  public static final int relative_close_button = 2131297310;

  public static final int relative_star = 2131297311;

  public static final int repeat = 2131297312;

  public static final int request_actionview_attachment_count = 2131297313;

  public static final int request_actionview_badge_container = 2131297314;

  public static final int request_actionview_compat_shadow = 2131297315;

  public static final int request_agent_attachment_card = 2131297316;

  public static final int request_agent_attachment_generic_agent_name = 2131297317;

  public static final int request_agent_attachment_generic_container = 2131297318;

  public static final int request_agent_attachment_generic_icon = 2131297319;

  public static final int request_agent_attachment_generic_name = 2131297320;

  public static final int request_agent_attachment_generic_type = 2131297321;

  public static final int request_agent_attachment_name = 2131297322;

  public static final int request_agent_message_attachment_image = 2131297323;

  public static final int request_agent_message_bubble = 2131297324;

  public static final int request_agent_message_container = 2131297325;

  public static final int request_agent_message_text = 2131297326;

  public static final int request_agent_name = 2131297327;

  public static final int request_attachment_carousel = 2131297328;

  public static final int request_attachment_carousel_file_app_name = 2131297329;

  public static final int request_attachment_carousel_file_icon = 2131297330;

  public static final int request_attachment_carousel_file_title = 2131297331;

  public static final int request_attachment_carousel_image = 2131297332;

  public static final int request_attachment_carousel_remove = 2131297333;

  public static final int request_attachment_file_carousel_container = 2131297334;

  public static final int request_attachment_image_carousel_container = 2131297335;

  public static final int request_conversations_disabled_menu_ic_add_attachments = 2131297336;

  public static final int request_conversations_disabled_menu_ic_send = 2131297337;

  public static final int request_conversations_disabled_scrollview = 2131297338;

  public static final int request_date_message_text = 2131297339;

  public static final int request_dialog_retry_delete = 2131297340;

  public static final int request_dialog_retry_retry = 2131297341;

  public static final int request_email_field = 2131297342;

  public static final int request_email_layout = 2131297343;

  public static final int request_input_container = 2131297344;

  public static final int request_list_compat_shadow = 2131297345;

  public static final int request_list_coordinator_layout = 2131297346;

  public static final int request_list_create_new_ticket_fab = 2131297347;

  public static final int request_list_description_empty = 2131297348;

  public static final int request_list_empty_start_conversation = 2131297349;

  public static final int request_list_item_avatar = 2131297350;

  public static final int request_list_item_body = 2131297351;

  public static final int request_list_item_status = 2131297352;

  public static final int request_list_item_subject = 2131297353;

  public static final int request_list_item_time = 2131297354;

  public static final int request_list_item_user = 2131297355;

  public static final int request_list_progressBar = 2131297356;

  public static final int request_list_recycler = 2131297357;

  public static final int request_list_scene_root = 2131297358;

  public static final int request_list_scrollview = 2131297359;

  public static final int request_list_swipe_refresh_layout = 2131297360;

  public static final int request_list_swipe_refresh_layout_empty = 2131297361;

  public static final int request_list_toolbar = 2131297362;

  public static final int request_list_view = 2131297363;

  public static final int request_list_zendesk_logo = 2131297364;

  public static final int request_list_zendesk_logo_empty = 2131297365;

  public static final int request_message_field = 2131297366;

  public static final int request_message_layout = 2131297367;

  public static final int request_name_field = 2131297368;

  public static final int request_name_layout = 2131297369;

  public static final int request_system_message_text = 2131297370;

  public static final int request_user_attachment_generic_container = 2131297371;

  public static final int request_user_attachment_generic_icon = 2131297372;

  public static final int request_user_attachment_generic_name = 2131297373;

  public static final int request_user_attachment_generic_status = 2131297374;

  public static final int request_user_attachment_generic_type = 2131297375;

  public static final int request_user_attachment_image_status = 2131297376;

  public static final int request_user_message_attachment_container = 2131297377;

  public static final int request_user_message_attachment_image = 2131297378;

  public static final int request_user_message_bubble = 2131297379;

  public static final int request_user_message_container = 2131297380;

  public static final int request_user_message_status = 2131297381;

  public static final int request_user_message_text = 2131297382;

  public static final int request_zendesk_logo = 2131297383;

  public static final int resultDateTime = 2131297384;

  public static final int resultDateTimelayout = 2131297385;

  public static final int revLayout = 2131297386;

  public static final int revPercent = 2131297387;

  public static final int revValue = 2131297388;

  public static final int reverseSawtooth = 2131297389;

  public static final int rew = 2131297390;

  public static final int rg_sort = 2131297391;

  public static final int right = 2131297392;

  public static final int rightToLeft = 2131297393;

  public static final int right_icon = 2131297394;

  public static final int right_side = 2131297395;

  public static final int rl = 2131297396;

  public static final int rl_web = 2131297397;

  public static final int root = 2131297398;

  public static final int root_layout = 2131297399;

  public static final int rotate_scroll_wheel = 2131297400;

  public static final int rounded = 2131297401;

  public static final int row = 2131297402;

  public static final int row_index_key = 2131297403;

  public static final int row_reverse = 2131297404;

  public static final int save_non_transition_alpha = 2131297405;

  public static final int save_overlay_view = 2131297406;

  public static final int sawtooth = 2131297407;

  public static final int scale = 2131297408;

  public static final int scale_scroll_wheel = 2131297409;

  public static final int scan_progress = 2131297410;

  public static final int scan_relative = 2131297411;

  public static final int scr_hashtag = 2131297412;

  public static final int scr_image = 2131297413;

  public static final int screen = 2131297414;

  public static final int scroll = 2131297415;

  public static final int scrollIndicatorDown = 2131297416;

  public static final int scrollIndicatorUp = 2131297417;

  public static final int scrollView = 2131297418;

  public static final int scrollable = 2131297419;

  public static final int scv_event = 2131297420;

  public static final int scv_star = 2131297421;

  public static final int search_badge = 2131297422;

  public static final int search_bar = 2131297423;

  public static final int search_button = 2131297424;

  public static final int search_close_btn = 2131297425;

  public static final int search_edit_frame = 2131297426;

  public static final int search_go_btn = 2131297427;

  public static final int search_mag_icon = 2131297428;

  public static final int search_plate = 2131297429;

  public static final int search_src_text = 2131297430;

  public static final int search_voice_btn = 2131297431;

  public static final int section_group = 2131297432;

  public static final int section_title = 2131297433;

  public static final int seekbar = 2131297434;

  public static final int select_dialog_listview = 2131297435;

  public static final int selected = 2131297436;

  public static final int selected_view = 2131297437;

  public static final int selection_type = 2131297438;

  public static final int settings = 2131297439;

  public static final int shortcut = 2131297440;

  public static final int showCustom = 2131297441;

  public static final int showHome = 2131297442;

  public static final int showTitle = 2131297443;

  public static final int sin = 2131297444;

  public static final int skipCollapsed = 2131297445;

  public static final int skipDialog = 2131297446;

  public static final int skip_tv = 2131297447;

  public static final int slide = 2131297448;

  public static final int small = 2131297449;

  public static final int snackbar = 2131297450;

  public static final int snackbar_action = 2131297451;

  public static final int snackbar_text = 2131297452;

  public static final int snap = 2131297453;

  /**
   * snapMargins at 2131297454 and space_around at 2131297456 leave 2131297455 for sort_spinner,
   * set at class initialization.
   */
  public static final int snapMargins = 2131297454;

  public static final int space_around = 2131297456;

  public static final int space_between = 2131297457;

  public static final int space_evenly = 2131297458;

  public static final int spacer = 2131297459;

  public static final int special_effects_controller_view_tag = 2131297460;

  public static final int spline = 2131297461;

  public static final int split_action_bar = 2131297462;

  public static final int spread = 2131297463;

  public static final int spread_inside = 2131297464;

  public static final int square = 2131297465;

  public static final int src_atop = 2131297466;

  public static final int src_in = 2131297467;

  public static final int src_over = 2131297468;

  public static final int standard = 2131297469;

  public static final int start = 2131297470;

  public static final int startHorizontal = 2131297471;

  public static final int startToEnd = 2131297472;

  public static final int startVertical = 2131297473;

  public static final int start_view = 2131297474;

  public static final int state_aspect_ratio = 2131297475;

  public static final int state_rotate = 2131297476;

  public static final int state_scale = 2131297477;

  public static final int staticLayout = 2131297478;

  public static final int staticPostLayout = 2131297479;

  public static final int status_bar_latest_event_content = 2131297480;

  public static final int stop = 2131297481;

  public static final int stretch = 2131297482;

  public static final int sub_text = 2131297483;

  public static final int submenuarrow = 2131297484;

  public static final int submit_area = 2131297485;

  public static final int subtitle = 2131297486;

  public static final int support_compat_shadow = 2131297487;

  public static final int support_toolbar = 2131297488;

  public static final int surfaceView = 2131297489;

  public static final int surface_view = 2131297490;

  public static final int swipe_layout = 2131297491;

  public static final int t_btn = 2131297492;

  public static final int t_contents = 2131297493;

  public static final int t_desc = 2131297494;

  public static final int t_img = 2131297495;

  public static final int t_layout = 2131297496;

  public static final int t_logo = 2131297497;

  public static final int t_price = 2131297498;

  public static final int t_title = 2131297499;

  public static final int t_title1 = 2131297500;

  public static final int t_title2 = 2131297501;

  public static final int t_video = 2131297502;

  public static final int t_webview = 2131297503;

  /**
   * tabMode holds 2131297504 and tag 2131297506. tab_layout takes 2131297505 because 'M' (0x4D)
   * sorts below '_' (0x5F) after the shared "tab".
   */
  public static final int tabMode = 2131297504;

  public static final int tag = 2131297506;

  public static final int tag_accessibility_actions = 2131297507;

  public static final int tag_accessibility_clickable_spans = 2131297508;

  public static final int tag_accessibility_heading = 2131297509;

  public static final int tag_accessibility_pane_title = 2131297510;

  public static final int tag_screen_reader_focusable = 2131297511;

  public static final int tag_transition_group = 2131297512;

  public static final int tag_unhandled_key_event_manager = 2131297513;

  public static final int tag_unhandled_key_listeners = 2131297514;

  public static final int term_btn = 2131297515;

  public static final int test_checkbox_android_button_tint = 2131297516;

  public static final int test_checkbox_app_button_tint = 2131297517;

  public static final int test_radiobutton_android_button_tint = 2131297518;

  public static final int test_radiobutton_app_button_tint = 2131297519;

  public static final int text = 2131297520;

  public static final int text2 = 2131297521;

  public static final int textEnd = 2131297522;

  public static final int textSpacerNoButtons = 2131297523;

  public static final int textSpacerNoTitle = 2131297524;

  public static final int textStart = 2131297525;

  public static final int textTop = 2131297526;

  /**
   * textView and textView2 hold 2131297527 and 2131297528, just below textWatcher at 2131297529.
   * The name with no digit comes first because it is a prefix of the other.
   */
  public static final int textView = 2131297527;

  public static final int textView2 = 2131297528;

  public static final int textWatcher = 2131297529;

  public static final int text_desc = 2131297530;

  public static final int text_folder_name = 2131297531;

  public static final int text_for_load = 2131297532;

  public static final int text_for_title = 2131297533;

  public static final int text_input_end_icon = 2131297534;

  public static final int text_input_error_icon = 2131297535;

  public static final int text_input_start_icon = 2131297536;

  public static final int text_layout = 2131297537;

  public static final int text_photo_count = 2131297538;

  public static final int text_selected_number = 2131297539;

  public static final int text_snackbar_message = 2131297540;

  public static final int text_toolbar_done = 2131297541;

  public static final int text_toolbar_title = 2131297542;

  public static final int text_view_crop = 2131297543;

  public static final int text_view_rotate = 2131297544;

  public static final int text_view_scale = 2131297545;

  public static final int textinput_counter = 2131297546;

  public static final int textinput_error = 2131297547;

  public static final int textinput_helper_text = 2131297548;

  public static final int textinput_placeholder = 2131297549;

  public static final int textinput_prefix_text = 2131297550;

  public static final int textinput_suffix_text = 2131297551;

  /**
   * textureView at 2131297552 and texture_view at 2131297553 are two distinct ids. The same
   * capital-before-underscore order holds for surfaceView and surface_view at 2131297489 and
   * 2131297490.
   */
  public static final int textureView = 2131297552;

  public static final int texture_view = 2131297553;

  public static final int tickets_recyclerview = 2131297554;

  public static final int time = 2131297555;

  public static final int time_current = 2131297556;

  public static final int time_end = 2131297557;

  public static final int time_interpunct = 2131297558;

  public static final int timer_dd = 2131297559;

  public static final int timer_hh = 2131297560;

  public static final int timer_mm = 2131297561;

  public static final int timer_ss = 2131297562;

  public static final int title = 2131297563;

  public static final int titleDividerNoCustom = 2131297564;

  public static final int title_bar = 2131297565;

  public static final int title_bar_left = 2131297566;

  public static final int title_bar_right = 2131297567;

  public static final int title_template = 2131297568;

  public static final int title_text = 2131297569;

  public static final int toggle = 2131297570;

  public static final int toolbar = 2131297571;

  public static final int toolbar_layout = 2131297572;

  public static final int toolbar_title = 2131297573;

  public static final int top = 2131297574;

  public static final int topPanel = 2131297575;

  public static final int top_img = 2131297576;

  public static final int top_layout = 2131297577;

  public static final int top_title_layout = 2131297578;

  public static final int top_web_view = 2131297579;

  public static final int touch_outside = 2131297580;

  public static final int transitionToEnd = 2131297581;

  public static final int transitionToStart = 2131297582;

  public static final int transition_current_scene = 2131297583;

  public static final int transition_layout_save = 2131297584;

  public static final int transition_position = 2131297585;

  public static final int transition_scene_layoutid_cache = 2131297586;

  public static final int transition_transform = 2131297587;

  public static final int triangle = 2131297588;

  public static final int tv_date_value = 2131297589;

  public static final int tv_desc_1_1 = 2131297590;

  public static final int tv_desc_1_2 = 2131297591;

  public static final int tv_desc_1_2_date = 2131297592;

  public static final int tv_end_msg = 2131297593;

  public static final int tv_spitem = 2131297594;

  public static final int tw__aspect_ratio_media_container = 2131297595;

  public static final int tw__author_attribution = 2131297596;

  public static final int tw__author_avatar = 2131297597;

  public static final int tw__char_count = 2131297598;

  public static final int tw__composer_close = 2131297599;

  public static final int tw__composer_header = 2131297600;

  public static final int tw__composer_profile_divider = 2131297601;

  public static final int tw__composer_scroll_view = 2131297602;

  public static final int tw__composer_toolbar = 2131297603;

  public static final int tw__composer_toolbar_divider = 2131297604;

  public static final int tw__composer_view = 2131297605;

  public static final int tw__current_time = 2131297606;

  public static final int tw__duration = 2131297607;

  public static final int tw__edit_tweet = 2131297608;

  public static final int tw__entity_index = 2131297609;

  public static final int tw__gif_badge = 2131297610;

  public static final int tw__image_view = 2131297611;

  public static final int tw__post_tweet = 2131297612;

  public static final int tw__progress = 2131297613;

  public static final int tw__spinner = 2131297614;

  public static final int tw__state_control = 2131297615;

  public static final int tw__tweet_action_bar = 2131297616;

  public static final int tw__tweet_author_avatar = 2131297617;

  public static final int tw__tweet_author_full_name = 2131297618;

  public static final int tw__tweet_author_screen_name = 2131297619;

  public static final int tw__tweet_like_button = 2131297620;

  public static final int tw__tweet_media_badge = 2131297621;

  public static final int tw__tweet_retweeted_by = 2131297622;

  public static final int tw__tweet_share_button = 2131297623;

  public static final int tw__tweet_text = 2131297624;

  public static final int tw__tweet_timestamp = 2131297625;

  public static final int tw__twitter_logo = 2131297626;

  public static final int tw__video_duration = 2131297627;

  public static final int tw__view_pager = 2131297628;

  public static final int tw__web_view = 2131297629;

  public static final int tweet_media_view = 2131297630;

  /**
   * txt holds 2131297631 and txt_birthday 2131297634. txt_album and txt_artist take 2131297632 and
   * 2131297633 from the static block.
   */
  public static final int txt = 2131297631;

  public static final int txt_birthday = 2131297634;

  public static final int txt_chart_empty = 2131297635;

  public static final int txt_chat = 2131297636;

  public static final int txt_cnt = 2131297637;

  public static final int txt_cnt_followers = 2131297638;

  /**
   * After txt_cnt_points at 2131297639 the next literal is 2131297642. txt_coin takes 2131297640
   * in the static block.
   */
  public static final int txt_cnt_points = 2131297639;

  /**
   * txt_contents_count at 2131297642 is followed by txt_current at 2131297645. txt_count and
   * txt_credit take 2131297643 and 2131297644 at class initialization.
   */
  public static final int txt_contents_count = 2131297642;

  public static final int txt_current = 2131297645;

  /**
   * txt_custom_msg holds 2131297646 and txt_date_title 2131297648. txt_date takes 2131297647
   * because it is a prefix of txt_date_title.
   */
  public static final int txt_custom_msg = 2131297646;

  public static final int txt_date_title = 2131297648;

  public static final int txt_day = 2131297649;

  public static final int txt_dayofweek = 2131297650;

  public static final int txt_debug = 2131297651;

  public static final int txt_debug_detail = 2131297652;

  public static final int txt_desc = 2131297653;

  public static final int txt_duration = 2131297654;

  public static final int txt_email_title = 2131297655;

  public static final int txt_empty = 2131297656;

  /**
   * txt_empty2 at 2131297657 is followed in the literals by txt_event at 2131297661. txt_endtime
   * takes 2131297658, since "en" sorts below "ev".
   */
  public static final int txt_empty2 = 2131297657;

  public static final int txt_event = 2131297661;

  public static final int txt_favorite = 2131297662;

  public static final int txt_gender = 2131297663;

  public static final int txt_hashtag = 2131297664;

  public static final int txt_header = 2131297665;

  public static final int txt_hint_qrscan = 2131297666;

  public static final int txt_info = 2131297667;

  public static final int txt_join_credit = 2131297668;

  public static final int txt_join_type = 2131297669;

  public static final int txt_like = 2131297670;

  public static final int txt_message = 2131297671;

  public static final int txt_more = 2131297672;

  /**
   * txt_my_credit holds 2131297673 and txt_nation_title 2131297675. txt_name takes 2131297674 from
   * the static block.
   */
  public static final int txt_my_credit = 2131297673;

  /**
   * After 2131297675 the literals resume at txt_nickname_msg with 2131297678. txt_need_login and
   * txt_nickname take 2131297676 and 2131297677.
   */
  public static final int txt_nation_title = 2131297675;

  public static final int txt_nickname_msg = 2131297678;

  public static final int txt_order = 2131297679;

  public static final int txt_phone_title = 2131297680;

  public static final int txt_play = 2131297681;

  public static final int txt_privacy = 2131297682;

  public static final int txt_rank = 2131297683;

  public static final int txt_rank_flow = 2131297684;

  public static final int txt_rcmd_credit = 2131297685;

  /**
   * txt_rdate at 2131297686 and txt_recommend_date at 2131297688 leave 2131297687 for
   * txt_recommend_code, because 'c' < 'd' after "recommend_".
   */
  public static final int txt_rdate = 2131297686;

  public static final int txt_recommend_date = 2131297688;

  public static final int txt_register = 2131297689;

  /**
   * txt_remain holds 2131297690 and txt_sort 2131297692. txt_sir fills 2131297691.
   */
  public static final int txt_remain = 2131297690;

  public static final int txt_sort = 2131297692;

  public static final int txt_star = 2131297693;

  /**
   * txt_star_date at 2131297694 is followed by txt_tab_title at 2131297697. txt_starttime and
   * txt_state take 2131297695 and 2131297696. "star_" sorts before "start" because '_' is below
   * 't'.
   */
  public static final int txt_star_date = 2131297694;

  public static final int txt_tab_title = 2131297697;

  public static final int txt_tickets = 2131297698;

  public static final int txt_tickets_value = 2131297699;

  /**
   * txt_time at 2131297700 and txt_title_crawling at 2131297702 leave 2131297701 for txt_title,
   * which is a prefix of the longer name.
   */
  public static final int txt_time = 2131297700;

  public static final int txt_title_crawling = 2131297702;

  public static final int txt_title_lang = 2131297703;

  public static final int txt_tooltip_title = 2131297704;

  public static final int txt_url = 2131297705;

  /**
   * txt_url_crawling holds 2131297706 and txt_video 2131297709. txt_version and txt_version_msg
   * take 2131297707 and 2131297708, since "ve" sorts below "vi".
   */
  public static final int txt_url_crawling = 2131297706;

  public static final int txt_video = 2131297709;

  public static final int txt_vote_state = 2131297710;

  public static final int txt_winner = 2131297711;

  public static final int ucrop = 2131297712;

  public static final int ucrop_frame = 2131297713;

  public static final int ucrop_photobox = 2131297714;

  public static final int unchecked = 2131297715;

  public static final int uniform = 2131297716;

  public static final int unknown = 2131297717;

  public static final int unlabeled = 2131297718;

  public static final int up = 2131297719;

  public static final int upvote_button = 2131297720;

  public static final int upvote_button_frame = 2131297721;

  public static final int useLogo = 2131297722;

  public static final int videoLayout = 2131297723;

  public static final int video_control_view = 2131297724;

  public static final int video_progress_view = 2131297725;

  public static final int video_view = 2131297726;

  public static final int view_article_attachment_coordinator = 2131297727;

  public static final int view_article_attachment_list = 2131297728;

  public static final int view_article_compat_shadow = 2131297729;

  public static final int view_article_content_webview = 2131297730;

  public static final int view_article_progress = 2131297731;

  public static final int view_article_toolbar = 2131297732;

  public static final int view_comment_divider = 2131297733;

  public static final int view_divider = 2131297734;

  public static final int view_empty = 2131297735;

  public static final int view_gif = 2131297736;

  public static final int view_my_tickets = 2131297737;

  public static final int view_offset_helper = 2131297738;

  /**
   * view_overlay at 2131297739 and view_today at 2131297741 leave 2131297740 for view_state, set
   * at class initialization.
   */
  public static final int view_overlay = 2131297739;

  public static final int view_today = 2131297741;

  public static final int view_tree_lifecycle_owner = 2131297742;

  public static final int view_tree_saved_state_registry_owner = 2131297743;

  public static final int view_tree_view_model_store_owner = 2131297744;

  public static final int view_upcoming_timer = 2131297745;

  public static final int viewpager = 2131297746;

  public static final int visible = 2131297747;

  public static final int visible_removing_fragment_view_tag = 2131297748;

  public static final int vote_btn = 2131297749;

  public static final int vote_imgview = 2131297750;

  public static final int vote_period = 2131297751;

  public static final int vote_period_view = 2131297752;

  public static final int vote_progress = 2131297753;

  /**
   * vote_question_txtv holds 2131297754 and vote_title 2131297756. vote_recyclerview takes
   * 2131297755 in the static block.
   */
  public static final int vote_question_txtv = 2131297754;

  public static final int vote_title = 2131297756;

  public static final int vote_was_this_helpful = 2131297757;

  /**
   * webView, web_view and webview hold 2131297758, 2131297759 and 2131297765, three different ids.
   * 'V' (0x56) < '_' (0x5F) < 'v' (0x76) decides their order, and five web_view_ names fit between
   * the last two.
   */
  public static final int webView = 2131297758;

  public static final int web_view = 2131297759;

  public static final int web_view_albumimg = 2131297760;

  public static final int web_view_countryname = 2131297761;

  public static final int web_view_title = 2131297762;

  public static final int web_view_ymdt = 2131297763;

  public static final int websocket_banner = 2131297764;

  public static final int webview = 2131297765;

  public static final int webviewEndKey = 2131297766;

  public static final int webviewNaviBar = 2131297767;

  public static final int webview_center = 2131297768;

  public static final int webview_content = 2131297769;

  public static final int webview_error_page = 2131297770;

  public static final int webview_navi_address = 2131297771;

  public static final int webview_navi_center = 2131297772;

  public static final int webview_navi_close_button = 2131297773;

  public static final int webview_navi_controls = 2131297774;

  public static final int webview_navi_title = 2131297775;

  public static final int webview_progress = 2131297776;

  public static final int webview_refresh_button = 2131297777;

  public static final int webview_underline = 2131297778;

  public static final int weightText = 2131297779;

  public static final int wholeView = 2131297780;

  public static final int wide = 2131297781;

  public static final int widget_stub = 2131297782;

  public static final int width = 2131297783;

  public static final int withText = 2131297784;

  public static final int withinBounds = 2131297785;

  public static final int wrap = 2131297786;

  public static final int wrap_content = 2131297787;

  public static final int wrap_reverse = 2131297788;

  public static final int wrapper_controls = 2131297789;

  public static final int wrapper_reset_rotate = 2131297790;

  public static final int wrapper_rotate_by_angle = 2131297791;

  public static final int wrapper_states = 2131297792;

  public static final int zero_corner_chip = 2131297793;

  public static final int zoneIdDesc = 2131297794;

  public static final int zoneIdLayout = 2131297795;

  public static final int zoneIdText = 2131297796;

  public static final int zoom = 2131297797;

  public static final int zs_avatar_view_image_view = 2131297798;

  public static final int zs_avatar_view_text_view = 2131297799;

  public static final int zs_request_toolbar_avatar_1 = 2131297800;

  public static final int zs_request_toolbar_avatar_2 = 2131297801;

  public static final int zs_request_toolbar_avatar_3 = 2131297802;

  public static final int zs_request_toolbar_avatar_4 = 2131297803;

  public static final int zs_request_toolbar_avatar_5 = 2131297804;

  public static final int zui_action_option_name = 2131297805;

  public static final int zui_agent_message_avatar = 2131297806;

  public static final int zui_agent_message_cell_text_field = 2131297807;

  public static final int zui_answer_bot_action_options_header = 2131297808;

  public static final int zui_article_icon = 2131297809;

  public static final int zui_article_snippet = 2131297810;

  public static final int zui_article_title = 2131297811;

  public static final int zui_avatar_image = 2131297812;

  public static final int zui_avatar_letter = 2131297813;

  public static final int zui_cell_action_options_container = 2131297814;

  public static final int zui_cell_agent_file_view = 2131297815;

  public static final int zui_cell_agent_image_view = 2131297816;

  public static final int zui_cell_agent_message = 2131297817;

  public static final int zui_cell_end_user_file_view = 2131297818;

  public static final int zui_cell_end_user_image = 2131297819;

  public static final int zui_cell_end_user_message = 2131297820;

  public static final int zui_cell_file_app_icon = 2131297821;

  public static final int zui_cell_file_container = 2131297822;

  public static final int zui_cell_file_description = 2131297823;

  public static final int zui_cell_file_upload_progress = 2131297824;

  public static final int zui_cell_label_message = 2131297825;

  public static final int zui_cell_label_supplementary_label = 2131297826;

  public static final int zui_cell_label_text_field = 2131297827;

  public static final int zui_cell_status_view = 2131297828;

  public static final int zui_cell_typing_indicator_image = 2131297829;

  public static final int zui_container_web_view = 2131297830;

  public static final int zui_dialog_input = 2131297831;

  public static final int zui_dialog_input_layout = 2131297832;

  public static final int zui_dialog_message = 2131297833;

  public static final int zui_dialog_negative_button = 2131297834;

  public static final int zui_dialog_positive_button = 2131297835;

  public static final int zui_dialog_title = 2131297836;

  public static final int zui_end_user_message_cell_text_field = 2131297837;

  public static final int zui_failed_message_delete = 2131297838;

  public static final int zui_failed_message_retry = 2131297839;

  public static final int zui_file_cell_name = 2131297840;

  public static final int zui_first_article_suggestion = 2131297841;

  public static final int zui_header_article_suggestions = 2131297842;

  public static final int zui_image_cell_image = 2131297843;

  public static final int zui_input_box = 2131297844;

  public static final int zui_lost_connection_button = 2131297845;

  public static final int zui_lost_connection_label = 2131297846;

  public static final int zui_lost_connection_view = 2131297847;

  public static final int zui_message_copy = 2131297848;

  public static final int zui_navbar = 2131297849;

  /**
   * zui_progressBar at 2131297850 and zui_progressbar at 2131297851 differ only in letter case and
   * name two different ids.
   */
  public static final int zui_progressBar = 2131297850;

  public static final int zui_progressbar = 2131297851;

  public static final int zui_recycler_view = 2131297852;

  public static final int zui_response_option_text = 2131297853;

  public static final int zui_response_options_recycler = 2131297854;

  public static final int zui_second_article_suggestion = 2131297855;

  public static final int zui_system_message_text = 2131297856;

  public static final int zui_third_article_suggestion = 2131297857;

  public static final int zui_toolbar = 2131297858;

  public static final int zui_toolbar_compat_shadow = 2131297859;

  public static final int zui_view_input_box = 2131297860;

  public static final int zui_view_messaging = 2131297861;

  public static final int zui_webview = 2131297862;

  public static final int zxing_back_button = 2131297863;

  public static final int zxing_barcode_scanner = 2131297864;

  public static final int zxing_barcode_surface = 2131297865;

  public static final int zxing_camera_closed = 2131297866;

  public static final int zxing_camera_error = 2131297867;

  public static final int zxing_decode = 2131297868;

  public static final int zxing_decode_failed = 2131297869;

  public static final int zxing_decode_succeeded = 2131297870;

  public static final int zxing_possible_result_points = 2131297871;

  public static final int zxing_preview_failed = 2131297872;

  public static final int zxing_prewiew_size_ready = 2131297873;

  public static final int zxing_status_view = 2131297874;

  /**
   * The last literal in the class, 2131297875, lies 1619 above ALT's 2131296256, so the numbers
   * from ALT up to here span 1620 values. The largest is still far below Integer.MAX_VALUE
   * (2147483647), so these ids fit an int without wrapping.
   */
  public static final int zxing_viewfinder_view = 2131297875;

  /**
   * From here on the fields have no initializer, so each is a blank final. The compiler requires
   * exactly one assignment to each before the static initializer ends; a missing or second
   * assignment makes the class fail to compile.
   */
  public static final int btn_app_info;

  public static final int btn_app_settings;

  public static final int btn_auth_album;

  public static final int btn_copy;

  public static final int btn_customcenter;

  public static final int btn_edit_picture;

  public static final int btn_edit_profile;

  public static final int btn_faq;

  public static final int btn_followings;

  public static final int btn_mobile_network;

  public static final int btn_notice;

  public static final int btn_open_source;

  public static final int btn_privacy_policy;

  public static final int btn_push_event;

  public static final int btn_refresh;

  public static final int btn_responsibility;

  public static final int btn_subscribe;

  public static final int btn_terms;

  public static final int btn_update;

  public static final int btn_view_my_album;

  public static final int btn_view_my_coins;

  public static final int btn_view_my_credit;

  public static final int btn_view_my_post;

  public static final int btn_view_my_products;

  public static final int btn_view_my_stamp;

  public static final int btn_year;

  /**
   * The ten err_ fields get the consecutive values 2131296800 to 2131296809 in the static block,
   * in the same alphabetical order as their declarations here.
   */
  public static final int err_account;

  public static final int err_add_star;

  public static final int err_album_auth;

  public static final int err_coin;

  public static final int err_credit;

  public static final int err_login;

  public static final int err_other;

  public static final int err_store;

  public static final int err_suggest;

  public static final int err_sys;

  public static final int gra;

  public static final int gra_header;

  /**
   * image gets 2131296930 at class initialization, the single value between ignoreRequest and
   * image_folder_thumbnail among the literals.
   */
  public static final int image;

  public static final int img_profile;

  public static final int img_thumbnail;

  public static final int isLogined_view;

  public static final int my_tickets_view;

  public static final int pager;

  public static final int pnl_profile;

  public static final int pnl_push_o;

  public static final int sort_spinner;

  public static final int tab_layout;

  public static final int txt_album;

  public static final int txt_artist;

  public static final int txt_coin;

  public static final int txt_count;

  public static final int txt_credit;

  public static final int txt_date;

  public static final int txt_endtime;

  public static final int txt_name;

  public static final int txt_need_login;

  public static final int txt_nickname;

  public static final int txt_recommend_code;

  public static final int txt_sir;

  public static final int txt_starttime;

  public static final int txt_state;

  public static final int txt_title;

  public static final int txt_version;

  public static final int txt_version_msg;

  /**
   * view_state and vote_recyclerview, like the other blank finals, are read from the class at run
   * time rather than copied into callers. A changed value therefore takes effect without
   * recompiling the code that reads it.
   */
  public static final int view_state;

  public static final int vote_recyclerview;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // This block runs once, when the class is first initialized. Reading any field given a literal
    // above does not trigger that, because the compiler copies those numbers into the caller.
    // 2131296453 fills the first hole in the literal run, between btn_add (2131296452) and
    // btn_auth_complete (2131296456).
    btn_app_info = 2131296453;
    // 2131296454 follows btn_app_info's value: "app_i" sorts before "app_s".
    btn_app_settings = 2131296454;
    // 2131296455 is the last free value before btn_auth_complete's 2131296456, since "auth_a"
    // sorts before "auth_c".
    btn_auth_album = 2131296455;
    // 2131296466 comes right after btn_comment_floating's 2131296465: "com" sorts before "cop".
    btn_copy = 2131296466;
    // 2131296467 sits just below btn_daily's 2131296468.
    btn_customcenter = 2131296467;
    // 2131296471 follows btn_download at 2131296470.
    btn_edit_picture = 2131296471;
    // 2131296472 comes after btn_edit_picture because "pi" sorts before "pr", and before btn_enter
    // at 2131296473.
    btn_edit_profile = 2131296472;
    // 2131296476 lies between btn_facebook (2131296475) and btn_favorite (2131296477).
    btn_faq = 2131296476;
    // 2131296480 lies between btn_follow_more (2131296479) and btn_forward (2131296481).
    btn_followings = 2131296480;
    // 2131296494 lies between btn_logout (2131296493) and btn_more (2131296495): "mob" sorts
    // before "mor".
    btn_mobile_network = 2131296494;
    // 2131296503 follows btn_normal_screen at 2131296502: "nor" sorts before "not".
    btn_notice = 2131296503;
    // 2131296504 is the value just below btn_pause's 2131296505.
    btn_open_source = 2131296504;
    // 2131296508 follows btn_positive at 2131296507: "pos" sorts before "pri".
    btn_privacy_policy = 2131296508;
    // 2131296509 is the value just below btn_qrcode's 2131296510.
    btn_push_event = 2131296509;
    // 2131296512 lies between btn_recommend (2131296511) and btn_replay (2131296513).
    btn_refresh = 2131296512;
    // 2131296515 lies between btn_reply (2131296514) and btn_search (2131296516).
    btn_responsibility = 2131296515;
    // 2131296522 follows btn_start at 2131296521.
    btn_subscribe = 2131296522;
    // 2131296523 is the value just below btn_twitter's 2131296524.
    btn_terms = 2131296523;
    // 2131296526 follows btn_unfollow at 2131296525 and opens the block of seven values before
    // btn_vote.
    btn_update = 2131296526;
    // The six btn_view_my_ values run 2131296527 to 2131296532 in the text order of their
    // suffixes: album, coins, credit, post, products, stamp.
    btn_view_my_album = 2131296527;
    btn_view_my_coins = 2131296528;
    btn_view_my_credit = 2131296529;
    btn_view_my_post = 2131296530;
    btn_view_my_products = 2131296531;
    btn_view_my_stamp = 2131296532;
    // 2131296537 lies between btn_write (2131296536) and button (2131296538).
    btn_year = 2131296537;
    // The err_ values start at 2131296800, one above enterAlwaysCollapsed's 2131296799.
    err_account = 2131296800;
    err_add_star = 2131296801;
    err_album_auth = 2131296802;
    err_coin = 2131296803;
    err_credit = 2131296804;
    err_login = 2131296805;
    err_other = 2131296806;
    err_store = 2131296807;
    err_suggest = 2131296808;
    // err_sys ends the err_ block at 2131296809, one below error_console's 2131296810.
    err_sys = 2131296809;
    // 2131296892 follows gone at 2131296891.
    gra = 2131296892;
    // 2131296893 is the value just below graph's 2131296894, since '_' sorts below 'p'.
    gra_header = 2131296893;
    // 2131296930 lies between ignoreRequest (2131296929) and image_folder_thumbnail (2131296931).
    image = 2131296930;
    // 2131296971 lies between img_play (2131296970) and img_stamp (2131296972).
    img_profile = 2131296971;
    // 2131296975 lies between img_starpic (2131296974) and img_thumbnail_border_bg (2131296976).
    img_thumbnail = 2131296975;
    // 2131297009 lies between inward (2131297008) and italic (2131297010).
    isLogined_view = 2131297009;
    // 2131297184 lies between multiply (2131297183) and navigation (2131297185).
    my_tickets_view = 2131297184;
    // 2131297223 lies between page (2131297222) and parallax (2131297224).
    pager = 2131297223;
    // 2131297268 lies between pnl_privacy (2131297267) and pnl_push (2131297269).
    pnl_profile = 2131297268;
    // 2131297270 lies between pnl_push (2131297269) and pnl_ready (2131297271).
    pnl_push_o = 2131297270;
    // 2131297455 lies between snapMargins (2131297454) and space_around (2131297456).
    sort_spinner = 2131297455;
    // 2131297505 lies between tabMode (2131297504) and tag (2131297506).
    tab_layout = 2131297505;
    // 2131297632 follows txt at 2131297631.
    txt_album = 2131297632;
    // 2131297633 is the value just below txt_birthday's 2131297634.
    txt_artist = 2131297633;
    // 2131297640 follows txt_cnt_points at 2131297639: "cn" sorts before "co".
    txt_coin = 2131297640;
    // 2131297643 follows txt_contents_count at 2131297642: "cont" sorts before "coun".
    txt_count = 2131297643;
    // 2131297644 is the value just below txt_current's 2131297645.
    txt_credit = 2131297644;
    // 2131297647 lies between txt_custom_msg (2131297646) and txt_date_title (2131297648).
    txt_date = 2131297647;
    // 2131297658 follows txt_empty2 at 2131297657.
    txt_endtime = 2131297658;
    // 2131297674 lies between txt_my_credit (2131297673) and txt_nation_title (2131297675).
    txt_name = 2131297674;
    // 2131297676 follows txt_nation_title: "na" sorts before "ne".
    txt_need_login = 2131297676;
    // 2131297677 is the value just below txt_nickname_msg's 2131297678.
    txt_nickname = 2131297677;
    // 2131297687 lies between txt_rdate (2131297686) and txt_recommend_date (2131297688).
    txt_recommend_code = 2131297687;
    // 2131297691 lies between txt_remain (2131297690) and txt_sort (2131297692).
    txt_sir = 2131297691;
    // 2131297695 follows txt_star_date at 2131297694.
    txt_starttime = 2131297695;
    // 2131297696 is the value just below txt_tab_title's 2131297697: "stat" sorts after "star".
    txt_state = 2131297696;
    // 2131297701 lies between txt_time (2131297700) and txt_title_crawling (2131297702).
    txt_title = 2131297701;
    // 2131297707 follows txt_url_crawling at 2131297706.
    txt_version = 2131297707;
    // 2131297708 is the value just below txt_video's 2131297709.
    txt_version_msg = 2131297708;
    // 2131297740 lies between view_overlay (2131297739) and view_today (2131297741).
    view_state = 2131297740;
    // 2131297755 lies between vote_question_txtv (2131297754) and vote_title (2131297756). The
    // compiler does not check these numbers against the literals above, so giving any field here a
    // value that a literal field already holds would still compile.
    vote_recyclerview = 2131297755;
  }
}
