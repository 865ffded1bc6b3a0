/*
 * Pairs any payload object with an int type code, which the com.chad.library multi-item adapter
 * reads through getItemType to pick a row layout.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Multipleitem implements MultiItemEntity {
    private int itemType;
    /**
     * Untyped payload; callers must cast it to the class that matches itemType, and a wrong cast
     * fails at runtime.
     */
    public Object object;
    public static final int TYPE_banner = 0;
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_RECOMMEND_SMALL = 2;
    public static final int TYPE_RECOMMEND_COURSE = 3;
    public static final int TYPE_KEY_SUBJECT = 4;
    public static final int TYPE_RECOMMEND_TOPICS = 5;
    public static final int RECOMMEND_LECTURER = 6;
    public static final int TYPE_RECOMMEND_NEW_SUBJECT = 7;
    public static final int TYPE_RECOMMEND_KEY_SUBJECT = 8;
    public static final int TYPE_TRAININGBASE = 9;
    public static final int TYPE_TRAININGSTYLE = 10;
    public static final int TYPE_SOURCELINK = 11;
    public static final int TYPE_WEEK_COURSE = 12;
    public static final int TYPE_OPEN_COURSE = 13;
    public static final int TYPE_EXCLUSIVE_COURSE = 14;
    /**
     * The footer code -1 sits outside the 0 to 14 range used by content rows.
     */
    public static final int TYPE_FOOTVIEW = -1;

    public Multipleitem(int itemType, Object object) {
        this.itemType = itemType;
        this.object = object;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
