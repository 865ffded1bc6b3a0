package event;

/** Posted by a home page's "more" button: the main screen switches tab. */
public class ApiEvent {

    public final int type;

    public ApiEvent(int type) {
        this.type = type;
    }
}
