package server;

/** The server stand-in's endpoints for the app's study jobs; BackendServer registers them at start. */
final class StudyEndpoints {
    private StudyEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
