/*
 * Keeps one user's study record for one courseware item in memory. The record is loaded from
 * CourseDataStore, or created and stored, and its position, session time and completion change as
 * playback goes on. Static methods collect every stored record with session time, group them by
 * user course into a JSON request and post it; courses the server confirms then have their local
 * progress reset. A static syncing flag together with the class lock stops background syncs from
 * overlapping. Other static helpers sum session time for a course and turn it into a percentage
 * score.
 */
package app.util;

import android.text.TextUtils;

import app.course.data.CourseDataStore;
import app.http.NetworkClient;
import app.http.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BlendBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import schedulers.IoScheduler;
import io.reactivex.Emitter;
import reactive.OnSubscribe;
import reactive.RxObservable;
import event.CourseSyncEvent;
import event.EventBusHelper;

import org.xutils.http.RequestParams;

/************************************************************
 *
 * 对某门课程学习状况的一个缓存管理
 * 
 ************************************************************/

public class ScormStudyManager {

    /**
     * 当前的课程
     */
    public final CourseBean course;
    /**
     * 当前的学习进度
     */
    public ScormStudy study;

    /**
     * 课件
     */
    public final ScormBean sco;

    /**
     * 构造
     */
    public ScormStudyManager(CourseBean course, ScormBean sco) {
        // A new record is saved before learn_times is raised. The stored copy therefore keeps the
        // earlier count until saveStudy runs again.
        this.course = course;
        this.sco = sco;

        // 获得学习记录
        study = CourseDataStore.findStudy(sco.sco_id,
                course.course_id, course.user_course_id);
        // 没有则创建一个新记录
        if (study == null) {
            study = createStudy();
            saveStudy();
        }
        study.learn_times++;
    }

    public ScormStudy createStudy() {
        ScormStudy study = new ScormStudy();
        study.sco_id = sco.sco_id;
        study.course_id = course.course_id;
        study.user_course_id = course.user_course_id;
        // Needs the logged-in user id to parse as an int, or NumberFormatException is thrown.
        study.user_id = Integer.parseInt(MyApplication.getLoginUserId());
        return study;
    }

    public void onPlaybackTick(int lessonLocation) {
    }

    /**
     * Position is stored in whole seconds, so 12 stored seconds come back as 12000 ms.
     */
    public int getLessonLocationMs() {
        return study.lesson_location * 1000;
    }

    public void setLessonLocation(int lessonLocationMs) {
        // Integer division drops the fraction: 12999 ms is stored as 12 s.
        study.lesson_location = lessonLocationMs / 1000;
    }

    public void addSessionTime(int sessionTime) {
        // Adds to the running total and stamps last_learn_time with the local time. Both changes
        // stay in memory until saveStudy is called.
        study.session_time += sessionTime;
        SimpleDateFormat dateFormat = createTimeFormat();
        study.last_learn_time = dateFormat.format(new Date());
    }

    public static SimpleDateFormat createTimeFormat() {
        // A new formatter is built on each call, because SimpleDateFormat instances are not
        // thread-safe to share. It uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void markCompleted() {
        study.scorm_status = 1;
    }

    /**
     * 保存课程缓存
     */
    public void saveStudy() {
        CourseDataStore.saveStudy(study);
    }

    /**
     * The field is public and not volatile. The unlocked check in syncStudyAsync is only a quick
     * exit, and the check inside the class lock decides.
     */
    public static boolean syncing;

    public static boolean isSyncing() {
        return syncing;
    }

    public static boolean setSyncing(boolean b) {
        syncing = b;
        return syncing;
    }

    /**
     * 同步学习进度(不等待)
     */
    public static void syncStudyAsync() {
        // Runs on the IO scheduler and never reports to a subscriber. A call made while a sync is
        // in progress returns at the flag check. Failures are logged rather than rethrown, and the
        // flag is cleared in finally.
        RxObservable.create(new OnSubscribe<Object>() {
            @Override
            public void subscribe(Emitter<Object> call) {
                if (isSyncing())
                    return;
                synchronized (ScormStudyManager.class) {
                    try {
                        if (isSyncing())
                            return;

                        setSyncing(true);
                        syncNow();
                    } catch (final Throwable ex) {
                        ex.printStackTrace();
                        Logger.logError("同步失败！" + ex.getMessage());
                    } finally {
                        setSyncing(false);
                    }
                }
            }
        }).subscribeOn(IoScheduler.io()).subscribe();
    }

    /**
     * 立即在当线程同步学习进度
     */
    public static void syncNow() throws Throwable {
        uploadStudyRecords();
    }

    /**
     * 上传学习记录
     */
    public static void uploadStudyRecords() throws Throwable {

        // Returns without sending anything when there is no network or no record with session
        // time.
        if (!NetworkClient.isNetworkAvailable())
            return;

        List<ScormStudy> lisStudy = CourseDataStore.findStudiesWithSessionTime();
        if (lisStudy == null || lisStudy.size() < 1) {
            return;
        }


        // 按照要求组成JSON格式
        List<HashMap<String, Object>> course = new ArrayList<>();
        HashMap<String, HashMap<String, Object>> userCourseMap = new HashMap<>();
        for (ScormStudy study : lisStudy) {
            // Records whose courseware cannot be found are skipped. For the others, sco_id is
            // replaced by the courseware's identifierref on the in-memory object before upload.
            if (CourseDataStore.findScorm(study.sco_id, "" + study.course_id) != null) {
                study.sco_id = CourseDataStore.findScorm(study.sco_id, "" + study.course_id).identifierref;
            } else {
                continue;
            }
            String courseId = String.valueOf(study.course_id);
            String userCourseId = String.valueOf(study.user_course_id);
            // Groups records by user_course_id. For example, two records for user course 7 and one
            // for 9 give two course entries, each with a scorm_data list. Each entry's course_id
            // comes from the first record in its group.
            HashMap<String, Object> item = userCourseMap.get(userCourseId);
            if (item == null) {
                item = new HashMap<>();
                userCourseMap.put(userCourseId, item);
                course.add(item);
            }
            ArrayList<Object> scorm_data = (ArrayList<Object>) item.get("scorm_data");
            if (scorm_data == null) {
                scorm_data = new ArrayList<>();
                item.put("scorm_data", scorm_data);

                item.put("course_id", courseId);
                item.put("user_course_id", study.user_course_id);
            }
            scorm_data.add(study);
        }
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> syncMap = new HashMap<>();
        map.put("status", 1);
        map.put("study_sync", syncMap);
        //先从接口获取当前系统服务器时间然后MD5（服务器时间+CloudStudy）赋给digest。
        String json = NetworkClient.getInstance().getHttpManager().getSync(RequestFactory.plainRequest(StringUtil.getInterfaces().datetime), String.class);
        BlendBean blendBean = GsonHolder.getGson().fromJson(json,BlendBean.class);
        syncMap.put("user_id", MyApplication.getLoginUserId());
        syncMap.put("datetime", blendBean.datetime);
        syncMap.put("digest", ScreenUtils.Md5Util.md5("" + blendBean.datetime + "CloudStudy"));
        syncMap.put("course_sync", course);


        json = GsonHolder.getGson().toJson(map);
        RequestParams params = RequestFactory.postDataRequest(StringUtil.getInterfaces().study_sync, json);
        // The signature is optional. If the system-time call throws or does not report success,
        // the request is posted without it. Its value is the system time, a dot, then the MD5 of
        // user id, uuid and system time joined together.
        try {
            String systemJson =
                    NetworkClient.getInstance().getHttpManager().postSync(
                            RequestFactory.deviceInfoRequest(StringUtil.getInterfaces().system_time), String.class);
            if (StringUtil.isSuccess(systemJson)) {
                BlendBean blendBean2 = GsonHolder.getGson().fromJson(systemJson, BlendBean.class);
                String sign_str = MyApplication.getLoginUserId() + MyApplication.getUserBean().uuid + blendBean2.system_time;
                params.addBodyParameter("signature", blendBean2.system_time + "." + ScreenUtils.Md5Util.md5(sign_str));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        String result = NetworkClient.getInstance().getHttpManager().postSync(params, String.class);
        Logger.logError("学习同步Json", json, "返回结果：", result);

        // The reply must parse. On status 1, each returned course has its local progress reset,
        // then a CourseSyncEvent carries the reply to listeners.
        JsonCourseSyncBean jsonCourse = GsonHolder.getGson().fromJson(result, JsonCourseSyncBean.class);
        if (jsonCourse.status == 1) {
            if (jsonCourse.course == null) {
                return;
            }
            for (int i = 0; i < jsonCourse.course.size(); i++) {
                JsonCourseSyncBean.Data data = jsonCourse.course.get(i);
                CourseDataStore.resetStudyProgress(data.course_id, data.user_course_id);
            }

            EventBusHelper.eventBus.post(new CourseSyncEvent(jsonCourse));
        }
    }

    /**
     * 生成JSON
     */
    public static String buildSyncJson() {
        // Groups records the same way as uploadStudyRecords, but skips the courseware lookup and
        // the id rewrite. It sets an empty datetime and a digest of the suffix alone, and returns
        // an empty string when there are no records.
        List<ScormStudy> lisStudy = CourseDataStore.findStudiesWithSessionTime();
        if (lisStudy == null || lisStudy.size() < 1) {
            return "";
        }
        List<HashMap<String, Object>> course = new ArrayList<>();
        HashMap<String, HashMap<String, Object>> userCourseMap = new HashMap<>();
        for (ScormStudy study : lisStudy) {
            String courseId = String.valueOf(study.course_id);
            String userCourseId = String.valueOf(study.user_course_id);
            HashMap<String, Object> item = userCourseMap.get(userCourseId);
            if (item == null) {
                item = new HashMap<>();
                userCourseMap.put(userCourseId, item);
                course.add(item);
            }
            ArrayList<Object> scorm_data = (ArrayList<Object>) item.get("scorm_data");
            if (scorm_data == null) {
                scorm_data = new ArrayList<>();
                item.put("scorm_data", scorm_data);

                item.put("course_id", courseId);
                item.put("user_course_id", study.user_course_id);
            }
            scorm_data.add(study);
        }
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> syncMap = new HashMap<>();
        map.put("status", 1);
        map.put("study_sync", syncMap);
        syncMap.put("user_id", MyApplication.getLoginUserId());
        syncMap.put("datetime", "");
        syncMap.put("digest", ScreenUtils.Md5Util.md5("CloudStudy"));
        syncMap.put("course_sync", course);
        return GsonHolder.getGson().toJson(map);
    }

    /**
     * 统计学习时间
     */
    public static Integer totalSessionTime(CourseBean course) {
        String userCourseId = Integer.valueOf(course.user_course_id).toString();
        // The user course id is passed as a string. An empty list gives 0.
        List<ScormStudy> study = CourseDataStore.findStudiesByUserCourse(userCourseId);
        if (study.size() > 0) {
            return sumSessionTime(study);
        } else {
            return 0;
        }
    }

    /**
     * 对课件的学习时间求和
     *
     * @param lisStudy 课件的学习时间
     * @return 学习总时长
     */
    public static Integer sumSessionTime(List<ScormStudy> lisStudy) {
        // Plain int addition: records of 120 and 300 give 420.
        Integer sumTime = 0;
        for (Iterator<ScormStudy> iterator = lisStudy.iterator(); iterator.hasNext(); ) {
            ScormStudy next = iterator.next();
            int i = next.session_time + sumTime;
            sumTime = i;
        }
        return sumTime;
    }

    /**
     * Score = (study_duration + local session time) × 100 ÷ ((duration − duration × tail ÷ 100) ×
     * 60), truncated (rounding mode 1) to the dividend's two decimals and capped at 100.0.
     * Example: duration 30 and tail 10 give 27 × 60 = 1620; times of 500 and 310 give 81000.00 ÷
     * 1620 = 50.00. study_duration must parse as an int.
     */
    public static BigDecimal calculateScore(CourseBean course) {
        Integer scoreBase = course.duration;
        Integer sessionTime = Integer.parseInt(course.study_duration);
        //学习时长
        Integer sessionTimeBySplit = totalSessionTime(course);
        Integer time = sessionTime + sessionTimeBySplit;
        if (scoreBase == null || time == null) {
            return BigDecimal.ZERO;
        } else {
            if (scoreBase == 0) {
                return BigDecimal.ZERO;
            } else {
                //获取课程片尾字段
                String courseware_tail = course.courseware_tail;
                if (TextUtils.isEmpty(course.courseware_tail)) {
                    courseware_tail = "0";
                }
                //计算学习进度
                BigDecimal bigDecimal = new BigDecimal(100);
                BigDecimal bigDecimal1 = new BigDecimal(courseware_tail);
                // Dividing by 100 always gives a terminating decimal, so this unscaled divide
                // cannot throw.
                BigDecimal divide = bigDecimal1.divide(bigDecimal);
                BigDecimal bigDecimal2 = new BigDecimal(time.toString());
                BigDecimal bigDecimal3 = new BigDecimal(scoreBase);
                BigDecimal bigDecimal4 = bigDecimal3.subtract(bigDecimal3.multiply(divide));
                BigDecimal multiply = bigDecimal4.multiply(new BigDecimal("60"));
                BigDecimal divide2 = bigDecimal2.multiply(new BigDecimal("100.00"));
                BigDecimal divide1 = divide2.divide(multiply, 1);
                //将超过100的置为100
                if (divide1.compareTo(new BigDecimal("100.00")) >= 0) {
                    divide1 = new BigDecimal("100.0");
                }

                return divide1;
            }
        }
    }

}
