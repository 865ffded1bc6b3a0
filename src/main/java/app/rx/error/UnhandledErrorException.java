package app.rx.error;

/** An error that reached a scheduled action with no error handling of its own. */
public class UnhandledErrorException extends RuntimeException {
}
