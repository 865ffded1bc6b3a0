package server;

/** The server stand-in's endpoints for the app's class jobs; BackendServer registers them at start. */
final class ClassEndpoints {
    private ClassEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
