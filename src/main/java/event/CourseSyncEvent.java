package event;

import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;

/** Posted after study progress was synced: course lists take over the server's answer. */
public class CourseSyncEvent {

    public final JsonCourseSyncBean syncBean;

    public CourseSyncEvent(JsonCourseSyncBean syncBean) {
        this.syncBean = syncBean;
    }
}
