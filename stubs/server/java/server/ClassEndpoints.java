package server;

import static server.BackendServer.fail;
import static server.BackendServer.num;
import static server.BackendServer.ok;
import static server.BackendServer.str;
import static server.BackendServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/**
 * The server stand-in's endpoints for the app's class jobs; BackendServer registers them at start.
 * Classes with their members, applicants and courses (the data's "classes"), enrolment, the
 * toolboxes of classes and courses ("class_tools": each tool's URL is the config-file URL of its
 * "interface") and what those tool URLs answer (schedule, students, staff, discussions,
 * certificate, album, sign-in, vote page), the portal's QR login codes, the learning records with
 * their pages, and the cadre-college and authority links.
 */
final class ClassEndpoints {
    /** Photos per album page. */
    static final int ALBUM_PAGE = 6;
    static final String[] STATUS_NAMES = {"我要报名", "审核中", "已报名"};
    /** Tool types the app shows in its own screens; the others are web pages. */
    static final String NATIVE_TOOLS = ",3,4,5,8,9,10,11,12,16,17,18,";

    private ClassEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("clazz", (p, r) -> {
            String uid = p.get("user_id");
            if (s.user(p) == null) return fail("登录已失效，请重新登录");
            int type = toInt(p.get("type"));
            JsonArray classes = new JsonArray();
            for (JsonElement e : s.list("classes")) {
                JsonObject c = e.getAsJsonObject();
                boolean member = has(c, "members", uid);
                if (type == 2 || (type == 0 ? member : !member && num(c, "is_register") == 1)) classes.add(bean(s, c, uid));
            }
            return ok("").with("clazz", classes);
        });
        s.on("clazz_user_status", (p, r) -> {
            JsonObject c = s.find("classes", "id", p.get("class_id"));
            if (c == null) return fail("培训班不存在");
            if (LocalDate.now().toString().compareTo(str(c, "end_date")) > 0) return fail("培训班已于" + str(c, "end_date") + "结束");
            return ok("");
        });
        s.on("clazz_detail", (p, r) -> {
            JsonObject c = s.find("classes", "id", p.get("class_id"));
            return c == null ? fail("培训班不存在") : ok("").with("clazz", bean(s, c, p.get("user_id")));
        });
        s.on("clazz_register", (p, r) -> {
            JsonObject c = s.find("classes", "id", p.get("class_id"));
            String uid = p.get("user_id");
            if (c == null || s.user(p) == null) return fail("培训班不存在");
            int status = status(c, uid);
            if (status != 0) return fail(status == 2 ? "您已是本班学员" : "报名正在审核中");
            if (num(c, "is_register") != 1) return fail("本班不接受报名");
            if (list(c, "members").size() + list(c, "applicants").size() >= num(c, "register_limit")) return fail("报名人数已满");
            list(c, num(c, "register_audit") == 1 ? "applicants" : "members").add(uid);
            return ok(num(c, "register_audit") == 1 ? "报名成功，请等待审核" : "报名成功").with("clazz", bean(s, c, uid));
        });
        s.on("class_course", (p, r) -> {
            JsonObject c = s.find("classes", "id", p.get("class_id"));
            if (c == null) return fail("培训班不存在");
            String type = p.getOrDefault("type", ""), complete = p.getOrDefault("complete", "");
            JsonArray courses = new JsonArray();
            for (JsonElement id : list(c, "courses")) {
                JsonObject course = s.find("courses", "course_id", id.getAsString());
                JsonObject progress = userCourse(s, p.get("user_id"), id.getAsString());
                int courseType = has(c, "required", id.getAsString()) ? 1 : 2;
                int done = progress == null ? 0 : num(progress, "is_completed");
                if (course == null || !type.isEmpty() && toInt(type) != courseType || !complete.isEmpty() && toInt(complete) != done) continue;
                JsonObject bean = course.deepCopy();
                bean.remove("manifest");
                bean.addProperty("course_type", courseType);
                bean.addProperty("is_completed", done);
                bean.addProperty("completed_status", done);
                bean.addProperty("user_course_id", progress == null ? 0 : num(progress, "user_course_id"));
                bean.addProperty("study_duration", progress == null ? "0" : str(progress, "study_duration"));
                courses.add(bean);
            }
            return ok("").with("course", courses);
        });
        s.on("toolbox", (p, r) -> {
            String classId = p.getOrDefault("class_id", "");
            JsonArray tools = new JsonArray();
            for (JsonElement e : s.list("class_tools")) {
                JsonObject t = e.getAsJsonObject();
                if (!(classId.isEmpty() ? String.valueOf(p.get("course_id")).equals(str(t, "course_id")) : classId.equals(str(t, "class_id")))) continue;
                JsonObject box = new JsonObject();
                box.addProperty("id", num(t, "id"));
                box.addProperty("tool_name", str(t, "tool_name"));
                box.addProperty("tool_logo", "");
                box.addProperty("tool_type", num(t, "tool_type"));
                String url = s.urlOf(str(t, "interface"));
                box.addProperty("tool_url", NATIVE_TOOLS.contains("," + num(t, "tool_type") + ",") ? url : url + "?class_id=" + classId);
                tools.add(box);
            }
            return ok("").with("toolbox", tools);
        });
        registerTools(s);
        registerAlbum(s);
        s.on("login_checkCodeLogin", (p, r) -> {
            JsonObject code = s.find("portal_login_codes", "qrcode", p.get("qrcode"));
            if (code == null || code.has("user_id") || s.user(p) == null) return fail("二维码已失效，请在网页上刷新后重新扫描");
            code.addProperty("user_id", p.get("user_id"));
            return ok("扫码登录成功，请在网页上继续操作");
        });
        s.on("toolbox_class_sign", (p, r) -> {
            JsonObject lesson = s.find("class_schedule", "sign_code", p.get("qrcode"));
            if (lesson == null) return fail("无效的签到码");
            String uid = p.get("user_id");
            if (!has(s.find("classes", "id", str(lesson, "class_id")), "members", uid)) return fail("您不是本班学员，不能签到");
            if (has(lesson, "signed", uid)) return fail("您已签到，无需重复签到");
            list(lesson, "signed").add(uid);
            return ok("签到成功：" + str(lesson, "course_name"));
        });
        registerRecords(s);
    }

    /** The tool URLs of a class: each answers for the request's class_id. */
    static void registerTools(BackendServer s) {
        s.on("toolbox_offline_course", (p, r) -> {
            Map<String, JsonArray> days = new TreeMap<>();
            for (JsonObject lesson : rows(s, "class_schedule", p.get("class_id"))) {
                JsonObject info = new JsonObject();
                for (String key : new String[] {"course_name", "lecturer", "introduction", "begin_time", "end_time", "location"}) {
                    info.addProperty(key, str(lesson, key));
                }
                info.addProperty("sign", has(lesson, "signed", p.get("user_id")) ? 1 : 0);
                days.computeIfAbsent(str(lesson, "course_date"), d -> new JsonArray()).add(info);
            }
            JsonArray course = new JsonArray();
            days.forEach((date, infos) -> course.add(group("course_date", date, "course_info", infos)));
            return ok("").with("course", course);
        });
        s.on("toolbox_class_student", (p, r) -> {
            JsonObject c = s.find("classes", "id", p.get("class_id"));
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonElement id : c == null ? new JsonArray() : list(c, "members")) {
                JsonObject user = s.find("users", "user_id", id.getAsString());
                JsonObject student = new JsonObject();
                for (String key : new String[] {"user_id", "realname", "position", "avatar", "sex", "nation", "email", "mobile"}) {
                    student.addProperty(key, str(user, key));
                }
                for (JsonObject info : rows(s, "class_students", p.get("class_id"))) {
                    if (id.getAsString().equals(str(info, "user_id"))) info.entrySet().forEach(e -> student.add(e.getKey(), e.getValue()));
                }
                String groupNo = student.has("group_no") ? str(student, "group_no") : "1";
                student.addProperty("group_no", groupNo);
                groups.computeIfAbsent(groupNo, g -> new JsonArray()).add(student);
            }
            JsonArray student = new JsonArray();
            groups.forEach((no, users) -> student.add(group("group_no", no, "user", users)));
            return ok("").with("student", student);
        });
        s.on("toolbox_class_staff", (p, r) -> {
            Map<Integer, JsonObject> types = new TreeMap<>();
            for (JsonObject person : rows(s, "class_staff", p.get("class_id"))) {
                JsonObject type = types.computeIfAbsent(num(person, "staff_type"), t -> group("type_name", str(person, "type_name"), "user", new JsonArray()));
                type.addProperty("staff_type", num(person, "staff_type"));
                type.getAsJsonArray("user").add(person);
            }
            JsonArray staff = new JsonArray();
            types.values().forEach(staff::add);
            return ok("").with("staff", staff);
        });
        s.on("toolbox_discuss_user", (p, r) -> {
            Map<String, JsonArray> days = new TreeMap<>();
            for (JsonObject topic : rows(s, "class_discussions", p.get("class_id"))) {
                if (!has(topic, "participants", p.get("user_id"))) continue;
                JsonObject info = new JsonObject();
                for (String key : new String[] {"discuss_no", "discuss_title", "discuss_time", "location"}) {
                    info.add(key, topic.get(key));
                }
                StringBuilder names = new StringBuilder();
                for (JsonElement id : list(topic, "participants")) {
                    names.append(names.length() == 0 ? "" : "、").append(str(s.find("users", "user_id", id.getAsString()), "realname"));
                }
                info.addProperty("participants", names.toString());
                days.computeIfAbsent(str(topic, "discuss_date"), d -> new JsonArray()).add(info);
            }
            JsonArray discuss = new JsonArray();
            days.forEach((date, infos) -> discuss.add(group("discuss_date", date, "info", infos)));
            return ok("").with("discuss", discuss);
        });
        s.on("toolbox_certificate", (p, r) -> {
            JsonObject c = s.find("classes", "id", p.get("class_id"));
            for (JsonObject row : rows(s, "class_certificates", p.get("class_id"))) {
                if (!str(row, "user_id").equals(p.get("user_id"))) continue;
                JsonObject certificate = new JsonObject();
                certificate.addProperty("bianhao", str(row, "bianhao"));
                certificate.addProperty("branch_name", str(s.user(p), "org_name"));
                certificate.addProperty("subject_name", str(c, "class_name"));
                certificate.addProperty("class_time", str(c, "class_period") + "学时");
                certificate.addProperty("start_time", str(c, "begin_date"));
                certificate.addProperty("end_time", str(c, "end_date"));
                certificate.addProperty("certificate_time", str(row, "certificate_time"));
                certificate.addProperty("image", str(row, "image"));
                return ok("").with("certificate", certificate);
            }
            return ok("尚未获得结业证书");
        });
        s.on("toolbox_vote", (p, r) -> {
            StringBuilder page = new StringBuilder();
            for (JsonObject vote : rows(s, "class_votes", p.get("class_id"))) {
                page.append("<h3>").append(str(vote, "title")).append("</h3>");
                for (JsonElement option : list(vote, "options")) page.append("<p>").append(option.getAsString()).append("</p>");
            }
            return html("投票", page.length() == 0 ? "<p>暂无投票</p>" : page.toString());
        });
    }

    /** The class album: pages by cursor, uploads, likes and deletes; each photo is served at its own path. */
    static void registerAlbum(BackendServer s) {
        for (JsonElement e : s.list("class_album")) {
            int id = num(e.getAsJsonObject(), "id");
            servePhoto(s, id, "image/png", picture(id));
        }
        s.on("toolbox_album", (p, r) -> {
            int anchor = toInt(p.get("album_id"));
            boolean newer = "2".equals(p.get("type")) && anchor > 0;
            TreeMap<Integer, JsonObject> photos = new TreeMap<>();
            for (JsonObject row : rows(s, "class_album", p.get("class_id"))) {
                int id = num(row, "id");
                if (str(row, "tool_id").equals(p.get("tool_id")) && (anchor == 0 || (newer ? id > anchor : id < anchor))) photos.put(-id, row);
            }
            JsonArray page = new JsonArray();
            for (JsonObject row : photos.values()) {
                if (!newer && page.size() == ALBUM_PAGE) break;
                JsonObject photo = new JsonObject();
                photo.addProperty("id", num(row, "id"));
                photo.addProperty("photo", s.urlOf("toolbox_album").replace(".do", "/" + num(row, "id")));
                photo.addProperty("user_id", str(row, "user_id"));
                photo.addProperty("like", has(row, "likes", p.get("user_id")) ? 1 : 0);
                photo.addProperty("likes", list(row, "likes").size());
                page.add(photo);
            }
            return ok("").with("photo", page);
        });
        s.on("toolbox_album_upload", (p, r) -> {
            if (s.user(p) == null || r.files.isEmpty()) return fail("请选择要上传的照片");
            for (BackendServer.Part part : r.files) {
                int id = 0;
                for (JsonElement e : s.list("class_album")) id = Math.max(id, num(e.getAsJsonObject(), "id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", id + 1);
                row.addProperty("class_id", p.get("class_id"));
                row.addProperty("tool_id", toInt(p.get("tool_id")));
                row.addProperty("user_id", p.get("user_id"));
                row.add("likes", new JsonArray());
                s.list("class_album").add(row);
                servePhoto(s, id + 1, part.contentType, part.bytes);
            }
            return ok("上传成功");
        });
        s.on("toolbox_album_zan", (p, r) -> {
            JsonObject row = s.find("class_album", "id", p.get("album_id"));
            if (row == null) return fail("照片不存在");
            if (has(row, "likes", p.get("user_id"))) return fail("您已经点过赞了");
            list(row, "likes").add(p.get("user_id"));
            return ok("点赞成功").with("likes", list(row, "likes").size());
        });
        s.on("toolbox_album_delete", (p, r) -> {
            JsonObject row = s.find("class_album", "id", p.get("album_id"));
            if (row == null) return fail("照片不存在");
            if (!str(row, "user_id").equals(p.get("user_id"))) return fail("只能删除自己上传的照片");
            s.list("class_album").remove(row);
            return ok("删除成功");
        });
    }

    /** Learning records (a page per record, by year), the cadre-college link and the apply/verify authority. */
    static void registerRecords(BackendServer s) {
        s.on("user_record", (p, r) -> {
            JsonObject user = s.user(p);
            if (user == null) return fail("登录已失效，请重新登录");
            TreeSet<String> years = new TreeSet<>();
            for (JsonElement e : s.list("classes")) {
                if (has(e.getAsJsonObject(), "members", p.get("user_id"))) years.add(str(e.getAsJsonObject(), "begin_date").substring(0, 4));
            }
            for (JsonElement e : s.list("user_courses")) {
                JsonObject row = e.getAsJsonObject();
                if (str(row, "user_id").equals(p.get("user_id")) && row.has("complete_date")) years.add(str(row, "complete_date").substring(0, 4));
            }
            JsonArray record = new JsonArray();
            for (JsonElement e : s.list("learning_records")) {
                record.add(group("title", str(e.getAsJsonObject(), "title"), "url",
                        new JsonPrimitive(s.urlOf("user_record").replace(".do", "/" + str(e.getAsJsonObject(), "page") + ".do"))));
            }
            JsonArray yearList = new JsonArray();
            years.descendingSet().forEach(yearList::add);
            return ok("").with("years", yearList).with("record", record);
        });
        s.routes.put("/device/user_record/classes.do", (p, r) -> {
            StringBuilder page = new StringBuilder();
            for (JsonElement e : s.list("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (has(c, "members", p.get("user_id")) && str(c, "begin_date").startsWith(p.getOrDefault("year", ""))) {
                    page.append("<p>").append(str(c, "class_name")).append("（").append(str(c, "begin_date")).append(" 至 ").append(str(c, "end_date")).append("）</p>");
                }
            }
            return html("培训班学习档案", page.toString());
        });
        s.routes.put("/device/user_record/courses.do", (p, r) -> {
            StringBuilder page = new StringBuilder();
            for (JsonElement e : s.list("user_courses")) {
                JsonObject row = e.getAsJsonObject();
                if (str(row, "user_id").equals(p.get("user_id")) && row.has("complete_date") && str(row, "complete_date").startsWith(p.getOrDefault("year", ""))) {
                    page.append("<p>").append(str(s.find("courses", "course_id", str(row, "course_id")), "course_name")).append("（").append(str(row, "complete_date")).append(" 完成）</p>");
                }
            }
            return html("课程学习档案", page.toString());
        });
        s.on("zwy_login", (p, r) -> {
            JsonObject account = s.find("zwy_accounts", "user_id", p.get("user_id"));
            if (account == null) return fail("您尚未绑定中国干部网络学院账号");
            return ok("").with("url", str(s.data, "zwy_url") + "?account=" + str(account, "account"));
        });
        s.on("authority", (p, r) -> {
            int apply = 0, verify = 0;
            for (JsonElement e : s.list("classes")) {
                JsonObject c = e.getAsJsonObject();
                int status = status(c, p.get("user_id"));
                if (status == 0 && num(c, "is_register") == 1) apply = 1;
                if (status == 2 && LocalDate.now().toString().compareTo(str(c, "end_date")) <= 0) verify = 1;
            }
            JsonObject urls = s.data.getAsJsonObject("authority_urls");
            return ok("").with("apply", apply).with("verify", verify)
                    .with("apply_url", str(urls, "apply_url")).with("verify_url", str(urls, "verify_url"));
        });
    }

    /** A class as the user sees it: its registration state and whether its courses may be learnt. */
    static JsonObject bean(BackendServer s, JsonObject c, String uid) {
        JsonObject bean = c.deepCopy();
        int status = status(c, uid);
        bean.addProperty("register_status", status);
        bean.addProperty("register_status_name", STATUS_NAMES[status]);
        bean.addProperty("class_course_num", String.valueOf(list(c, "courses").size()));
        boolean learnable = status == 2 && num(c, "is_course_learnable") == 1;
        bean.addProperty("is_course_learnable", learnable ? 1 : 0);
        bean.addProperty("learnable_message", learnable ? "" : status == 2 ? str(c, "learnable_message") : "报名审核通过后方可学习本班课程");
        return bean;
    }

    /** 2 a member, 1 applied and waiting, 0 neither. */
    static int status(JsonObject c, String uid) {
        return has(c, "members", uid) ? 2 : has(c, "applicants", uid) ? 1 : 0;
    }

    static JsonObject userCourse(BackendServer s, String uid, String courseId) {
        for (JsonElement e : s.list("user_courses")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "user_id").equals(uid) && str(row, "course_id").equals(courseId)) return row;
        }
        return null;
    }

    /** The rows of a data list that belong to the class. */
    static List<JsonObject> rows(BackendServer s, String name, String classId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list(name)) {
            if (str(e.getAsJsonObject(), "class_id").equals(classId)) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    static JsonArray list(JsonObject object, String key) {
        if (!object.has(key)) object.add(key, new JsonArray());
        return object.getAsJsonArray(key);
    }

    /** Whether the object's list holds the value (numbers compared as text). */
    static boolean has(JsonObject object, String key, String value) {
        if (object == null || value == null) return false;
        for (JsonElement e : list(object, key)) {
            if (value.equals(e.getAsString())) return true;
        }
        return false;
    }

    static JsonObject group(String key, String value, String listKey, JsonElement items) {
        JsonObject group = new JsonObject();
        group.addProperty(key, value);
        group.add(listKey, items);
        return group;
    }

    /** A page headed by its title. */
    static BackendServer.Raw html(String title, String body) {
        return BackendServer.html(title, "<h2>" + title + "</h2>" + body);
    }

    static void servePhoto(BackendServer s, int id, String type, byte[] bytes) {
        s.routes.put(BackendServer.pathOf("toolbox_album").replace(".do", "/" + id), (p, r) -> new BackendServer.Raw(type, bytes));
    }

    /** The picture of a photo the data names without one: a plain tile in a colour of its own. */
    static byte[] picture(int id) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(id * 0.13f, 0.5f, 0.9f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
