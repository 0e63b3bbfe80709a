/*
 * Holds int identifiers for string resources as public static final fields, one per name, with no
 * behavior of its own. Most fields are set inline. The five country_title_* fields are blank
 * finals set in the static initializer instead.
 */
package app.ids;

/**
 * Final and holding only static fields, the class is used by name and never needs an instance.
 */
public final class StringResources {
    /**
     * The abc_* values rise by one from here to 2131820564, then resume at 2131820575 with
     * abc_search_hint, so they are not contiguous.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_font_family_body_1_material = 2131820553;
    public static final int abc_font_family_body_2_material = 2131820554;
    public static final int abc_font_family_button_material = 2131820555;
    public static final int abc_font_family_caption_material = 2131820556;
    public static final int abc_font_family_display_1_material = 2131820557;
    public static final int abc_font_family_display_2_material = 2131820558;
    public static final int abc_font_family_display_3_material = 2131820559;
    public static final int abc_font_family_display_4_material = 2131820560;
    public static final int abc_font_family_headline_material = 2131820561;
    public static final int abc_font_family_menu_material = 2131820562;
    public static final int abc_font_family_subhead_material = 2131820563;
    public static final int abc_font_family_title_material = 2131820564;
    public static final int abc_search_hint = 2131820575;
    public static final int abc_searchview_description_clear = 2131820576;
    public static final int abc_searchview_description_query = 2131820577;
    public static final int abc_searchview_description_search = 2131820578;
    public static final int abc_searchview_description_submit = 2131820579;
    public static final int abc_searchview_description_voice = 2131820580;
    public static final int abc_shareactionprovider_share_with = 2131820581;
    public static final int abc_shareactionprovider_share_with_application = 2131820582;
    public static final int abc_toolbar_collapse_description = 2131820583;
    /**
     * The Google Play services block starts at 2131820699. 2131820705 is absent between
     * install_title and notification_ticker.
     */
    public static final int common_google_play_services_enable_button = 2131820699;
    public static final int common_google_play_services_enable_text = 2131820700;
    public static final int common_google_play_services_enable_title = 2131820701;
    public static final int common_google_play_services_install_button = 2131820702;
    public static final int common_google_play_services_install_text = 2131820703;
    public static final int common_google_play_services_install_title = 2131820704;
    public static final int common_google_play_services_notification_ticker = 2131820706;
    public static final int common_google_play_services_unknown_issue = 2131820707;
    public static final int common_google_play_services_unsupported_text = 2131820708;
    public static final int common_google_play_services_update_button = 2131820709;
    public static final int common_google_play_services_update_text = 2131820710;
    public static final int common_google_play_services_update_title = 2131820711;
    public static final int common_google_play_services_updating_text = 2131820712;
    public static final int common_google_play_services_wear_update_text = 2131820713;
    public static final int common_open_on_phone = 2131820714;
    public static final int common_signin_button_text = 2131820715;
    public static final int common_signin_button_text_long = 2131820716;
    /**
     * A blank static final must be assigned exactly once before class initialization completes,
     * and the static block below does this. Such fields are not constant expressions, so they
     * cannot serve as switch case labels, and other classes read them at run time instead of
     * inlining their numbers.
     */
    public static final int country_title_gh;
    public static final int country_title_ke;
    public static final int country_title_ng;
    public static final int country_title_tz;
    public static final int country_title_ug;
    /**
     * These last two values lie far above the rest, at 2131821053 and 2131821069.
     */
    public static final int search_menu_title = 2131821053;
    public static final int status_bar_notification_info_overflow = 2131821069;

    static {
        // Assigned in declaration order, these are five consecutive values from 2131820732 to
        // 2131820736.
        country_title_gh = 2131820732;
        country_title_ke = 2131820733;
        country_title_ng = 2131820734;
        country_title_tz = 2131820735;
        country_title_ug = 2131820736;
    }
}
