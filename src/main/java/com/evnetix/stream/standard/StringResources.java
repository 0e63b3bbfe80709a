/*
 * Declares 93 public static final int constants and nothing else: no methods and no mutable state.
 * Every value shares the upper half 0x7f11, and the lower half rises from 0x0001 to 0x025e. Each
 * initializer is a literal, so each field is a compile-time constant that javac copies into any
 * class that reads it. A changed value therefore reaches other classes only after they are
 * recompiled. Names are listed in ASCII order, and values increase in that same order, which makes
 * gaps and free slots easy to spot.
 */
package com.evnetix.stream.standard;

/**
 * The annotation silences every compiler warning for this class, and final stops subclassing. No
 * member needs an instance, because every field is static.
 */
@SuppressWarnings("all")
public final class StringResources {
    /**
     * The first 39 values run without a break from 0x7f110001 to 0x7f110027, so within this block
     * each constant is exactly one more than the line above it.
     */
    public static final int abc_action_bar_home_description = 0x7f110001;
    public static final int abc_action_bar_up_description = 0x7f110002;
    public static final int abc_action_menu_overflow_description = 0x7f110003;
    public static final int abc_action_mode_done = 0x7f110004;
    public static final int abc_activity_chooser_view_see_all = 0x7f110005;
    public static final int abc_activitychooserview_choose_application = 0x7f110006;
    public static final int abc_capital_off = 0x7f110007;
    public static final int abc_capital_on = 0x7f110008;
    public static final int abc_font_family_body_1_material = 0x7f110009;
    public static final int abc_font_family_body_2_material = 0x7f11000a;
    public static final int abc_font_family_button_material = 0x7f11000b;
    public static final int abc_font_family_caption_material = 0x7f11000c;
    public static final int abc_font_family_display_1_material = 0x7f11000d;
    public static final int abc_font_family_display_2_material = 0x7f11000e;
    public static final int abc_font_family_display_3_material = 0x7f11000f;
    public static final int abc_font_family_display_4_material = 0x7f110010;
    public static final int abc_font_family_headline_material = 0x7f110011;
    public static final int abc_font_family_menu_material = 0x7f110012;
    public static final int abc_font_family_subhead_material = 0x7f110013;
    public static final int abc_font_family_title_material = 0x7f110014;
    public static final int abc_menu_alt_shortcut_label = 0x7f110015;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110016;
    public static final int abc_menu_delete_shortcut_label = 0x7f110017;
    public static final int abc_menu_enter_shortcut_label = 0x7f110018;
    public static final int abc_menu_function_shortcut_label = 0x7f110019;
    public static final int abc_menu_meta_shortcut_label = 0x7f11001a;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001b;
    public static final int abc_menu_space_shortcut_label = 0x7f11001c;
    public static final int abc_menu_sym_shortcut_label = 0x7f11001d;
    public static final int abc_prepend_shortcut_label = 0x7f11001e;
    public static final int abc_search_hint = 0x7f11001f;
    public static final int abc_searchview_description_clear = 0x7f110020;
    public static final int abc_searchview_description_query = 0x7f110021;
    public static final int abc_searchview_description_search = 0x7f110022;
    public static final int abc_searchview_description_submit = 0x7f110023;
    public static final int abc_searchview_description_voice = 0x7f110024;
    public static final int abc_shareactionprovider_share_with = 0x7f110025;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110026;
    public static final int abc_toolbar_collapse_description = 0x7f110027;
    /**
     * From here the sequence has gaps: after 0x7f110027 comes 0x7f110042, skipping 26 values. A
     * new field placed in such a gap must still take a value that no other field in this class
     * holds, so the values stay distinct.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f110042;
    public static final int bottom_sheet_behavior = 0x7f11006b;
    public static final int call = 0x7f11006d;
    public static final int carnival_cancel = 0x7f110076;
    public static final int carnival_delete_message = 0x7f110077;
    public static final int carnival_delete_message_failed = 0x7f110078;
    public static final int carnival_delete_message_question = 0x7f110079;
    public static final int carnival_deleting_message = 0x7f11007a;
    /**
     * Because each field is a constant expression, these names can serve as switch case labels.
     * Two labels with the same value in one switch are a compile-time error, which distinct values
     * here prevent.
     */
    public static final int carnival_error_carnival_not_started = 0x7f11007b;
    public static final int carnival_message = 0x7f11007c;
    public static final int carnival_message_image = 0x7f11007d;
    public static final int carnival_messages = 0x7f11007e;
    public static final int carnival_ok = 0x7f11007f;
    public static final int carnival_something_went_wrong = 0x7f110080;
    public static final int carnival_try_again = 0x7f110081;
    public static final int character_counter_content_description = 0x7f11008b;
    public static final int character_counter_pattern = 0x7f11008c;
    public static final int common_google_play_services_enable_button = 0x7f11009b;
    public static final int common_google_play_services_enable_text = 0x7f11009c;
    public static final int common_google_play_services_enable_title = 0x7f11009d;
    public static final int common_google_play_services_install_button = 0x7f11009e;
    public static final int common_google_play_services_install_text = 0x7f11009f;
    public static final int common_google_play_services_install_title = 0x7f1100a0;
    public static final int common_google_play_services_notification_channel_name = 0x7f1100a1;
    public static final int common_google_play_services_notification_ticker = 0x7f1100a2;
    public static final int common_google_play_services_unknown_issue = 0x7f1100a3;
    public static final int common_google_play_services_unsupported_text = 0x7f1100a4;
    public static final int common_google_play_services_update_button = 0x7f1100a5;
    public static final int common_google_play_services_update_text = 0x7f1100a6;
    public static final int common_google_play_services_update_title = 0x7f1100a7;
    public static final int common_google_play_services_updating_text = 0x7f1100a8;
    public static final int common_google_play_services_wear_update_text = 0x7f1100a9;
    public static final int common_open_on_phone = 0x7f1100aa;
    public static final int common_signin_button_text = 0x7f1100ab;
    public static final int common_signin_button_text_long = 0x7f1100ac;
    public static final int fab_transformation_scrim_behavior = 0x7f11011a;
    public static final int fab_transformation_sheet_behavior = 0x7f11011b;
    public static final int fcm_fallback_notification_channel_label = 0x7f11012b;
    public static final int get_message_failed = 0x7f110139;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110147;
    /**
     * The name image also exists in ViewIdResources, where it holds 0x7f0901d4 rather than
     * 0x7f110149. Code that uses both classes must qualify the name, and static imports of both
     * would make a bare image ambiguous.
     */
    public static final int image = 0x7f110149;
    public static final int link = 0x7f110171;
    public static final int mtrl_chip_close_icon_content_description = 0x7f11018f;
    public static final int no_messages = 0x7f11019c;
    public static final int password_toggle_content_description = 0x7f1101b0;
    public static final int path_password_eye = 0x7f1101b1;
    public static final int path_password_eye_mask_strike_through = 0x7f1101b2;
    public static final int path_password_eye_mask_visible = 0x7f1101b3;
    public static final int path_password_strike_through = 0x7f1101b4;
    public static final int search_menu_title = 0x7f1101fd;
    public static final int status_bar_notification_info_overflow = 0x7f11020d;
    /**
     * The name text clashes the same way: StringResources.text is 0x7f11021b, while
     * ViewIdResources.text is 0x7f0902c9.
     */
    public static final int text = 0x7f11021b;
    public static final int unread = 0x7f110249;
    /**
     * This is the last and largest value; its low part 0x25e is 606. The 93 fields therefore
     * occupy only 93 of the 606 slots from 1 upward, and the highest value cannot be used to count
     * the fields.
     */
    public static final int video = 0x7f11025e;
}
