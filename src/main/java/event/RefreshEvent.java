package event;

/** Posted after a comment or note is sent or changed: the open list screens reload from page 1. */
public class RefreshEvent {
}
