package app.util;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

/**
 * Turns a student group number into its display name ("Group %s", the same string the discussion
 * groups use).
 */
public class GroupNameUtils {

    public static String groupName(String groupNo) {
        return String.format(MyApplication.getResString(R.string.tv_group_num), groupNo);
    }
}
