/*
 * Holds 351 public static final int fields and nothing else: no methods and no instance state.
 * Values rise strictly in the same order as the field names, from 2131165844 for the first field
 * to 2131166419 for the last, so no two fields share a value, though the runs of values have gaps.
 * Of these fields, 347 are initialized inline, so the compiler may copy their values straight into
 * the code that reads them. The other four, all with the belvedere prefix, are blank finals given
 * their values in the static initializer at the end, so any reader gets them only after the class
 * has been initialized.
 */
package zendesk.belvedere.dimen;

/** Dimension resource Id constants. */
public final class Dimens {

    /**
     * The first run has no gaps: this field holds 2131165844 and each of the next 78 fields adds
     * one, ending at action_bar_size with 2131165922. Even inside such a run, code should not
     * derive one field's value from another by offset, since the run breaks right after it.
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
    public static final int action_bar_size = 2131165922;
    /**
     * The sequence jumps here from 2131165922 to 2131165933, a gap of 11, so coming next in name
     * order does not mean coming next in value.
     */
    public static final int appcompat_dialog_background_inset = 2131165933;
    /**
     * Declared final with no initializer, so the static block below must assign it exactly once,
     * or the class does not compile. Unlike its inline neighbours, it cannot serve as a switch
     * case label or an annotation value.
     */
    public static final int belvedere_bottom_sheet_elevation;
    /**
     * Its inline value 2131165935 sits between the static-block values 2131165934 and 2131165936,
     * so the seven belvedere fields form one unbroken run from 2131165934 to 2131165940, even
     * though three are set inline and four are set later.
     */
    public static final int belvedere_bottom_sheet_height = 2131165935;
    /**
     * Another blank final, set to 2131165936 in the static block. Other classes that read it fetch
     * the value at run time rather than holding a copy compiled into their own code, so a change
     * here reaches them without recompiling them.
     */
    public static final int belvedere_dummy_edit_text_size;
    public static final int belvedere_fam_item_margin = 2131165937;
    /**
     * Set to 2131165938 in the static block. Assignments there run in textual order, so code
     * reached partway through that block would still see zero here, but nothing in this class
     * reads the field during that window.
     */
    public static final int belvedere_image_stream_image_height;
    public static final int belvedere_image_stream_image_padding = 2131165939;
    /**
     * The last of the four blank finals, given 2131165940 at the end of the static block, which is
     * the largest belvedere value; the next field resumes at 2131165944.
     */
    public static final int belvedere_image_stream_item_radius;
    /**
     * After the belvedere run ends at 2131165940, the values skip three numbers, so this field
     * holds 2131165944 and each of the next two adds one.
     */
    public static final int cardview_compat_inset_shadow = 2131165944;
    public static final int cardview_default_elevation = 2131165945;
    public static final int cardview_default_radius = 2131165946;
    /**
     * A larger break: the value leaps from 2131165946 to 2131166005, 59 apart, and then climbs by
     * one through the seven compat fields to 2131166011.
     */
    public static final int compat_button_inset_horizontal_material = 2131166005;
    public static final int compat_button_inset_vertical_material = 2131166006;
    public static final int compat_button_padding_horizontal_material = 2131166007;
    public static final int compat_button_padding_vertical_material = 2131166008;
    public static final int compat_control_corner_material = 2131166009;
    public static final int compat_notification_large_icon_max_height = 2131166010;
    public static final int compat_notification_large_icon_max_width = 2131166011;
    /**
     * Stands alone between two gaps, 13 above the last compat value and 12 below the first design
     * value.
     */
    public static final int default_dimension = 2131166024;
    /**
     * Starts a run of nine consecutive values, 2131166036 through 2131166044. No field here uses
     * 2131166045, which is why the next run starts two higher.
     */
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
     * Holds 2131166046 and begins an unbroken run of 39 fields that ends with 2131166084 at
     * disabled_alpha_material_light. The run crosses from the design names into the disabled names
     * without a break, so a change of prefix does not by itself mean a gap in values.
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
    public static final int disabled_alpha_material_dark = 2131166083;
    public static final int disabled_alpha_material_light = 2131166084;
    /**
     * Values skip from 2131166084 to 2131166087, and the three fastscroll fields then run
     * consecutively to 2131166089.
     */
    public static final int fastscroll_default_thickness = 2131166087;
    public static final int fastscroll_margin = 2131166088;
    public static final int fastscroll_minimum_range = 2131166089;
    /**
     * Jumps by five to 2131166094, after which seven consecutive values cover the highlight and
     * hint fields up to 2131166100.
     */
    public static final int highlight_alpha_material_colored = 2131166094;
    public static final int highlight_alpha_material_dark = 2131166095;
    public static final int highlight_alpha_material_light = 2131166096;
    public static final int hint_alpha_material_dark = 2131166097;
    public static final int hint_alpha_material_light = 2131166098;
    public static final int hint_pressed_alpha_material_dark = 2131166099;
    public static final int hint_pressed_alpha_material_light = 2131166100;
    /**
     * Ten above the previous field; the three item_touch_helper values follow one another from
     * 2131166110 to 2131166112.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166110;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166111;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166112;
    /**
     * The three material_emphasis fields start 14 above the previous value, at 2131166126, and
     * take consecutive values through 2131166128.
     */
    public static final int material_emphasis_disabled = 2131166126;
    public static final int material_emphasis_high_type = 2131166127;
    public static final int material_emphasis_medium = 2131166128;
    /**
     * Another skip, from 2131166128 to 2131166139. Like the others, it matters only to code that
     * assumes adjacent names have adjacent values.
     */
    public static final int material_text_view_test_line_height = 2131166139;
    public static final int material_text_view_test_line_height_override = 2131166140;
    /**
     * The mtrl fields begin at 2131166172, 32 above the previous field, and several small gaps
     * break them further down, so values are not contiguous even within one prefix.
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
     * Skips two numbers, from 2131166181 to 2131166184, then continues by ones through the
     * bottomappbar and btn fields.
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
     * The value 2131166207 is skipped between the previous field and this one, so this field holds
     * 2131166208.
     */
    public static final int mtrl_btn_stroke_size = 2131166208;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166209;
    public static final int mtrl_btn_text_btn_padding_left = 2131166210;
    public static final int mtrl_btn_text_btn_padding_right = 2131166211;
    public static final int mtrl_btn_text_size = 2131166212;
    public static final int mtrl_btn_z = 2131166213;
    /**
     * Skips 2131166214 and then starts the longest unbroken run in the class: 84 fields from
     * 2131166215 to 2131166298 at mtrl_min_touch_target_size.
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
     * Jumps from 2131166298 to 2131166301; the six navigation fields then run without a break to
     * 2131166306.
     */
    public static final int mtrl_navigation_elevation = 2131166301;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166302;
    public static final int mtrl_navigation_item_icon_padding = 2131166303;
    public static final int mtrl_navigation_item_icon_size = 2131166304;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166305;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166306;
    /**
     * A gap of 24 follows the navigation fields, so this field holds 2131166330 and each of the
     * next 16 fields rises by one, ending at 2131166346.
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
     * Two numbers are skipped before this field, which holds 2131166349. From here the values rise
     * by one to 2131166365 at mtrl_transition_shared_axis_slide_distance.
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
     * The notification fields start at 2131166367, two above the previous field, and run without a
     * break through 2131166381.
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
     * Sits 18 above the last notification value, at 2131166399, with a gap on both sides.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166399;
    /**
     * The tooltip fields begin 13 higher, at 2131166412, and end the class at 2131166419, its
     * largest value. A field added after them in name order would need a higher value to keep
     * values rising with names.
     */
    public static final int tooltip_corner_radius = 2131166412;
    public static final int tooltip_horizontal_padding = 2131166413;
    public static final int tooltip_margin = 2131166414;
    public static final int tooltip_precise_anchor_extra_offset = 2131166415;
    public static final int tooltip_precise_anchor_threshold = 2131166416;
    public static final int tooltip_vertical_padding = 2131166417;
    public static final int tooltip_y_offset_non_touch = 2131166418;
    public static final int tooltip_y_offset_touch = 2131166419;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Runs once, when the class is first initialized; the JVM makes other threads wait until
        // it finishes. Each of the four blank finals above must be assigned here exactly once, and
        // moving any of these values inline would turn that field into a compile-time constant.
        belvedere_bottom_sheet_elevation = 2131165934;
        belvedere_dummy_edit_text_size = 2131165936;
        belvedere_image_stream_image_height = 2131165938;
        // Last assignment in the block. The four values set here, 2131165934, 2131165936,
        // 2131165938 and 2131165940, are the even members of the belvedere run; the odd members
        // are set inline above.
        belvedere_image_stream_item_radius = 2131165940;
    }

}
