package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Table of class resources registered in the per-user LitePal database; no code reads or writes
 * its rows.
 */
public class ClassResourceBean extends LitePalSupport {
}
