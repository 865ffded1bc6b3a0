package event;

/**
 * Selects the catalogue item at position for the player and the catalogue; clicked is false for
 * the course screen's own first selection.
 */
public class ClickItemChangeEvent {

    public final int position;
    public final boolean clicked;

    public ClickItemChangeEvent(int position, boolean clicked) {
        this.position = position;
        this.clicked = clicked;
    }
}
