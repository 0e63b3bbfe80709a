/*
 * Holds int handles for drawable resources as public static final fields. The tile adapter in
 * TileStreamActivity passes four of them to setCompoundDrawablesWithIntrinsicBounds to put an icon
 * beside each tile's meta label. Most fields take their value from an initializer on their
 * declaration. Four of the meta icons are blank finals that the static block at the end assigns
 * when the class is initialized. Each value must match the id the packaged resources hold, or a
 * view would draw the wrong image or fail to find one.
 */
package com.evnetix.stream.standard;

/**
 * Only the static fields carry data, so an instance of this final class would hold nothing.
 */
public final class DrawableIds {
  /**
   * A field initialized on its declaration like this is a compile-time constant. The compiler
   * copies its value into every class that reads it, so a changed value only reaches those readers
   * once they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  public static final int abc_action_bar_item_background_material = 2131230727;
  public static final int abc_btn_borderless_material = 2131230728;
  public static final int abc_btn_check_material = 2131230729;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  public static final int abc_btn_colored_material = 2131230732;
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  public static final int abc_btn_radio_material = 2131230734;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  public static final int abc_cab_background_internal_bg = 2131230739;
  public static final int abc_cab_background_top_material = 2131230740;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  public static final int abc_control_background_material = 2131230742;
  public static final int abc_dialog_material_background = 2131230743;
  public static final int abc_edit_text_material = 2131230744;
  public static final int abc_ic_ab_back_material = 2131230745;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  public static final int abc_ic_clear_material = 2131230747;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  public static final int abc_ic_go_search_api_material = 2131230749;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  public static final int abc_ic_menu_overflow_material = 2131230752;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  public static final int abc_ic_search_api_material = 2131230756;
  public static final int abc_ic_star_black_16dp = 2131230757;
  public static final int abc_ic_star_black_36dp = 2131230758;
  public static final int abc_ic_star_black_48dp = 2131230759;
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  public static final int abc_ic_voice_search_api_material = 2131230763;
  public static final int abc_item_background_holo_dark = 2131230764;
  public static final int abc_item_background_holo_light = 2131230765;
  public static final int abc_list_divider_material = 2131230766;
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  public static final int abc_list_focused_holo = 2131230768;
  public static final int abc_list_longpressed_holo = 2131230769;
  public static final int abc_list_pressed_holo_dark = 2131230770;
  public static final int abc_list_pressed_holo_light = 2131230771;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  public static final int abc_list_selector_holo_dark = 2131230776;
  public static final int abc_list_selector_holo_light = 2131230777;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  public static final int abc_ratingbar_indicator_material = 2131230780;
  public static final int abc_ratingbar_material = 2131230781;
  public static final int abc_ratingbar_small_material = 2131230782;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  public static final int abc_seekbar_thumb_material = 2131230788;
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  public static final int abc_seekbar_track_material = 2131230790;
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  public static final int abc_spinner_textfield_background_material = 2131230792;
  public static final int abc_switch_thumb_material = 2131230793;
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  public static final int abc_tab_indicator_material = 2131230795;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  public static final int abc_text_cursor_material = 2131230797;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  public static final int abc_textfield_search_material = 2131230808;
  public static final int abc_vector_test = 2131230809;
  public static final int avd_hide_password = 2131230810;
  public static final int avd_show_password = 2131230811;
  /**
   * Values jump here from 2131230811 to 2131230817, so the sequence isn't contiguous. Nothing in
   * the shown code depends on that; each name only has to resolve to its own drawable.
   */
  public static final int bg_carnival_bubble = 2131230817;
  public static final int bg_carnival_bubble_blank = 2131230818;
  public static final int bg_tile_gradient = 2131230824;
  public static final int bg_tile_unread = 2131230825;
  public static final int carnival_bg_notification = 2131230827;
  public static final int carnival_dots = 2131230828;
  public static final int carnival_ic_refresh = 2131230829;
  public static final int carnival_shadow = 2131230830;
  public static final int common_full_open_on_phone = 2131230836;
  public static final int common_google_signin_btn_icon_dark = 2131230837;
  public static final int common_google_signin_btn_icon_dark_focused = 2131230838;
  public static final int common_google_signin_btn_icon_dark_normal = 2131230839;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230840;
  public static final int common_google_signin_btn_icon_disabled = 2131230841;
  public static final int common_google_signin_btn_icon_light = 2131230842;
  public static final int common_google_signin_btn_icon_light_focused = 2131230843;
  public static final int common_google_signin_btn_icon_light_normal = 2131230844;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230845;
  public static final int common_google_signin_btn_text_dark = 2131230846;
  public static final int common_google_signin_btn_text_dark_focused = 2131230847;
  public static final int common_google_signin_btn_text_dark_normal = 2131230848;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230849;
  public static final int common_google_signin_btn_text_disabled = 2131230850;
  public static final int common_google_signin_btn_text_light = 2131230851;
  public static final int common_google_signin_btn_text_light_focused = 2131230852;
  public static final int common_google_signin_btn_text_light_normal = 2131230853;
  public static final int common_google_signin_btn_text_light_normal_background = 2131230854;
  public static final int design_bottom_navigation_item_background = 2131230855;
  public static final int design_fab_background = 2131230856;
  public static final int design_ic_visibility = 2131230857;
  public static final int design_ic_visibility_off = 2131230858;
  public static final int design_password_eye = 2131230859;
  public static final int design_snackbar_background = 2131230860;
  public static final int googleg_disabled_color_18 = 2131230863;
  public static final int googleg_standard_color_18 = 2131230864;
  /**
   * ic_meta_camera has no initializer, so it is a blank final that must be assigned exactly once
   * in a static initializer. Because it isn't a constant expression, readers fetch it at run time
   * and it can't be used as a switch case label. ic_meta_link, ic_meta_text and ic_meta_video
   * below follow the same rule.
   */
  public static final int ic_meta_camera;
  public static final int ic_meta_link;
  public static final int ic_meta_text;
  /**
   * Unlike its neighbours, ic_meta_time is initialized here and so is a constant. Its value lies
   * between ic_meta_text and ic_meta_video, which keeps the meta icons in ascending order like the
   * rest of the list.
   */
  public static final int ic_meta_time = 2131230896;
  public static final int ic_meta_video;
  /**
   * The chip icons resume constant initialization, and from here to the end every field has a
   * value on its declaration.
   */
  public static final int ic_mtrl_chip_checked_black = 2131230899;
  public static final int ic_mtrl_chip_checked_circle = 2131230900;
  public static final int ic_mtrl_chip_close_circle = 2131230901;
  public static final int mtrl_snackbar_background = 2131230924;
  public static final int mtrl_tabs_default_indicator = 2131230925;
  public static final int navigation_empty_icon = 2131230926;
  public static final int notification_action_background = 2131230928;
  public static final int notification_bg = 2131230929;
  public static final int notification_bg_low = 2131230930;
  public static final int notification_bg_low_normal = 2131230931;
  public static final int notification_bg_low_pressed = 2131230932;
  public static final int notification_bg_normal = 2131230933;
  public static final int notification_bg_normal_pressed = 2131230934;
  public static final int notification_icon_background = 2131230936;
  public static final int notification_template_icon_bg = 2131230937;
  public static final int notification_template_icon_low_bg = 2131230938;
  public static final int notification_tile_bg = 2131230939;
  public static final int notify_panel_notification_icon_bg = 2131230940;
  public static final int tooltip_frame_dark = 2131230951;
  public static final int tooltip_frame_light = 2131230952;

  static {
    // Runs once when the class is initialized, and the assignments must stay here because leaving
    // any blank final unassigned is a compile error. Reading one of these four fields, as
    // bindMetaLabel does with ic_meta_video, triggers that initialization. Reading a constant such
    // as ic_meta_time does not, because its value is already inlined into the reader.
    ic_meta_camera = 2131230893;
    ic_meta_link = 2131230894;
    ic_meta_text = 2131230895;
    ic_meta_video = 2131230897;
  }
}
