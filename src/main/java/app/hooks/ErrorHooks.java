package app.hooks;

/**
 * Holds the handler that sees each error thrown by an action a scheduler worker runs, before the
 * thread's uncaught-exception handler gets it (see HandlerScheduler).
 */
public final class ErrorHooks {

    public static final ErrorHooks INSTANCE = new ErrorHooks();

    public final ErrorHandler errorHandler = new ErrorHandler();

    public static ErrorHooks getInstance() {
        return INSTANCE;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /** Overrides nothing, so the error passes on unchanged to the thread's handler. */
    public static class ErrorHandler {

        public void onError(Throwable e) {
        }
    }
}
