package server;

/** The server stand-in's endpoints for the app's browsing jobs; BackendServer registers them at start. */
final class BrowsingEndpoints {
    private BrowsingEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
