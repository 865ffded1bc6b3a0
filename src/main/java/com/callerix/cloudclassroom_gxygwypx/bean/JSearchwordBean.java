package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of `search_keyword`: the hot search words.
 */
public class JSearchwordBean extends BaseBean {
    public List<KeywordBean> keyword;

    public static class KeywordBean {
        public String keyword_name;
    }
}
