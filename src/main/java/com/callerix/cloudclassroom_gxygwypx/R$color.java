/*
 * Maps color names to compile-time int constants whose upper 16 bits are always 0x7f05 and whose
 * values rise in the order listed. Each field is static final with a literal value, so javac
 * copies the number into every class that reads it, and callers keep the old number until they are
 * recompiled. The values are plain ints, so the compiler accepts a constant from another class
 * where one from here is meant. For example, R$id.tab_text_color (0x7f080327) compiles where
 * tab_text_color from here (0x7f050134) is expected.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$color {
  public static final int background_gray = 0x7f05001f;

  public static final int bg_gray_triangle_other_bg = 0x7f050022;

  public static final int bg_select_play = 0x7f050023;

  public static final int bg_tv_play = 0x7f050024;

  public static final int bg_view = 0x7f050025;

  public static final int bg_white = 0x7f050026;

  public static final int black = 0x7f050027;

  public static final int colorActionBg = 0x7f050035;

  public static final int colorAnnotate = 0x7f050036;

  public static final int colorBg = 0x7f050037;

  public static final int colorDarkGrey = 0x7f050038;

  public static final int colorGreen = 0x7f050039;

  public static final int colorGrey = 0x7f05003a;

  public static final int colorGreyWhite = 0x7f05003b;

  public static final int colorImgBg = 0x7f05003c;

  public static final int colorLabel = 0x7f05003d;

  public static final int colorLightGrey = 0x7f05003e;

  public static final int colorMainTone = 0x7f05003f;

  public static final int colorMainToneTwo = 0x7f050040;

  public static final int colorPrimary = 0x7f050041;

  public static final int colorPrimaryDark = 0x7f050042;

  public static final int colorSelectTitle = 0x7f050043;

  public static final int colorTitle = 0x7f050044;

  public static final int color_copyright_information = 0x7f050045;

  public static final int color_party_building_bg = 0x7f050046;

  public static final int color_red_line = 0x7f050047;

  public static final int color_wl_bg = 0x7f050048;

  public static final int corner_color = 0x7f050049;

  public static final int downloadcloor = 0x7f050078;

  public static final int gray_triangle_other_bg = 0x7f05007d;

  public static final int gray_triangle_select_bg = 0x7f05007e;

  public static final int interest_tv_bg = 0x7f050081;

  public static final int learnTopbg = 0x7f050082;

  public static final int ps_color_light_grey = 0x7f05011d;

  public static final int tab_main_indicator = 0x7f050133;

  public static final int tab_text_color = 0x7f050134;

  /**
   * The only constructor is private, so no other class can create an instance and the class serves
   * only as a holder of static values.
   */
  private R$color() {}
}
