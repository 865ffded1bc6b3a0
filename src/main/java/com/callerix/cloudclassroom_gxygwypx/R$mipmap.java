/*
 * Lists mipmap names as int constants whose upper 16 bits are always 0x7f0d, numbered from
 * 0x7f0d0000 upward in ASCII name order. Numbered names are ordered as strings, so a value cannot
 * be derived from the number in a name. Several names are shared with constants in R$id or
 * R$string that hold different values. All fields are compile-time constants inlined by javac into
 * reading classes, and all are plain ints that the compiler does not distinguish from identifiers
 * of other kinds.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$mipmap {
  /**
   * add_activity_back has low 16 bits of zero, but its full value 0x7f0d0000 is nonzero, so a
   * comparison with 0 never matches it.
   */
  public static final int add_activity_back = 0x7f0d0000;

  /**
   * aliwx_chatto_voice_playing_f1 to _f3 are consecutive, 0x7f0d0001 to 0x7f0d0003, and are used
   * as named.
   */
  public static final int aliwx_chatto_voice_playing_f1 = 0x7f0d0001;

  public static final int aliwx_chatto_voice_playing_f2 = 0x7f0d0002;

  public static final int aliwx_chatto_voice_playing_f3 = 0x7f0d0003;

  public static final int aliwx_comment_r_press = 0x7f0d0004;

  public static final int audio_bg = 0x7f0d0005;

  /**
   * audio_last is followed directly by audio_last_notification, and the same holds for next, pause
   * and play. Each pair is adjacent because the _notification name extends the shorter one.
   */
  public static final int audio_last = 0x7f0d0006;

  public static final int audio_last_notification = 0x7f0d0007;

  public static final int audio_line = 0x7f0d0008;

  public static final int audio_needle = 0x7f0d0009;

  public static final int audio_next = 0x7f0d000a;

  public static final int audio_next_notification = 0x7f0d000b;

  public static final int audio_pause = 0x7f0d000c;

  public static final int audio_pause_notification = 0x7f0d000d;

  public static final int audio_play = 0x7f0d000e;

  public static final int audio_play_notification = 0x7f0d000f;

  public static final int bg_play = 0x7f0d0010;

  public static final int bg_video = 0x7f0d0011;

  public static final int bixiuke = 0x7f0d0012;

  public static final int btn_bar_back = 0x7f0d0013;

  public static final int btn_closesrc = 0x7f0d0014;

  public static final int btn_fullsrc = 0x7f0d0015;

  public static final int btn_pause_blue = 0x7f0d0016;

  public static final int btn_play_blue = 0x7f0d0017;

  public static final int button_allcourse_up = 0x7f0d0018;

  public static final int button_backward = 0x7f0d0019;

  public static final int button_forward = 0x7f0d001a;

  public static final int button_play = 0x7f0d001b;

  public static final int button_stop = 0x7f0d001c;

  public static final int contraction = 0x7f0d001d;

  public static final int course_download = 0x7f0d001e;

  public static final int course_scorm_download = 0x7f0d001f;

  public static final int course_scorm_pause = 0x7f0d0020;

  public static final int default_avatar = 0x7f0d0021;

  public static final int default_avatar_round = 0x7f0d0022;

  /**
   * default_banner and default_banner_880 are consecutive, 0x7f0d0023 and 0x7f0d0024.
   */
  public static final int default_banner = 0x7f0d0023;

  public static final int default_banner_880 = 0x7f0d0024;

  public static final int default_big = 0x7f0d0025;

  public static final int default_course = 0x7f0d0026;

  public static final int default_other = 0x7f0d0027;

  public static final int default_photo = 0x7f0d0028;

  public static final int default_photo_sl = 0x7f0d0029;

  public static final int default_tearch = 0x7f0d002a;

  public static final int default_topic = 0x7f0d002b;

  public static final int default_topics = 0x7f0d002c;

  public static final int division = 0x7f0d002d;

  public static final int document_ico_download = 0x7f0d002e;

  public static final int document_ico_noconnection = 0x7f0d002f;

  public static final int document_ico_nodata = 0x7f0d0030;

  public static final int excel = 0x7f0d0031;

  public static final int file_ico_dele = 0x7f0d0032;

  public static final int file_ico_download = 0x7f0d0033;

  public static final int file_ico_download2 = 0x7f0d0034;

  public static final int file_ico_pause = 0x7f0d0035;

  public static final int file_ico_waiting = 0x7f0d0036;

  public static final int home_pagecontrol_normal = 0x7f0d0037;

  public static final int home_pagecontrol_selected = 0x7f0d0038;

  public static final int home_set_close = 0x7f0d0039;

  public static final int home_set_open = 0x7f0d003a;

  public static final int ic_action_delete = 0x7f0d003b;

  public static final int ic_audio = 0x7f0d003c;

  public static final int ic_audio_disc = 0x7f0d003d;

  /**
   * ic_needle (0x7f0d003f) follows ic_audio_disc (0x7f0d003d) with one skipped value.
   */
  public static final int ic_needle = 0x7f0d003f;

  public static final int ic_share = 0x7f0d0040;

  public static final int ic_video = 0x7f0d0041;

  public static final int icon = 0x7f0d0042;

  public static final int icon_about = 0x7f0d0043;

  public static final int item_select = 0x7f0d0044;

  public static final int item_unselect = 0x7f0d0045;

  /**
   * iv_apply here is 0x7f0d0046, and R$id holds an iv_apply of 0x7f080153. The same split applies
   * to iv_cai, which is 0x7f0d0047 here and 0x7f080162 in R$id.
   */
  public static final int iv_apply = 0x7f0d0046;

  public static final int iv_cai = 0x7f0d0047;

  public static final int iv_cai_s = 0x7f0d0048;

  public static final int iv_class_nofitication_title = 0x7f0d0049;

  public static final int iv_class_notification_del = 0x7f0d004a;

  public static final int iv_class_notification_dialog = 0x7f0d004b;

  /**
   * iv_course_completed, _count and _overtime take 0x7f0d004c to 0x7f0d004e, the bare name first
   * by the prefix rule.
   */
  public static final int iv_course_completed = 0x7f0d004c;

  public static final int iv_course_completed_count = 0x7f0d004d;

  public static final int iv_course_completed_overtime = 0x7f0d004e;

  public static final int iv_course_date = 0x7f0d004f;

  public static final int iv_course_like_count = 0x7f0d0050;

  public static final int iv_course_new = 0x7f0d0051;

  public static final int iv_course_period = 0x7f0d0052;

  public static final int iv_default_pdf = 0x7f0d0053;

  public static final int iv_default_video = 0x7f0d0054;

  public static final int iv_default_word = 0x7f0d0055;

  /**
   * iv_ding and iv_ding_s are adjacent, as are iv_cai and iv_cai_s above, with the _s form one
   * higher.
   */
  public static final int iv_ding = 0x7f0d0056;

  public static final int iv_ding_s = 0x7f0d0057;

  public static final int iv_directory_selection = 0x7f0d0058;

  public static final int iv_directory_unchecked = 0x7f0d0059;

  public static final int iv_directory_yel_selection = 0x7f0d005a;

  public static final int iv_download = 0x7f0d005b;

  public static final int iv_dy_left_logo = 0x7f0d005c;

  public static final int iv_edit_delete = 0x7f0d005d;

  public static final int iv_evaluate = 0x7f0d005e;

  public static final int iv_evaluate_grey = 0x7f0d005f;

  public static final int iv_favorite = 0x7f0d0060;

  public static final int iv_finish = 0x7f0d0061;

  public static final int iv_home_flower_left = 0x7f0d0062;

  public static final int iv_home_flower_right = 0x7f0d0063;

  public static final int iv_learn_collect = 0x7f0d0064;

  public static final int iv_learn_designation = 0x7f0d0065;

  public static final int iv_learn_download = 0x7f0d0066;

  public static final int iv_learn_finished = 0x7f0d0067;

  public static final int iv_learn_record = 0x7f0d0068;

  public static final int iv_learn_unfinished = 0x7f0d0069;

  public static final int iv_main_more = 0x7f0d006a;

  public static final int iv_message = 0x7f0d006b;

  public static final int iv_my_top_bg = 0x7f0d006c;

  public static final int iv_note = 0x7f0d006d;

  public static final int iv_note_del = 0x7f0d006e;

  public static final int iv_party_building_bg = 0x7f0d006f;

  public static final int iv_party_building_scan = 0x7f0d0070;

  public static final int iv_party_building_search = 0x7f0d0071;

  /**
   * iv_point_bottom, _left, _right and _top are 0x7f0d0072 to 0x7f0d0075 in alphabetical rather
   * than clockwise order.
   */
  public static final int iv_point_bottom = 0x7f0d0072;

  public static final int iv_point_left = 0x7f0d0073;

  public static final int iv_point_right = 0x7f0d0074;

  public static final int iv_point_top = 0x7f0d0075;

  public static final int iv_refresh = 0x7f0d0076;

  public static final int iv_scan = 0x7f0d0077;

  public static final int iv_score = 0x7f0d0078;

  public static final int iv_search = 0x7f0d0079;

  public static final int iv_search_hint = 0x7f0d007a;

  public static final int iv_set = 0x7f0d007b;

  public static final int iv_set_ht = 0x7f0d007c;

  public static final int iv_total_download = 0x7f0d007d;

  public static final int iv_unfavorite = 0x7f0d007e;

  public static final int iv_verify = 0x7f0d007f;

  public static final int iv_wllearning = 0x7f0d0080;

  public static final int learning_fun = 0x7f0d0081;

  /**
   * login_logo here is 0x7f0d0082, while R$id has login_logo at 0x7f0801f4.
   */
  public static final int login_logo = 0x7f0d0082;

  public static final int logo = 0x7f0d0083;

  public static final int mp3 = 0x7f0d0084;

  public static final int mp4 = 0x7f0d0085;

  public static final int nav_bar_down = 0x7f0d0086;

  public static final int nav_bar_up = 0x7f0d0087;

  public static final int pdf = 0x7f0d0088;

  public static final int person_addlist = 0x7f0d0089;

  public static final int person_boy = 0x7f0d008a;

  public static final int person_girl = 0x7f0d008b;

  public static final int person_head = 0x7f0d008c;

  public static final int person_head_big = 0x7f0d008d;

  public static final int person_ico = 0x7f0d008e;

  public static final int person_message = 0x7f0d008f;

  public static final int person_phone = 0x7f0d0090;

  public static final int phone_default_bg = 0x7f0d0091;

  public static final int photo_like = 0x7f0d0092;

  public static final int ps_ic_placeholder = 0x7f0d0093;

  /**
   * resource_download here is 0x7f0d0094, and R$string uses the same name for 0x7f10017c.
   */
  public static final int resource_download = 0x7f0d0094;

  public static final int reveal = 0x7f0d0095;

  public static final int schedule_ico = 0x7f0d0096;

  /**
   * schedule_no_1 through schedule_no_20 are ordered as strings. _1 is 0x7f0d0097, _10 is
   * 0x7f0d0098 and _19 is 0x7f0d00a1; then _2 is 0x7f0d00a2 and _20 is 0x7f0d00a3, with _3 to _9
   * at 0x7f0d00a4 to 0x7f0d00aa. Mapping a number n to schedule_no_1 plus n minus 1 therefore
   * gives schedule_no_10 for n equal to 2, so each number has to be paired with its own named
   * constant.
   */
  public static final int schedule_no_1 = 0x7f0d0097;

  public static final int schedule_no_10 = 0x7f0d0098;

  public static final int schedule_no_11 = 0x7f0d0099;

  public static final int schedule_no_12 = 0x7f0d009a;

  public static final int schedule_no_13 = 0x7f0d009b;

  public static final int schedule_no_14 = 0x7f0d009c;

  public static final int schedule_no_15 = 0x7f0d009d;

  public static final int schedule_no_16 = 0x7f0d009e;

  public static final int schedule_no_17 = 0x7f0d009f;

  public static final int schedule_no_18 = 0x7f0d00a0;

  public static final int schedule_no_19 = 0x7f0d00a1;

  /**
   * schedule_no_2 (0x7f0d00a2) is eleven above schedule_no_1 because all ten names from _10 to _19
   * sort between them.
   */
  public static final int schedule_no_2 = 0x7f0d00a2;

  public static final int schedule_no_20 = 0x7f0d00a3;

  public static final int schedule_no_3 = 0x7f0d00a4;

  public static final int schedule_no_4 = 0x7f0d00a5;

  public static final int schedule_no_5 = 0x7f0d00a6;

  public static final int schedule_no_6 = 0x7f0d00a7;

  public static final int schedule_no_7 = 0x7f0d00a8;

  public static final int schedule_no_8 = 0x7f0d00a9;

  public static final int schedule_no_9 = 0x7f0d00aa;

  /**
   * schedule_no_sign (0x7f0d00ab) follows schedule_no_9 because s sorts after digits.
   * schedule_signin (0x7f0d00ac) follows every schedule_no_ name because n precedes s.
   */
  public static final int schedule_no_sign = 0x7f0d00ab;

  public static final int schedule_signin = 0x7f0d00ac;

  public static final int seekbar_yuandian = 0x7f0d00ad;

  public static final int select = 0x7f0d00ae;

  /**
   * stars_hui and stars_red are adjacent, 0x7f0d00af and 0x7f0d00b0.
   */
  public static final int stars_hui = 0x7f0d00af;

  public static final int stars_red = 0x7f0d00b0;

  /**
   * Each tab_ icon has an _n and an _s variant with consecutive values, _n first. The six pairs,
   * category, class, home, learn, party_building and test, fill 0x7f0d00b1 to 0x7f0d00bc.
   */
  public static final int tab_category_n = 0x7f0d00b1;

  public static final int tab_category_s = 0x7f0d00b2;

  public static final int tab_class_n = 0x7f0d00b3;

  public static final int tab_class_s = 0x7f0d00b4;

  public static final int tab_home_n = 0x7f0d00b5;

  public static final int tab_home_s = 0x7f0d00b6;

  public static final int tab_learn_n = 0x7f0d00b7;

  public static final int tab_learn_s = 0x7f0d00b8;

  public static final int tab_party_building_n = 0x7f0d00b9;

  public static final int tab_party_building_s = 0x7f0d00ba;

  public static final int tab_test_n = 0x7f0d00bb;

  public static final int tab_test_s = 0x7f0d00bc;

  public static final int text = 0x7f0d00bd;

  public static final int toolbox = 0x7f0d00be;

  public static final int welcome_bg = 0x7f0d00bf;

  public static final int welcome_text = 0x7f0d00c0;

  public static final int word = 0x7f0d00c1;

  public static final int xuxiuke = 0x7f0d00c2;

  /**
   * zhengshu (0x7f0d00c3) and zhengshu_down (0x7f0d00c4) are adjacent by the prefix rule, and
   * zhengshu_down is the highest value here.
   */
  public static final int zhengshu = 0x7f0d00c3;

  public static final int zhengshu_down = 0x7f0d00c4;

  /**
   * The only constructor is private, so the class is never instantiated.
   */
  private R$mipmap() {}
}
