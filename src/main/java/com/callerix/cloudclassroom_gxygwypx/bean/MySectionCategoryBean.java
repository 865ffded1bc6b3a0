/*
 * Wraps category records for a sectioned list, with header rows keeping the record in headerT.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionCategoryBean extends SectionEntity<JCategoryBean.CategoryGroupBean.CategoryBean> {
    public JCategoryBean.CategoryGroupBean.CategoryBean headerT;

    /**
     * Throws ClassCastException unless data is a CategoryBean; its category_name becomes the
     * header text.
     */
    public MySectionCategoryBean(boolean isHeader, Object data) {
        super(isHeader, ((JCategoryBean.CategoryGroupBean.CategoryBean) data).category_name);
        headerT = ((JCategoryBean.CategoryGroupBean.CategoryBean) data);
    }

    /**
     * Leaves headerT null, so getHeader returns null for item rows.
     */
    public MySectionCategoryBean(Object data) {
        super((JCategoryBean.CategoryGroupBean.CategoryBean) data);
    }

    public JCategoryBean.CategoryGroupBean.CategoryBean getHeader() {
        return headerT;
    }
}
