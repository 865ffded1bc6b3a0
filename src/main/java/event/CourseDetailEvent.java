package event;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;

/** The loaded course, for the course screen's tabs. */
public class CourseDetailEvent {

    public final CourseBean course;

    public CourseDetailEvent(CourseBean course) {
        this.course = course;
    }
}
