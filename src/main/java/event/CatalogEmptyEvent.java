package event;

/** Posted by the player when a course has no catalogue items: the course screen reloads its comments. */
public class CatalogEmptyEvent {
}
