package server;

import static server.BackendServer.fail;
import static server.BackendServer.num;
import static server.BackendServer.ok;
import static server.BackendServer.str;
import static server.BackendServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The server stand-in's endpoints for the study jobs: course detail, join and favourite, study
 * progress sync and the sync-failure upload, notes and comments, the course exam page and the web
 * (SCORM) scos' page (stubs/server/web/page.html). State lives in the data: user_courses (joins
 * with their sco records), favorites, notes, comments, syncfail_uploads.
 */
final class StudyEndpoints {
    private static final int PAGE = 10;

    private StudyEndpoints() {
    }

    static void register(BackendServer s) throws IOException {
        s.on("course", (p, r) -> {
            JsonObject course = s.find("courses", "course_id", p.get("course_id"));
            JsonArray found = new JsonArray();
            if (course != null) found.add(s.courseBean(course, s.user(p)));
            return ok("").with("course", found);
        });
        s.on("course_elective", (p, r) -> {
            JsonObject course = s.find("courses", "course_id", p.get("course_id"));
            if (course == null || s.user(p) == null) return fail("课程不存在");
            if (s.userCourse(p.get("user_id"), num(course, "course_id")) != null) return fail("您已选过该课程");
            JsonObject join = new JsonObject();
            join.addProperty("user_course_id", Math.max(5000, nextId(s.list("user_courses"), "user_course_id")));
            join.addProperty("user_id", p.get("user_id"));
            join.addProperty("course_id", num(course, "course_id"));
            join.addProperty("study_duration", "0");
            join.addProperty("is_completed", 0);
            join.add("sco", new JsonArray());
            s.list("user_courses").add(join);
            return ok("选课成功");
        });
        s.on("course_favorite", (p, r) -> {
            if (s.find("courses", "course_id", p.get("course_id")) == null) return fail("课程不存在");
            if (favorite(s, p) == null) {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("user_id", p.get("user_id"));
                favorite.addProperty("course_id", toInt(p.get("course_id")));
                s.list("favorites").add(favorite);
            }
            return ok("收藏成功");
        });
        s.on("course_unfavorite", (p, r) -> {
            s.list("favorites").remove(favorite(s, p));
            return ok("已取消收藏");
        });
        s.on("study_sync", (p, r) -> studySync(s, p));
        s.on("syncfail_upload_file", (p, r) -> {
            BackendServer.Part file = r.file("file");
            if (file == null) return fail("没有上传文件");
            JsonObject upload = new JsonObject();
            upload.addProperty("filename", file.filename);
            JsonArray entries = new JsonArray();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) entries.add(entry.getName());
            }
            upload.add("entries", entries);
            s.list("syncfail_uploads").add(upload);
            return ok("上传成功");
        });
        s.on("course_note_list", (p, r) -> noteList(s, p));
        s.on("course_note_update", (p, r) -> {
            String text = p.get("note");
            if (text == null || text.trim().isEmpty()) return fail("笔记内容不能为空");
            JsonObject note = own(s, "notes", p.get("note_id"), p);
            if (note == null && !isEmpty(p.get("note_id"))) return fail("笔记不存在");
            if (note == null) {
                note = new JsonObject();
                note.addProperty("id", String.valueOf(Math.max(700, nextId(s.list("notes"), "id"))));
                note.addProperty("user_id", p.get("user_id"));
                note.addProperty("course_id", toInt(p.get("course_id")));
                s.list("notes").add(note);
            }
            note.addProperty("notes", text);
            note.addProperty("create_time", now());
            return ok("保存成功");
        });
        s.on("course_note_delete", (p, r) ->
                s.list("notes").remove(own(s, "notes", p.get("note_id"), p)) ? ok("删除成功") : fail("笔记不存在"));
        s.on("course_comment_list", (p, r) -> commentList(s, p));
        s.on("course_comment_send", (p, r) -> commentSend(s, p));
        s.on("course_comment_delete", (p, r) -> {
            if (!s.list("comments").remove(own(s, "comments", p.get("comment_id"), p))) return fail("只能删除自己的评价");
            return ok("删除成功").with("user_comment", userComment(s, null));
        });
        s.on("exam_course_start", (p, r) -> {
            JsonObject course = s.find("courses", "course_id", p.get("course_id"));
            String name = course == null ? "" : str(course, "course_name");
            return BackendServer.html("课程考试", "<h1>" + name + " 课程考试</h1><p>考试尚未开放。</p>");
        });
        byte[] page = Files.readAllBytes(new File(new File(System.getProperty("server.data", "stubs/server/data.json"))
                .getAbsoluteFile().getParentFile(), "web/page.html").toPath());
        for (JsonElement course : s.list("courses")) {
            for (JsonElement item : course.getAsJsonObject().getAsJsonArray("manifest")) {
                if (num(item.getAsJsonObject(), "type") == 3) {
                    s.routes.put(URI.create(str(item.getAsJsonObject(), "url")).getPath(),
                            (p, r) -> new BackendServer.Raw("text/html; charset=utf-8", page));
                }
            }
        }
    }

    /**
     * data = {status, study_sync: {user_id, datetime, digest: md5(datetime + "CloudStudy"),
     * course_sync: [{course_id, user_course_id, scorm_data: [ScormStudy with sco_id = the sco's
     * identifierref]}]}}: adds the session times to study_duration and keeps each sco's newer
     * record, completion never going back; answers each course's duration and completion.
     */
    static Object studySync(BackendServer s, Map<String, String> p) throws Exception {
        JsonObject sync = JsonParser.parseString(p.get("data")).getAsJsonObject().getAsJsonObject("study_sync");
        if (!md5(str(sync, "datetime") + "CloudStudy").equals(str(sync, "digest"))) return fail("校验失败");
        JsonArray answer = new JsonArray();
        for (JsonElement element : sync.getAsJsonArray("course_sync")) {
            JsonObject courseSync = element.getAsJsonObject();
            JsonObject join = s.userCourse(str(sync, "user_id"), num(courseSync, "course_id"));
            if (join == null || num(join, "user_course_id") != num(courseSync, "user_course_id")) continue;
            int duration = toInt(str(join, "study_duration"));
            for (JsonElement data : courseSync.getAsJsonArray("scorm_data")) {
                JsonObject study = data.getAsJsonObject();
                duration += num(study, "session_time");
                JsonObject record = null;
                for (JsonElement sco : join.getAsJsonArray("sco")) {
                    if (str(sco.getAsJsonObject(), "sco_id").equals(str(study, "sco_id"))) record = sco.getAsJsonObject();
                }
                if (record == null) {
                    record = new JsonObject();
                    record.addProperty("sco_id", str(study, "sco_id"));
                    record.addProperty("completed", 0);
                    join.getAsJsonArray("sco").add(record);
                }
                String time = String.valueOf(str(study, "last_learn_time"));
                if (str(record, "last_learn_time") == null || time.compareTo(str(record, "last_learn_time")) >= 0) {
                    record.addProperty("last_learn_time", time);
                    record.addProperty("lesson_location", String.valueOf(num(study, "lesson_location")));
                }
                record.addProperty("completed", Math.max(num(record, "completed"), num(study, "scorm_status")));
            }
            join.addProperty("study_duration", String.valueOf(duration));
            join.addProperty("is_completed", s.isCompleted(s.find("courses", "course_id", str(join, "course_id")), join) ? 1 : 0);
            JsonObject course = new JsonObject();
            course.addProperty("course_id", num(join, "course_id"));
            course.addProperty("user_course_id", num(join, "user_course_id"));
            course.addProperty("study_duration", String.valueOf(duration));
            course.addProperty("is_completed", num(join, "is_completed"));
            answer.add(course);
        }
        return ok("同步成功").with("course", answer);
    }

    /** The user's notes of the course, newest first; note_id (the last one the app holds) pages on. */
    static Object noteList(BackendServer s, Map<String, String> p) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement element : s.list("notes")) {
            JsonObject note = element.getAsJsonObject();
            if (str(note, "user_id").equals(p.get("user_id")) && str(note, "course_id").equals(p.get("course_id"))) notes.add(0, note);
        }
        notes.sort((a, b) -> num(b, "id") - num(a, "id"));
        JsonArray page = new JsonArray();
        for (JsonObject note : notes) {
            if (page.size() < PAGE && (isEmpty(p.get("note_id")) || num(note, "id") < toInt(p.get("note_id")))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "notes", "create_time"}) item.addProperty(key, str(note, key));
                page.add(item);
            }
        }
        return ok("").with("note", page).with("note_size", notes.size());
    }

    /** The course's reviewed comments and the user's own, newest first, by currentPage ("0" is the first). */
    static Object commentList(BackendServer s, Map<String, String> p) {
        JsonObject course = s.find("courses", "course_id", p.get("course_id"));
        if (course == null) return fail("课程不存在");
        List<JsonObject> shown = new ArrayList<>();
        JsonObject mine = null;
        for (JsonElement element : s.list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            boolean own = str(comment, "user_id").equals(p.get("user_id"));
            if (str(comment, "course_id").equals(p.get("course_id")) && (own || num(comment, "verify_status") == 1)) {
                shown.add(0, comment);
                if (own) mine = comment;
            }
        }
        int from = (Math.max(1, toInt(p.get("currentPage"))) - 1) * PAGE;
        JsonArray page = new JsonArray();
        for (JsonObject comment : shown.subList(Math.min(from, shown.size()), Math.min(from + PAGE, shown.size()))) {
            JsonObject user = s.find("users", "user_id", str(comment, "user_id"));
            boolean own = comment == mine;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(comment, "id"));
            item.addProperty("realname", user == null ? "" : str(user, "realname"));
            item.addProperty("avatar", user == null ? "" : str(user, "avatar"));
            item.addProperty("comment", str(comment, "comment"));
            item.addProperty("create_time", str(comment, "create_time"));
            item.addProperty("verify_status", num(comment, "verify_status"));
            item.addProperty("is_mine", own ? 1 : 0);
            item.addProperty("my_comment_like", own ? num(comment, "like") : 0);
            page.add(item);
        }
        return ok("").with("comment", page).with("comment_size", shown.size())
                .with("comment_message", str(s.data.getAsJsonObject("comment_rating"), "message"))
                .with("is_completed", num(course, "comment_after_completion"))
                .with("verify_status", mine == null ? 0 : num(mine, "verify_status"))
                .with("user_comment", userComment(s, mine));
    }

    /** Writes the user's comment of the course (one each): like 1/2/0, rating a JSON list of {rating_name, score}. */
    static Object commentSend(BackendServer s, Map<String, String> p) {
        if (s.find("courses", "course_id", p.get("course_id")) == null) return fail("课程不存在");
        String text = p.get("comment") == null ? "" : p.get("comment");
        if (text.trim().isEmpty() && isEmpty(p.get("rating"))) return fail("请填写评价内容");
        JsonObject comment = null;
        for (JsonElement element : s.list("comments")) {
            JsonObject other = element.getAsJsonObject();
            if (str(other, "course_id").equals(p.get("course_id")) && str(other, "user_id").equals(p.get("user_id"))) comment = other;
        }
        if (comment == null) {
            comment = new JsonObject();
            comment.addProperty("id", String.valueOf(Math.max(600, nextId(s.list("comments"), "id"))));
            comment.addProperty("course_id", toInt(p.get("course_id")));
            comment.addProperty("user_id", p.get("user_id"));
            comment.add("rating", new JsonArray());
            s.list("comments").add(comment);
        }
        comment.addProperty("comment", text);
        comment.addProperty("like", toInt(p.get("like")));
        if (!isEmpty(p.get("rating"))) {
            JsonArray scores = new JsonArray();
            for (JsonElement rating : JsonParser.parseString(p.get("rating")).getAsJsonArray()) {
                scores.add(num(rating.getAsJsonObject(), "score"));
            }
            comment.add("rating", scores);
        }
        comment.addProperty("create_time", now());
        comment.addProperty("verify_status", 0);
        return ok("评价成功，审核后显示");
    }

    /** UserComment: the user's comment text and its score per rating item (0 when not rated). */
    static JsonObject userComment(BackendServer s, JsonObject mine) {
        JsonObject setup = s.data.getAsJsonObject("comment_rating");
        JsonArray items = setup.getAsJsonArray("items");
        JsonArray scores = mine == null ? new JsonArray() : mine.getAsJsonArray("rating");
        JsonArray rating = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("rating_name", items.get(i).getAsString());
            item.addProperty("score", i < scores.size() ? scores.get(i).getAsInt() : 0);
            rating.add(item);
        }
        JsonObject userComment = new JsonObject();
        userComment.addProperty("comment", mine == null ? "" : str(mine, "comment"));
        userComment.addProperty("max_score", num(setup, "max_score"));
        userComment.add("rating", rating);
        return userComment;
    }

    /** The user's favourite of the requested course, or null. */
    private static JsonElement favorite(BackendServer s, Map<String, String> p) {
        for (JsonElement element : s.list("favorites")) {
            JsonObject favorite = element.getAsJsonObject();
            if (str(favorite, "course_id").equals(p.get("course_id")) && str(favorite, "user_id").equals(p.get("user_id"))) return favorite;
        }
        return null;
    }

    /** The item of the list with that id, when it belongs to the requesting user and course; else null. */
    private static JsonObject own(BackendServer s, String list, String id, Map<String, String> p) {
        JsonObject item = s.find(list, "id", id);
        return item != null && str(item, "user_id").equals(p.get("user_id"))
                && str(item, "course_id").equals(p.get("course_id")) ? item : null;
    }

    private static int nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement element : list) max = Math.max(max, num(element.getAsJsonObject(), key));
        return max + 1;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
