package proxy;

/**
 * Permission states that an {@link Interceptor} reports for an intercepted photo call;
 * {@link InterceptHandler} hands every state except NOT_NEED on to the photo taker.
 */
public class PermissionManager {

    public enum PermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }
}
