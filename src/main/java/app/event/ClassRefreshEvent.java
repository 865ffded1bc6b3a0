package app.event;

/** Posted when the class screen reloads its class. */
public class ClassRefreshEvent {
}
