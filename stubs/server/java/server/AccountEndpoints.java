package server;

/** The server stand-in's endpoints for the app's account jobs; BackendServer registers them at start. */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
