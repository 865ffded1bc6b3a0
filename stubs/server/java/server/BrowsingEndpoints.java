/*
 * Answers the app's browsing requests (home page, subjects, course lists, search, lecturers,
 * notices, news and exam pages) from the named JSON lists in the BackendServer's data. register
 * binds each request name or path to a handler, and adds one page for each news item present at
 * that moment. Most handlers pick objects from a list with objects, sometimes sort them, then pass
 * them to courses, subjectRows or lecturerRows, which add computed or per-user fields such as
 * completion counts, favourite state and total hours. page cuts lists into page_size rows by
 * currentPage, while notices pages after the notice_id the app already holds. A first-page course
 * search raises that keyword's count in search_keywords, which hotWords ranks, and the evaluation
 * and paper pages first check an MD5 signature built from the user's id, uuid and a time prefix.
 */
package server;

import static server.BackendServer.fail;
import static server.BackendServer.html;
import static server.BackendServer.num;
import static server.BackendServer.ok;
import static server.BackendServer.str;
import static server.BackendServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The server stand-in's endpoints for the app's browsing jobs (home, categories, course lists,
 * search, lecturers, messages, web pages); BackendServer registers them at start. Lists are
 * filtered by the request's parameters and paged by currentPage (page_size rows a page).
 */
final class BrowsingEndpoints {
    private BrowsingEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("recommend", (p, r) -> recommend(s, p));
        s.on("study_notice", (p, r) -> studyNotices(s, p));
        s.on("category", (p, r) -> ok("").with("category_group", s.list("category_groups"))
                .with("subject_type", s.list("subject_types")));
        s.on("subject", (p, r) -> subjects(s, p));
        s.on("subject_search", (p, r) -> ok("").with("subject", subjectRows(s, objects(s, "subjects",
                o -> str(o, "name").contains(p.getOrDefault("keyword", ""))))));
        s.on("week_course", (p, r) -> ok("").with("subject", subjectRows(s, objects(s, "subjects", o -> num(o, "week") == 1))));
        s.on("search_keyword", (p, r) -> ok("").with("keyword", hotWords(s)));
        s.on("course_search", (p, r) -> courseSearch(s, p));
        s.on("course_home_recommend", (p, r) -> courses(s, p, recommended(s, p, categoryOfType(s, toInt(p.get("category_type"))))));
        s.on("course_hot", (p, r) -> courses(s, p, hot(s)));
        s.on("course_newest", (p, r) -> courses(s, p, newest(s, p)));
        s.on("course_list", (p, r) -> courseList(s, p));
        s.on("course_uncomplete", (p, r) -> courses(s, p, joined(s, p, uc -> num(uc, "is_completed") != 1)));
        s.on("course_type", (p, r) -> courses(s, p, ofType(s, p)));
        s.on("course_complete", (p, r) -> courses(s, p, joined(s, p, uc -> num(uc, "is_completed") == 1
                && (blank(p.get("year")) || String.valueOf(str(uc, "complete_date")).startsWith(p.get("year"))))));
        s.on("course_collect", (p, r) -> courses(s, p, objects(s, "courses", c -> favorite(s, p.get("user_id"), num(c, "course_id")) != null)));
        s.on("teacher_course", (p, r) -> courses(s, p, objects(s, "courses", c -> String.valueOf(p.get("lecturer_id")).equals(str(c, "lecturer_id")))));
        // course_unfavorite (the favourites list's swipe) is StudyEndpoints', shared with the course detail
        s.on("course_unelective", (p, r) -> s.list("user_courses").remove(userCourse(s, p.get("user_id"), "user_course_id", p.get("user_course_id")))
                ? ok("删除成功") : fail("没有这门选修课"));
        s.on("teacher", (p, r) -> ok("").with("category", s.list("lecturer_categories")).with("lecturer", page(s, p,
                lecturerRows(s, objects(s, "lecturers", l -> blank(p.get("lecturer_type")) || p.get("lecturer_type").equals(str(l, "lecturer_type")))))));
        s.on("notice", (p, r) -> notices(s, p));
        s.on("evaluation", (p, r) -> evaluation(s, p));
        s.on("exam_user_list", (p, r) -> exams(s, p, "指定考试"));
        s.routes.put("/webtc/URL.html", (p, r) -> html("隐私政策", "<h1>隐私政策</h1><p>本应用仅为提供学习服务收集必要的账号与学习记录信息。</p>"));
        s.routes.put("/device/news_list.do", (p, r) -> ok("").with("info", page(s, p, news(s, p.get("section")))));
        s.routes.put("/exam/paper.html", (p, r) -> signed(s, p) ? html("考试", "<h1>" + p.get("title") + "</h1><p>考试编号 " + p.get("id") + "</p>")
                : html("签名无效", "<p>签名无效</p>"));
        for (JsonElement item : s.list("news")) {
            JsonObject news = item.getAsJsonObject();
            s.routes.put("/news/" + str(news, "id") + ".html", (p, r) -> html(str(news, "title"), "<h1>" + str(news, "title") + "</h1><p>" + str(news, "content") + "</p>"));
        }
    }

    // ---------------------------------------------------------------- home

    static Object recommend(BackendServer s, Map<String, String> p) {
        JsonObject user = s.user(p);
        List<Object> tabs = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        for (JsonObject category : objects(s, "recommend_categories", c -> true)) {
            JsonObject section = new JsonObject();
            section.addProperty("category", str(category, "category"));
            section.addProperty("category_type", num(category, "category_type"));
            JsonArray courses = new JsonArray();
            for (JsonObject course : recommended(s, p, category)) {
                if (courses.size() < 4) courses.add(homeCourse(s, course));
            }
            section.add("course", courses);
            ("tab".equals(str(category, "row")) ? tabs : rows).add(section);
        }
        List<Object> subjectTabs = new ArrayList<>();
        for (JsonObject type : objects(s, "subject_types", t -> true)) {
            subjectTabs.add(new BackendServer.Answer().with("subject_name", str(type, "categorytab"))
                    .with("subject_type", num(type, "categoryType"))
                    .with("subject", subjectRows(s, objects(s, "subjects", o -> num(o, "type") == num(type, "categoryType")))));
        }
        List<Object> lecturers = new ArrayList<>();
        for (JsonObject category : objects(s, "lecturer_categories", c -> true)) {
            lecturers.add(new BackendServer.Answer().with("category_id", str(category, "id")).with("category", str(category, "name"))
                    .with("lecturer", lecturerRows(s, objects(s, "lecturers", l -> str(category, "id").equals(str(l, "lecturer_type"))))));
        }
        String userId = user == null ? "" : str(user, "user_id");
        BackendServer.Answer answer = ok("")
                .with("recommend_big", s.list("banners"))
                .with("recommend_course_list", List.of(new BackendServer.Answer().with("recommend_category", tabs)))
                .with("recommend_category", rows)
                .with("class_list", new BackendServer.Answer().with("class_name", "我的班级")
                        .with("class", objects(s, "classes", c -> ClassEndpoints.has(c, "members", userId)).stream().map(c -> ClassEndpoints.bean(s, c, userId)).collect(Collectors.toList())))
                .with("recommend_subject", subjectTabs)
                .with("recommend_ts_topics", new BackendServer.Answer().with("subject_name", "推荐专题")
                        .with("subject", subjectRows(s, objects(s, "subjects", o -> num(o, "type") == 1))))
                .with("recommend_lecturer", new BackendServer.Answer().with("lecturer_name", "推荐讲师").with("lecturer_category", lecturers))
                .with("week_course", new BackendServer.Answer().with("channel_name", "每周一课")
                        .with("subject", subjectRows(s, objects(s, "subjects", o -> num(o, "week") == 1))));
        String[][] sections = {{"trainingBase", "培训动态"}, {"trainingStyle", "培训风采"}, {"sourceLink", "资源链接"}};
        for (String[] section : sections) {
            List<JsonObject> news = news(s, section[0]);
            answer.with(section[0], new BackendServer.Answer().with("category_name", section[1])
                    .with("infoMore", "https://" + BackendServer.LEARNING + "/device/news_list.do?section=" + section[0])
                    .with("info", news.subList(0, Math.min(3, news.size()))));
        }
        return answer;
    }

    static JsonObject homeCourse(BackendServer s, JsonObject course) {
        JsonObject row = new JsonObject();
        row.addProperty("id", num(course, "course_id"));
        for (String key : new String[]{"course_name", "lecturer", "online_date", "cover_image"}) {
            row.addProperty(key, str(course, key));
        }
        row.addProperty("completed_count", String.valueOf(completedCount(s, course)));
        return row;
    }

    /** The reminders of classes the user must finish: the class's end date and the days left. */
    static Object studyNotices(BackendServer s, Map<String, String> p) {
        JsonObject user = s.user(p);
        List<Object> notices = new ArrayList<>();
        for (JsonObject notice : objects(s, "study_notices", n -> user != null && str(user, "user_id").equals(str(n, "user_id")))) {
            JsonObject clazz = s.find("classes", "id", str(notice, "class_id"));
            if (clazz == null) continue;
            String end = str(clazz, "end_date");
            notices.add(new BackendServer.Answer().with("id", str(notice, "id")).with("date", end)
                    .with("day", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end)))))
                    .with("realname", str(user, "realname")).with("class_name", str(clazz, "class_name")));
        }
        return ok("").with("study_notice", notices);
    }

    // ---------------------------------------------------------------- subjects

    static Object subjects(BackendServer s, Map<String, String> p) {
        String category = p.getOrDefault("category_id", "");
        int type = toInt(p.get("type"));
        List<JsonObject> matching = objects(s, "subjects", o -> (blank(category) || category.equals(str(o, "category_id")))
                && (type == 0 || num(o, "type") == type));
        matching.sort(Comparator.comparing((JsonObject o) -> str(o, "year")).reversed());
        TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
        matching.forEach(o -> years.add(str(o, "year")));
        if (years.isEmpty()) years.add(String.valueOf(LocalDate.now().getYear()));
        String year = p.get("year");
        return ok("").with("years", years).with("subject", subjectRows(s, matching.stream()
                .filter(o -> blank(year) || year.equals(str(o, "year"))).collect(Collectors.toList())));
    }

    static List<JsonObject> subjectRows(BackendServer s, List<JsonObject> subjects) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject subject : subjects) {
            JsonObject row = new JsonObject();
            double hours = 0;
            List<JsonObject> courses = listed(s, subject);
            for (JsonObject course : courses) {
                hours += Double.parseDouble(str(course, "learning_hour"));
            }
            row.addProperty("id", str(subject, "id"));
            row.addProperty("subject_id", str(subject, "id"));
            row.addProperty("name", str(subject, "name"));
            row.addProperty("subject_name", str(subject, "name"));
            row.addProperty("logo", str(subject, "logo"));
            row.addProperty("subject_logo", str(subject, "logo"));
            row.addProperty("subject_remark", str(subject, "remark"));
            row.addProperty("course_count", String.valueOf(courses.size()));
            row.addProperty("total_period", String.valueOf(hours));
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- course lists

    /** A course list answer: the page of rows asked for, with the user's state of each course. */
    static Object courses(BackendServer s, Map<String, String> p, List<JsonObject> courses) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : page(s, p, courses)) {
            JsonObject row = course.deepCopy();
            row.remove("manifest");
            JsonObject joined = userCourse(s, p.get("user_id"), "course_id", str(course, "course_id"));
            row.addProperty("user_course_id", joined == null ? 0 : num(joined, "user_course_id"));
            row.addProperty("study_duration", joined == null ? "0" : str(joined, "study_duration"));
            row.addProperty("is_completed", joined == null ? 0 : num(joined, "is_completed"));
            row.addProperty("is_favorite", favorite(s, p.get("user_id"), num(course, "course_id")) == null ? 0 : 1);
            row.addProperty("completed_count", String.valueOf(completedCount(s, course)));
            rows.add(row);
        }
        return ok("").with("course", rows);
    }

    static Object courseSearch(BackendServer s, Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim();
        JsonObject counts = s.data.getAsJsonObject("search_keywords");
        if (!keyword.isEmpty() && toInt(p.get("currentPage")) <= 1) {
            counts.addProperty(keyword, counts.has(keyword) ? counts.get(keyword).getAsInt() + 1 : 1);
        }
        return courses(s, p, objects(s, "courses", c -> (str(c, "course_name") + str(c, "lecturer") + str(c, "category")).contains(keyword)));
    }

    static List<Object> hotWords(BackendServer s) {
        JsonObject counts = s.data.getAsJsonObject("search_keywords");
        return counts.keySet().stream().sorted(Comparator.comparing(k -> -counts.get(k).getAsInt())).limit(8)
                .map(k -> new BackendServer.Answer().with("keyword_name", k)).collect(Collectors.toList());
    }

    /** course_list: the courses of a subject (or of a category that lists courses), of the year asked for. */
    static Object courseList(BackendServer s, Map<String, String> p) {
        String id = p.getOrDefault("subject_id", "");
        JsonObject owner = s.find("subjects", "id", id);
        if (owner == null) owner = findCategory(s.list("category_groups"), id);
        List<JsonObject> all = owner == null ? new ArrayList<>() : listed(s, owner);
        TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
        all.forEach(c -> years.add(str(c, "online_date").substring(0, 4)));
        String year = p.get("year");
        Object answer = courses(s, p, all.stream().filter(c -> blank(year) || str(c, "online_date").startsWith(year))
                .collect(Collectors.toList()));
        return ((BackendServer.Answer) answer).with("years", years);
    }

    static JsonObject findCategory(JsonArray list, String id) {
        for (JsonElement element : list) {
            JsonObject category = element.getAsJsonObject();
            if (id.equals(str(category, "id")) && category.has("courses")) return category;
            if (category.has("category")) {
                JsonObject found = findCategory(category.getAsJsonArray("category"), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static JsonObject categoryOfType(BackendServer s, int type) {
        for (JsonObject category : objects(s, "recommend_categories", c -> num(c, "category_type") == type)) {
            return category;
        }
        JsonObject none = new JsonObject();
        none.addProperty("category_type", type);
        return none;
    }

    /** A recommended category's courses: 0 the user's interests, -11/-12 the most completed, -1/-2 the newest, else its own list. */
    static List<JsonObject> recommended(BackendServer s, Map<String, String> p, JsonObject category) {
        switch (num(category, "category_type")) {
            case 0:
                JsonObject user = s.user(p);
                String interests = user == null ? "[]" : user.getAsJsonArray("interests").toString();
                return objects(s, "courses", c -> interests.contains("\"" + str(c, "category") + "\""));
            case -11:
            case -12:
                return hot(s);
            case -1:
            case -2:
                List<JsonObject> courses = objects(s, "courses", c -> true);
                courses.sort(Comparator.comparing((JsonObject c) -> str(c, "online_date")).reversed());
                return courses;
            default:
                return listed(s, category);
        }
    }

    static List<JsonObject> hot(BackendServer s) {
        List<JsonObject> courses = objects(s, "courses", c -> true);
        courses.sort(Comparator.comparing(c -> -completedCount(s, c)));
        return courses;
    }

    /** course_newest: type 2 = online within the last `date` days, type 1 = online in the month `date` (yyyy-MM). */
    static List<JsonObject> newest(BackendServer s, Map<String, String> p) {
        String date = p.getOrDefault("date", "");
        int coursewareType = toInt(p.get("courseware_type"));
        List<JsonObject> courses = objects(s, "courses", c -> (coursewareType == 0 || num(c, "courseware_type") == coursewareType)
                && ("1".equals(p.get("type")) ? str(c, "online_date").startsWith(date)
                : !LocalDate.parse(str(c, "online_date")).isBefore(LocalDate.now().minusDays(toInt(date)))));
        courses.sort(Comparator.comparing((JsonObject c) -> str(c, "online_date")).reversed());
        return courses;
    }

    /** course_type: type 2 the user's electives; type 1 the compulsory courses, joined (course_type 1) or not yet (2). */
    static List<JsonObject> ofType(BackendServer s, Map<String, String> p) {
        int type = toInt(p.get("type"));
        if (type == 1 && "2".equals(p.get("course_type"))) {
            return objects(s, "courses", c -> num(c, "course_type") == 1 && userCourse(s, p.get("user_id"), "course_id", str(c, "course_id")) == null);
        }
        List<JsonObject> courses = joined(s, p, uc -> true);
        courses.removeIf(c -> num(c, "course_type") != type);
        return courses;
    }

    /** The courses the user has joined whose user course passes the test. */
    static List<JsonObject> joined(BackendServer s, Map<String, String> p, Predicate<JsonObject> test) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject joined : objects(s, "user_courses", uc -> String.valueOf(p.get("user_id")).equals(str(uc, "user_id")) && test.test(uc))) {
            JsonObject course = s.find("courses", "course_id", str(joined, "course_id"));
            if (course != null) courses.add(course);
        }
        return courses;
    }

    static List<JsonObject> listed(BackendServer s, JsonObject owner) {
        List<JsonObject> courses = new ArrayList<>();
        if (owner.has("courses")) {
            for (JsonElement id : owner.getAsJsonArray("courses")) {
                JsonObject course = s.find("courses", "course_id", id.getAsString());
                if (course != null) courses.add(course);
            }
        }
        return courses;
    }

    static int completedCount(BackendServer s, JsonObject course) {
        return objects(s, "user_courses", uc -> num(uc, "course_id") == num(course, "course_id") && num(uc, "is_completed") == 1).size();
    }

    static JsonObject userCourse(BackendServer s, String userId, String key, String value) {
        for (JsonObject uc : objects(s, "user_courses", uc -> String.valueOf(userId).equals(str(uc, "user_id")) && String.valueOf(value).equals(str(uc, key)))) {
            return uc;
        }
        return null;
    }

    static JsonObject favorite(BackendServer s, String userId, int courseId) {
        for (JsonObject favorite : objects(s, "favorites", f -> String.valueOf(userId).equals(str(f, "user_id")) && num(f, "course_id") == courseId)) {
            return favorite;
        }
        return null;
    }

    // ---------------------------------------------------------------- lecturers, notices, news

    static List<JsonObject> lecturerRows(BackendServer s, List<JsonObject> lecturers) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lecturer : lecturers) {
            JsonObject row = lecturer.deepCopy();
            row.addProperty("total_course", String.valueOf(objects(s, "courses", c -> str(lecturer, "id").equals(str(c, "lecturer_id"))).size()));
            rows.add(row);
        }
        return rows;
    }

    /** notice: newest first; notice_id names the last notice the app has, "" the start. */
    static Object notices(BackendServer s, Map<String, String> p) {
        List<JsonObject> notices = objects(s, "notices", n -> true);
        notices.sort(Comparator.comparing((JsonObject n) -> str(n, "create_time")).reversed());
        int from = 0;
        for (int i = 0; i < notices.size(); i++) {
            if (str(notices.get(i), "id").equals(p.get("notice_id"))) from = i + 1;
        }
        return ok("").with("notice", notices.subList(from, Math.min(notices.size(), from + pageSize(s))));
    }

    static List<JsonObject> news(BackendServer s, String section) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject news : objects(s, "news", n -> str(n, "section").equals(section))) {
            JsonObject row = new JsonObject();
            row.addProperty("title", str(news, "title"));
            row.addProperty("picture", str(news, "picture"));
            row.addProperty("info_url", "https://" + BackendServer.LEARNING + "/news/" + str(news, "id") + ".html");
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- web pages

    /** The exam centre page of the signed-in user: a link to each of the user's exams. */
    static Object evaluation(BackendServer s, Map<String, String> p) {
        if (!signed(s, p)) return html("签名无效", "<p>签名无效</p>");
        return exams(s, p, "考试中心");
    }

    /** A page of the exams of the user the request names, each a link to its paper. */
    static BackendServer.Raw exams(BackendServer s, Map<String, String> p, String title) {
        StringBuilder body = new StringBuilder("<h1>" + title + "</h1><ul>");
        for (JsonObject exam : objects(s, "exams", e -> str(e, "user_id").equals(p.get("user_id")))) {
            body.append("<li><a href=\"").append(examUrl(s, exam)).append("\">").append(str(exam, "title")).append("</a></li>");
        }
        return html(title, body.append("</ul>").toString());
    }

    static String examUrl(BackendServer s, JsonObject exam) {
        return "https://" + BackendServer.LEARNING + "/exam/paper.html?id=" + str(exam, "id") + "&user_id=" + str(exam, "user_id")
                + "&title=" + java.net.URLEncoder.encode(str(exam, "title"), StandardCharsets.UTF_8);
    }

    /** Whether signature = time + "." + md5(user_id + uuid + time) for the user the page names. */
    static boolean signed(BackendServer s, Map<String, String> p) {
        JsonObject user = s.user(p);
        String signature = p.get("signature");
        if (user == null || signature == null || !signature.contains(".")) return false;
        String time = signature.substring(0, signature.indexOf('.'));
        return signature.equals(time + "." + md5(str(user, "user_id") + str(user, "uuid") + time));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    static List<JsonObject> objects(BackendServer s, String list, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.list(list)) {
            if (test.test(element.getAsJsonObject())) found.add(element.getAsJsonObject());
        }
        return found;
    }

    static int pageSize(BackendServer s) {
        return Math.max(1, num(s.data, "page_size"));
    }

    /** The rows of page currentPage (1-based; a missing page is the first). */
    static <T> List<T> page(BackendServer s, Map<String, String> p, List<T> all) {
        int from = (Math.max(1, toInt(p.get("currentPage"))) - 1) * pageSize(s);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize(s))));
    }

    static boolean blank(String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }
}
