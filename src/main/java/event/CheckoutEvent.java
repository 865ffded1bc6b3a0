package event;

/** Posted when the server reports the course study checked out: the course screen closes. */
public class CheckoutEvent {
}
