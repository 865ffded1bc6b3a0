/*
 * Maps dimension names to int constants whose upper 16 bits are always 0x7f06 and whose low 16
 * bits increase in listing order. Entries follow the ASCII order of their names rather than any
 * number inside a name. The low bits also skip values, for example 0x0055, 0x00a3 and 0x00a4, so
 * no identifier can be worked out from a neighbour. All fields are compile-time constants, which
 * javac inlines into readers and which may be used as switch case labels.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$dimen {
  public static final int activity_double_margin = 0x7f060052;

  public static final int activity_half_double_margin = 0x7f060053;

  public static final int activity_half_margin = 0x7f060054;

  public static final int activity_margin = 0x7f060056;

  /**
   * activity_margin_5 takes 0x7f060057, right after activity_margin at 0x7f060056, because a name
   * that is a prefix of another always sorts first.
   */
  public static final int activity_margin_5 = 0x7f060057;

  public static final int bar_height = 0x7f06005a;

  public static final int bar_size = 0x7f06005b;

  public static final int dimen_bottom_btn_height = 0x7f06009c;

  public static final int dimen_bottom_height = 0x7f06009d;

  public static final int dimen_btn_height = 0x7f06009e;

  public static final int dimen_edit = 0x7f06009f;

  public static final int dimen_line = 0x7f0600a0;

  public static final int dimen_set_margin = 0x7f0600a1;

  public static final int dimen_tabindicatorheight = 0x7f0600a2;

  /**
   * The dp_ constants follow string order, not numeric order: dp_0 is 0x7f0600a5, dp_1 0x7f0600a6,
   * dp_10 0x7f0600a7 and dp_100 0x7f0600a8. The constant for a given dp_N therefore cannot be
   * found by adding N to dp_0.
   */
  public static final int dp_0 = 0x7f0600a5;

  public static final int dp_1 = 0x7f0600a6;

  public static final int dp_10 = 0x7f0600a7;

  public static final int dp_100 = 0x7f0600a8;

  public static final int dp_11 = 0x7f0600a9;

  public static final int dp_12 = 0x7f0600aa;

  public static final int dp_13 = 0x7f0600ab;

  /**
   * dp_130 sits directly after dp_13 (0x7f0600ab) and before dp_14 (0x7f0600ad), because dp_13 is
   * a prefix of its name.
   */
  public static final int dp_130 = 0x7f0600ac;

  public static final int dp_14 = 0x7f0600ad;

  public static final int dp_15 = 0x7f0600ae;

  public static final int dp_16 = 0x7f0600af;

  public static final int dp_17 = 0x7f0600b0;

  public static final int dp_18 = 0x7f0600b1;

  public static final int dp_19 = 0x7f0600b2;

  /**
   * dp_2 (0x7f0600b3) comes only after every name beginning dp_1, ending with dp_19 at 0x7f0600b2.
   * Adding 2 to dp_0 (0x7f0600a5) gives 0x7f0600a7, which is dp_10, not dp_2.
   */
  public static final int dp_2 = 0x7f0600b3;

  public static final int dp_20 = 0x7f0600b4;

  /**
   * dp_200 lies between dp_20 and dp_21 by the same prefix rule that places dp_100 after dp_10.
   */
  public static final int dp_200 = 0x7f0600b5;

  public static final int dp_21 = 0x7f0600b6;

  public static final int dp_22 = 0x7f0600b7;

  public static final int dp_23 = 0x7f0600b8;

  public static final int dp_24 = 0x7f0600b9;

  public static final int dp_25 = 0x7f0600ba;

  public static final int dp_26 = 0x7f0600bb;

  public static final int dp_27 = 0x7f0600bc;

  public static final int dp_28 = 0x7f0600bd;

  public static final int dp_29 = 0x7f0600be;

  public static final int dp_3 = 0x7f0600bf;

  public static final int dp_30 = 0x7f0600c0;

  public static final int dp_31 = 0x7f0600c1;

  public static final int dp_32 = 0x7f0600c2;

  public static final int dp_33 = 0x7f0600c3;

  public static final int dp_34 = 0x7f0600c4;

  public static final int dp_35 = 0x7f0600c5;

  public static final int dp_36 = 0x7f0600c6;

  public static final int dp_37 = 0x7f0600c7;

  public static final int dp_38 = 0x7f0600c8;

  public static final int dp_39 = 0x7f0600c9;

  public static final int dp_4 = 0x7f0600ca;

  public static final int dp_40 = 0x7f0600cb;

  public static final int dp_41 = 0x7f0600cc;

  public static final int dp_42 = 0x7f0600cd;

  public static final int dp_43 = 0x7f0600ce;

  public static final int dp_44 = 0x7f0600cf;

  public static final int dp_45 = 0x7f0600d0;

  public static final int dp_46 = 0x7f0600d1;

  public static final int dp_47 = 0x7f0600d2;

  public static final int dp_48 = 0x7f0600d3;

  public static final int dp_49 = 0x7f0600d4;

  public static final int dp_5 = 0x7f0600d5;

  public static final int dp_50 = 0x7f0600d6;

  public static final int dp_51 = 0x7f0600d7;

  public static final int dp_52 = 0x7f0600d8;

  public static final int dp_53 = 0x7f0600d9;

  public static final int dp_54 = 0x7f0600da;

  public static final int dp_55 = 0x7f0600db;

  public static final int dp_56 = 0x7f0600dc;

  public static final int dp_57 = 0x7f0600dd;

  public static final int dp_58 = 0x7f0600de;

  public static final int dp_59 = 0x7f0600df;

  public static final int dp_6 = 0x7f0600e0;

  public static final int dp_60 = 0x7f0600e1;

  public static final int dp_61 = 0x7f0600e2;

  public static final int dp_62 = 0x7f0600e3;

  public static final int dp_63 = 0x7f0600e4;

  public static final int dp_64 = 0x7f0600e5;

  public static final int dp_65 = 0x7f0600e6;

  public static final int dp_66 = 0x7f0600e7;

  public static final int dp_67 = 0x7f0600e8;

  public static final int dp_68 = 0x7f0600e9;

  public static final int dp_69 = 0x7f0600ea;

  public static final int dp_7 = 0x7f0600eb;

  public static final int dp_70 = 0x7f0600ec;

  public static final int dp_71 = 0x7f0600ed;

  public static final int dp_72 = 0x7f0600ee;

  public static final int dp_73 = 0x7f0600ef;

  public static final int dp_74 = 0x7f0600f0;

  public static final int dp_75 = 0x7f0600f1;

  public static final int dp_76 = 0x7f0600f2;

  public static final int dp_77 = 0x7f0600f3;

  public static final int dp_78 = 0x7f0600f4;

  public static final int dp_79 = 0x7f0600f5;

  public static final int dp_8 = 0x7f0600f6;

  public static final int dp_80 = 0x7f0600f7;

  public static final int dp_81 = 0x7f0600f8;

  public static final int dp_82 = 0x7f0600f9;

  public static final int dp_83 = 0x7f0600fa;

  public static final int dp_84 = 0x7f0600fb;

  public static final int dp_85 = 0x7f0600fc;

  public static final int dp_86 = 0x7f0600fd;

  public static final int dp_87 = 0x7f0600fe;

  public static final int dp_88 = 0x7f0600ff;

  /**
   * dp_88 is 0x7f0600ff and dp_89 is 0x7f060100, so the low bits carry into a new hex digit here
   * while the upper 16 bits stay 0x7f06.
   */
  public static final int dp_89 = 0x7f060100;

  /**
   * dp_9 follows dp_89 and precedes dp_90, so the single-digit names are scattered through the run
   * rather than grouped at its start.
   */
  public static final int dp_9 = 0x7f060101;

  public static final int dp_90 = 0x7f060102;

  public static final int dp_91 = 0x7f060103;

  public static final int dp_92 = 0x7f060104;

  public static final int dp_93 = 0x7f060105;

  public static final int dp_94 = 0x7f060106;

  public static final int dp_95 = 0x7f060107;

  public static final int dp_96 = 0x7f060108;

  public static final int dp_97 = 0x7f060109;

  public static final int dp_98 = 0x7f06010a;

  public static final int dp_99 = 0x7f06010b;

  /**
   * dp_list_split (0x7f06010c) and list_split (0x7f06011a) are separate constants with different
   * values despite the shared suffix.
   */
  public static final int dp_list_split = 0x7f06010c;

  public static final int list_split = 0x7f06011a;

  /**
   * The title_ constants run from 0x7f060228 to 0x7f060231 without a gap, while the jump from
   * list_split at 0x7f06011a skips many numbers. title_content sorts before title_content_14 by
   * the prefix rule.
   */
  public static final int title_annotate = 0x7f060228;

  public static final int title_bar_size = 0x7f060229;

  public static final int title_btn_size = 0x7f06022a;

  public static final int title_content = 0x7f06022b;

  public static final int title_content_14 = 0x7f06022c;

  public static final int title_course_size = 0x7f06022d;

  public static final int title_describe = 0x7f06022e;

  public static final int title_describe_big = 0x7f06022f;

  public static final int title_img_size = 0x7f060230;

  public static final int title_size = 0x7f060231;

  /**
   * video_button_size has the highest value in this class, 0x7f060250.
   */
  public static final int video_button_size = 0x7f060250;

  /**
   * The only constructor is private and the class is final, so no instance or subclass can exist
   * and every member is reached statically.
   */
  private R$dimen() {}
}
