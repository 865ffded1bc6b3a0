package event;

import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;

/** Carries the class shown on the class screen to its tabs. */
public class ClazzChangedEvent {

    public final ClazzBean clazz;

    public ClazzChangedEvent(ClazzBean clazz) {
        this.clazz = clazz;
    }
}
