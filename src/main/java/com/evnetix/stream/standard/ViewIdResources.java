/*
 * Declares 189 public static final int constants and nothing else: no methods and no instance
 * state. All values share the upper half 0x7f09, with low parts from 0x0007 to 0x0309. The 0x7f09
 * prefix keeps every value apart from the 0x7f11 values in StringResources. Each field is a
 * compile-time constant, so a class that reads it holds a copied value and must be recompiled when
 * the value changes here. Names are sorted in ASCII order, where digits and uppercase letters come
 * before the underscore and the underscore comes before lowercase, and values climb in that same
 * order.
 */
package com.evnetix.stream.standard;

/**
 * The annotation suppresses all compiler warnings for this class, and final bars subclasses. Every
 * field is static, so callers read them through the class name, with no instance involved.
 */
@SuppressWarnings("all")
public final class ViewIdResources {
    /**
     * The sequence starts at 0x7f090007 rather than 0x7f090001 and jumps to 0x7f09000c on the next
     * line. The values are not dense, and the number of fields cannot be worked out from the
     * highest value.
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
    /**
     * The ASCII ordering puts actions after action_text, because the underscore (95) sorts before
     * s (115). The next value then leaps from 0x7f090023 to 0x7f090065, a difference of 0x42 = 66,
     * leaving 65 values unused between two adjacent names.
     */
    public static final int actions = 0x7f090023;
    public static final int activity_chooser_view_content = 0x7f090065;
    public static final int add = 0x7f09008c;
    public static final int adjust_height = 0x7f09008d;
    public static final int adjust_width = 0x7f09008e;
    public static final int alertTitle = 0x7f090090;
    public static final int async = 0x7f0900ae;
    public static final int auto = 0x7f0900af;
    public static final int blocking = 0x7f0900b3;
    public static final int bodyTextView = 0x7f0900b4;
    public static final int bottom = 0x7f0900b5;
    public static final int button = 0x7f0900bb;
    public static final int buttonPanel = 0x7f0900bc;
    public static final int cancel_action = 0x7f0900be;
    public static final int carnival_bubble = 0x7f0900c0;
    public static final int center = 0x7f0900c1;
    public static final int checkbox = 0x7f0900c4;
    public static final int chronometer = 0x7f0900c5;
    /**
     * Since every value is a constant expression, these fields can be switch case labels. Keeping
     * all 189 values distinct means no two labels drawn from this class can collide and break
     * compilation.
     */
    public static final int container = 0x7f0900d7;
    public static final int content = 0x7f0900d8;
    public static final int contentPanel = 0x7f0900d9;
    public static final int content_text_view = 0x7f0900da;
    public static final int coordinator = 0x7f0900db;
    public static final int custom = 0x7f0900de;
    public static final int customPanel = 0x7f0900df;
    public static final int dark = 0x7f0900e0;
    public static final int dataBinding = 0x7f0900e1;
    public static final int decor_content_parent = 0x7f0900e3;
    public static final int default_activity_button = 0x7f0900e4;
    public static final int design_bottom_sheet = 0x7f0900e7;
    public static final int design_menu_item_action_area = 0x7f0900e8;
    public static final int design_menu_item_action_area_stub = 0x7f0900e9;
    public static final int design_menu_item_text = 0x7f0900ea;
    public static final int design_navigation_view = 0x7f0900eb;
    public static final int dividerTextView = 0x7f0900f9;
    public static final int edit_query = 0x7f0900fe;
    public static final int end = 0x7f090103;
    public static final int end_padder = 0x7f090104;
    public static final int errorLayout = 0x7f090107;
    public static final int expand_activities_button = 0x7f090109;
    public static final int expanded_menu = 0x7f09010a;
    public static final int fill = 0x7f090125;
    public static final int filled = 0x7f090128;
    public static final int fixed = 0x7f09013a;
    public static final int forever = 0x7f090140;
    /**
     * From forever at 0x7f090140 to ghost_view at 0x7f0901c1 is 0x81 = 129, the widest jump in
     * this class. Adjacent names can therefore sit far apart in value.
     */
    public static final int ghost_view = 0x7f0901c1;
    public static final int group_divider = 0x7f0901c3;
    public static final int height = 0x7f0901ca;
    public static final int home = 0x7f0901cb;
    public static final int icon = 0x7f0901cf;
    public static final int icon_group = 0x7f0901d0;
    public static final int icon_only = 0x7f0901d1;
    /**
     * The name image is also declared in StringResources, with value 0x7f110149. Code touching
     * both classes must write ViewIdResources.image (0x7f0901d4), since static imports of both
     * would leave a bare image ambiguous.
     */
    public static final int image = 0x7f0901d4;
    public static final int info = 0x7f0901da;
    public static final int interactionButton = 0x7f0901e1;
    public static final int italic = 0x7f0901e2;
    public static final int item_touch_helper_previous_elevation = 0x7f0901e3;
    public static final int labeled = 0x7f0901ed;
    public static final int largeLabel = 0x7f0901ee;
    public static final int left = 0x7f0901f3;
    public static final int light = 0x7f0901f4;
    /**
     * Here line1 is 0x7f0901f5 and the next field, line3, is 0x7f0901f6. Values follow sort
     * position, not any digit inside a name.
     */
    public static final int line1 = 0x7f0901f5;
    public static final int line3 = 0x7f0901f6;
    /**
     * In the ASCII rule listMode precedes list_item, because uppercase M (77) sorts before the
     * underscore (95). Values rise in step: 0x7f0901f7, then 0x7f0901fb.
     */
    public static final int listMode = 0x7f0901f7;
    public static final int list_item = 0x7f0901fb;
    public static final int loading_layout = 0x7f09020b;
    public static final int masked = 0x7f090214;
    public static final int media_actions = 0x7f090216;
    public static final int media_image_view = 0x7f090217;
    public static final int menu_item_share = 0x7f090218;
    public static final int message = 0x7f090219;
    public static final int mini = 0x7f09021b;
    public static final int mtrl_child_content_container = 0x7f09021d;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09021e;
    public static final int multiply = 0x7f09021f;
    public static final int navigation_header_container = 0x7f090222;
    public static final int none = 0x7f090225;
    public static final int normal = 0x7f090226;
    public static final int notification_background = 0x7f090227;
    public static final int notification_main_column = 0x7f090228;
    public static final int notification_main_column_container = 0x7f090229;
    public static final int onAttachStateChangeListener = 0x7f09022c;
    public static final int onDateChanged = 0x7f09022d;
    public static final int outline = 0x7f090232;
    public static final int parallax = 0x7f090233;
    public static final int parentPanel = 0x7f090234;
    public static final int parent_matrix = 0x7f090236;
    public static final int pin = 0x7f090239;
    public static final int progress_circular = 0x7f09026f;
    public static final int progress_horizontal = 0x7f090270;
    public static final int radio = 0x7f090279;
    public static final int right = 0x7f09027c;
    public static final int right_icon = 0x7f09027d;
    public static final int right_side = 0x7f09027e;
    public static final int save_image_matrix = 0x7f090280;
    public static final int save_non_transition_alpha = 0x7f090281;
    public static final int save_scale_type = 0x7f090282;
    public static final int screen = 0x7f090283;
    public static final int scrollIndicatorDown = 0x7f090285;
    public static final int scrollIndicatorUp = 0x7f090286;
    public static final int scrollView = 0x7f090287;
    public static final int scrollable = 0x7f090288;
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
    public static final int selected = 0x7f090296;
    public static final int shortcut = 0x7f090297;
    public static final int smallLabel = 0x7f0902b2;
    public static final int snackbar_action = 0x7f0902b3;
    public static final int snackbar_text = 0x7f0902b4;
    public static final int spacer = 0x7f0902b8;
    public static final int split_action_bar = 0x7f0902b9;
    public static final int src_atop = 0x7f0902ba;
    public static final int src_in = 0x7f0902bb;
    public static final int src_over = 0x7f0902bc;
    public static final int standard = 0x7f0902bd;
    public static final int start = 0x7f0902be;
    public static final int status_bar_latest_event_content = 0x7f0902bf;
    /**
     * Value 0x7f0902c0 sits in a consecutive run from 0x7f0902b8 to 0x7f0902c4. A new name that
     * sorts inside this run has no free value between its neighbours, so it would break the rising
     * order unless later values move, and moving them forces recompiling every class that copied
     * them.
     */
    public static final int stream_recycler_view = 0x7f0902c0;
    public static final int stretch = 0x7f0902c1;
    public static final int submenuarrow = 0x7f0902c2;
    public static final int submit_area = 0x7f0902c3;
    public static final int tabMode = 0x7f0902c4;
    public static final int tag_transition_group = 0x7f0902c6;
    public static final int tag_unhandled_key_event_manager = 0x7f0902c7;
    public static final int tag_unhandled_key_listeners = 0x7f0902c8;
    /**
     * The name text is shared with StringResources, which assigns it 0x7f11021b, so the two must
     * always be qualified by class when both are in scope.
     */
    public static final int text = 0x7f0902c9;
    /**
     * From text at 0x7f0902c9 to text2 at 0x7f0902cb, the value 0x7f0902ca between them belongs to
     * no field here. Following the rule above, a field added between these names could take that
     * value without disturbing the order.
     */
    public static final int text2 = 0x7f0902cb;
    public static final int textSpacerNoButtons = 0x7f0902cc;
    public static final int textSpacerNoTitle = 0x7f0902cd;
    /**
     * The ordering text, text2, textSpacerNoButtons, textSpacerNoTitle, textWatcher,
     * text_input_password_toggle, textinput_counter shows the whole ASCII rule in one stretch. A
     * digit (50) sorts before uppercase, uppercase before the underscore (95), and the underscore
     * before lowercase i (105).
     */
    public static final int textWatcher = 0x7f0902d1;
    public static final int text_input_password_toggle = 0x7f0902d4;
    public static final int textinput_counter = 0x7f0902d7;
    public static final int textinput_error = 0x7f0902d8;
    public static final int textinput_helper_text = 0x7f0902d9;
    public static final int thumbnailImageView = 0x7f0902db;
    public static final int time = 0x7f0902dc;
    public static final int timeTextView = 0x7f0902dd;
    public static final int title = 0x7f0902de;
    public static final int titleDividerNoCustom = 0x7f0902df;
    public static final int titleTextView = 0x7f0902e0;
    public static final int title_template = 0x7f0902e1;
    public static final int title_text_view = 0x7f0902e2;
    public static final int toolbar = 0x7f0902e3;
    public static final int top = 0x7f0902ed;
    public static final int topPanel = 0x7f0902ee;
    public static final int touch_outside = 0x7f0902ef;
    public static final int transition_current_scene = 0x7f0902f0;
    public static final int transition_layout_save = 0x7f0902f1;
    public static final int transition_position = 0x7f0902f2;
    public static final int transition_scene_layoutid_cache = 0x7f0902f3;
    public static final int transition_transform = 0x7f0902f4;
    public static final int type_text_view = 0x7f0902f5;
    public static final int uniform = 0x7f0902f6;
    public static final int unlabeled = 0x7f0902f7;
    public static final int unread_indicator_view = 0x7f0902f8;
    public static final int up = 0x7f0902f9;
    public static final int view_offset_helper = 0x7f090301;
    public static final int visible = 0x7f090304;
    public static final int webView = 0x7f090305;
    public static final int wide = 0x7f090306;
    public static final int width = 0x7f090307;
    /**
     * The list ends at 0x7f090309, and 0x309 is 777. The 189 fields therefore fill less than a
     * quarter of the values up to that point, and a new field appended after this one needs a
     * value above 0x7f090309 to keep the order rising.
     */
    public static final int wrap_content = 0x7f090309;
}
