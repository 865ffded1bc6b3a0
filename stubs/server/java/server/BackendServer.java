/*
 * Stand-in for the app's backend server, which can't be had: a small working replacement on the
 * JDK's HttpsServer and Gson. It serves the config file ("interface JSON") whose interfaces point
 * at its own URLs, and computes each endpoint's answer from its data (stubs/server/data.json, or
 * the file named by -Dserver.data) and the request. Changes made by requests (tokens, stored
 * exceptions, ...) are kept in memory; a fresh start resets them. The certificate is
 * keystore.jks beside the data file (password "changeit"); stubs/server/hosts points the host
 * names the app names at 127.0.0.1.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** One endpoint: the merged request parameters and the request in, the answer (serialized by Gson) out. */
    public interface Handler {
        Object handle(Map<String, String> params, Request request) throws Exception;
    }

    /** A request: the exchange and the file parts of a multipart body. */
    public static final class Request {
        public final HttpExchange exchange;
        public final List<Part> files = new ArrayList<>();

        Request(HttpExchange exchange) {
            this.exchange = exchange;
        }

        public Part file(String name) {
            for (Part part : files) {
                if (part.name.equals(name)) return part;
            }
            return null;
        }
    }

    /** A file part of a multipart/form-data body. */
    public static final class Part {
        public final String name, filename, contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A UTF-8 HTML page with this title and body. */
    static Raw html(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** An answer that is not JSON (a page, a file). */
    public static final class Raw {
        public final String contentType;
        public final byte[] bytes;
        /** The HTTP status (206 for a part of a file) and headers sent besides Content-Type. */
        public int code = 200;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The JSON envelope {status, message, ...}. */
    public static final class Answer extends LinkedHashMap<String, Object> {
        public Answer with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    public static Answer ok(String message) {
        return new Answer().with("status", 1).with("message", message);
    }

    public static Answer fail(String message) {
        return new Answer().with("status", 0).with("message", message);
    }

    public static final String LEARNING = "learning.example";
    public static final String PORTAL = "www.portal.example";
    public static final String CONFIG_PATH = "/traineeJson/tiger2017_wl.json";

    /** Every endpoint name of InterfaceJsonBean.InterfacesBean but the under_construction pair. */
    static final String[] INTERFACES = {
        "smart_index", "learning_interest_select", "class_course_new", "course_recommend", "toolbox", "download",
        "get_public_key", "course_elective", "exception_push", "register_input", "course_home_recommend",
        "course_comment_send", "notice_detail", "class_course", "evaluation", "zwy_login", "authority",
        "course_favorite", "toolbox_class_sign", "category", "course_note_update", "notice", "week_course", "teacher",
        "password_getback", "get_sms", "course", "toolbox_certificate", "toolbox_evaluate", "toolbox_training",
        "collect", "learning", "course_newest", "course_comment_delete", "learning_interest", "register",
        "teacher_course", "exam_user_list", "course_complete", "recommend", "course_unelective", "toolbox_vote",
        "course_comment_list", "study_sync", "syncfail_upload_file", "toolbox_album", "toolbox_album_upload",
        "toolbox_album_zan", "toolbox_resource", "notice_num", "course_uncomplete", "course_hot",
        "toolbox_class_student", "toolbox_class_staff", "subject", "search_keyword", "study_notice", "datetime",
        "password_change", "user_status", "user_record", "exam_course_start", "questionnaire", "clazz_detail",
        "toolbox_exam", "subject_search", "toolbox_discuss_user", "version_check", "evaluation_info", "course_search",
        "course_unfavorite", "course_note_list", "login_checkCodeLogin", "toolbox_album_delete", "clazz",
        "course_type", "toolbox_offline_course", "course_collect", "course_note_delete", "course_list",
        "toolbox_survey", "login", "user", "search_resource", "user_detail", "system_time", "clazz_register",
        "clazz_user_status", "register_sms", "user_course_checkout_study_course", "user_course_update_study_course",
    };

    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The data file's content; requests change it in memory only. */
    public final JsonObject data;
    /** Path (e.g. "/device/login.do") to its endpoint. */
    public final Map<String, Handler> routes = new HashMap<>();
    /** Login token to its user. */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** The path of every request, in arrival order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** Every exception_push report, in arrival order. */
    public final List<Map<String, String>> exceptions = new ArrayList<>();
    /** The key pair whose public half get_public_key hands out. */
    public final KeyPair rsaKeys;

    private final HttpsServer server;
    private final ExecutorService executor;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("Backend stand-in on https://127.0.0.1:" + server.port());
    }

    private BackendServer(int port) throws Exception {
        File dataFile = new File(System.getProperty("server.data", "stubs/server/data.json")).getAbsoluteFile();
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // A fresh RSA pair is made on each start, so a public key fetched before a restart no
        // longer decrypts; plain then returns such text unchanged.
        rsaKeys = generator.generateKeyPair();

        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(dataFile.getParentFile(), "keystore.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        routes.put(CONFIG_PATH, (p, r) -> ok("").with("interfaces", interfaces()));
        routes.put(pathOf("under_construction_url"), (p, r) -> html("系统维护", "<h1>系统维护中</h1><p>系统正在维护，请稍后再试。</p>"));
        on("system_time", (p, r) -> ok("").with("system_time", String.valueOf(System.currentTimeMillis())));
        on("datetime", (p, r) -> ok("").with("datetime",
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        on("get_public_key", (p, r) -> ok("").with("public_key",
                Base64.getEncoder().encodeToString(rsaKeys.getPublic().getEncoded())));
        on("login", this::login);
        on("user_status", this::userStatus);
        on("version_check", this::versionCheck);
        on("exception_push", this::exceptionPush);
        AccountEndpoints.register(this);
        BrowsingEndpoints.register(this);
        StudyEndpoints.register(this);
        DownloadEndpoints.register(this);
        ClassEndpoints.register(this);

        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Registers the endpoint of a config-file name at the path the config file gives it. */
    public void on(String name, Handler handler) {
        routes.put(pathOf(name), handler);
    }

    static String pathOf(String name) {
        switch (name) {
            case "authority":
                return "/device/classroom/authority.do";
            case "user_course_update_study_course":
            case "user_course_checkout_study_course":
            case "register_input":
                return "/portal/" + name + ".do";
            case "download":
                return "/app/index.html";
            case "under_construction_url":
                return "/mobile/site_construction/under_construction.html";
            default:
                return "/device/" + name + ".do";
        }
    }

    /** The full URL of a config-file name on this server. */
    public String urlOf(String name) {
        boolean portal = name.equals("syncfail_upload_file") || name.equals("under_construction_url");
        return "https://" + (portal ? PORTAL : LEARNING) + (port() == 443 ? "" : ":" + port()) + pathOf(name);
    }

    JsonObject interfaces() {
        JsonObject interfaces = new JsonObject();
        for (String name : INTERFACES) {
            interfaces.addProperty(name, urlOf(name));
        }
        interfaces.addProperty("under_construction", str(data, "under_construction"));
        interfaces.addProperty("under_construction_url", urlOf("under_construction_url"));
        return interfaces;
    }

    // ---------------------------------------------------------------- endpoints

    Object login(Map<String, String> p, Request r) {
        JsonObject user = find("users", "username", plain(p.get("username")));
        if (user == null || !String.valueOf(str(user, "password")).equals(plain(p.get("password")))) {
            return fail("用户名或密码错误");
        }
        String message = "登录成功";
        if (num(user, "user_status") != 1) {
            message = "该账号已停用，请联系管理员";
        } else {
            // Drops the user's earlier tokens, so a user holds at most one valid token at a time.
            // A stopped account (user_status not 1) gets no token but still receives its user
            // data.
            tokens.values().removeIf(u -> u == user);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user);
            user.addProperty("token", token);
            if (num(user, "need_update_password") == 1) message = "为了账号安全，请修改初始密码";
        }
        JsonObject bean = user.deepCopy();
        bean.remove("password");
        bean.addProperty("message", message);
        return ok(message).with("user", bean);
    }

    Object userStatus(Map<String, String> p, Request r) {
        JsonObject user = tokens.get(p.get("token"));
        Answer answer = ok("").with("theme", data.has("theme") ? str(data, "theme") : "0");
        if (user == null) {
            return answer.with("user_status", 0).with("sync_fail", 0).with("message", "登录已失效，请重新登录");
        }
        int status = num(user, "user_status");
        return answer.with("user_status", status).with("sync_fail", num(user, "sync_fail"))
                .with("message", status == 1 ? "" : "该账号已停用，请联系管理员");
    }

    Object versionCheck(Map<String, String> p, Request r) {
        JsonObject latest = data.getAsJsonObject("latest_version");
        int version = toInt(p.get("version"));
        // Status is 0 when the app's version is at least version_code, 2 when it is below
        // min_version_code, and 1 otherwise. With version_code 5 and min_version_code 3, version 2
        // gives 2 and version 4 gives 1. A missing or non-numeric version counts as 0.
        int status = version >= num(latest, "version_code") ? 0 : version < num(latest, "min_version_code") ? 2 : 1;
        return ok(status == 0 ? "已是最新版本" : str(latest, "message")).with("version_status", status)
                .with("update_url", str(latest, "update_url"));
    }

    Object exceptionPush(Map<String, String> p, Request r) {
        Map<String, String> report = new LinkedHashMap<>(p);
        report.put("time", LocalDateTime.now().toString());
        exceptions.add(report);
        return ok("提交成功");
    }

    // ---------------------------------------------------------------- data access

    /** The named list of the data, created empty when missing. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of the named list whose key holds the value (compared as text), or null. */
    public JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : list(list)) {
            JsonObject object = element.getAsJsonObject();
            if (value.equals(str(object, key))) return object;
        }
        return null;
    }

    /** The user a request names by its user_id, or null. */
    public JsonObject user(Map<String, String> params) {
        return find("users", "user_id", params.get("user_id"));
    }

    /**
     * A course of the data as CourseBean reads it, for the user (or null): manifest and
     * lecturer_details as JSON strings, the user's join from user_courses (user_course_id,
     * study_duration, is_completed and the server's sco records as the JSON string sco), the
     * user's favourite, and completed_count over all users.
     */
    public JsonObject courseBean(JsonObject course, JsonObject user) {
        JsonObject bean = course.deepCopy();
        int id = num(course, "course_id");
        bean.addProperty("manifest", gson.toJson(course.get("manifest")));
        JsonObject lecturer = find("lecturers", "id", str(course, "lecturer_id"));
        if (lecturer != null) {
            bean.addProperty("lecturer_avatar", str(lecturer, "avatar"));
            bean.addProperty("lecturer_introduction", str(lecturer, "position_title"));
            bean.addProperty("lecturer_details", gson.toJson(lecturer.get("details")));
        }
        String userId = user == null ? null : str(user, "user_id");
        JsonObject join = userCourse(userId, id);
        bean.addProperty("user_course_id", join == null ? 0 : num(join, "user_course_id"));
        bean.addProperty("study_duration", join == null ? "0" : str(join, "study_duration"));
        bean.addProperty("is_completed", join != null && isCompleted(course, join) ? 1 : 0);
        bean.addProperty("sco", join == null ? "[]" : gson.toJson(join.get("sco")));
        boolean favorite = false;
        int completed = 0;
        for (JsonElement element : list("favorites")) {
            favorite |= num(element.getAsJsonObject(), "course_id") == id && str(element.getAsJsonObject(), "user_id").equals(userId);
        }
        for (JsonElement element : list("user_courses")) {
            JsonObject other = element.getAsJsonObject();
            if (num(other, "course_id") == id && isCompleted(course, other)) completed++;
        }
        bean.addProperty("is_favorite", favorite ? 1 : 0);
        bean.addProperty("completed_count", String.valueOf(completed));
        return bean;
    }

    /** The user's join of the course (an item of user_courses), or null. */
    public JsonObject userCourse(String userId, int courseId) {
        for (JsonElement element : list("user_courses")) {
            JsonObject join = element.getAsJsonObject();
            if (num(join, "course_id") == courseId && str(join, "user_id").equals(userId)) return join;
        }
        return null;
    }

    /**
     * A join is completed when it is marked so (is_completed 1), when every playable sco of the
     * manifest has a completed record, or when the time studied (seconds) reaches the course's
     * duration (minutes) less its courseware_tail percent.
     */
    public boolean isCompleted(JsonObject course, JsonObject join) {
        if (num(join, "is_completed") == 1) return true;
        List<String> done = new ArrayList<>();
        for (JsonElement sco : join.getAsJsonArray("sco")) {
            if (num(sco.getAsJsonObject(), "completed") == 1) done.add(str(sco.getAsJsonObject(), "sco_id"));
        }
        boolean all = true;
        for (JsonElement item : course.getAsJsonArray("manifest")) {
            JsonArray children = item.getAsJsonObject().getAsJsonArray("children");
            for (JsonElement sco : children != null ? children : new JsonArray()) {
                all &= done.contains(str(sco.getAsJsonObject(), "identifierref"));
            }
            // A manifest item without children counts as a playable sco itself; an item with
            // children is covered by its children alone.
            all &= children != null || done.contains(str(item.getAsJsonObject(), "identifierref"));
        }
        // Seconds needed: with duration 30 and courseware_tail 10, 30*60*90/100 gives 1620, so a
        // study_duration of 1620 or more completes the join.
        double needed = num(course, "duration") * 60 * (100 - num(course, "courseware_tail")) / 100.0;
        return all || toInt(str(join, "study_duration")) >= needed;
    }

    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static int num(JsonObject object, String key) {
        return toInt(str(object, key));
    }

    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The text the app sent: decrypted when it was encrypted with the public key, else as it is. */
    public String plain(String value) {
        if (value == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsaKeys.getPrivate());
            // The MIME decoder skips line breaks in the Base64 text. Text that fails to decode or
            // decrypt falls into the catch and comes back as sent.
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return value;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            calls.add(path);
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, fail("没有这个接口: " + path));
                return;
            }
            Request request = new Request(exchange);
            Map<String, String> params = readParams(exchange, request.files);
            Object answer;
            // Handlers run one at a time under this lock, since the data, routes and tokens they
            // change are plain HashMap and Gson collections without their own locking.
            synchronized (this) {
                answer = handler.handle(params, request);
            }
            send(exchange, 200, answer);
        } catch (Exception e) {
            send(exchange, 500, fail(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int code, Object answer) throws IOException {
        Raw raw = answer instanceof Raw ? (Raw) answer : new Raw("application/json; charset=utf-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        raw.headers.forEach(exchange.getResponseHeaders()::set);
        // A Raw answer uses its own status and ignores the code passed in, so a Raw goes out as
        // 200 or its set code. An empty body is sent with length -1, which tells HttpExchange
        // there is no body.
        exchange.sendResponseHeaders(answer instanceof Raw ? raw.code : code, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        exchange.getResponseBody().write(raw.bytes);
    }

    /** Query string, url-encoded form and multipart/form-data parameters merged; file parts go to files. */
    static Map<String, String> readParams(HttpExchange exchange, List<Part> files) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) parseMultipart(body, boundary.group(1), params, files);
        } else if (lower.isEmpty() || lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Part> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            // Two dashes right after a delimiter mark the closing boundary and end the parse. The
            // step after this skips the CRLF that follows the delimiter.
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) return;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) return;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            // The content stops two bytes before the next delimiter to leave out the CRLF that
            // comes before it. Math.max keeps the range from going negative on an empty part.
            byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, Math.max(headersEnd + blank.length, next - 2));
            String name = headerValue(headers, "(?i);\\s*name=\"((?:[^\"\\\\]|\\\\.)*)\"");
            String filename = headerValue(headers, "(?i);\\s*filename=\"((?:[^\"\\\\]|\\\\.)*)\"");
            // A part with a filename is kept as a file even if its name repeats. A plain field
            // with the same name as an earlier one replaces that value.
            if (name != null && filename != null) {
                files.add(new Part(name, filename, headerValue(headers, "(?im)^Content-Type:\\s*(.+?)\\s*$"), content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    static String headerValue(String headers, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(headers);
        return matcher.find() ? matcher.group(1).replace("\\\"", "\"") : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
