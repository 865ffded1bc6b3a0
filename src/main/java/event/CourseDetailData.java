package event;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

/** The loaded course and its flattened catalogue items, for the player. */
public class CourseDetailData {

    public final CourseBean course;
    public final List<ScormBean> scorms;

    public CourseDetailData(CourseBean course, List<ScormBean> scorms) {
        this.course = course;
        this.scorms = scorms;
    }
}
