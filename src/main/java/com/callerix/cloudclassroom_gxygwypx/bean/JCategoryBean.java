/*
 * Gson fills it from the category reply: category groups, each holding a tree of categories, and
 * the subject tabs beside them.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `category`: the category groups and the subject tabs.
 */
public class JCategoryBean extends BaseBean {
    public List<CategoryGroupBean> category_group;
    public List<SubjectTab> subject_type;

    public static class CategoryGroupBean {
        public String group_name;
        public int type;
        public List<CategoryBean> category;

        public static class CategoryBean implements Serializable {
            public String id;
            public String category_name;
            public int type;
            public int is_topics;
            /**
             * Child categories of this same type, so the tree can nest to any depth; Gson leaves
             * the list null when a node's reply has no such key.
             */
            public List<CategoryBean> category;
        }
    }

    public static class SubjectTab {
        public int categoryType;
        public String categorytab;
    }
}
