/*
 * Assigns int identifiers to view names; every one shares the upper 16 bits 0x7f08, and the low
 * bits increase in the ASCII order of the names. In that order, digits sort before uppercase
 * letters, uppercase before the underscore, and the underscore before lowercase. This explains
 * neighbours that look unrelated, and it places names that differ only by case or underscore apart
 * from each other. All fields are compile-time constants that javac inlines into readers and that
 * may appear as switch case labels. Such labels must be distinct within one switch, and the values
 * listed here strictly increase, so none repeat.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$id {
  public static final int action_bar = 0x7f08003d;

  public static final int audio_page = 0x7f08005d;

  public static final int banner = 0x7f080062;

  /**
   * bianhao (0x7f08006b) and tv_bianhao (0x7f080389) are two separate identifiers, far apart in
   * value because of the tv_ prefix.
   */
  public static final int bianhao = 0x7f08006b;

  public static final int branch_name = 0x7f080076;

  public static final int cancel_btn = 0x7f080083;

  /**
   * certificate_time here is 0x7f08008c, and R$string has a constant with the same name and value
   * 0x7f100041. The compiler accepts either wherever an int is expected.
   */
  public static final int certificate_time = 0x7f08008c;

  public static final int cl_view = 0x7f08009b;

  public static final int class_time = 0x7f08009d;

  public static final int confirm_btn = 0x7f0800a4;

  public static final int course_intro_hint = 0x7f0800b2;

  public static final int course_left_dot = 0x7f0800b3;

  public static final int course_right_dot = 0x7f0800b4;

  public static final int eas_refresh = 0x7f0800dc;

  public static final int ed_content = 0x7f0800e1;

  public static final int ed_password = 0x7f0800e2;

  public static final int end_time = 0x7f0800e8;

  public static final int et_confirm_pwd = 0x7f0800eb;

  public static final int et_content = 0x7f0800ec;

  public static final int et_info = 0x7f0800ed;

  public static final int et_new_pwd = 0x7f0800ee;

  public static final int et_password = 0x7f0800ef;

  public static final int et_pwd = 0x7f0800f0;

  public static final int et_search = 0x7f0800f1;

  public static final int et_user_code = 0x7f0800f2;

  public static final int et_user_phone = 0x7f0800f3;

  public static final int et_username = 0x7f0800f4;

  public static final int expand_list = 0x7f0800f7;

  public static final int flVideoContainer = 0x7f080105;

  public static final int fl_content = 0x7f080106;

  public static final int fl_view = 0x7f080107;

  public static final int flowlayout = 0x7f08010a;

  public static final int guideline1 = 0x7f08011d;

  public static final int guideline2 = 0x7f08011e;

  public static final int head_division = 0x7f08011f;

  public static final int id_flowlayout = 0x7f080129;

  /**
   * imageView and imageView2 are consecutive, 0x7f08012e and 0x7f08012f, because one name is a
   * prefix of the other.
   */
  public static final int imageView = 0x7f08012e;

  public static final int imageView2 = 0x7f08012f;

  public static final int img = 0x7f080137;

  public static final int img_backgroup_play = 0x7f080138;

  public static final int img_check = 0x7f080139;

  public static final int img_fullwindow = 0x7f08013a;

  public static final int img_photo = 0x7f08013b;

  public static final int img_player = 0x7f08013c;

  public static final int img_touch = 0x7f08013d;

  public static final int item_view = 0x7f080147;

  /**
   * iv (0x7f080148) comes first, then the names with a capital after iv, such as ivCourseBg
   * through ivPlayOrPause. These all precede iv_apply (0x7f080153), because the letters C to P
   * sort before the underscore.
   */
  public static final int iv = 0x7f080148;

  public static final int ivCourseBg = 0x7f080149;

  public static final int ivDiscBlackgound = 0x7f08014a;

  public static final int ivLast = 0x7f08014d;

  public static final int ivNeedle = 0x7f08014e;

  public static final int ivNext = 0x7f08014f;

  public static final int ivPlayOrPause = 0x7f080152;

  /**
   * Many iv_ names have a _right twin with the next value, for instance iv_apply 0x7f080153 and
   * iv_apply_right 0x7f080154. The pairing comes only from name order. iv_apply also names a
   * constant in R$mipmap with a different value, 0x7f0d0046.
   */
  public static final int iv_apply = 0x7f080153;

  public static final int iv_apply_right = 0x7f080154;

  /**
   * iv_audio through iv_audio_right occupy 0x7f080155 to 0x7f08015a. iv_audio_right is last
   * because r sorts after the d, l, n and p that start the other suffixes.
   */
  public static final int iv_audio = 0x7f080155;

  public static final int iv_audio_dismiss = 0x7f080156;

  public static final int iv_audio_last = 0x7f080157;

  public static final int iv_audio_next = 0x7f080158;

  public static final int iv_audio_play = 0x7f080159;

  public static final int iv_audio_right = 0x7f08015a;

  public static final int iv_avatar = 0x7f08015b;

  public static final int iv_back = 0x7f08015c;

  public static final int iv_bg = 0x7f08015d;

  public static final int iv_break = 0x7f08015e;

  public static final int iv_btn = 0x7f08015f;

  public static final int iv_bxlearn_unfinished = 0x7f080160;

  public static final int iv_bxlearn_unfinished_right = 0x7f080161;

  /**
   * iv_cai (0x7f080162) shares its name with a constant in R$mipmap (0x7f0d0047). The ints differ,
   * yet both compile wherever an int is taken.
   */
  public static final int iv_cai = 0x7f080162;

  public static final int iv_cela = 0x7f080163;

  public static final int iv_cela_right = 0x7f080164;

  public static final int iv_class = 0x7f080165;

  public static final int iv_completed = 0x7f080166;

  public static final int iv_course = 0x7f080167;

  /**
   * iv_course_un_complete and its _right twin are 0x7f080168 and 0x7f080169, directly after
   * iv_course at 0x7f080167.
   */
  public static final int iv_course_un_complete = 0x7f080168;

  public static final int iv_course_un_complete_right = 0x7f080169;

  public static final int iv_del = 0x7f08016a;

  public static final int iv_delete = 0x7f08016b;

  public static final int iv_download = 0x7f08016c;

  public static final int iv_download_status = 0x7f08016d;

  public static final int iv_exam = 0x7f08016e;

  public static final int iv_exam_right = 0x7f08016f;

  public static final int iv_favorite = 0x7f080170;

  public static final int iv_favorite_logo = 0x7f080171;

  public static final int iv_finish = 0x7f080172;

  public static final int iv_icon = 0x7f080173;

  public static final int iv_interest = 0x7f080174;

  public static final int iv_interest_right = 0x7f080175;

  /**
   * The iv_learn_ names come in base and _right pairs: collect, download, finished, record and
   * unfinished, running 0x7f080176 to 0x7f08017f without a gap.
   */
  public static final int iv_learn_collect = 0x7f080176;

  public static final int iv_learn_collect_right = 0x7f080177;

  public static final int iv_learn_download = 0x7f080178;

  public static final int iv_learn_download_right = 0x7f080179;

  public static final int iv_learn_finished = 0x7f08017a;

  public static final int iv_learn_finished_right = 0x7f08017b;

  public static final int iv_learn_record = 0x7f08017c;

  public static final int iv_learn_record_right = 0x7f08017d;

  public static final int iv_learn_unfinished = 0x7f08017e;

  public static final int iv_learn_unfinished_right = 0x7f08017f;

  public static final int iv_lecturer = 0x7f080180;

  public static final int iv_logo = 0x7f080181;

  public static final int iv_message = 0x7f080182;

  public static final int iv_modify = 0x7f080183;

  public static final int iv_more = 0x7f080184;

  public static final int iv_note = 0x7f080185;

  public static final int iv_num = 0x7f080186;

  public static final int iv_pic = 0x7f080188;

  public static final int iv_recourse_download = 0x7f08018c;

  public static final int iv_recourse_download_right = 0x7f08018d;

  /**
   * iv_right_0, _1, _2, _8 and _9 are consecutive from 0x7f08018f, so the jump in the names from 2
   * to 8 does not show in the values. Adding 8 to iv_right_0 gives 0x7f080197, which is iv_set_ht,
   * not iv_right_8.
   */
  public static final int iv_right = 0x7f08018e;

  public static final int iv_right_0 = 0x7f08018f;

  public static final int iv_right_1 = 0x7f080190;

  public static final int iv_right_2 = 0x7f080191;

  public static final int iv_right_8 = 0x7f080192;

  public static final int iv_right_9 = 0x7f080193;

  public static final int iv_scan = 0x7f080194;

  public static final int iv_search = 0x7f080195;

  /**
   * iv_set, iv_set_ht and iv_set_right are 0x7f080196 to 0x7f080198; the _ht name sorts before
   * _right because h precedes r.
   */
  public static final int iv_set = 0x7f080196;

  public static final int iv_set_ht = 0x7f080197;

  public static final int iv_set_right = 0x7f080198;

  public static final int iv_sex = 0x7f080199;

  public static final int iv_sign = 0x7f08019a;

  public static final int iv_status = 0x7f08019b;

  public static final int iv_subject = 0x7f08019c;

  public static final int iv_teaching_plan = 0x7f08019d;

  public static final int iv_title = 0x7f08019e;

  public static final int iv_type = 0x7f08019f;

  public static final int iv_verify = 0x7f0801a0;

  public static final int iv_verify_right = 0x7f0801a1;

  public static final int iv_video_back = 0x7f0801a2;

  public static final int iv_wl_logo = 0x7f0801a3;

  public static final int iv_zan = 0x7f0801a4;

  public static final int iv_zhengshu = 0x7f0801a5;

  public static final int jsyy = 0x7f0801a6;

  /**
   * layout_A, layout_B and layout_C (0x7f0801ab to 0x7f0801ad) come before layout_bottom
   * (0x7f0801af) because uppercase letters sort ahead of lowercase ones.
   */
  public static final int layout_A = 0x7f0801ab;

  public static final int layout_B = 0x7f0801ac;

  public static final int layout_C = 0x7f0801ad;

  public static final int layout_bottom = 0x7f0801af;

  public static final int lecturer_hint = 0x7f0801b2;

  public static final int lecturer_recycler = 0x7f0801b3;

  public static final int left_dot = 0x7f0801b6;

  /**
   * left_kuohao here is 0x7f0801b7, while R$string holds a left_kuohao of 0x7f1000b6. The matching
   * right_kuohao values are 0x7f080294 here and 0x7f10017d there.
   */
  public static final int left_kuohao = 0x7f0801b7;

  public static final int line = 0x7f0801ba;

  public static final int line_child = 0x7f0801bd;

  public static final int linearLayout = 0x7f0801bf;

  /**
   * ll (0x7f0801c2), llPlayOption (0x7f0801c3) and ll_Tablayout (0x7f0801c4) come in this order:
   * the bare name first, then a capital after the prefix, then an underscore followed by a
   * capital. ll_app_phone, with a lowercase letter after the underscore, follows them.
   */
  public static final int ll = 0x7f0801c2;

  public static final int llPlayOption = 0x7f0801c3;

  public static final int ll_Tablayout = 0x7f0801c4;

  public static final int ll_app_phone = 0x7f0801c5;

  public static final int ll_app_qq = 0x7f0801c6;

  public static final int ll_ask = 0x7f0801c7;

  public static final int ll_ask_graduation = 0x7f0801c8;

  public static final int ll_bottom = 0x7f0801c9;

  public static final int ll_catalog_view = 0x7f0801ca;

  public static final int ll_contentList = 0x7f0801cb;

  public static final int ll_course_un_complete = 0x7f0801cc;

  public static final int ll_download = 0x7f0801cd;

  public static final int ll_exam_fraction = 0x7f0801ce;

  public static final int ll_exam_fraction_complete = 0x7f0801cf;

  public static final int ll_hot_rearch = 0x7f0801d0;

  public static final int ll_interest = 0x7f0801d1;

  public static final int ll_learn_collect = 0x7f0801d2;

  public static final int ll_limpid_selected = 0x7f0801d3;

  public static final int ll_more = 0x7f0801d4;

  public static final int ll_multiple = 0x7f0801d5;

  public static final int ll_new_course_header = 0x7f0801d6;

  public static final int ll_new_rearch = 0x7f0801d7;

  public static final int ll_online_date = 0x7f0801d8;

  public static final int ll_pause_or_start = 0x7f0801d9;

  public static final int ll_pj = 0x7f0801da;

  public static final int ll_popup = 0x7f0801dc;

  public static final int ll_progress = 0x7f0801dd;

  public static final int ll_refresh = 0x7f0801de;

  public static final int ll_right = 0x7f0801df;

  public static final int ll_search_his = 0x7f0801e0;

  public static final int ll_search_new = 0x7f0801e1;

  public static final int ll_search_view = 0x7f0801e2;

  public static final int ll_split = 0x7f0801e3;

  public static final int ll_tab_layout = 0x7f0801e4;

  public static final int ll_title = 0x7f0801e5;

  public static final int ll_top = 0x7f0801e6;

  public static final int ll_tv = 0x7f0801e7;

  public static final int ll_view = 0x7f0801e8;

  public static final int ll_ys = 0x7f0801e9;

  public static final int loading_pb = 0x7f0801ee;

  public static final int loading_tv = 0x7f0801f1;

  /**
   * login_logo is 0x7f0801f4 here and 0x7f0d0082 in R$mipmap; only the upper 16 bits tell the two
   * apart.
   */
  public static final int login_logo = 0x7f0801f4;

  public static final int login_registered_account = 0x7f0801f5;

  public static final int main_linear = 0x7f0801f7;

  public static final int message = 0x7f080213;

  /**
   * musicSeekBar, seek and seekbar are three unrelated values: 0x7f080238, 0x7f0802e6 and
   * 0x7f0802e7.
   */
  public static final int musicSeekBar = 0x7f080238;

  public static final int page_content = 0x7f080258;

  public static final int parent_textview_id = 0x7f08025e;

  public static final int parent_view = 0x7f08025f;

  public static final int player = 0x7f080266;

  public static final int progressBar = 0x7f08026b;

  public static final int realtabcontent = 0x7f080282;

  public static final int record_number = 0x7f080283;

  /**
   * recyclerView (0x7f080286), recyclerViewLeft (0x7f080287), recycler_view (0x7f080289) and
   * recyclerview_all (0x7f08028a) differ only in case or underscores, yet they are four separate
   * identifiers. Using the wrong one still compiles and yields a different int.
   */
  public static final int recyclerView = 0x7f080286;

  public static final int recyclerViewLeft = 0x7f080287;

  public static final int recycler_view = 0x7f080289;

  public static final int recyclerview_all = 0x7f08028a;

  public static final int refreshLayout = 0x7f08028b;

  public static final int relativeLayout01 = 0x7f08028c;

  public static final int relativeLayout02 = 0x7f08028d;

  public static final int right_dot = 0x7f080292;

  public static final int right_kuohao = 0x7f080294;

  public static final int rlMusicTime = 0x7f080297;

  public static final int rl_about = 0x7f080298;

  public static final int rl_apply = 0x7f080299;

  public static final int rl_audio_layout = 0x7f08029a;

  public static final int rl_cela = 0x7f08029b;

  public static final int rl_change_pw = 0x7f08029c;

  public static final int rl_clear_cache = 0x7f08029d;

  public static final int rl_content = 0x7f08029e;

  public static final int rl_course_elective = 0x7f08029f;

  public static final int rl_course_finish = 0x7f0802a0;

  public static final int rl_course_obligatory = 0x7f0802a1;

  public static final int rl_course_un_complete = 0x7f0802a2;

  public static final int rl_customized_two = 0x7f0802a3;

  public static final int rl_definition = 0x7f0802a4;

  public static final int rl_disc = 0x7f0802a5;

  public static final int rl_download_view = 0x7f0802a6;

  public static final int rl_exam = 0x7f0802a7;

  public static final int rl_fragment = 0x7f0802a8;

  public static final int rl_hint_view = 0x7f0802a9;

  /**
   * rl_info0, rl_info8 and rl_info9 are consecutive at 0x7f0802aa to 0x7f0802ac, so the digit in a
   * name is no offset.
   */
  public static final int rl_info0 = 0x7f0802aa;

  public static final int rl_info8 = 0x7f0802ab;

  public static final int rl_info9 = 0x7f0802ac;

  public static final int rl_interest = 0x7f0802ad;

  public static final int rl_learn_collect = 0x7f0802ae;

  public static final int rl_learn_download = 0x7f0802af;

  public static final int rl_learn_record = 0x7f0802b0;

  public static final int rl_list = 0x7f0802b1;

  public static final int rl_main = 0x7f0802b2;

  public static final int rl_message = 0x7f0802b3;

  public static final int rl_play = 0x7f0802b4;

  public static final int rl_recourse_download = 0x7f0802b5;

  public static final int rl_recycler = 0x7f0802b6;

  public static final int rl_right = 0x7f0802b7;

  public static final int rl_set = 0x7f0802b8;

  /**
   * rl_tabA, rl_tabB and rl_tabC take 0x7f0802b9 to 0x7f0802bb, ahead of rl_text because uppercase
   * precedes lowercase.
   */
  public static final int rl_tabA = 0x7f0802b9;

  public static final int rl_tabB = 0x7f0802ba;

  public static final int rl_tabC = 0x7f0802bb;

  public static final int rl_text = 0x7f0802bc;

  public static final int rl_tl_top = 0x7f0802be;

  public static final int rl_top_view = 0x7f0802bf;

  public static final int rl_verify = 0x7f0802c0;

  public static final int rl_view = 0x7f0802c1;

  public static final int rl_wifi = 0x7f0802c2;

  public static final int root_title = 0x7f0802c5;

  public static final int rv_course = 0x7f0802ca;

  public static final int rv_search_tv = 0x7f0802cb;

  public static final int rvsubject = 0x7f0802cd;

  public static final int scanner_view = 0x7f0802d3;

  public static final int sco_name = 0x7f0802d4;

  /**
   * seek (0x7f0802e6) sorts directly before seekbar (0x7f0802e7) as its prefix. seekbar also
   * exists in R$drawable with value 0x7f070106.
   */
  public static final int seek = 0x7f0802e6;

  public static final int seekbar = 0x7f0802e7;

  /**
   * split_view (0x7f0802ff) and split_viewBC (0x7f080300) are adjacent, while v_split, ll_split,
   * view_spilt and view_spli are separate identifiers elsewhere in the class.
   */
  public static final int split_view = 0x7f0802ff;

  public static final int split_viewBC = 0x7f080300;

  /**
   * star1 to star5 run from 0x7f080309 to 0x7f08030d without a gap, so in these values star1 plus
   * k equals the constant for the star k places later. That holds only because no other name sorts
   * between them.
   */
  public static final int star1 = 0x7f080309;

  public static final int star2 = 0x7f08030a;

  public static final int star3 = 0x7f08030b;

  public static final int star4 = 0x7f08030c;

  public static final int star5 = 0x7f08030d;

  public static final int start_time = 0x7f080312;

  public static final int subject_name = 0x7f08031c;

  public static final int t_view = 0x7f080324;

  public static final int tab_layout = 0x7f080326;

  /**
   * Despite the name, this is an identifier in this class with value 0x7f080327. The color of the
   * same name is R$color.tab_text_color, 0x7f050134, and the compiler does not tell the two ints
   * apart.
   */
  public static final int tab_text_color = 0x7f080327;

  public static final int tabhost = 0x7f080328;

  public static final int tb_mobile = 0x7f080336;

  public static final int teaching_plan = 0x7f080337;

  public static final int textView11 = 0x7f080343;

  public static final int title = 0x7f080355;

  public static final int tl_top_indicator = 0x7f08035b;

  public static final int toolBar = 0x7f08035d;

  public static final int touchView = 0x7f080365;

  public static final int transparentView = 0x7f08036e;

  /**
   * tv (0x7f080370) also names a constant in R$layout (0x7f0b014b), so the two values differ in
   * their upper 16 bits.
   */
  public static final int tv = 0x7f080370;

  public static final int tvCurrentTime = 0x7f080373;

  public static final int tvTotalTime = 0x7f080375;

  /**
   * tv_1, tv_2, tv_8 and tv_9, then tv_A, tv_B, tv_C and tv_Date, take 0x7f080376 to 0x7f08037d,
   * digits first and then uppercase. They come before tv_address at 0x7f08037e.
   */
  public static final int tv_1 = 0x7f080376;

  public static final int tv_2 = 0x7f080377;

  public static final int tv_8 = 0x7f080378;

  public static final int tv_9 = 0x7f080379;

  public static final int tv_A = 0x7f08037a;

  public static final int tv_B = 0x7f08037b;

  public static final int tv_C = 0x7f08037c;

  public static final int tv_Date = 0x7f08037d;

  public static final int tv_address = 0x7f08037e;

  /**
   * tv_address_book here is 0x7f08037f; R$string has the same name at 0x7f1001d3.
   */
  public static final int tv_address_book = 0x7f08037f;

  public static final int tv_after = 0x7f080380;

  public static final int tv_apartment_phone = 0x7f080381;

  public static final int tv_app_name = 0x7f080382;

  public static final int tv_app_phone = 0x7f080383;

  public static final int tv_app_qq = 0x7f080384;

  public static final int tv_app_version = 0x7f080385;

  public static final int tv_banner = 0x7f080387;

  public static final int tv_before = 0x7f080388;

  public static final int tv_bianhao = 0x7f080389;

  public static final int tv_bixiu = 0x7f08038a;

  public static final int tv_branch_name = 0x7f08038b;

  public static final int tv_break = 0x7f08038c;

  public static final int tv_btn = 0x7f08038d;

  public static final int tv_cache_size = 0x7f08038e;

  public static final int tv_cai = 0x7f08038f;

  public static final int tv_cancel = 0x7f080390;

  public static final int tv_category = 0x7f080391;

  public static final int tv_certificate_time = 0x7f080392;

  public static final int tv_check = 0x7f080393;

  public static final int tv_class_begin = 0x7f080394;

  public static final int tv_class_course_num = 0x7f080395;

  public static final int tv_class_introduction = 0x7f080396;

  public static final int tv_class_my = 0x7f080397;

  public static final int tv_class_name = 0x7f080398;

  public static final int tv_class_num = 0x7f080399;

  public static final int tv_class_period = 0x7f08039a;

  public static final int tv_class_time = 0x7f08039b;

  /**
   * tv_clean_search here is 0x7f08039c, while the constant of that name in R$string is 0x7f1001ec.
   */
  public static final int tv_clean_search = 0x7f08039c;

  public static final int tv_completed_count = 0x7f08039d;

  public static final int tv_confirm = 0x7f08039e;

  public static final int tv_content = 0x7f08039f;

  public static final int tv_copyright_information = 0x7f0803a0;

  public static final int tv_course_date = 0x7f0803a1;

  public static final int tv_course_hours = 0x7f0803a2;

  public static final int tv_course_lecturer = 0x7f0803a3;

  public static final int tv_course_like = 0x7f0803a4;

  public static final int tv_course_name = 0x7f0803a5;

  public static final int tv_course_num = 0x7f0803a6;

  public static final int tv_course_people = 0x7f0803a7;

  public static final int tv_course_period = 0x7f0803a8;

  public static final int tv_course_right = 0x7f0803a9;

  public static final int tv_course_title = 0x7f0803aa;

  public static final int tv_definition = 0x7f0803ae;

  public static final int tv_detail_course = 0x7f0803af;

  public static final int tv_download = 0x7f0803b0;

  public static final int tv_download_finish = 0x7f0803b1;

  public static final int tv_download_num = 0x7f0803b2;

  public static final int tv_download_status = 0x7f0803b3;

  public static final int tv_downloading = 0x7f0803b4;

  public static final int tv_elective_period = 0x7f0803b6;

  public static final int tv_elective_period_completion = 0x7f0803b7;

  public static final int tv_email = 0x7f0803b8;

  public static final int tv_end_time = 0x7f0803b9;

  public static final int tv_exam_fraction = 0x7f0803ba;

  public static final int tv_exam_fraction_completion = 0x7f0803bb;

  public static final int tv_forget_password = 0x7f0803bd;

  public static final int tv_group = 0x7f0803be;

  public static final int tv_hint = 0x7f0803bf;

  public static final int tv_hint_num = 0x7f0803c0;

  public static final int tv_hotel_info = 0x7f0803c1;

  public static final int tv_icon = 0x7f0803c2;

  public static final int tv_integral = 0x7f0803c3;

  public static final int tv_introduction = 0x7f0803c4;

  public static final int tv_is_graduation = 0x7f0803c5;

  public static final int tv_iv_name = 0x7f0803c6;

  public static final int tv_join = 0x7f0803c7;

  public static final int tv_kaoshi = 0x7f0803c8;

  public static final int tv_leader = 0x7f0803c9;

  public static final int tv_lecturer = 0x7f0803ca;

  public static final int tv_lecturer_category = 0x7f0803cb;

  public static final int tv_lecturer_hint = 0x7f0803cc;

  public static final int tv_lecturer_info = 0x7f0803cd;

  public static final int tv_lecturer_introduction = 0x7f0803ce;

  /**
   * tv_left and its numbered forms tv_left_1, _2, _8 and _9 occupy 0x7f0803cf to 0x7f0803d3 in
   * sequence.
   */
  public static final int tv_left = 0x7f0803cf;

  public static final int tv_left_1 = 0x7f0803d0;

  public static final int tv_left_2 = 0x7f0803d1;

  public static final int tv_left_8 = 0x7f0803d2;

  public static final int tv_left_9 = 0x7f0803d3;

  /**
   * tv_limpid, tv_limpid_bq, tv_limpid_gq and tv_limpid_lc are consecutive from 0x7f0803d4 and are
   * used as they stand.
   */
  public static final int tv_limpid = 0x7f0803d4;

  public static final int tv_limpid_bq = 0x7f0803d5;

  public static final int tv_limpid_gq = 0x7f0803d6;

  public static final int tv_limpid_lc = 0x7f0803d7;

  public static final int tv_location = 0x7f0803d9;

  public static final int tv_login = 0x7f0803da;

  public static final int tv_main_branch_title = 0x7f0803db;

  public static final int tv_main_course_title = 0x7f0803dc;

  public static final int tv_message = 0x7f0803de;

  public static final int tv_mobile = 0x7f0803df;

  public static final int tv_more = 0x7f0803e0;

  public static final int tv_multiple = 0x7f0803e1;

  public static final int tv_name = 0x7f0803e2;

  public static final int tv_next = 0x7f0803e3;

  public static final int tv_note_time = 0x7f0803e4;

  public static final int tv_num = 0x7f0803e5;

  public static final int tv_obligatory_period = 0x7f0803e6;

  public static final int tv_obligatory_period_completion = 0x7f0803e7;

  public static final int tv_online_date = 0x7f0803e8;

  public static final int tv_participants = 0x7f0803e9;

  public static final int tv_pause_or_start = 0x7f0803ea;

  public static final int tv_period = 0x7f0803eb;

  public static final int tv_phone = 0x7f0803ec;

  public static final int tv_photo_likes = 0x7f0803ed;

  public static final int tv_position_title = 0x7f0803ee;

  public static final int tv_post = 0x7f0803ef;

  /**
   * tv_pro_timer (0x7f0803f0) and tv_pro_timer2 (0x7f0803f1) precede tv_progress (0x7f0803f2).
   * After the shared tv_pro, the underscore sorts before g.
   */
  public static final int tv_pro_timer = 0x7f0803f0;

  public static final int tv_pro_timer2 = 0x7f0803f1;

  public static final int tv_progress = 0x7f0803f2;

  public static final int tv_qq = 0x7f0803f4;

  public static final int tv_realname = 0x7f0803f5;

  public static final int tv_register_status = 0x7f0803f6;

  public static final int tv_registered = 0x7f0803f7;

  public static final int tv_right = 0x7f0803f8;

  public static final int tv_score = 0x7f0803f9;

  public static final int tv_search = 0x7f0803fa;

  public static final int tv_seekbar = 0x7f0803fb;

  public static final int tv_select = 0x7f0803fc;

  public static final int tv_send_code = 0x7f0803fe;

  public static final int tv_sign = 0x7f0803ff;

  public static final int tv_signout = 0x7f080400;

  public static final int tv_size = 0x7f080401;

  public static final int tv_start_time = 0x7f080402;

  public static final int tv_status = 0x7f080403;

  public static final int tv_str = 0x7f080404;

  public static final int tv_subject_more = 0x7f080405;

  public static final int tv_subject_name = 0x7f080406;

  public static final int tv_submit = 0x7f080407;

  public static final int tv_tab_title = 0x7f080408;

  public static final int tv_time = 0x7f080409;

  public static final int tv_time_hint = 0x7f08040a;

  public static final int tv_timer = 0x7f08040b;

  public static final int tv_timer_end = 0x7f08040c;

  public static final int tv_title = 0x7f08040d;

  public static final int tv_title_bar = 0x7f08040e;

  public static final int tv_total_period = 0x7f080410;

  public static final int tv_type = 0x7f080411;

  public static final int tv_user_info = 0x7f080412;

  public static final int tv_username = 0x7f080413;

  public static final int tv_varied_name = 0x7f080414;

  public static final int tv_verity_name = 0x7f080415;

  public static final int tv_video_title = 0x7f080416;

  public static final int tv_week = 0x7f080417;

  public static final int tv_xuanxiu = 0x7f080418;

  public static final int tv_year = 0x7f080419;

  public static final int tv_year_hint = 0x7f08041a;

  public static final int tv_yszc = 0x7f08041b;

  public static final int tv_zan = 0x7f08041c;

  public static final int v_split = 0x7f080427;

  public static final int video_bottom_layout = 0x7f080429;

  public static final int video_btn_back = 0x7f08042a;

  public static final int video_img_menu = 0x7f08042b;

  public static final int video_top_layout = 0x7f08042d;

  public static final int video_top_one_layout = 0x7f08042e;

  public static final int video_top_two_layout = 0x7f08042f;

  /**
   * view (0x7f080430), viewPager (0x7f080432) and view_audio (0x7f080434) follow the bare-name,
   * capital, underscore order.
   */
  public static final int view = 0x7f080430;

  public static final int viewPager = 0x7f080432;

  public static final int view_audio = 0x7f080434;

  public static final int view_code = 0x7f080435;

  public static final int view_confirm_pwd = 0x7f080436;

  public static final int view_definition = 0x7f080438;

  public static final int view_line = 0x7f080439;

  public static final int view_multiple = 0x7f08043a;

  public static final int view_new_pwd = 0x7f08043b;

  public static final int view_password = 0x7f08043e;

  public static final int view_phone = 0x7f08043f;

  public static final int view_pwd = 0x7f080440;

  public static final int view_read = 0x7f080441;

  public static final int view_right = 0x7f080442;

  /**
   * view_spilt (0x7f080443) and view_spli (0x7f080444) are distinct identifiers whose names differ
   * by one letter. view_spilt sorts first because i precedes l.
   */
  public static final int view_spilt = 0x7f080443;

  public static final int view_spli = 0x7f080444;

  public static final int view_top = 0x7f080445;

  public static final int view_username = 0x7f08044a;

  /**
   * webView has the highest value in this class, 0x7f08044d.
   */
  public static final int webView = 0x7f08044d;

  /**
   * The only constructor is private, so outside code cannot create an instance and reads every
   * value statically.
   */
  private R$id() {}
}
