/*
 * Lists drawable names as int constants sharing the upper 16 bits 0x7f07, with values rising in
 * ASCII name order. The values skip numbers in places, for example from ic_launcher_foreground
 * (0x7f070085) to interest_checked_bg (0x7f07008b). The fields are compile-time constants, so code
 * that reads them holds its own copy of the number and must be rebuilt if one changes. Every value
 * is a bare int, and the compiler accepts any other int, such as one from R$id, in its place.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$drawable {
  public static final int bg_party_building_search = 0x7f070058;

  public static final int bg_shape_video_limpid = 0x7f070059;

  public static final int bg_star = 0x7f07005a;

  public static final int btn_dialog_shape = 0x7f070061;

  public static final int btn_login_shape = 0x7f070062;

  public static final int btn_shape = 0x7f070067;

  public static final int center_btn = 0x7f070068;

  public static final int center_btn_select = 0x7f070069;

  /**
   * check_center_btn, check_left_btn and check_right_btn are consecutive, from 0x7f07006a to
   * 0x7f07006c. center_btn, left_btn and right_btn sit at 0x7f070068, 0x7f070097 and 0x7f070102,
   * because values follow name order rather than the grouping a name suggests.
   */
  public static final int check_center_btn = 0x7f07006a;

  public static final int check_left_btn = 0x7f07006b;

  public static final int check_right_btn = 0x7f07006c;

  public static final int checkbox_selector_item = 0x7f07006d;

  public static final int checkbox_selector_no_border = 0x7f07006e;

  public static final int dialog_class_notification_bg = 0x7f07007b;

  public static final int disable = 0x7f07007c;

  public static final int enable = 0x7f07007d;

  public static final int flow_bg = 0x7f07007e;

  public static final int ic_launcher_background = 0x7f070084;

  public static final int ic_launcher_foreground = 0x7f070085;

  public static final int interest_checked_bg = 0x7f07008b;

  public static final int interest_normal_bg = 0x7f07008c;

  public static final int interest_submit_bg = 0x7f07008d;

  public static final int interest_tag_bg = 0x7f07008e;

  public static final int interest_text_color = 0x7f07008f;

  public static final int intro_dot = 0x7f070090;

  public static final int iv_category_bg = 0x7f070091;

  public static final int iv_class_bg = 0x7f070092;

  public static final int iv_course_bg = 0x7f070093;

  public static final int iv_down_bg = 0x7f070094;

  public static final int iv_text_bg = 0x7f070095;

  public static final int label_class_bg = 0x7f070096;

  /**
   * A name followed by its _select variant gets the next value, as left_btn 0x7f070097 and
   * left_btn_select 0x7f070098 show, because the shorter name is a prefix of the longer.
   */
  public static final int left_btn = 0x7f070097;

  public static final int left_btn_select = 0x7f070098;

  public static final int loading_bg = 0x7f070099;

  public static final int progress_horizontal = 0x7f0700bb;

  public static final int ps_image_placeholder = 0x7f0700e8;

  /**
   * radio_left, radio_left_check and radio_left_uncheck take 0x7f0700fa to 0x7f0700fc, and the
   * right-hand trio follows at 0x7f0700fd to 0x7f0700ff. The run ends with radio_text at
   * 0x7f070100.
   */
  public static final int radio_left = 0x7f0700fa;

  public static final int radio_left_check = 0x7f0700fb;

  public static final int radio_left_uncheck = 0x7f0700fc;

  public static final int radio_right = 0x7f0700fd;

  public static final int radio_right_check = 0x7f0700fe;

  public static final int radio_right_uncheck = 0x7f0700ff;

  public static final int radio_text = 0x7f070100;

  public static final int radius_all_5 = 0x7f070101;

  public static final int right_btn = 0x7f070102;

  public static final int right_btn_select = 0x7f070103;

  /**
   * R$id also has a seekbar constant, with value 0x7f0802e7. The two are distinct ints, and this
   * one, 0x7f070106, carries the 0x7f07 prefix shared by this class.
   */
  public static final int seekbar = 0x7f070106;

  public static final int seekbar_bg = 0x7f070107;

  public static final int select_category = 0x7f070108;

  public static final int selector_download_check = 0x7f070109;

  public static final int selector_filter_item = 0x7f07010a;

  public static final int selector_popup_item_bg = 0x7f07010c;

  public static final int selector_tab = 0x7f07010d;

  public static final int selector_video_limpid = 0x7f07010e;

  public static final int shape_circle = 0x7f07010f;

  public static final int shape_customdialog_bg = 0x7f070110;

  public static final int share_solid_round = 0x7f070111;

  public static final int tab_category = 0x7f070112;

  public static final int tab_class = 0x7f070113;

  public static final int tab_home = 0x7f070114;

  public static final int tab_learn = 0x7f070115;

  public static final int tab_party_building = 0x7f070116;

  public static final int tab_stroke = 0x7f070117;

  public static final int tab_stroke_n = 0x7f070118;

  public static final int tab_stroke_s = 0x7f070119;

  public static final int tab_test = 0x7f07011a;

  /**
   * textview_border through textview_border_red_transparent are five consecutive values starting
   * at 0x7f07011c. Name order puts the _dark pair before the _red pair.
   */
  public static final int textview_border = 0x7f07011c;

  public static final int textview_border_dark = 0x7f07011d;

  public static final int textview_border_dark_transparent = 0x7f07011e;

  public static final int textview_border_red = 0x7f07011f;

  public static final int textview_border_red_transparent = 0x7f070120;

  public static final int toast_frame = 0x7f070121;

  public static final int toggle_btn = 0x7f070122;

  public static final int triangle = 0x7f070125;

  public static final int tv_oval_red = 0x7f070126;

  public static final int tv_yzm_bg = 0x7f070127;

  public static final int tv_yzm_bg_grey = 0x7f070128;

  /**
   * view_bg (0x7f07013e) follows tv_yzm_bg_grey (0x7f070128) after skipping 21 numbers, so these
   * values do not form a dense index.
   */
  public static final int view_bg = 0x7f07013e;

  public static final int viewpage_indicator = 0x7f07013f;

  /**
   * Private sole constructor; with the class final, it holds static values only.
   */
  private R$drawable() {}
}
