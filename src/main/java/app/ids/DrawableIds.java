/*
 * Holds named int constants in two groups. The first declaration gives each value inline, which
 * makes them compile-time constants that javac copies into every class using them, so a changed
 * value takes effect there only after those classes are recompiled. The five flag fields are blank
 * finals assigned in the static initializer. They are therefore read from this class at run time
 * and cannot serve as switch case labels or annotation values. No value is shared between the two
 * groups.
 */
package app.ids;

/**
 * final blocks subclassing, but with no constructor declared the implicit public one still allows
 * instances, which hold no state since every field is static.
 */
public final class DrawableIds {

	/**
	 * Values rise strictly down this list but are not contiguous; for example, 0x7f08002d is
	 * followed by 0x7f08002f. The compiler does not reject two fields sharing a value, so a
	 * repeated value would not be flagged.
	 */
	public static  final int 
	abc_ab_share_pack_mtrl_alpha = 0x7f080006, 
	abc_action_bar_item_background_material = 0x7f080007, 
	abc_btn_borderless_material = 0x7f080008, 
	abc_btn_check_material = 0x7f080009, 
	abc_btn_check_to_on_mtrl_000 = 0x7f08000a, 
	abc_btn_check_to_on_mtrl_015 = 0x7f08000b, 
	abc_btn_colored_material = 0x7f08000c, 
	abc_btn_default_mtrl_shape = 0x7f08000d, 
	abc_btn_radio_material = 0x7f08000e, 
	abc_btn_radio_to_on_mtrl_000 = 0x7f08000f, 
	abc_btn_radio_to_on_mtrl_015 = 0x7f080010, 
	abc_btn_switch_to_on_mtrl_00001 = 0x7f080011, 
	abc_btn_switch_to_on_mtrl_00012 = 0x7f080012, 
	abc_cab_background_internal_bg = 0x7f080013, 
	abc_cab_background_top_material = 0x7f080014, 
	abc_cab_background_top_mtrl_alpha = 0x7f080015, 
	abc_control_background_material = 0x7f080016, 
	abc_dialog_material_background = 0x7f080017, 
	abc_edit_text_material = 0x7f080018, 
	abc_ic_ab_back_material = 0x7f080019, 
	abc_ic_arrow_drop_right_black_24dp = 0x7f08001a, 
	abc_ic_clear_material = 0x7f08001b, 
	abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c, 
	abc_ic_go_search_api_material = 0x7f08001d, 
	abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e, 
	abc_ic_menu_cut_mtrl_alpha = 0x7f08001f, 
	abc_ic_menu_overflow_material = 0x7f080020, 
	abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021, 
	abc_ic_menu_selectall_mtrl_alpha = 0x7f080022, 
	abc_ic_menu_share_mtrl_alpha = 0x7f080023, 
	abc_ic_search_api_material = 0x7f080024, 
	abc_ic_star_black_16dp = 0x7f080025, 
	abc_ic_star_black_36dp = 0x7f080026, 
	abc_ic_star_black_48dp = 0x7f080027, 
	abc_ic_star_half_black_16dp = 0x7f080028, 
	abc_ic_star_half_black_36dp = 0x7f080029, 
	abc_ic_star_half_black_48dp = 0x7f08002a, 
	abc_ic_voice_search_api_material = 0x7f08002b, 
	abc_item_background_holo_dark = 0x7f08002c, 
	abc_item_background_holo_light = 0x7f08002d, 
	abc_list_divider_mtrl_alpha = 0x7f08002f, 
	abc_list_focused_holo = 0x7f080030, 
	abc_list_longpressed_holo = 0x7f080031, 
	abc_list_pressed_holo_dark = 0x7f080032, 
	abc_list_pressed_holo_light = 0x7f080033, 
	abc_list_selector_background_transition_holo_dark = 0x7f080034, 
	abc_list_selector_background_transition_holo_light = 0x7f080035, 
	abc_list_selector_disabled_holo_dark = 0x7f080036, 
	abc_list_selector_disabled_holo_light = 0x7f080037, 
	abc_list_selector_holo_dark = 0x7f080038, 
	abc_list_selector_holo_light = 0x7f080039, 
	abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a, 
	abc_popup_background_mtrl_mult = 0x7f08003b, 
	abc_ratingbar_indicator_material = 0x7f08003c, 
	abc_ratingbar_material = 0x7f08003d, 
	abc_ratingbar_small_material = 0x7f08003e, 
	abc_scrubber_control_off_mtrl_alpha = 0x7f08003f, 
	abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040, 
	abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041, 
	abc_scrubber_primary_mtrl_alpha = 0x7f080042, 
	abc_scrubber_track_mtrl_alpha = 0x7f080043, 
	abc_seekbar_thumb_material = 0x7f080044, 
	abc_seekbar_tick_mark_material = 0x7f080045, 
	abc_seekbar_track_material = 0x7f080046, 
	abc_spinner_mtrl_am_alpha = 0x7f080047, 
	abc_spinner_textfield_background_material = 0x7f080048, 
	abc_switch_thumb_material = 0x7f080049, 
	abc_switch_track_mtrl_alpha = 0x7f08004a, 
	abc_tab_indicator_material = 0x7f08004b, 
	abc_tab_indicator_mtrl_alpha = 0x7f08004c, 
	abc_text_cursor_material = 0x7f08004d, 
	abc_text_select_handle_left_mtrl_dark = 0x7f08004e, 
	abc_text_select_handle_left_mtrl_light = 0x7f08004f, 
	abc_text_select_handle_middle_mtrl_dark = 0x7f080050, 
	abc_text_select_handle_middle_mtrl_light = 0x7f080051, 
	abc_text_select_handle_right_mtrl_dark = 0x7f080052, 
	abc_text_select_handle_right_mtrl_light = 0x7f080053, 
	abc_textfield_activated_mtrl_alpha = 0x7f080054, 
	abc_textfield_default_mtrl_alpha = 0x7f080055, 
	abc_textfield_search_activated_mtrl_alpha = 0x7f080056, 
	abc_textfield_search_default_mtrl_alpha = 0x7f080057, 
	abc_textfield_search_material = 0x7f080058, 
	abc_vector_test = 0x7f080059, 
	common_full_open_on_phone = 0x7f080074, 
	common_google_signin_btn_icon_dark = 0x7f080075, 
	common_google_signin_btn_icon_dark_focused = 0x7f080076, 
	common_google_signin_btn_icon_dark_normal = 0x7f080077, 
	common_google_signin_btn_icon_light = 0x7f08007a, 
	common_google_signin_btn_icon_light_focused = 0x7f08007b, 
	common_google_signin_btn_icon_light_normal = 0x7f08007c, 
	common_google_signin_btn_text_dark = 0x7f08007e, 
	common_google_signin_btn_text_dark_focused = 0x7f08007f, 
	common_google_signin_btn_text_dark_normal = 0x7f080080, 
	common_google_signin_btn_text_light = 0x7f080083, 
	common_google_signin_btn_text_light_focused = 0x7f080084, 
	common_google_signin_btn_text_light_normal = 0x7f080085, 
	notification_action_background = 0x7f0800d0, 
	notification_bg = 0x7f0800d1, 
	notification_bg_low = 0x7f0800d2, 
	notification_bg_low_normal = 0x7f0800d3, 
	notification_bg_low_pressed = 0x7f0800d4, 
	notification_bg_normal = 0x7f0800d5, 
	notification_bg_normal_pressed = 0x7f0800d6, 
	notification_icon_background = 0x7f0800d8, 
	notification_template_icon_bg = 0x7f0800d9, 
	notification_template_icon_low_bg = 0x7f0800da, 
	notification_tile_bg = 0x7f0800db, 
	notify_panel_notification_icon_bg = 0x7f0800dc;

	/**
	 * Declared without initializers, so each must be assigned exactly once in the static block
	 * below; leaving one out or assigning it twice is a compile error.
	 */
	public static  final int 
	tz_flag, 
	ng_flag,
	gh_flag,
	ug_flag, 
	ke_flag;

	static {
		// Assigned in ascending value order, which differs from the declaration order above; the
		// order of these statements does not matter since none reads another.
		gh_flag = 0x7f08008e;
		ke_flag = 0x7f0800c9;
		ng_flag = 0x7f0800cf;
		tz_flag = 0x7f0800e9;
		// tz_flag and ug_flag lie past the last value of the first list, while the other three
		// fall in its gap between 0x7f080085 and 0x7f0800d0, so none collides with an inline
		// constant.
		ug_flag = 0x7f0800ea;
	}
}
