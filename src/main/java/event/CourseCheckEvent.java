package event;

/** Whether the user has joined the course shown: the player plays only a checked course. */
public class CourseCheckEvent {

    public final boolean checked;

    public CourseCheckEvent(boolean checked) {
        this.checked = checked;
    }
}
