package event;

/** The download speed in KB/s, posted by the download service once a second. */
public class SpeedEvent {

    public final long speed;

    public SpeedEvent(long speed) {
        this.speed = speed;
    }
}
