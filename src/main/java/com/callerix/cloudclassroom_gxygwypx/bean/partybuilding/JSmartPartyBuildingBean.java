package com.callerix.cloudclassroom_gxygwypx.bean.partybuilding;

import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import java.util.List;

/**
 * Response of `smart_index`: the party-building modules, each a web page.
 */
public class JSmartPartyBuildingBean extends BaseBean {
    public List<ModuleBean> data;

    public static class ModuleBean {
        public String name;
        public String img;
        public String url;
    }
}
