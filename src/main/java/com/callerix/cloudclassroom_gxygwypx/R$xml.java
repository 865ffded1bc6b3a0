/*
 * Holds four int constants with upper 16 bits 0x7f13, valued 0x7f130000 through 0x7f130003 in name
 * order.
 */
package com.callerix.cloudclassroom_gxygwypx;

public final class R$xml {
  public static final int backup_rules = 0x7f130000;

  public static final int data_extraction_rules = 0x7f130001;

  public static final int file_paths = 0x7f130002;

  public static final int network_security_config = 0x7f130003;

  private R$xml() {}
}
