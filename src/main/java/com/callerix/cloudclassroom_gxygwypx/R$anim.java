/*
 * Holds four int constants sharing the upper 16 bits 0x7f01; the class cannot be instantiated, so
 * they are only read statically.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$anim {
  public static final int list_pop_hidden_anim = 0x7f01002b;

  public static final int list_pop_show_anim = 0x7f01002c;

  public static final int popup_in = 0x7f010034;

  public static final int popup_out = 0x7f010035;

  private R$anim() {}
}
