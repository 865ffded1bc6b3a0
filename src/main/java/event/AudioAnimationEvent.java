package event;

/** Whether audio is playing: the audio disc turns only while it is. */
public class AudioAnimationEvent {

    public final boolean isPlaying;

    public AudioAnimationEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
