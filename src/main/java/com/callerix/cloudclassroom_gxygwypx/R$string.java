/*
 * Names text entries as int constants whose upper 16 bits are always 0x7f10, with the low bits
 * rising in the ASCII order of the names. Groups sharing a prefix, such as btn_, hint_ and set_,
 * form unbroken runs, while the gaps between groups can be dozens of numbers wide. Because
 * ordering is by characters, words that form a sequence do not keep their natural order; weekday
 * names come out alphabetical, and one, three, two follows the letters. Every field is a
 * compile-time constant, so javac inlines its number into each reader, and readers must be
 * recompiled when a value changes.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$string {
  /**
   * about_copyrigh is used with its spelling as shown; any other spelling is a compile error, not
   * a lookup of the same value.
   */
  public static final int about_copyrigh = 0x7f10001b;

  public static final int about_icp = 0x7f10001c;

  public static final int about_icp_title = 0x7f10001d;

  /**
   * about_phone, about_phone1, about_qq and about_qq1 are consecutive, 0x7f10001e to 0x7f100021.
   */
  public static final int about_phone = 0x7f10001e;

  public static final int about_phone1 = 0x7f10001f;

  public static final int about_qq = 0x7f100020;

  public static final int about_qq1 = 0x7f100021;

  /**
   * app_name (0x7f100025) follows about_qq1 (0x7f100021) with three skipped values.
   */
  public static final int app_name = 0x7f100025;

  public static final int app_view_message = 0x7f100026;

  /**
   * The btn_ constants from btn_cancel to btn_submit are thirteen consecutive values, 0x7f10002a
   * to 0x7f100036. btn_managent and btn_download_managent are kept with that spelling.
   */
  public static final int btn_cancel = 0x7f10002a;

  public static final int btn_complete = 0x7f10002b;

  public static final int btn_confirm = 0x7f10002c;

  public static final int btn_confirm_download = 0x7f10002d;

  public static final int btn_download_managent = 0x7f10002e;

  public static final int btn_edit = 0x7f10002f;

  public static final int btn_join_course = 0x7f100030;

  public static final int btn_logout = 0x7f100031;

  public static final int btn_managent = 0x7f100032;

  public static final int btn_next = 0x7f100033;

  public static final int btn_refresh = 0x7f100034;

  public static final int btn_registered = 0x7f100035;

  public static final int btn_submit = 0x7f100036;

  public static final int camera_permission_required = 0x7f100037;

  public static final int cancel_select_all = 0x7f100038;

  public static final int cc_permission_required = 0x7f100039;

  /**
   * The certificate_ names take 0x7f10003a to 0x7f100041. certificate_time also exists in R$id, as
   * 0x7f08008c.
   */
  public static final int certificate_bianhao = 0x7f10003a;

  public static final int certificate_branch_name = 0x7f10003b;

  public static final int certificate_end_time = 0x7f10003c;

  public static final int certificate_period = 0x7f10003d;

  public static final int certificate_show = 0x7f10003e;

  public static final int certificate_start_time = 0x7f10003f;

  public static final int certificate_subject_name = 0x7f100040;

  public static final int certificate_time = 0x7f100041;

  /**
   * class_begin (0x7f100046) follows certificate_time (0x7f100041) with four skipped values.
   */
  public static final int class_begin = 0x7f100046;

  public static final int class_communication = 0x7f100047;

  public static final int class_course_elective_period = 0x7f100048;

  public static final int class_course_num = 0x7f100049;

  public static final int class_course_obligatory_period = 0x7f10004a;

  public static final int class_course_period = 0x7f10004b;

  public static final int class_end = 0x7f10004c;

  public static final int class_is_exam = 0x7f10004d;

  public static final int class_type = 0x7f10004e;

  /**
   * completed_no and completed_yes are 0x7f100050 and 0x7f100051, in name order.
   */
  public static final int completed_no = 0x7f100050;

  public static final int completed_yes = 0x7f100051;

  public static final int compulsory_course = 0x7f100052;

  public static final int course_completed_count = 0x7f100053;

  public static final int designated_exam = 0x7f100063;

  public static final int detail_box = 0x7f100064;

  public static final int detail_catalog = 0x7f100065;

  public static final int detail_comment = 0x7f100066;

  public static final int detail_course = 0x7f100067;

  public static final int detail_course_comment = 0x7f100068;

  public static final int detail_exam = 0x7f100069;

  public static final int detail_intro = 0x7f10006a;

  public static final int detail_related_course = 0x7f10006b;

  /**
   * device_pad sorts before device_phone at 0x7f10006c and 0x7f10006d, because a precedes h after
   * the shared device_p.
   */
  public static final int device_pad = 0x7f10006c;

  public static final int device_phone = 0x7f10006d;

  public static final int dialog_loading = 0x7f10006e;

  public static final int download_err = 0x7f10006f;

  public static final int error_phone = 0x7f100072;

  public static final int ext_learning = 0x7f100074;

  public static final int hello_blank_fragment = 0x7f10007b;

  /**
   * The hint_ strings run unbroken from hint_add_contact_success (0x7f10007d) to
   * hint_upload_success (0x7f1000a6), 42 consecutive values.
   */
  public static final int hint_add_contact_success = 0x7f10007d;

  public static final int hint_app_download_later_on = 0x7f10007e;

  public static final int hint_app_downloading = 0x7f10007f;

  public static final int hint_app_permissions = 0x7f100080;

  public static final int hint_app_update_failure = 0x7f100081;

  public static final int hint_class_not_learning_courses_click = 0x7f100082;

  public static final int hint_clear_cache_success = 0x7f100083;

  public static final int hint_content_no_empty = 0x7f100084;

  public static final int hint_delete_all_search_history = 0x7f100085;

  public static final int hint_delete_course = 0x7f100086;

  public static final int hint_delete_evaluate = 0x7f100087;

  public static final int hint_delete_favorite_course = 0x7f100088;

  public static final int hint_delete_note = 0x7f100089;

  public static final int hint_delete_search_history = 0x7f10008a;

  public static final int hint_delete_select_download = 0x7f10008b;

  public static final int hint_email = 0x7f10008c;

  public static final int hint_email_format = 0x7f10008d;

  public static final int hint_login_in = 0x7f10008e;

  public static final int hint_login_no_empty = 0x7f10008f;

  public static final int hint_mobile = 0x7f100090;

  public static final int hint_mobile_network_download = 0x7f100091;

  /**
   * hint_mobile_network_play (0x7f100092) and hint_mobile_network_player (0x7f100093) are distinct
   * constants, adjacent by the prefix rule.
   */
  public static final int hint_mobile_network_play = 0x7f100092;

  public static final int hint_mobile_network_player = 0x7f100093;

  public static final int hint_new_old_pw_atypism = 0x7f100094;

  public static final int hint_no_data = 0x7f100095;

  public static final int hint_no_net = 0x7f100096;

  public static final int hint_open_file_error = 0x7f100097;

  public static final int hint_permissions_list = 0x7f100098;

  public static final int hint_permissions_request = 0x7f100099;

  public static final int hint_photo_delete_success = 0x7f10009a;

  public static final int hint_save_file = 0x7f10009b;

  public static final int hint_save_photo_error = 0x7f10009c;

  public static final int hint_save_photo_in = 0x7f10009d;

  public static final int hint_save_photo_success = 0x7f10009e;

  public static final int hint_scanner_qr_code = 0x7f10009f;

  public static final int hint_select_photo_error = 0x7f1000a0;

  /**
   * hint_simple_date_one, _three and _two take 0x7f1000a1, 0x7f1000a2 and 0x7f1000a3. Three ranks
   * before two because h precedes w, so the value order is not counting order.
   */
  public static final int hint_simple_date_one = 0x7f1000a1;

  public static final int hint_simple_date_three = 0x7f1000a2;

  public static final int hint_simple_date_two = 0x7f1000a3;

  /**
   * hint_txt_course_paly is used with its spelling as shown.
   */
  public static final int hint_txt_course_paly = 0x7f1000a4;

  public static final int hint_upload_error = 0x7f1000a5;

  public static final int hint_upload_success = 0x7f1000a6;

  public static final int home_title_name = 0x7f1000a7;

  public static final int kindly_reminder = 0x7f1000ab;

  public static final int learn_apply = 0x7f1000ac;

  public static final int learn_bx = 0x7f1000ad;

  public static final int learn_collect = 0x7f1000ae;

  public static final int learn_download = 0x7f1000af;

  public static final int learn_finish = 0x7f1000b0;

  public static final int learn_interest = 0x7f1000b1;

  public static final int learn_record = 0x7f1000b2;

  public static final int learn_un = 0x7f1000b3;

  public static final int learn_verify = 0x7f1000b4;

  public static final int learn_xx = 0x7f1000b5;

  /**
   * left_kuohao here is 0x7f1000b6, and R$id holds a left_kuohao of 0x7f0801b7.
   */
  public static final int left_kuohao = 0x7f1000b6;

  /**
   * loading_msg (0x7f1000c5) follows left_kuohao (0x7f1000b6) after fourteen skipped numbers.
   */
  public static final int loading_msg = 0x7f1000c5;

  /**
   * The login_ names from login_accounts to login_retrieve_password take 0x7f1000c6 to 0x7f1000cd
   * consecutively.
   */
  public static final int login_accounts = 0x7f1000c6;

  public static final int login_forget_password = 0x7f1000c7;

  public static final int login_hint_password = 0x7f1000c8;

  public static final int login_login = 0x7f1000c9;

  public static final int login_modify_password = 0x7f1000ca;

  public static final int login_password = 0x7f1000cb;

  public static final int login_registered_account = 0x7f1000cc;

  public static final int login_retrieve_password = 0x7f1000cd;

  /**
   * my_learn_record (0x7f100109) follows login_retrieve_password (0x7f1000cd) after 59 skipped
   * numbers.
   */
  public static final int my_learn_record = 0x7f100109;

  /**
   * The network_code_ strings are consecutive from 0x7f10010a to 0x7f10010e.
   * network_code_error_data_parase_fail_ ends with an underscore, and that underscore is part of
   * the name.
   */
  public static final int network_code_error_data_fail = 0x7f10010a;

  public static final int network_code_error_data_parase_fail_ = 0x7f10010b;

  public static final int network_code_error_net_fail = 0x7f10010c;

  public static final int network_code_error_nonet = 0x7f10010d;

  public static final int network_code_ok_data = 0x7f10010e;

  public static final int optional_course = 0x7f10010f;

  /**
   * perms_no and perms_yes are 0x7f100118 and 0x7f100119.
   */
  public static final int perms_no = 0x7f100118;

  public static final int perms_yes = 0x7f100119;

  public static final int phone_not = 0x7f10011a;

  public static final int pop_item_camera = 0x7f100123;

  public static final int pop_item_download_local = 0x7f100124;

  public static final int pop_item_likes = 0x7f100125;

  public static final int pop_item_photo = 0x7f100126;

  public static final int pop_item_save_photo = 0x7f100127;

  public static final int prompt_course_please_choose = 0x7f100128;

  public static final int prompt_login = 0x7f100129;

  /**
   * resource_download (0x7f10017c) follows prompt_login (0x7f100129) after 82 skipped numbers, and
   * the same name exists in R$mipmap as 0x7f0d0094.
   */
  public static final int resource_download = 0x7f10017c;

  /**
   * right_kuohao here is 0x7f10017d, while the R$id constant of that name is 0x7f080294.
   */
  public static final int right_kuohao = 0x7f10017d;

  public static final int scanner_login = 0x7f10017e;

  /**
   * search_course_hint and search_course_hint2 are adjacent, 0x7f10017f and 0x7f100180.
   */
  public static final int search_course_hint = 0x7f10017f;

  public static final int search_course_hint2 = 0x7f100180;

  public static final int select_all = 0x7f100182;

  /**
   * selected_course_in_year is 0x7f100184, while its counterpart unselected_course_in_year is far
   * away at 0x7f100250 because u sorts near the end.
   */
  public static final int selected_course_in_year = 0x7f100184;

  /**
   * The set_ strings, set_about through set_zzmm, are 29 consecutive values from 0x7f100185 to
   * 0x7f1001a1.
   */
  public static final int set_about = 0x7f100185;

  public static final int set_avatar = 0x7f100186;

  public static final int set_clear_cache = 0x7f100187;

  public static final int set_confirm_password = 0x7f100188;

  public static final int set_definition = 0x7f100189;

  public static final int set_email = 0x7f10018a;

  public static final int set_fluent = 0x7f10018b;

  public static final int set_group_name = 0x7f10018c;

  public static final int set_high_definition = 0x7f10018d;

  public static final int set_idcard = 0x7f10018e;

  public static final int set_login_name = 0x7f10018f;

  public static final int set_nation = 0x7f100190;

  public static final int set_new_password = 0x7f100191;

  public static final int set_new_send_code = 0x7f100192;

  public static final int set_org_name = 0x7f100193;

  public static final int set_phone_code = 0x7f100194;

  public static final int set_position_class = 0x7f100195;

  public static final int set_post = 0x7f100196;

  public static final int set_realname = 0x7f100197;

  public static final int set_register = 0x7f100198;

  public static final int set_send_code = 0x7f100199;

  public static final int set_sex = 0x7f10019a;

  public static final int set_sign_out = 0x7f10019b;

  public static final int set_standard = 0x7f10019c;

  public static final int set_user_password = 0x7f10019d;

  public static final int set_user_phone = 0x7f10019e;

  public static final int set_username = 0x7f10019f;

  public static final int set_wifi = 0x7f1001a0;

  public static final int set_zzmm = 0x7f1001a1;

  /**
   * setting (0x7f1001a2) comes after every set_ name because, after the shared set, the underscore
   * sorts before t.
   */
  public static final int setting = 0x7f1001a2;

  /**
   * The tab_ labels, tab_category through tab_test_center, are 0x7f1001b5 to 0x7f1001bb in name
   * order.
   */
  public static final int tab_category = 0x7f1001b5;

  public static final int tab_class = 0x7f1001b6;

  public static final int tab_home = 0x7f1001b7;

  public static final int tab_learning_center = 0x7f1001b8;

  public static final int tab_relevant = 0x7f1001b9;

  public static final int tab_smart_party_building = 0x7f1001ba;

  public static final int tab_test_center = 0x7f1001bb;

  public static final int title_bar_evaluate = 0x7f1001c4;

  public static final int title_bar_note = 0x7f1001c5;

  public static final int title_course = 0x7f1001c6;

  public static final int title_select_download = 0x7f1001c7;

  public static final int title_subject = 0x7f1001c9;

  /**
   * tv_All_recourse (0x7f1001ca) opens the tv_ run ahead of every lowercase tv_ name, because A is
   * uppercase.
   */
  public static final int tv_All_recourse = 0x7f1001ca;

  /**
   * The weekday names take values in alphabetical order: tv_Friday 0x7f1001cb, tv_Monday
   * 0x7f1001cc, tv_Saturday, tv_Sunday, tv_Thursday, tv_Tuesday, and tv_Wednesday 0x7f1001d2.
   * Adding 1 to tv_Monday gives 0x7f1001cd, which is tv_Saturday, so a day index cannot be added
   * to one base value.
   */
  public static final int tv_Friday = 0x7f1001cb;

  public static final int tv_Monday = 0x7f1001cc;

  public static final int tv_Saturday = 0x7f1001cd;

  public static final int tv_Sunday = 0x7f1001ce;

  public static final int tv_Thursday = 0x7f1001cf;

  public static final int tv_Tuesday = 0x7f1001d0;

  /**
   * tv_Update_version (0x7f1001d1) falls between tv_Tuesday and tv_Wednesday, because U sorts
   * between T and W.
   */
  public static final int tv_Update_version = 0x7f1001d1;

  public static final int tv_Wednesday = 0x7f1001d2;

  /**
   * tv_address_book (0x7f1001d3) is the first lowercase tv_ name after the capitalised ones; R$id
   * has the same name at 0x7f08037f.
   */
  public static final int tv_address_book = 0x7f1001d3;

  public static final int tv_all_download_pause = 0x7f1001d4;

  public static final int tv_all_download_start = 0x7f1001d5;

  public static final int tv_all_stu = 0x7f1001d6;

  public static final int tv_apartment_phone = 0x7f1001d7;

  public static final int tv_begin_time = 0x7f1001d8;

  public static final int tv_boy = 0x7f1001d9;

  public static final int tv_certificate_download = 0x7f1001da;

  /**
   * The tv_class_ strings from tv_class_completed to tv_class_teaching_arrangement are
   * consecutive, 0x7f1001db to 0x7f1001eb.
   */
  public static final int tv_class_completed = 0x7f1001db;

  public static final int tv_class_course_num = 0x7f1001dc;

  public static final int tv_class_date = 0x7f1001dd;

  public static final int tv_class_elective = 0x7f1001de;

  public static final int tv_class_elective_require_period = 0x7f1001df;

  public static final int tv_class_enroll = 0x7f1001e0;

  public static final int tv_class_enrolment = 0x7f1001e1;

  public static final int tv_class_extend_learning = 0x7f1001e2;

  public static final int tv_class_graduation_requirements = 0x7f1001e3;

  public static final int tv_class_info = 0x7f1001e4;

  public static final int tv_class_learning_rate = 0x7f1001e5;

  public static final int tv_class_my = 0x7f1001e6;

  public static final int tv_class_no_entry = 0x7f1001e7;

  public static final int tv_class_notification_dialog_content = 0x7f1001e8;

  public static final int tv_class_obligatory = 0x7f1001e9;

  public static final int tv_class_obligatory_require_period = 0x7f1001ea;

  public static final int tv_class_teaching_arrangement = 0x7f1001eb;

  /**
   * tv_clean_search (0x7f1001ec) is directly followed by tv_clean_search_history (0x7f1001ed);
   * R$id has tv_clean_search at 0x7f08039c.
   */
  public static final int tv_clean_search = 0x7f1001ec;

  public static final int tv_clean_search_history = 0x7f1001ed;

  public static final int tv_completion_status = 0x7f1001ee;

  public static final int tv_copyright_information = 0x7f1001ef;

  public static final int tv_course_completed_count = 0x7f1001f0;

  public static final int tv_course_duration = 0x7f1001f1;

  public static final int tv_course_lecturer = 0x7f1001f2;

  public static final int tv_course_like_num = 0x7f1001f3;

  /**
   * tv_course_like_or_completed_count_all and tv_course_like_or_completed_num_all are adjacent,
   * 0x7f1001f4 and 0x7f1001f5, and differ only in count versus num.
   */
  public static final int tv_course_like_or_completed_count_all = 0x7f1001f4;

  public static final int tv_course_like_or_completed_num_all = 0x7f1001f5;

  public static final int tv_course_period = 0x7f1001f6;

  public static final int tv_course_score_all = 0x7f1001f7;

  /**
   * tv_day_after (0x7f1001f8) precedes tv_day_before (0x7f1001f9) because a sorts before b.
   */
  public static final int tv_day_after = 0x7f1001f8;

  public static final int tv_day_before = 0x7f1001f9;

  public static final int tv_delete = 0x7f1001fa;

  public static final int tv_delete_course = 0x7f1001fb;

  public static final int tv_delete_resource = 0x7f1001fc;

  public static final int tv_delete_table = 0x7f1001fd;

  public static final int tv_detail = 0x7f1001fe;

  /**
   * tv_downloadManager_hint (0x7f1001ff) sorts before tv_download_recourse (0x7f100200) because
   * the capital M precedes the underscore.
   */
  public static final int tv_downloadManager_hint = 0x7f1001ff;

  public static final int tv_download_recourse = 0x7f100200;

  public static final int tv_download_space = 0x7f100201;

  public static final int tv_downloading = 0x7f100202;

  public static final int tv_elective_period = 0x7f100203;

  public static final int tv_email = 0x7f100204;

  public static final int tv_end_time = 0x7f100205;

  public static final int tv_exam_fraction = 0x7f100206;

  public static final int tv_exam_result = 0x7f100207;

  public static final int tv_favorite = 0x7f100208;

  public static final int tv_girl = 0x7f100209;

  public static final int tv_graduation_requirements = 0x7f10020a;

  public static final int tv_group_num = 0x7f10020b;

  public static final int tv_highest_score = 0x7f10020c;

  public static final int tv_hint_comment = 0x7f10020d;

  public static final int tv_hint_course_search = 0x7f10020e;

  public static final int tv_hint_evaluate = 0x7f10020f;

  public static final int tv_hint_note = 0x7f100210;

  public static final int tv_hint_num = 0x7f100211;

  public static final int tv_hint_subject_search = 0x7f100212;

  public static final int tv_home_footer = 0x7f100213;

  /**
   * tv_hot_search (0x7f100214) and tv_hots_search (0x7f100216) are distinct constants with
   * tv_hotel_info (0x7f100215) between them. After tv_hot, the underscore sorts before e, and e
   * before s.
   */
  public static final int tv_hot_search = 0x7f100214;

  public static final int tv_hotel_info = 0x7f100215;

  public static final int tv_hots_search = 0x7f100216;

  public static final int tv_html = 0x7f100217;

  public static final int tv_is_graduation = 0x7f100218;

  public static final int tv_keyword = 0x7f100219;

  public static final int tv_learn_interest = 0x7f10021a;

  public static final int tv_learn_interest_hint = 0x7f10021b;

  public static final int tv_learn_interest_select = 0x7f10021c;

  public static final int tv_lecture_course_count = 0x7f10021d;

  public static final int tv_lecturer = 0x7f10021e;

  public static final int tv_main_footer = 0x7f10021f;

  public static final int tv_main_recommend = 0x7f100220;

  public static final int tv_message = 0x7f100221;

  /**
   * tv_mirco_lecturer is used with its spelling as shown.
   */
  public static final int tv_mirco_lecturer = 0x7f100222;

  public static final int tv_mobile = 0x7f100223;

  public static final int tv_more = 0x7f100224;

  /**
   * tv_new_date, tv_new_download, tv_new_search and tv_new_year take 0x7f100225 to 0x7f100228 in
   * name order.
   */
  public static final int tv_new_date = 0x7f100225;

  public static final int tv_new_download = 0x7f100226;

  public static final int tv_new_search = 0x7f100227;

  public static final int tv_new_year = 0x7f100228;

  public static final int tv_obligatory_period = 0x7f100229;

  public static final int tv_online_date = 0x7f10022a;

  public static final int tv_phone = 0x7f10022b;

  public static final int tv_progress_period = 0x7f10022c;

  public static final int tv_recourse_size = 0x7f10022d;

  public static final int tv_search = 0x7f10022e;

  public static final int tv_search_history = 0x7f10022f;

  public static final int tv_see_more = 0x7f100230;

  public static final int tv_skip = 0x7f100231;

  /**
   * The tv_student names are consecutive from 0x7f100232 to 0x7f100238; tv_student itself comes
   * first by the prefix rule.
   */
  public static final int tv_student = 0x7f100232;

  public static final int tv_student_completed_course_hours = 0x7f100233;

  public static final int tv_student_completed_course_num = 0x7f100234;

  public static final int tv_student_completed_course_periods = 0x7f100235;

  public static final int tv_student_data = 0x7f100236;

  public static final int tv_student_year_completed_course_num = 0x7f100237;

  public static final int tv_student_year_data = 0x7f100238;

  public static final int tv_study_interest = 0x7f100239;

  public static final int tv_subject = 0x7f10023a;

  public static final int tv_subject_course_hours = 0x7f10023b;

  public static final int tv_subject_course_num = 0x7f10023c;

  public static final int tv_teach_address = 0x7f10023d;

  public static final int tv_teach_time = 0x7f10023e;

  public static final int tv_teacher = 0x7f10023f;

  public static final int tv_tip = 0x7f100240;

  /**
   * tv_unfold_retract (0x7f100241) precedes tv_unfold_spread (0x7f100242) because r sorts before
   * s.
   */
  public static final int tv_unfold_retract = 0x7f100241;

  public static final int tv_unfold_spread = 0x7f100242;

  public static final int tv_userinfo_bar = 0x7f100243;

  public static final int tv_welcome = 0x7f100244;

  public static final int txl_permission_required = 0x7f100245;

  /**
   * unselected_course_in_year has the highest value in this class, 0x7f100250.
   */
  public static final int unselected_course_in_year = 0x7f100250;

  /**
   * The only constructor is private, so no instance of this class can be created from outside.
   */
  private R$string() {}
}
