package app.event;

/** Subscribed to by the player; nothing posts it. */
public class CourseListEvent {
}
