package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Section row of a lecturer list: a category header or a lecturer.
 */
public class MySection extends SectionEntity<LecturerBean> {
    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(LecturerBean lecturer) {
        super(lecturer);
    }
}
