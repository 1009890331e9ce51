/*
 * Holds a flat table of named int constants and has no methods. Most fields get their value from
 * an initializer, which makes them compile-time constants that the Java compiler copies into every
 * class that reads them. A run of 21 zs_request_ fields is declared blank final instead and is
 * filled in by the static block at the end, so those values are read from this class at run time.
 * Values rise in declaration order across the whole file, the static-block values fit into the
 * gaps between their initialized neighbours, and no two fields share a value.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but every member is static and an instance holds nothing. Because the
 * initialized fields are inlined into callers, changing one of their values has no effect on
 * already compiled classes until those classes are recompiled too.
 */
public final class ResourceIds {
    /**
     * From here to action_bar_size the values step by exactly one per line, from 2131165844 to
     * 2131165922. Within this run a field's value is the first value plus its position:
     * abc_action_bar_elevation_material is the sixth entry, so it is 2131165844 + 5 = 2131165849.
     * That offset rule does not hold across the class, because later runs start after gaps.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    public static final int abc_action_bar_stacked_max_height = 2131165853;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165854;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    public static final int abc_cascading_menus_min_smallest_width = 2131165866;
    public static final int abc_config_prefDialogWidth = 2131165867;
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    public static final int abc_dialog_corner_radius_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    public static final int abc_dropdownitem_icon_width = 2131165885;
    public static final int abc_dropdownitem_text_padding_left = 2131165886;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    public static final int abc_list_item_height_large_material = 2131165892;
    public static final int abc_list_item_height_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165894;
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    public static final int abc_search_view_preferred_height = 2131165898;
    public static final int abc_search_view_preferred_width = 2131165899;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    public static final int abc_switch_padding = 2131165903;
    public static final int abc_text_size_body_1_material = 2131165904;
    public static final int abc_text_size_body_2_material = 2131165905;
    public static final int abc_text_size_button_material = 2131165906;
    public static final int abc_text_size_caption_material = 2131165907;
    public static final int abc_text_size_display_1_material = 2131165908;
    public static final int abc_text_size_display_2_material = 2131165909;
    public static final int abc_text_size_display_3_material = 2131165910;
    public static final int abc_text_size_display_4_material = 2131165911;
    public static final int abc_text_size_headline_material = 2131165912;
    public static final int abc_text_size_large_material = 2131165913;
    public static final int abc_text_size_medium_material = 2131165914;
    public static final int abc_text_size_menu_header_material = 2131165915;
    public static final int abc_text_size_menu_material = 2131165916;
    public static final int abc_text_size_small_material = 2131165917;
    public static final int abc_text_size_subhead_material = 2131165918;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165919;
    public static final int abc_text_size_title_material = 2131165920;
    public static final int abc_text_size_title_material_toolbar = 2131165921;
    /**
     * This closes the first unbroken run at 2131165922. The next field is 2131165933, which skips
     * ten values, so an ID further down cannot be found by counting declarations from the top.
     */
    public static final int action_bar_size = 2131165922;
    public static final int appcompat_dialog_background_inset = 2131165933;
    /**
     * The belvedere_ run continues directly from 2131165933 with no gap, stepping by one up to
     * 2131165940.
     */
    public static final int belvedere_bottom_sheet_elevation = 2131165934;
    public static final int belvedere_bottom_sheet_height = 2131165935;
    public static final int belvedere_dummy_edit_text_size = 2131165936;
    public static final int belvedere_fam_item_margin = 2131165937;
    public static final int belvedere_image_stream_image_height = 2131165938;
    public static final int belvedere_image_stream_image_padding = 2131165939;
    public static final int belvedere_image_stream_item_radius = 2131165940;
    /**
     * The cardview_ run starts at 2131165944, three values past the previous field's 2131165940.
     */
    public static final int cardview_compat_inset_shadow = 2131165944;
    public static final int cardview_default_elevation = 2131165945;
    public static final int cardview_default_radius = 2131165946;
    /**
     * 2131166005 is 59 more than the previous field's 2131165946, a skip of 58 values. That is the
     * second largest jump in the class.
     */
    public static final int compat_button_inset_horizontal_material = 2131166005;
    public static final int compat_button_inset_vertical_material = 2131166006;
    public static final int compat_button_padding_horizontal_material = 2131166007;
    public static final int compat_button_padding_vertical_material = 2131166008;
    public static final int compat_control_corner_material = 2131166009;
    public static final int compat_notification_large_icon_max_height = 2131166010;
    public static final int compat_notification_large_icon_max_width = 2131166011;
    /**
     * This value stands alone: the field before ends at 2131166011 and the next starts at
     * 2131166036.
     */
    public static final int default_dimension = 2131166024;
    public static final int design_appbar_elevation = 2131166036;
    public static final int design_bottom_navigation_active_item_max_width = 2131166037;
    public static final int design_bottom_navigation_active_item_min_width = 2131166038;
    public static final int design_bottom_navigation_active_text_size = 2131166039;
    public static final int design_bottom_navigation_elevation = 2131166040;
    public static final int design_bottom_navigation_height = 2131166041;
    public static final int design_bottom_navigation_icon_size = 2131166042;
    public static final int design_bottom_navigation_item_max_width = 2131166043;
    public static final int design_bottom_navigation_item_min_width = 2131166044;
    /**
     * This is 2131166046, not 2131166045, so the run steps by two after
     * design_bottom_navigation_item_min_width at 2131166044. Code that assumes consecutive
     * design_bottom_navigation_ values would be off by one from here.
     */
    public static final int design_bottom_navigation_margin = 2131166046;
    public static final int design_bottom_navigation_shadow_height = 2131166047;
    public static final int design_bottom_navigation_text_size = 2131166048;
    public static final int design_bottom_sheet_elevation = 2131166049;
    public static final int design_bottom_sheet_modal_elevation = 2131166050;
    public static final int design_bottom_sheet_peek_height_min = 2131166051;
    public static final int design_fab_border_width = 2131166052;
    public static final int design_fab_elevation = 2131166053;
    public static final int design_fab_image_size = 2131166054;
    public static final int design_fab_size_mini = 2131166055;
    public static final int design_fab_size_normal = 2131166056;
    public static final int design_fab_translation_z_hovered_focused = 2131166057;
    public static final int design_fab_translation_z_pressed = 2131166058;
    public static final int design_navigation_elevation = 2131166059;
    public static final int design_navigation_icon_padding = 2131166060;
    public static final int design_navigation_icon_size = 2131166061;
    public static final int design_navigation_item_horizontal_padding = 2131166062;
    public static final int design_navigation_item_icon_padding = 2131166063;
    public static final int design_navigation_max_width = 2131166064;
    public static final int design_navigation_padding_bottom = 2131166065;
    public static final int design_navigation_separator_vertical_padding = 2131166066;
    public static final int design_snackbar_action_inline_max_width = 2131166067;
    public static final int design_snackbar_action_text_color_alpha = 2131166068;
    public static final int design_snackbar_background_corner_radius = 2131166069;
    public static final int design_snackbar_elevation = 2131166070;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166071;
    public static final int design_snackbar_max_width = 2131166072;
    public static final int design_snackbar_min_width = 2131166073;
    public static final int design_snackbar_padding_horizontal = 2131166074;
    public static final int design_snackbar_padding_vertical = 2131166075;
    public static final int design_snackbar_padding_vertical_2lines = 2131166076;
    public static final int design_snackbar_text_size = 2131166077;
    public static final int design_tab_max_width = 2131166078;
    public static final int design_tab_scrollable_min_width = 2131166079;
    public static final int design_tab_text_size = 2131166080;
    public static final int design_tab_text_size_2line = 2131166081;
    public static final int design_textinput_caption_translate_y = 2131166082;
    /**
     * The prefix changes here but the value keeps stepping by one from 2131166082. The order of
     * values follows declaration order, not name prefix.
     */
    public static final int disabled_alpha_material_dark = 2131166083;
    public static final int disabled_alpha_material_light = 2131166084;
    /**
     * The run resumes at 2131166087 after skipping two values past 2131166084.
     */
    public static final int fastscroll_default_thickness = 2131166087;
    public static final int fastscroll_margin = 2131166088;
    public static final int fastscroll_minimum_range = 2131166089;
    public static final int highlight_alpha_material_colored = 2131166094;
    public static final int highlight_alpha_material_dark = 2131166095;
    public static final int highlight_alpha_material_light = 2131166096;
    public static final int hint_alpha_material_dark = 2131166097;
    public static final int hint_alpha_material_light = 2131166098;
    public static final int hint_pressed_alpha_material_dark = 2131166099;
    public static final int hint_pressed_alpha_material_light = 2131166100;
    /**
     * This jumps from 2131166100 to 2131166110, skipping nine values.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166110;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166111;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166112;
    /**
     * This starts at 2131166126. The next field, material_text_view_test_line_height, jumps again
     * to 2131166139.
     */
    public static final int material_emphasis_disabled = 2131166126;
    public static final int material_emphasis_high_type = 2131166127;
    public static final int material_emphasis_medium = 2131166128;
    public static final int material_text_view_test_line_height = 2131166139;
    public static final int material_text_view_test_line_height_override = 2131166140;
    /**
     * The mtrl_ fields start here at 2131166172. Inside this prefix the values are not continuous
     * either; see the steps at mtrl_badge_with_text_radius, mtrl_btn_stroke_size and
     * mtrl_calendar_action_height.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166172;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166173;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166174;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166175;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166176;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166177;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166178;
    public static final int mtrl_badge_radius = 2131166179;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166180;
    public static final int mtrl_badge_text_size = 2131166181;
    /**
     * This is 2131166184, two values past mtrl_badge_text_size at 2131166181.
     */
    public static final int mtrl_badge_with_text_radius = 2131166184;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166185;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166186;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166187;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166188;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166189;
    public static final int mtrl_bottomappbar_height = 2131166190;
    public static final int mtrl_btn_corner_radius = 2131166191;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166192;
    public static final int mtrl_btn_disabled_elevation = 2131166193;
    public static final int mtrl_btn_disabled_z = 2131166194;
    public static final int mtrl_btn_elevation = 2131166195;
    public static final int mtrl_btn_focused_z = 2131166196;
    public static final int mtrl_btn_hovered_z = 2131166197;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166198;
    public static final int mtrl_btn_icon_padding = 2131166199;
    public static final int mtrl_btn_inset = 2131166200;
    public static final int mtrl_btn_letter_spacing = 2131166201;
    public static final int mtrl_btn_padding_bottom = 2131166202;
    public static final int mtrl_btn_padding_left = 2131166203;
    public static final int mtrl_btn_padding_right = 2131166204;
    public static final int mtrl_btn_padding_top = 2131166205;
    public static final int mtrl_btn_pressed_z = 2131166206;
    /**
     * This is 2131166208, one value past mtrl_btn_pressed_z at 2131166206.
     */
    public static final int mtrl_btn_stroke_size = 2131166208;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166209;
    public static final int mtrl_btn_text_btn_padding_left = 2131166210;
    public static final int mtrl_btn_text_btn_padding_right = 2131166211;
    public static final int mtrl_btn_text_size = 2131166212;
    public static final int mtrl_btn_z = 2131166213;
    /**
     * This is 2131166215, one value past mtrl_btn_z at 2131166213.
     */
    public static final int mtrl_calendar_action_height = 2131166215;
    public static final int mtrl_calendar_action_padding = 2131166216;
    public static final int mtrl_calendar_bottom_padding = 2131166217;
    public static final int mtrl_calendar_content_padding = 2131166218;
    public static final int mtrl_calendar_day_corner = 2131166219;
    public static final int mtrl_calendar_day_height = 2131166220;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166221;
    public static final int mtrl_calendar_day_today_stroke = 2131166222;
    public static final int mtrl_calendar_day_vertical_padding = 2131166223;
    public static final int mtrl_calendar_day_width = 2131166224;
    public static final int mtrl_calendar_days_of_week_height = 2131166225;
    public static final int mtrl_calendar_dialog_background_inset = 2131166226;
    public static final int mtrl_calendar_header_content_padding = 2131166227;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166228;
    public static final int mtrl_calendar_header_divider_thickness = 2131166229;
    public static final int mtrl_calendar_header_height = 2131166230;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166231;
    public static final int mtrl_calendar_header_selection_line_height = 2131166232;
    public static final int mtrl_calendar_header_text_padding = 2131166233;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166234;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166235;
    public static final int mtrl_calendar_landscape_header_width = 2131166236;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166237;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166238;
    public static final int mtrl_calendar_month_vertical_padding = 2131166239;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166240;
    public static final int mtrl_calendar_navigation_height = 2131166241;
    public static final int mtrl_calendar_navigation_top_padding = 2131166242;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166243;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166244;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166245;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166246;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166247;
    public static final int mtrl_calendar_text_input_padding_top = 2131166248;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166249;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166250;
    public static final int mtrl_calendar_year_corner = 2131166251;
    public static final int mtrl_calendar_year_height = 2131166252;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166253;
    public static final int mtrl_calendar_year_vertical_padding = 2131166254;
    public static final int mtrl_calendar_year_width = 2131166255;
    public static final int mtrl_card_checked_icon_margin = 2131166256;
    public static final int mtrl_card_checked_icon_size = 2131166257;
    public static final int mtrl_card_corner_radius = 2131166258;
    public static final int mtrl_card_dragged_z = 2131166259;
    public static final int mtrl_card_elevation = 2131166260;
    public static final int mtrl_card_spacing = 2131166261;
    public static final int mtrl_chip_pressed_translation_z = 2131166262;
    public static final int mtrl_chip_text_size = 2131166263;
    public static final int mtrl_edittext_rectangle_top_offset = 2131166264;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166265;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166266;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166267;
    public static final int mtrl_extended_fab_bottom_padding = 2131166268;
    public static final int mtrl_extended_fab_corner_radius = 2131166269;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166270;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166271;
    public static final int mtrl_extended_fab_elevation = 2131166272;
    public static final int mtrl_extended_fab_end_padding = 2131166273;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166274;
    public static final int mtrl_extended_fab_icon_size = 2131166275;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166276;
    public static final int mtrl_extended_fab_min_height = 2131166277;
    public static final int mtrl_extended_fab_min_width = 2131166278;
    public static final int mtrl_extended_fab_start_padding = 2131166279;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166280;
    public static final int mtrl_extended_fab_top_padding = 2131166281;
    public static final int mtrl_extended_fab_translation_z_base = 2131166282;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166283;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166284;
    public static final int mtrl_fab_elevation = 2131166285;

    /**
     * The blank line above has no effect on values. This continues at 2131166286, directly after
     * mtrl_fab_elevation.
     */
    public static final int mtrl_fab_min_touch_target = 2131166286;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166287;
    public static final int mtrl_fab_translation_z_pressed = 2131166288;
    public static final int mtrl_high_ripple_default_alpha = 2131166289;
    public static final int mtrl_high_ripple_focused_alpha = 2131166290;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166291;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166292;
    public static final int mtrl_large_touch_target = 2131166293;
    public static final int mtrl_low_ripple_default_alpha = 2131166294;
    public static final int mtrl_low_ripple_focused_alpha = 2131166295;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166296;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166297;
    public static final int mtrl_min_touch_target_size = 2131166298;
    /**
     * This jumps from 2131166298 to 2131166301, skipping two values.
     */
    public static final int mtrl_navigation_elevation = 2131166301;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166302;
    public static final int mtrl_navigation_item_icon_padding = 2131166303;
    public static final int mtrl_navigation_item_icon_size = 2131166304;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166305;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166306;
    /**
     * This is 2131166330, 24 past the previous 2131166306. The next two fields continue by one
     * despite the blank lines between them.
     */
    public static final int mtrl_shape_corner_size_large_component = 2131166330;

    public static final int mtrl_shape_corner_size_medium_component = 2131166331;

    public static final int mtrl_shape_corner_size_small_component = 2131166332;
    public static final int mtrl_slider_halo_radius = 2131166333;
    public static final int mtrl_slider_label_padding = 2131166334;
    public static final int mtrl_slider_label_radius = 2131166335;
    public static final int mtrl_slider_label_square_side = 2131166336;
    public static final int mtrl_slider_thumb_elevation = 2131166337;
    public static final int mtrl_slider_thumb_radius = 2131166338;
    public static final int mtrl_slider_track_height = 2131166339;
    public static final int mtrl_slider_track_side_padding = 2131166340;
    public static final int mtrl_slider_track_top = 2131166341;
    public static final int mtrl_slider_widget_height = 2131166342;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166343;
    public static final int mtrl_snackbar_background_corner_radius = 2131166344;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166345;
    public static final int mtrl_snackbar_margin = 2131166346;
    /**
     * This is 2131166349, two values past mtrl_snackbar_margin at 2131166346.
     */
    public static final int mtrl_switch_thumb_elevation = 2131166349;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166350;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166351;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166352;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166353;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166354;
    public static final int mtrl_textinput_counter_margin_start = 2131166355;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166356;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166357;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166358;
    public static final int mtrl_toolbar_default_height = 2131166359;
    public static final int mtrl_tooltip_arrowSize = 2131166360;
    public static final int mtrl_tooltip_cornerSize = 2131166361;
    public static final int mtrl_tooltip_minHeight = 2131166362;
    public static final int mtrl_tooltip_minWidth = 2131166363;
    public static final int mtrl_tooltip_padding = 2131166364;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166365;
    /**
     * The notification_ run starts at 2131166367, one value past 2131166365. It continues by one
     * across the blank line above notification_large_icon_height.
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
    /**
     * This is 2131166399, sitting alone between 2131166381 and the tooltip_ run at 2131166412.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166399;
    /**
     * The tooltip_ fields step by one from 2131166412 to 2131166419.
     */
    public static final int tooltip_corner_radius = 2131166412;
    public static final int tooltip_horizontal_padding = 2131166413;
    public static final int tooltip_margin = 2131166414;
    public static final int tooltip_precise_anchor_extra_offset = 2131166415;
    public static final int tooltip_precise_anchor_threshold = 2131166416;
    public static final int tooltip_vertical_padding = 2131166417;
    public static final int tooltip_y_offset_non_touch = 2131166418;
    public static final int tooltip_y_offset_touch = 2131166419;
    /**
     * This jumps from 2131166419 to 2131166539, skipping 119 values, the largest gap in the class.
     * The zs_ and zui_ fields that follow form one unbroken run up to 2131166694, once the
     * static-block values are counted in.
     */
    public static final int zs_article_attachment_list_divider_height = 2131166539;
    public static final int zs_article_attachment_row_filename_margin_left = 2131166540;
    public static final int zs_article_attachment_row_filename_margin_right = 2131166541;
    public static final int zs_article_attachment_row_filesize_margin_right = 2131166542;
    public static final int zs_article_attachment_row_minimum_height = 2131166543;
    public static final int zs_article_voting_horizontal_margin = 2131166544;
    public static final int zs_fab_margin = 2131166545;
    public static final int zs_help_recycler_view_bottom_padding = 2131166546;
    public static final int zs_help_row_action_min_height = 2131166547;
    public static final int zs_help_row_action_padding_bottom = 2131166548;
    public static final int zs_help_row_action_padding_end = 2131166549;
    public static final int zs_help_row_action_padding_start = 2131166550;
    public static final int zs_help_row_action_padding_top = 2131166551;
    public static final int zs_help_row_article_min_height = 2131166552;
    public static final int zs_help_row_article_padding_bottom = 2131166553;
    public static final int zs_help_row_article_padding_end = 2131166554;
    public static final int zs_help_row_article_padding_start = 2131166555;
    public static final int zs_help_row_article_padding_top = 2131166556;
    public static final int zs_help_row_category_padding_bottom = 2131166557;
    public static final int zs_help_row_category_padding_end = 2131166558;
    public static final int zs_help_row_category_padding_start = 2131166559;
    public static final int zs_help_row_category_padding_top = 2131166560;
    public static final int zs_help_row_section_min_height = 2131166561;
    public static final int zs_help_row_section_padding_bottom = 2131166562;
    public static final int zs_help_row_section_padding_end = 2131166563;
    public static final int zs_help_row_section_padding_start = 2131166564;
    public static final int zs_help_row_section_padding_top = 2131166565;
    public static final int zs_help_search_row_min_height = 2131166566;
    public static final int zs_help_search_row_padding_bottom = 2131166567;
    public static final int zs_help_search_row_padding_end = 2131166568;
    public static final int zs_help_search_row_padding_start = 2131166569;
    public static final int zs_help_search_row_padding_top = 2131166570;
    public static final int zs_help_voting_button_border_corner_radius = 2131166571;
    public static final int zs_help_voting_button_border_width = 2131166572;
    public static final int zs_help_voting_button_height = 2131166573;
    public static final int zs_help_voting_button_icon_padding = 2131166574;
    public static final int zs_help_voting_button_margin_bottom = 2131166575;
    public static final int zs_help_voting_button_margin_top = 2131166576;
    public static final int zs_help_voting_button_width = 2131166577;
    public static final int zs_help_voting_padding_bottom = 2131166578;
    public static final int zs_help_voting_padding_end = 2131166579;
    public static final int zs_help_voting_padding_start = 2131166580;
    public static final int zs_help_voting_padding_start_inverse = 2131166581;
    public static final int zs_help_voting_padding_top = 2131166582;
    public static final int zs_help_voting_prompt_margin_top = 2131166583;
    public static final int zs_help_voting_prompt_text_size = 2131166584;
    public static final int zs_progress_bar_normal = 2131166585;
    public static final int zs_progress_bar_small = 2131166586;
    public static final int zs_request_agent_message_bottom_padding = 2131166587;
    public static final int zs_request_attachment_content_margin = 2131166588;
    /**
     * This is the first blank final: it has no initializer, and the static block sets it to
     * 2131166589, between its neighbours 2131166588 and 2131166590. Without a constant initializer
     * it is not a constant variable. It cannot appear as a switch case label or in another
     * constant expression, and callers load it from this class at run time, which triggers this
     * class's initialization on first use.
     */
    public static final int zs_request_attachment_corner_radius;
    /**
     * The initialized values resume at 2131166590, exactly as if the field above had been
     * initialized inline with 2131166589.
     */
    public static final int zs_request_attachment_elevation = 2131166590;
    public static final int zs_request_attachment_generic_height = 2131166591;
    public static final int zs_request_attachment_generic_icon_size = 2131166592;
    public static final int zs_request_attachment_generic_padding = 2131166593;
    public static final int zs_request_attachment_generic_padding_bottom = 2131166594;
    public static final int zs_request_attachment_generic_width = 2131166595;
    public static final int zs_request_attachment_indicator_bottom_border_height = 2131166596;
    public static final int zs_request_attachment_indicator_bottom_border_width = 2131166597;
    public static final int zs_request_attachment_indicator_counter_border_thickness = 2131166598;
    /**
     * This field and the next are blank finals set in the static block to 2131166599 and
     * 2131166600. They fill the space between 2131166598 above and 2131166601 below.
     */
    public static final int zs_request_attachment_indicator_counter_width_double_digit;
    public static final int zs_request_attachment_indicator_counter_width_single_digit;
    public static final int zs_request_conversations_disabled_message_field_min_height = 2131166601;
    /**
     * This blank final gets 2131166602 in the static block, between its initialized neighbours
     * 2131166601 and 2131166603.
     */
    public static final int zs_request_list_avatar_radius;
    public static final int zs_request_message_composer_button_height = 2131166603;
    public static final int zs_request_message_composer_button_icon_size = 2131166604;
    public static final int zs_request_message_composer_button_margin_side = 2131166605;
    public static final int zs_request_message_composer_button_width = 2131166606;
    /**
     * These seven consecutive blank finals receive 2131166607 through 2131166613 in the static
     * block, in the same order as they are declared here.
     */
    public static final int zs_request_message_composer_collapsed_height;
    public static final int zs_request_message_composer_collapsed_side_margin;
    public static final int zs_request_message_composer_collapsed_top_padding;
    public static final int zs_request_message_composer_expanded_bottom_padding;
    public static final int zs_request_message_composer_expanded_min_height;
    public static final int zs_request_message_composer_expanded_side_margin;
    public static final int zs_request_message_composer_expanded_top_padding;
    /**
     * This initialized field, at 2131166614, sits between the two runs of blank finals. The static
     * block therefore skips this value, going from 2131166613 to 2131166615.
     */
    public static final int zs_request_message_composer_send_button_padding = 2131166614;

    /**
     * These ten blank finals take 2131166615 through 2131166624 from the static block. Java
     * requires each to be assigned exactly once there; a missing or repeated assignment is a
     * compile error, not a zero value at run time.
     */
    public static final int zs_request_message_group_margin_vertical;
    public static final int zs_request_message_inset_agent_attachment_bottom;
    public static final int zs_request_message_inset_agent_bottom;
    public static final int zs_request_message_inset_agent_top;
    public static final int zs_request_message_inset_user_bottom;
    public static final int zs_request_message_margin_side;
    public static final int zs_request_message_margin_vertical;
    public static final int zs_request_recycler_padding_bottom;
    public static final int zs_request_toolbar_avatar_radius;
    public static final int zs_request_toolbar_avatar_stroke_width;
    /**
     * The initialized values resume at 2131166625, directly after the last static-block value,
     * 2131166624.
     */
    public static final int zs_request_toolbar_progress_bar_height = 2131166625;
    public static final int zs_request_toolbar_shadow_space = 2131166626;
    public static final int zs_request_user_message_bottom_padding = 2131166627;
    /**
     * The zui_ run continues at 2131166628, directly after 2131166627, with no gap at the prefix
     * change.
     */
    public static final int zui_attachment_generic_icon_size = 2131166628;
    public static final int zui_attachment_indicator_bottom_border_height = 2131166629;
    public static final int zui_attachment_indicator_bottom_border_width = 2131166630;

    /**
     * The blank lines around this and the next two fields do not affect values, which keep
     * stepping by one from 2131166631 to 2131166633.
     */
    public static final int zui_attachment_indicator_counter_border_thickness = 2131166631;

    public static final int zui_attachment_indicator_counter_width_double_digit = 2131166632;

    public static final int zui_attachment_indicator_counter_width_single_digit = 2131166633;

    public static final int zui_avatar_spacing = 2131166634;
    public static final int zui_avatar_view_outline = 2131166635;
    public static final int zui_avatar_view_size = 2131166636;
    public static final int zui_cell_article_line_spacing_extra = 2131166637;
    public static final int zui_cell_border_radius = 2131166638;
    public static final int zui_cell_bubble_corner_radius = 2131166639;
    public static final int zui_cell_bubble_elevation = 2131166640;
    public static final int zui_cell_bubble_margin_side_large = 2131166641;
    public static final int zui_cell_bubble_margin_side_small = 2131166642;
    public static final int zui_cell_file_border_width = 2131166643;
    public static final int zui_cell_file_name_max_width = 2131166644;
    public static final int zui_cell_label_field_size = 2131166645;
    public static final int zui_cell_message_status_icon_size = 2131166646;
    public static final int zui_cell_response_option_min_width = 2131166647;
    public static final int zui_cell_response_option_stacked_divider_size = 2131166648;
    public static final int zui_cell_response_option_stroke_width = 2131166649;
    public static final int zui_cell_response_options_height = 2131166650;
    public static final int zui_cell_response_options_horizontal_spacing = 2131166651;
    public static final int zui_cell_supplementary_label_corner_radius = 2131166652;
    public static final int zui_cell_supplementary_label_height = 2131166653;
    public static final int zui_cell_supplementary_label_spacing = 2131166654;
    public static final int zui_cell_text_field_letter_spacing = 2131166655;
    public static final int zui_cell_text_field_padding_horizontal = 2131166656;
    public static final int zui_cell_text_field_padding_vertical = 2131166657;
    public static final int zui_cell_transfer_option_margin = 2131166658;
    public static final int zui_cell_typing_indicator_dot_size = 2131166659;
    public static final int zui_cell_typing_indicator_height = 2131166660;
    public static final int zui_cell_typing_indicator_width = 2131166661;
    public static final int zui_cell_vertical_spacing_default = 2131166662;
    public static final int zui_cell_vertical_spacing_group = 2131166663;
    public static final int zui_image_cell_height = 2131166664;
    public static final int zui_image_cell_width = 2131166665;
    public static final int zui_input_box_button_height = 2131166666;
    public static final int zui_input_box_button_icon_size = 2131166667;
    public static final int zui_input_box_button_margin_side = 2131166668;
    public static final int zui_input_box_button_width = 2131166669;
    public static final int zui_input_box_collapsed_height = 2131166670;
    public static final int zui_input_box_collapsed_side_margin = 2131166671;
    public static final int zui_input_box_collapsed_vertical_padding = 2131166672;
    public static final int zui_input_box_expanded_bottom_padding = 2131166673;
    public static final int zui_input_box_expanded_side_margin = 2131166674;
    public static final int zui_input_box_expanded_top_padding = 2131166675;
    public static final int zui_input_box_send_button_padding = 2131166676;
    /**
     * The zui_layout_ fields continue the same one-step run, 2131166677 through 2131166683.
     */
    public static final int zui_layout_avatar = 2131166677;
    public static final int zui_layout_button_height = 2131166678;
    public static final int zui_layout_divider_size = 2131166679;
    public static final int zui_layout_icon = 2131166680;
    public static final int zui_layout_keylines_screen_edge_margin = 2131166681;
    public static final int zui_layout_margin_medium = 2131166682;
    public static final int zui_layout_touch_target = 2131166683;
    public static final int zui_list_item_header_height = 2131166684;
    public static final int zui_list_item_text_padding = 2131166685;
    /**
     * The zui_text_size_ values follow declaration order, 2131166686 through 2131166691, not any
     * size order suggested by their names.
     */
    public static final int zui_text_size_large = 2131166686;
    public static final int zui_text_size_medium = 2131166687;
    public static final int zui_text_size_small = 2131166688;
    public static final int zui_text_size_xlarge = 2131166689;
    public static final int zui_text_size_xsmall = 2131166690;
    public static final int zui_text_size_xxlarge = 2131166691;
    public static final int zui_toolbar_compat_shadow_space = 2131166692;
    public static final int zui_toolbar_progress_bar_height = 2131166693;
    /**
     * This is the last and largest value in the class, 2131166694. That is 2147483647 − 2131166694
     * = 16316953 below Integer.MAX_VALUE, so adding a larger offset to it in int arithmetic would
     * overflow to a negative number.
     */
    public static final int zui_toolbar_shadow_height = 2131166694;

    static {
        // This runs once, when the class is initialized, and assigns all 21 blank finals declared
        // above, one line each. Java initializes the class before any other class reads one of
        // these fields, so a caller sees the assigned values, never a default. Changing a number
        // here takes effect in callers without recompiling them, unlike the inlined initialized
        // fields.
        zs_request_attachment_corner_radius = 2131166589;
        zs_request_attachment_indicator_counter_width_double_digit = 2131166599;
        zs_request_attachment_indicator_counter_width_single_digit = 2131166600;
        zs_request_list_avatar_radius = 2131166602;
        zs_request_message_composer_collapsed_height = 2131166607;
        zs_request_message_composer_collapsed_side_margin = 2131166608;
        zs_request_message_composer_collapsed_top_padding = 2131166609;
        zs_request_message_composer_expanded_bottom_padding = 2131166610;
        zs_request_message_composer_expanded_min_height = 2131166611;
        zs_request_message_composer_expanded_side_margin = 2131166612;
        zs_request_message_composer_expanded_top_padding = 2131166613;
        // The static-block values jump here from 2131166613 to 2131166615. The value in between,
        // 2131166614, belongs to the initialized zs_request_message_composer_send_button_padding,
        // because the two kinds of field interleave in one ascending sequence.
        zs_request_message_group_margin_vertical = 2131166615;
        zs_request_message_inset_agent_attachment_bottom = 2131166616;
        zs_request_message_inset_agent_bottom = 2131166617;
        zs_request_message_inset_agent_top = 2131166618;
        zs_request_message_inset_user_bottom = 2131166619;
        zs_request_message_margin_side = 2131166620;
        zs_request_message_margin_vertical = 2131166621;
        zs_request_recycler_padding_bottom = 2131166622;
        zs_request_toolbar_avatar_radius = 2131166623;
        // This last assignment, 2131166624, is immediately followed by the initialized
        // zs_request_toolbar_progress_bar_height at 2131166625, so the combined sequence has no
        // gap here.
        zs_request_toolbar_avatar_stroke_width = 2131166624;
    }
}
