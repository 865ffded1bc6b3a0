/*
 * Names style entries as int constants sharing the upper 16 bits 0x7f11, ordered by ASCII name, so
 * every capitalised name precedes every lowercase one. The capitalised run ends with TvPlayLimpid
 * at 0x7f11022c, and custom_dialog resumes at 0x7f1102fb.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$style {
  public static final int AnimList = 0x7f110003;

  public static final int AppMyTheme = 0x7f110009;

  public static final int AppTheme = 0x7f11000a;

  /**
   * AppTheme_DrawerArrowToggle and AppTheme_NoActionBar follow AppTheme directly, at 0x7f11000b
   * and 0x7f11000c.
   */
  public static final int AppTheme_DrawerArrowToggle = 0x7f11000b;

  public static final int AppTheme_NoActionBar = 0x7f11000c;

  public static final int EditTextStyle = 0x7f1100f7;

  public static final int ImageViewStyle_A = 0x7f1100f9;

  public static final int MyFullscreen = 0x7f110105;

  public static final int PopuAnimation = 0x7f11011b;

  public static final int TabLayoutTextStylex = 0x7f110142;

  public static final int TextAppearance = 0x7f11014e;

  public static final int TextAppearance_Small = 0x7f1101a5;

  public static final int TextViewStyle = 0x7f1101a9;

  public static final int TextViewStyle_B = 0x7f1101aa;

  public static final int TextViewStyle_D = 0x7f1101ab;

  public static final int Transparent = 0x7f11022a;

  public static final int TransparentDialog = 0x7f11022b;

  public static final int TvPlayLimpid = 0x7f11022c;

  public static final int custom_dialog = 0x7f1102fb;

  public static final int myTransparent = 0x7f1102ff;

  public static final int mydialog = 0x7f110300;

  public static final int mystyle = 0x7f110301;

  public static final int popwindow_menu_item = 0x7f110304;

  private R$style() {}
}
