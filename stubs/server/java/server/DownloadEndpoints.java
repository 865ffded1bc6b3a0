package server;

/** The server stand-in's endpoints for the app's download jobs; BackendServer registers them at start. */
final class DownloadEndpoints {
    private DownloadEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
