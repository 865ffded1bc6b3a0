package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Response of `toolbox_album_zan`: the photo's new like count.
 */
public class JphotoZanBean extends BaseBean {
    public int likes;
}
