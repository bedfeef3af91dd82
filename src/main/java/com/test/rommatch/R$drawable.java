/*
 * Holds a fixed table of public integer constants, one per drawable name, that other code reads to
 * pick an image or background by number. Most fields get their value right in the declaration, but
 * complete, tips_item_circle_bg and the fourteen repair_ fields are blank finals filled in by the
 * two static initializer blocks. Java runs those blocks and the field initializers in text order
 * during class initialization, so every field holds its number before any outside code can read
 * it. The class is final with a private constructor, so it is only ever used through its static
 * members.
 */
package com.test.rommatch;

/**
 * Being final with no public constructor, the class can have no subclass and no instance; its
 * whole interface is its static int fields.
 */
public final class R$drawable {
  /**
   * Each field with an inline literal is a compile-time constant, so Java copies the number
   * straight into any class that reads it; changing a value here only reaches those readers once
   * they are compiled again.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
  public static final int abc_action_bar_item_background_material = 2131165191;
  public static final int abc_btn_borderless_material = 2131165192;
  public static final int abc_btn_check_material = 2131165193;
  /**
   * The numbers are not contiguous: abc_btn_check_material is 2131165193 and this field jumps to
   * 2131165195, and no field here holds 2131165194. Code must not derive one identifier from
   * another by adding an offset.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
  public static final int abc_btn_colored_material = 2131165197;
  public static final int abc_btn_default_mtrl_shape = 2131165198;
  public static final int abc_btn_radio_material = 2131165199;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
  public static final int abc_cab_background_internal_bg = 2131165205;
  public static final int abc_cab_background_top_material = 2131165206;
  public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
  public static final int abc_control_background_material = 2131165208;
  public static final int abc_dialog_material_background = 2131165209;
  public static final int abc_edit_text_material = 2131165210;
  public static final int abc_ic_ab_back_material = 2131165211;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
  public static final int abc_ic_clear_material = 2131165213;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
  public static final int abc_ic_go_search_api_material = 2131165215;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
  public static final int abc_ic_menu_overflow_material = 2131165218;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
  public static final int abc_ic_search_api_material = 2131165222;
  public static final int abc_ic_voice_search_api_material = 2131165223;
  public static final int abc_item_background_holo_dark = 2131165224;
  public static final int abc_item_background_holo_light = 2131165225;
  public static final int abc_list_divider_material = 2131165226;
  public static final int abc_list_divider_mtrl_alpha = 2131165227;
  public static final int abc_list_focused_holo = 2131165228;
  public static final int abc_list_longpressed_holo = 2131165229;
  public static final int abc_list_pressed_holo_dark = 2131165230;
  public static final int abc_list_pressed_holo_light = 2131165231;
  public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
  public static final int abc_list_selector_background_transition_holo_light = 2131165233;
  public static final int abc_list_selector_disabled_holo_dark = 2131165234;
  public static final int abc_list_selector_disabled_holo_light = 2131165235;
  public static final int abc_list_selector_holo_dark = 2131165236;
  public static final int abc_list_selector_holo_light = 2131165237;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
  public static final int abc_popup_background_mtrl_mult = 2131165239;
  public static final int abc_ratingbar_indicator_material = 2131165240;
  public static final int abc_ratingbar_material = 2131165241;
  public static final int abc_ratingbar_small_material = 2131165242;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
  public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
  public static final int abc_seekbar_thumb_material = 2131165248;
  public static final int abc_seekbar_tick_mark_material = 2131165249;
  public static final int abc_seekbar_track_material = 2131165250;
  public static final int abc_spinner_mtrl_am_alpha = 2131165251;
  public static final int abc_spinner_textfield_background_material = 2131165252;
  public static final int abc_switch_thumb_material = 2131165255;
  public static final int abc_switch_track_mtrl_alpha = 2131165256;
  public static final int abc_tab_indicator_material = 2131165257;
  public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
  public static final int abc_text_cursor_material = 2131165259;
  public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
  public static final int abc_textfield_default_mtrl_alpha = 2131165264;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
  public static final int abc_textfield_search_material = 2131165267;
  public static final int abc_vector_test = 2131165268;
  public static final int avd_hide_password = 2131165278;
  public static final int avd_show_password = 2131165279;
  public static final int bg_auto_toast = 2131165303;
  public static final int bg_dialog_floating_window_permission_tips = 2131165344;
  public static final int bg_dialog_permissiontps = 2131165348;
  public static final int bg_dialog_permissiontps_88000000 = 2131165349;
  public static final int bg_dialog_permissiontps_repair = 2131165350;
  public static final int bg_dialog_permissiontps_style1 = 2131165351;
  public static final int bg_fragment_permission_list_repair = 2131165389;
  public static final int bg_fragment_permission_list_repair6 = 2131165390;
  public static final int bg_fragment_permission_list_repair7 = 2131165391;
  public static final int bg_permissionopenprogress_btn = 2131165404;
  public static final int bg_toast = 2131165424;
  public static final int bg_vivo_toast = 2131165430;
  public static final int brvah_sample_footer_loading = 2131165448;
  public static final int brvah_sample_footer_loading_progress = 2131165449;
  public static final int color_app_bg = 2131165477;
  /**
   * Blank final with no initializer; the second static block gives it 2131165483. Because it is
   * not a constant variable, readers fetch it at run time, and the first such read triggers
   * initialization of this class, unlike the inline fields.
   */
  public static final int complete;

  static {
    // Assigning tips_item_circle_bg here, before its declaration further down, is legal Java
    // because a forward reference is allowed when the simple name is only the target of an
    // assignment; reading it by simple name here would not compile. Java also requires each blank
    // static final to be assigned exactly once across the initializers, so a second assignment
    // anywhere in the class would be a compile error.
    tips_item_circle_bg = 2131166388;
  }

  public static final int design_bottom_navigation_item_background = 2131165498;
  public static final int design_fab_background = 2131165499;
  public static final int design_ic_visibility = 2131165500;
  public static final int design_ic_visibility_off = 2131165501;
  public static final int design_password_eye = 2131165502;
  public static final int design_snackbar_background = 2131165503;
  public static final int gif_fix_loadding = 2131165542;
  public static final int guide_toast_bg = 2131165548;
  public static final int ic_mtrl_chip_checked_black = 2131165576;
  public static final int ic_mtrl_chip_checked_circle = 2131165577;
  public static final int ic_mtrl_chip_close_circle = 2131165578;
  public static final int main_bg = 2131165992;
  public static final int mtrl_tabs_default_indicator = 2131166075;
  public static final int nav_close_bg = 2131166076;
  public static final int nav_close_black = 2131166077;
  public static final int nav_close_white = 2131166078;
  public static final int navigation_empty_icon = 2131166079;
  public static final int notification_action_background = 2131166084;
  public static final int notification_bg = 2131166085;
  public static final int notification_bg_low = 2131166090;
  public static final int notification_bg_low_normal = 2131166091;
  public static final int notification_bg_low_pressed = 2131166092;
  public static final int notification_bg_normal = 2131166095;
  public static final int notification_bg_normal_pressed = 2131166096;
  public static final int notification_icon_background = 2131166104;
  public static final int notification_template_icon_bg = 2131166105;
  public static final int notification_template_icon_low_bg = 2131166106;
  public static final int notification_tile_bg = 2131166107;
  public static final int notify_panel_notification_icon_bg = 2131166108;
  public static final int qmui_dialog_bg = 2131166134;
  public static final int qmui_divider = 2131166135;
  public static final int qmui_divider_bottom_bitmap = 2131166136;
  public static final int qmui_divider_top_bitmap = 2131166137;
  public static final int qmui_edittext_bg_border_bottom = 2131166138;
  public static final int qmui_icon_checkbox_checked = 2131166139;
  public static final int qmui_icon_checkbox_normal = 2131166140;
  public static final int qmui_icon_checkmark = 2131166141;
  public static final int qmui_icon_chevron = 2131166142;
  public static final int qmui_icon_notify_done = 2131166143;
  public static final int qmui_icon_notify_error = 2131166144;
  public static final int qmui_icon_notify_info = 2131166145;
  public static final int qmui_icon_scroll_bar = 2131166146;
  public static final int qmui_icon_switch_checked = 2131166147;
  public static final int qmui_icon_switch_normal = 2131166148;
  public static final int qmui_icon_tip_new = 2131166149;
  public static final int qmui_icon_topbar_back = 2131166150;
  public static final int qmui_list_item_bg_with_border_bottom = 2131166151;
  public static final int qmui_list_item_bg_with_border_bottom_inset = 2131166152;
  public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131166153;
  public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131166154;
  public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131166155;
  public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131166156;
  public static final int qmui_list_item_bg_with_border_top = 2131166157;
  public static final int qmui_list_item_bg_with_border_top_inset = 2131166158;
  public static final int qmui_list_item_bg_with_border_top_inset_left = 2131166159;
  public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131166160;
  public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131166161;
  public static final int qmui_list_item_bg_with_border_top_pressed = 2131166162;
  public static final int qmui_list_item_bg_with_double_border = 2131166163;
  public static final int qmui_list_item_bg_with_double_border_pressed = 2131166164;
  public static final int qmui_popup_arrow_down = 2131166165;
  public static final int qmui_popup_arrow_up = 2131166166;
  public static final int qmui_popup_bg = 2131166167;
  public static final int qmui_s_checkbox = 2131166168;
  public static final int qmui_s_dialog_check_mark = 2131166169;
  public static final int qmui_s_icon_switch = 2131166170;
  public static final int qmui_s_list_item_bg_with_border_bottom = 2131166171;
  public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131166172;
  public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131166173;
  public static final int qmui_s_list_item_bg_with_border_double = 2131166174;
  public static final int qmui_s_list_item_bg_with_border_none = 2131166175;
  public static final int qmui_s_list_item_bg_with_border_top = 2131166176;
  public static final int qmui_s_list_item_bg_with_border_top_inset = 2131166177;
  public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131166178;
  public static final int qmui_s_switch_thumb = 2131166179;
  public static final int qmui_s_switch_track = 2131166180;
  public static final int qmui_sign_count_view_bg = 2131166181;
  public static final int qmui_switch_thumb = 2131166182;
  public static final int qmui_switch_thumb_checked = 2131166183;
  public static final int qmui_switch_track = 2131166184;
  public static final int qmui_switch_track_checked = 2131166185;
  public static final int qmui_tip_dialog_bg = 2131166186;
  public static final int qmui_tips_point = 2131166187;
  /**
   * The repair_ fields from here to repair_ring_done are blank finals whose numbers live in the
   * last static block, so a value change for one of them is made there, not on this line. Their
   * values climb in declaration order, from repair_call at 2131166194 up to repair_ring_done at
   * 2131166207, with repair_start_btn_bg right after at 2131166208.
   */
  public static final int repair_call;
  public static final int repair_call_done;
  public static final int repair_caution;
  public static final int repair_exchange;
  public static final int repair_exchange_done;
  public static final int repair_keep;
  public static final int repair_keep_done;
  public static final int repair_loading;
  public static final int repair_locking;
  public static final int repair_locking_done;
  public static final int repair_notice;
  public static final int repair_notice_done;
  public static final int repair_ring;
  public static final int repair_ring_done;
  /**
   * An ordinary inline constant, so unlike the repair_ fields just above it, its value is copied
   * into reading classes at compile time.
   */
  public static final int repair_start_btn_bg = 2131166208;
  /**
   * Declared without a value; it receives 2131166388 from the first static block, which sits
   * between color_app_bg and design_bottom_navigation_item_background rather than next to this
   * line.
   */
  public static final int tips_item_circle_bg;
  public static final int toast_bg = 2131166392;
  public static final int tooltip_frame_dark = 2131166396;
  public static final int tooltip_frame_light = 2131166397;
  public static final int vivo_guide_count_down_bg = 2131166423;
  public static final int vivo_guide_set_btn_bg = 2131166424;
  public static final int white_bg = 2131166432;

  static {
    // The order of assignments inside this block does not change the result, since none of these
    // lines reads another field; repair_call is set last even though it is declared first and
    // holds the lowest number.
    repair_call_done = 2131166195;
    repair_caution = 2131166196;
    repair_exchange = 2131166197;
    repair_exchange_done = 2131166198;
    repair_keep = 2131166199;
    repair_keep_done = 2131166200;
    repair_loading = 2131166201;
    repair_locking = 2131166202;
    repair_locking_done = 2131166203;
    repair_notice = 2131166204;
    repair_notice_done = 2131166205;
    repair_ring = 2131166206;
    repair_ring_done = 2131166207;
    // Moving this line within the block is harmless, but deleting it would leave repair_call
    // unassigned and the class would fail to compile, since Java demands that every blank static
    // final be definitely assigned.
    repair_call = 2131166194;
    // complete gets 2131165483, which falls between color_app_bg at 2131165477 and
    // design_bottom_navigation_item_background at 2131165498.
    complete = 2131165483;
  }

  /**
   * Private and empty, so no code outside the class can create an instance; nothing inside the
   * class calls it either.
   */
  private R$drawable() {
  }
}
