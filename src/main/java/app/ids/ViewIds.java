/*
 * Holds one public static final int per name, most given inline as compile-time constants that
 * javac copies into the classes using them. image_icon and text_title are blank finals set in the
 * static initializer. Unlike every other field here, they are not constant expressions: they are
 * read when this class initializes and cannot be switch case labels or annotation values. Values
 * rise strictly from the first field to the last, and the two late-assigned values also fit that
 * order at their declared positions.
 */
package app.ids;

/**
 * final with no declared constructor, so the implicit public constructor still permits instances,
 * though every field is static.
 */
public final class ViewIds {
	/**
	 * Changing any inline value here reaches other classes only after they are recompiled, because
	 * their copies were fixed at compile time. The strictly rising values mean no two fields share
	 * one, though the compiler would not object if they did.
	 */
	public static final int action0 = 0x7f090007;
	public static final int action_bar = 0x7f09000c;
	public static final int action_bar_activity_content = 0x7f09000d;
	public static final int action_bar_container = 0x7f09000e;
	public static final int action_bar_root = 0x7f09000f;
	public static final int action_bar_spinner = 0x7f090010;
	public static final int action_bar_subtitle = 0x7f090011;
	public static final int action_bar_title = 0x7f090012;
	public static final int action_container = 0x7f090013;
	public static final int action_context_bar = 0x7f090014;
	public static final int action_divider = 0x7f090015;
	public static final int action_image = 0x7f090018;
	public static final int action_menu_divider = 0x7f09001b;
	public static final int action_menu_presenter = 0x7f09001c;
	public static final int action_mode_bar = 0x7f09001d;
	public static final int action_mode_bar_stub = 0x7f09001e;
	public static final int action_mode_close_button = 0x7f09001f;
	public static final int action_text = 0x7f090022;
	public static final int actions = 0x7f090023;
	/**
	 * Consecutive fields need not have consecutive values; here the value jumps from 0x7f090023 to
	 * 0x7f090065.
	 */
	public static final int activity_chooser_view_content = 0x7f090065;
	public static final int add = 0x7f09008c;
	public static final int adjust_height = 0x7f09008d;
	public static final int adjust_width = 0x7f09008e;
	public static final int alertTitle = 0x7f090090;
	public static final int always = 0x7f090097;
	public static final int auto = 0x7f0900af;
	public static final int beginning = 0x7f0900b1;
	public static final int bottom = 0x7f0900b5;
	public static final int buttonPanel = 0x7f0900bc;
	public static final int cancel_action = 0x7f0900be;
	public static final int checkbox = 0x7f0900c4;
	public static final int chronometer = 0x7f0900c5;
	public static final int collapseActionView = 0x7f0900ce;
	public static final int contentPanel = 0x7f0900d9;
	public static final int custom = 0x7f0900de;
	public static final int customPanel = 0x7f0900df;
	public static final int dark = 0x7f0900e0;
	public static final int decor_content_parent = 0x7f0900e3;
	public static final int default_activity_button = 0x7f0900e4;
	public static final int disableHome = 0x7f0900f0;
	public static final int edit_query = 0x7f0900fe;
	public static final int end = 0x7f090103;
	public static final int end_padder = 0x7f090104;
	public static final int expand_activities_button = 0x7f090109;
	public static final int expanded_menu = 0x7f09010a;
	public static final int home = 0x7f0901cb;
	public static final int homeAsUp = 0x7f0901cc;
	public static final int icon = 0x7f0901cf;
	public static final int icon_group = 0x7f0901d0;
	public static final int icon_only = 0x7f0901d1;
	public static final int ifRoom = 0x7f0901d3;
	public static final int image = 0x7f0901d4;
	/**
	 * No initializer here; the static block sets it to a value between those of image and info, so
	 * numeric order still matches declaration order.
	 */
	public static final int image_icon;
	public static final int info = 0x7f0901da;
	public static final int light = 0x7f0901f4;
	public static final int line1 = 0x7f0901f5;
	public static final int line3 = 0x7f0901f6;
	public static final int listMode = 0x7f0901f7;
	public static final int list_item = 0x7f0901fb;
	public static final int media_actions = 0x7f090216;
	public static final int middle = 0x7f09021a;
	public static final int multiply = 0x7f09021f;
	public static final int never = 0x7f090223;
	public static final int none = 0x7f090225;
	public static final int normal = 0x7f090226;
	public static final int notification_background = 0x7f090227;
	public static final int notification_main_column = 0x7f090228;
	public static final int notification_main_column_container = 0x7f090229;
	public static final int parentPanel = 0x7f090234;
	public static final int progress_circular = 0x7f09026f;
	public static final int progress_horizontal = 0x7f090270;
	public static final int radio = 0x7f090279;
	public static final int right_icon = 0x7f09027d;
	public static final int right_side = 0x7f09027e;
	public static final int screen = 0x7f090283;
	public static final int scrollIndicatorDown = 0x7f090285;
	public static final int scrollIndicatorUp = 0x7f090286;
	public static final int scrollView = 0x7f090287;
	public static final int search_badge = 0x7f09028a;
	public static final int search_bar = 0x7f09028b;
	public static final int search_button = 0x7f09028c;
	public static final int search_close_btn = 0x7f09028d;
	public static final int search_edit_frame = 0x7f09028e;
	public static final int search_go_btn = 0x7f090290;
	public static final int search_mag_icon = 0x7f090291;
	public static final int search_plate = 0x7f090292;
	public static final int search_src_text = 0x7f090293;
	public static final int search_voice_btn = 0x7f090294;
	public static final int select_dialog_listview = 0x7f090295;
	public static final int shortcut = 0x7f090297;
	public static final int showCustom = 0x7f090298;
	public static final int showHome = 0x7f090299;
	public static final int showTitle = 0x7f09029a;
	public static final int spacer = 0x7f0902b8;
	public static final int split_action_bar = 0x7f0902b9;
	public static final int src_atop = 0x7f0902ba;
	public static final int src_in = 0x7f0902bb;
	public static final int src_over = 0x7f0902bc;
	public static final int standard = 0x7f0902bd;
	public static final int status_bar_latest_event_content = 0x7f0902bf;
	public static final int submenuarrow = 0x7f0902c2;
	public static final int submit_area = 0x7f0902c3;
	public static final int tabMode = 0x7f0902c4;
	public static final int text = 0x7f0902c9;
	public static final int text2 = 0x7f0902cb;
	public static final int textSpacerNoButtons = 0x7f0902cc;
	/**
	 * Blank final like image_icon, so it is a plain static field at run time rather than a
	 * constant expression.
	 */
	public static final int text_title;
	public static final int time = 0x7f0902dc;
	public static final int title = 0x7f0902de;
	public static final int title_template = 0x7f0902e1;
	public static final int top = 0x7f0902ed;
	public static final int topPanel = 0x7f0902ee;
	public static final int up = 0x7f0902f9;
	public static final int useLogo = 0x7f0902fb;
	public static final int wide = 0x7f090306;
	public static final int withText = 0x7f090308;
	/**
	 * wrap_content holds the largest value; the compiler does not enforce the rising order, so an
	 * out-of-order value would compile silently.
	 */
	public static final int wrap_content = 0x7f090309;

	static {
		// Each blank final must be assigned exactly once here; omitting either assignment or
		// adding a second is a compile error.
		image_icon = 0x7f0901d8;
		// 0x7f0902d6 lies between the values of textSpacerNoButtons and time, the fields declared
		// around text_title.
		text_title = 0x7f0902d6;
	}
}
