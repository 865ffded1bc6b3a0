/*
 * Adds the account endpoints to the server's routes: registration and password recovery by SMS
 * code, password change, interest choice, profile reading and editing, and the update download.
 * Each handler reads and changes the server's in-memory data and answers with ok or fail. sendCode
 * only stores a code and useCode consumes it, so register_sms must come before register, and
 * get_sms before password_getback.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The server stand-in's endpoints for the app's account jobs; BackendServer registers them at start.
 * An SMS code "sent" to a mobile is kept in the data's "sms" list ({mobile, purpose, code}, the
 * latest per mobile), where a phone would receive it.
 */
final class AccountEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void register(BackendServer s) {
        // the update that version_check offers: an unsigned package (a zip naming its version), counted per download
        JsonObject latest = s.data.getAsJsonObject("latest_version");
        s.routes.put(URI.create(BackendServer.str(latest, "update_url")).getPath(), (p, r) -> {
            latest.addProperty("downloads", BackendServer.num(latest, "downloads") + 1);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(BackendServer.str(latest, "version_name").getBytes(StandardCharsets.UTF_8));
            }
            return new BackendServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
        });
        s.on("register_sms", (p, r) -> {
            String mobile = p.get("mobile");
            if (s.find("users", "mobile", mobile) != null) return BackendServer.fail("该手机号已注册");
            return sendCode(s, mobile, "register");
        });
        s.on("register", (p, r) -> {
            String mobile = p.get("mobile");
            if (s.find("users", "mobile", mobile) != null) return BackendServer.fail("该手机号已注册");
            if (!useCode(s, mobile, "register", p.get("sms"))) return BackendServer.fail("验证码错误");
            JsonObject user = new JsonObject();
            int id = 10001;
            // New user ids count up from 10001, one above the highest existing user_id: with users
            // 10001 and 10007, the next is 10008.
            for (JsonElement e : s.list("users")) id = Math.max(id, BackendServer.num(e.getAsJsonObject(), "user_id") + 1);
            user.addProperty("user_id", String.valueOf(id));
            user.addProperty("username", mobile);
            user.addProperty("password", p.get("password"));
            user.addProperty("realname", p.get("realname"));
            user.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("mobile", mobile);
            user.addProperty("email", "");
            user.addProperty("avatar", "");
            user.addProperty("course_property", 1);
            user.addProperty("is_standard_version", 0);
            user.addProperty("interest", 0);
            user.add("interests", new JsonArray());
            user.addProperty("need_update_password", 0);
            user.addProperty("user_status", 1);
            user.addProperty("sync_fail", 0);
            s.list("users").add(user);
            return BackendServer.ok("注册成功，请用手机号登录");
        });
        s.on("get_sms", (p, r) -> {
            String mobile = s.plain(p.get("mobile"));
            if (s.find("users", "mobile", mobile) == null) return BackendServer.fail("该手机号未注册");
            return sendCode(s, mobile, "getback");
        });
        s.on("password_getback", (p, r) -> {
            String mobile = s.plain(p.get("mobile"));
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null || !useCode(s, mobile, "getback", p.get("sms"))) return BackendServer.fail("验证码错误");
            user.addProperty("password", s.plain(p.get("password")));
            return BackendServer.ok("密码已重置，请用新密码登录");
        });
        s.on("password_change", (p, r) -> {
            JsonObject user = s.user(p);
            if (user == null) return BackendServer.fail("登录已失效，请重新登录");
            if (!String.valueOf(BackendServer.str(user, "password")).equals(s.plain(p.get("old_password")))) {
                return BackendServer.fail("原密码错误");
            }
            user.addProperty("password", s.plain(p.get("new_password")));
            user.addProperty("need_update_password", 0);
            return BackendServer.ok("密码修改成功");
        });
        s.on("learning_interest", (p, r) -> {
            JsonObject user = s.user(p);
            if (user == null) return BackendServer.fail("登录已失效，请重新登录");
            JsonArray chosen = user.has("interests") ? user.getAsJsonArray("interests") : new JsonArray();
            JsonArray interests = new JsonArray();
            for (JsonElement name : s.list("interests")) {
                JsonObject interest = new JsonObject();
                interest.add("interest_name", name);
                interest.addProperty("interest_selected", chosen.contains(name) ? 1 : 0);
                interests.add(interest);
            }
            return BackendServer.ok("").with("interest", interests);
        });
        s.on("learning_interest_select", (p, r) -> {
            JsonObject user = s.user(p);
            if (user == null) return BackendServer.fail("登录已失效，请重新登录");
            JsonArray chosen = new JsonArray();
            for (JsonElement name : JsonParser.parseString(p.getOrDefault("interest", "[]")).getAsJsonArray()) {
                if (s.list("interests").contains(name)) chosen.add(name);
            }
            user.add("interests", chosen);
            user.addProperty("interest", 1);
            return BackendServer.ok("保存成功");
        });
        s.on("user_detail", (p, r) -> {
            JsonObject user = s.user(p);
            if (user == null) return BackendServer.fail("登录已失效，请重新登录");
            JsonObject bean = user.deepCopy();
            bean.remove("password");
            return BackendServer.ok("").with("user", bean);
        });
        s.on("user", (p, r) -> {
            JsonObject user = s.user(p);
            if (user == null) return BackendServer.fail("登录已失效，请重新登录");
            BackendServer.Part avatar = r.file("avatar");
            if (avatar != null) {
                String path = "/device/avatar/" + BackendServer.str(user, "user_id") + "_" + System.currentTimeMillis() + ".jpg";
                s.routes.put(path, (q, t) -> new BackendServer.Raw(avatar.contentType == null ? "image/jpeg" : avatar.contentType, avatar.bytes));
                String url = "https://" + BackendServer.LEARNING + path;
                user.addProperty("avatar", url);
                return BackendServer.ok("头像修改成功").with("avatar", url);
            }
            for (String key : new String[] {"email", "mobile"}) {
                if (!p.containsKey(key)) continue;
                String value = s.plain(p.get(key));
                JsonObject owner = s.find("users", key, value);
                if (owner != null && owner != user) return BackendServer.fail(key.equals("email") ? "该邮箱已被使用" : "该手机号已被使用");
                user.addProperty(key, value);
            }
            return BackendServer.ok("修改成功");
        });
    }

    /** "Sends" a new code for the mobile: the latest code per mobile stands in the data's "sms" list. */
    static Object sendCode(BackendServer s, String mobile, String purpose) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return BackendServer.fail("手机号格式不正确");
        JsonObject sms = s.find("sms", "mobile", mobile);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            s.list("sms").add(sms);
        }
        sms.addProperty("purpose", purpose);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        return BackendServer.ok("验证码已发送至 " + mobile);
    }

    /** Whether the code is the one last sent to the mobile for this purpose; a matching code is used up. */
    static boolean useCode(BackendServer s, String mobile, String purpose, String code) {
        JsonObject sms = s.find("sms", "mobile", mobile);
        // A code stored for another purpose fails here, so a register code cannot reset a
        // password. A matching code is removed, so it works only once.
        if (sms == null || !purpose.equals(BackendServer.str(sms, "purpose")) || !BackendServer.str(sms, "code").equals(code)) {
            return false;
        }
        s.list("sms").remove(sms);
        return true;
    }
}
