package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;
import java.util.List;

/**
 * Response of a class resource tool (`box.tool_url`): {resource[]}. A Data item is also a LitePal
 * row once downloaded, found by file_id (a copy of the server's id).
 */
public class JsonResourceBean extends BaseBean {
    public List<Data> resource;

    public static class Data extends LitePalSupport {
        public int id;
        public int file_id;
        public int tool_id;
        public String title;
        public String file_url;
        public String file_logo;
        public String file_size;
        public String create_time;
    }
}
