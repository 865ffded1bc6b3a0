package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server stand-in's endpoints for the app's download jobs; BackendServer registers them at start.
 * Every file the data names for download (the media of the courses' playable manifest items, the
 * class resources' file_url) is served at its path: bytes the stand-in makes from the path (the
 * data's "media_file_size" of them), with Accept-Ranges and, for a "Range: bytes=from-[to]"
 * request, 206 and that part, so that a download goes on from where it stopped. The resource tool
 * (tool_url = the toolbox_resource URL) lists the data's "resources" of the class and tool.
 */
public final class DownloadEndpoints {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private DownloadEndpoints() {
    }

    static void register(BackendServer s) {
        for (JsonElement course : s.list("courses")) {
            for (JsonElement item : course.getAsJsonObject().getAsJsonArray("manifest")) {
                serveItem(s, item.getAsJsonObject());
            }
        }
        for (JsonElement resource : s.list("resources")) {
            serve(s, BackendServer.str(resource.getAsJsonObject(), "file_url"));
        }
        s.on("toolbox_resource", (p, r) -> {
            JsonArray resources = new JsonArray();
            for (JsonElement e : s.list("resources")) {
                JsonObject resource = e.getAsJsonObject();
                if (BackendServer.str(resource, "class_id").equals(p.get("class_id"))
                        && BackendServer.str(resource, "tool_id").equals(p.get("tool_id"))) {
                    resources.add(resource);
                }
            }
            return BackendServer.ok("").with("resource", resources);
        });
    }

    /** A downloadable item's files (types 1/5 video, 2 audio, 4 document), its children's too. */
    private static void serveItem(BackendServer s, JsonObject item) {
        if (item.has("children")) {
            for (JsonElement child : item.getAsJsonArray("children")) {
                serveItem(s, child.getAsJsonObject());
            }
        }
        if (BackendServer.num(item, "is_child") == 0 && BackendServer.num(item, "type") != 3) {
            for (String key : new String[] {"url", "url_fluent", "url_HD", "mp3"}) {
                serve(s, BackendServer.str(item, key));
            }
        }
    }

    private static void serve(BackendServer s, String url) {
        if (url == null || url.isEmpty()) return;
        String path = URI.create(url).getPath();
        s.routes.put(path, (p, r) -> {
            byte[] bytes = bytesOf(path, BackendServer.num(s.data, "media_file_size"));
            String range = r.exchange.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : RANGE.matcher(range.trim());
            BackendServer.Raw raw;
            if (m == null || !m.matches()) {
                raw = new BackendServer.Raw(typeOf(path), bytes);
            } else {
                long from = Long.parseLong(m.group(1));
                long to = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
                if (from >= bytes.length || from > to) {
                    raw = new BackendServer.Raw(typeOf(path), new byte[0]);
                    raw.code = 416;
                    raw.headers.put("Content-Range", "bytes */" + bytes.length);
                } else {
                    raw = new BackendServer.Raw(typeOf(path), Arrays.copyOfRange(bytes, (int) from, (int) to + 1));
                    raw.code = 206;
                    raw.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                }
            }
            raw.headers.put("Accept-Ranges", "bytes");
            return raw;
        });
    }

    /** The bytes of the file at this path: the same for the same path and size on every call. */
    public static byte[] bytesOf(String path, int size) {
        byte[] bytes = new byte[size];
        new Random(path.hashCode()).nextBytes(bytes);
        return bytes;
    }

    private static String typeOf(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }
}
