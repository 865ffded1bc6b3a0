/*
 * Gives each layout name an int constant whose upper 16 bits are always 0x7f0b and whose low bits
 * climb in ASCII name order. As a result, the activity_, dialog_, fragment_, include_, item_ and
 * layout_ groups appear as contiguous runs broken by skipped numbers. The constants are
 * compile-time values that javac copies into every class that reads them, so a changed number
 * needs those classes recompiled. Nothing ties these ints to their class at the type level: tv
 * here (0x7f0b014b) and tv in R$id (0x7f080370) are both plain ints, and either compiles where the
 * other is meant.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$layout {
  public static final int activity_about = 0x7f0b001c;

  /**
   * activity_advanced_search is 0x7f0b001d and activity_category_child is 0x7f0b001f; the value
   * between them is absent, so neighbours cannot be found by adding one.
   */
  public static final int activity_advanced_search = 0x7f0b001d;

  public static final int activity_category_child = 0x7f0b001f;

  public static final int activity_certificate = 0x7f0b0020;

  public static final int activity_class_detail = 0x7f0b0021;

  public static final int activity_course_detail = 0x7f0b0022;

  public static final int activity_course_list = 0x7f0b0023;

  public static final int activity_dialog = 0x7f0b0024;

  public static final int activity_discuss = 0x7f0b0025;

  public static final int activity_download_manage = 0x7f0b0026;

  public static final int activity_downloaded = 0x7f0b0027;

  public static final int activity_downloading = 0x7f0b0028;

  public static final int activity_evaluate = 0x7f0b0029;

  /**
   * activity_evaluate_or_note directly follows activity_evaluate at 0x7f0b002a, because the
   * shorter name is a prefix of the longer.
   */
  public static final int activity_evaluate_or_note = 0x7f0b002a;

  public static final int activity_home_class = 0x7f0b002b;

  /**
   * activity_learn_interest (0x7f0b002d) follows activity_home_class (0x7f0b002b) with one skipped
   * value.
   */
  public static final int activity_learn_interest = 0x7f0b002d;

  public static final int activity_learn_record = 0x7f0b002e;

  public static final int activity_lecturer_detail = 0x7f0b002f;

  public static final int activity_lecturer_list = 0x7f0b0030;

  public static final int activity_login = 0x7f0b0031;

  public static final int activity_main = 0x7f0b0032;

  public static final int activity_maintenance_page = 0x7f0b0033;

  public static final int activity_message_detail = 0x7f0b0034;

  public static final int activity_message_list = 0x7f0b0035;

  public static final int activity_modify_info = 0x7f0b0036;

  public static final int activity_modify_pw = 0x7f0b0037;

  public static final int activity_news_info = 0x7f0b0038;

  public static final int activity_note = 0x7f0b0039;

  public static final int activity_personal_change = 0x7f0b003a;

  public static final int activity_personal_info = 0x7f0b003b;

  public static final int activity_photo = 0x7f0b003c;

  public static final int activity_photo_detail = 0x7f0b003d;

  public static final int activity_prompt_view = 0x7f0b003e;

  public static final int activity_register_web = 0x7f0b003f;

  public static final int activity_registered_account = 0x7f0b0040;

  public static final int activity_resource = 0x7f0b0041;

  public static final int activity_resource_download = 0x7f0b0042;

  public static final int activity_retrieve_pw = 0x7f0b0043;

  public static final int activity_retrieve_pw_code = 0x7f0b0044;

  public static final int activity_scanner = 0x7f0b0045;

  public static final int activity_schedule = 0x7f0b0046;

  public static final int activity_search = 0x7f0b0047;

  public static final int activity_select_download = 0x7f0b0048;

  public static final int activity_set = 0x7f0b0049;

  public static final int activity_student_detail = 0x7f0b004a;

  public static final int activity_student_list = 0x7f0b004b;

  public static final int activity_study_interest = 0x7f0b004c;

  public static final int activity_subject_recommend = 0x7f0b004d;

  public static final int activity_submit_comment = 0x7f0b004e;

  public static final int activity_teacher_list = 0x7f0b004f;

  public static final int activity_varied_search = 0x7f0b0050;

  public static final int activity_web_view = 0x7f0b0051;

  public static final int activity_week_course = 0x7f0b0052;

  public static final int activity_welcome = 0x7f0b0053;

  /**
   * activity_x5_read, at 0x7f0b0054, is the last of the activity_ run, which begins at 0x7f0b001c.
   */
  public static final int activity_x5_read = 0x7f0b0054;

  /**
   * dialog_class_notification (0x7f0b0069) follows activity_x5_read (0x7f0b0054) after 20 skipped
   * numbers.
   */
  public static final int dialog_class_notification = 0x7f0b0069;

  public static final int fragment_audio_disc = 0x7f0b006a;

  public static final int fragment_box = 0x7f0b006b;

  public static final int fragment_catalog = 0x7f0b006c;

  public static final int fragment_category = 0x7f0b006d;

  public static final int fragment_class = 0x7f0b006e;

  public static final int fragment_class_course = 0x7f0b006f;

  /**
   * fragment_class_course_expandable directly follows fragment_class_course at 0x7f0b0070, again
   * by the prefix rule.
   */
  public static final int fragment_class_course_expandable = 0x7f0b0070;

  public static final int fragment_class_ext_learning = 0x7f0b0071;

  public static final int fragment_class_intro = 0x7f0b0072;

  public static final int fragment_class_intro_dy = 0x7f0b0073;

  public static final int fragment_course_intro = 0x7f0b0074;

  public static final int fragment_course_list = 0x7f0b0075;

  public static final int fragment_exam_center = 0x7f0b0076;

  public static final int fragment_learn_center = 0x7f0b0077;

  public static final int fragment_learn_center_ht = 0x7f0b0078;

  public static final int fragment_lecturer_course = 0x7f0b0079;

  public static final int fragment_main = 0x7f0b007a;

  /**
   * fragment_smart_party_building and its _main variant are 0x7f0b007b and 0x7f0b007c, directly
   * after fragment_main.
   */
  public static final int fragment_smart_party_building = 0x7f0b007b;

  public static final int fragment_smart_party_building_main = 0x7f0b007c;

  /**
   * include_split (0x7f0b0080) follows 0x7f0b007c with three skipped values.
   */
  public static final int include_split = 0x7f0b0080;

  public static final int item_all_news = 0x7f0b0081;

  public static final int item_box = 0x7f0b0082;

  public static final int item_category_child = 0x7f0b0083;

  /**
   * item_category_parent and item_category_parent_ht are consecutive, 0x7f0b0084 and 0x7f0b0085.
   */
  public static final int item_category_parent = 0x7f0b0084;

  public static final int item_category_parent_ht = 0x7f0b0085;

  public static final int item_cela_class = 0x7f0b0086;

  public static final int item_child_group = 0x7f0b0087;

  public static final int item_class = 0x7f0b0088;

  public static final int item_class_course_group = 0x7f0b0089;

  public static final int item_course = 0x7f0b008a;

  public static final int item_course_add_time = 0x7f0b008b;

  public static final int item_course_lecturer_intro = 0x7f0b008c;

  public static final int item_discuss = 0x7f0b008d;

  public static final int item_download_finish = 0x7f0b008e;

  public static final int item_download_top = 0x7f0b008f;

  public static final int item_downloading = 0x7f0b0090;

  public static final int item_evaluate = 0x7f0b0091;

  public static final int item_gl_news = 0x7f0b0092;

  public static final int item_history_search = 0x7f0b0093;

  public static final int item_home_course = 0x7f0b0094;

  public static final int item_interest = 0x7f0b0095;

  public static final int item_interest_tv = 0x7f0b0096;

  public static final int item_lecturer = 0x7f0b0097;

  public static final int item_lecturer_intro = 0x7f0b0098;

  public static final int item_lecturer_search = 0x7f0b0099;

  public static final int item_ll_news = 0x7f0b009a;

  public static final int item_message = 0x7f0b009b;

  public static final int item_new_class = 0x7f0b009c;

  public static final int item_note = 0x7f0b009d;

  public static final int item_party_building = 0x7f0b009e;

  public static final int item_photo = 0x7f0b009f;

  public static final int item_photo_detail = 0x7f0b00a0;

  /**
   * item_popupwindow and item_popupwindow_play are 0x7f0b00a1 and 0x7f0b00a2.
   */
  public static final int item_popupwindow = 0x7f0b00a1;

  public static final int item_popupwindow_play = 0x7f0b00a2;

  public static final int item_rating = 0x7f0b00a3;

  /**
   * The item_recommend names, from item_recommend itself through item_recommend_topics, fill
   * 0x7f0b00a4 to 0x7f0b00ab without a gap.
   */
  public static final int item_recommend = 0x7f0b00a4;

  public static final int item_recommend_all_subject = 0x7f0b00a5;

  public static final int item_recommend_category = 0x7f0b00a6;

  public static final int item_recommend_category_list = 0x7f0b00a7;

  public static final int item_recommend_class = 0x7f0b00a8;

  public static final int item_recommend_lecturer = 0x7f0b00a9;

  public static final int item_recommend_subject = 0x7f0b00aa;

  public static final int item_recommend_topics = 0x7f0b00ab;

  public static final int item_record_text = 0x7f0b00ac;

  public static final int item_resource = 0x7f0b00ad;

  public static final int item_schedule = 0x7f0b00ae;

  public static final int item_student = 0x7f0b00af;

  public static final int item_subject = 0x7f0b00b0;

  public static final int item_teacher = 0x7f0b00b1;

  public static final int item_teacher_head = 0x7f0b00b2;

  public static final int item_training_resource = 0x7f0b00b3;

  public static final int item_tv = 0x7f0b00b4;

  public static final int item_week_course = 0x7f0b00b5;

  /**
   * The bare name layout is itself a constant, 0x7f0b00b6, and sorts directly before layout_audio
   * (0x7f0b00b7).
   */
  public static final int layout = 0x7f0b00b6;

  public static final int layout_audio = 0x7f0b00b7;

  public static final int layout_bar = 0x7f0b00b8;

  /**
   * layout_box_item (0x7f0b00ba) follows layout_bar (0x7f0b00b8) with one skipped value.
   */
  public static final int layout_box_item = 0x7f0b00ba;

  /**
   * layout_category_fileter is used with its spelling as shown; a reference with a different
   * spelling does not compile.
   */
  public static final int layout_category_fileter = 0x7f0b00bb;

  public static final int layout_category_year = 0x7f0b00bc;

  public static final int layout_class_intro_head = 0x7f0b00bd;

  public static final int layout_course_category = 0x7f0b00be;

  public static final int layout_course_info = 0x7f0b00bf;

  public static final int layout_course_list_head = 0x7f0b00c0;

  public static final int layout_course_player = 0x7f0b00c1;

  public static final int layout_customdialog = 0x7f0b00c2;

  public static final int layout_download_bottom = 0x7f0b00c3;

  public static final int layout_limpid_selected = 0x7f0b00c4;

  public static final int layout_list_popup_left = 0x7f0b00c5;

  public static final int layout_list_popupwindow = 0x7f0b00c6;

  public static final int layout_loading = 0x7f0b00c7;

  /**
   * The layout_main_ constants, bar through subject, take 0x7f0b00c8 to 0x7f0b00ce in name order.
   */
  public static final int layout_main_bar = 0x7f0b00c8;

  public static final int layout_main_course = 0x7f0b00c9;

  public static final int layout_main_footer = 0x7f0b00ca;

  public static final int layout_main_head = 0x7f0b00cb;

  public static final int layout_main_lecturer = 0x7f0b00cc;

  public static final int layout_main_small = 0x7f0b00cd;

  public static final int layout_main_subject = 0x7f0b00ce;

  public static final int layout_mulu_selected = 0x7f0b00cf;

  public static final int layout_new_course_header = 0x7f0b00d0;

  public static final int layout_play_popupwindow = 0x7f0b00d1;

  /**
   * layout_popwindow_bottom and layout_popwindow_bottom_item are consecutive, 0x7f0b00d2 and
   * 0x7f0b00d3.
   */
  public static final int layout_popwindow_bottom = 0x7f0b00d2;

  public static final int layout_popwindow_bottom_item = 0x7f0b00d3;

  public static final int layout_popwindow_category = 0x7f0b00d4;

  public static final int layout_recommend_subject = 0x7f0b00d5;

  public static final int layout_recyclerview = 0x7f0b00d6;

  public static final int layout_recyclerview_swipe = 0x7f0b00d7;

  public static final int layout_search_menu_content = 0x7f0b00d8;

  public static final int layout_smart_party_building_bar = 0x7f0b00d9;

  public static final int layout_tablayout = 0x7f0b00da;

  public static final int layout_text = 0x7f0b00db;

  /**
   * notification (0x7f0b0108) follows layout_text (0x7f0b00db) after 44 skipped numbers.
   */
  public static final int notification = 0x7f0b0108;

  /**
   * tab, tab_indicator and tab_textview are 0x7f0b0137 to 0x7f0b0139 in name order.
   */
  public static final int tab = 0x7f0b0137;

  public static final int tab_indicator = 0x7f0b0138;

  public static final int tab_textview = 0x7f0b0139;

  public static final int toast = 0x7f0b0149;

  /**
   * tv (0x7f0b014b) follows toast (0x7f0b0149) with one skipped value, and its name is shared with
   * R$id.tv.
   */
  public static final int tv = 0x7f0b014b;

  /**
   * video_bottom_bar, video_frame_layout and video_top_bar close the class at 0x7f0b0155 to
   * 0x7f0b0157.
   */
  public static final int video_bottom_bar = 0x7f0b0155;

  public static final int video_frame_layout = 0x7f0b0156;

  public static final int video_top_bar = 0x7f0b0157;

  /**
   * The only constructor is private, so the class is used only for its static constants.
   */
  private R$layout() {}
}
