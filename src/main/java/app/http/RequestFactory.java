/*
 * Builds the xUtils RequestParams used by the app's HTTP calls. Each request builder starts from
 * baseRequest(), which sets timeouts, a cache age, a TLS socket factory whose trust manager defers
 * to the platform trust store, and a hostname verifier that defers to the platform default.
 * userRequest() then adds the logged-in user's id plus device and version fields, while
 * deviceRequest() adds only device and version. The endpoint-specific builders add their own keys
 * on top of one of these. Builders that take an optional string pass it through applyExtra() when
 * it is non-empty, and the one-line methods at the end only forward to these.
 */
package app.http;

import android.util.Log;

import androidx.annotation.Nullable;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import app.util.AppConfig;
import app.util.StringUtil;

/**
 * Every method is static and keeps no state. Each builder call returns a new RequestParams from
 * baseRequest(), so a caller can change its result without affecting other requests.
 */
public class RequestFactory {

    /**
     * Returns the socket factory of a fresh TLS SSLContext whose only trust manager is a
     * LenientTrustManager. No key managers are supplied.
     */
    public static SSLSocketFactory createTlsSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new LenientTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure, such as TLS being unavailable or init rejecting the managers, is
            // swallowed here. baseRequest passes the resulting null straight to
            // setSslSocketFactory.
            return null;
        }
    }


    /**
     * Server chains are judged by delegating to the platform's default X509 trust manager. That
     * manager is looked up once per instance, when the field initializer runs.
     */
    public static class LenientTrustManager implements X509TrustManager {

        // Platform trust manager that validates the server chain
        private final X509TrustManager platformTrustManager = findPlatformTrustManager();

        /**
         * Initialising the factory with a null KeyStore makes it use the system's default trust
         * store, and the loop returns the first X509TrustManager it produces. The result is null
         * if none is an X509TrustManager, or if the factory throws, in which case the stack trace
         * is printed first.
         */
        private static X509TrustManager findPlatformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            return null;
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        /**
         * A null chain is rejected with IllegalArgumentException. Otherwise the chain and authType
         * are handed unchanged to the platform manager, whose CertificateException propagates and
         * fails the handshake.
         */
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (chain == null) {
                throw new IllegalArgumentException("Check Server x509Certificates is null");
            } else if (chain.length < 0) {
                throw new IllegalArgumentException("Check Server x509Certificates is empty");
            } else {
                // findPlatformTrustManager can yield null, and without this check the delegation
                // below would fail with a NullPointerException rather than a CertificateException.
                if (platformTrustManager == null) {
                    throw new CertificateException("No platform trust manager available");
                }
                platformTrustManager.checkServerTrusted(chain, authType);
            }
        }

        /**
         * Returns a new empty array on each call instead of the platform manager's issuer list.
         */
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


    /**
     * Fetches HttpsURLConnection's default verifier each time verify runs, so a default installed
     * later through setDefaultHostnameVerifier is also used.
     */
    public static class ApiHostnameVerifier implements HostnameVerifier {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * Sets connect and read timeouts of 1000 * 30 = 30000 ms and a cache max age of 1000L * 5L =
     * 5000 ms. No URI is set here; the overloads and builders below set it.
     */
    public static RequestParams baseRequest() {
        RequestParams params = new RequestParams();

        params.setConnectTimeout(1000 * 30);
        params.setReadTimeout(1000 * 30);
        params.setCacheMaxAge(1000L * 5L);

        // A new socket factory, SSLContext and trust manager are created on every call, so the
        // platform trust manager lookup repeats each time a request is built. If creation failed,
        // null is passed on here.
        final SSLSocketFactory sslSocketFactory = createTlsSocketFactory();
        params.setSslSocketFactory(sslSocketFactory);
        //主机名验证
        params.setHostnameVerifier(new ApiHostnameVerifier());

        return params;
    }

    /**
     * Adds the three fields that the user-scoped builders share: user_id from
     * MyApplication.getLoginUserId(), device from MyApplication.getColumnCount(), and version from
     * AppConfig.getVersion(). Most builders in this class start from here.
     */
    public static RequestParams userRequest(String url) {
        RequestParams params = baseRequest();
        params.setUri(url);

        // The id is read when the request is built and is not cached in this class.
        params.addParameter("user_id", MyApplication.getLoginUserId());

        params.addParameter("device", MyApplication.getColumnCount());
        // This version comes from AppConfig.getVersion. It is separate from the software_version
        // field, which systemInfoRequest and loginRequest fill from AppConfig.getSoftwareVersion.
        params.addParameter("version", AppConfig.getVersion(MyApplication.getAppContext()));
        return params;
    }


    /**
     * Applies the base settings and sets only the URI; plainRequest below builds an identical
     * request.
     */
    public static RequestParams baseRequest(String url) {
        RequestParams params = baseRequest();
        params.setUri(url);
        return params;
    }

    /**
     * Currently returns exactly what userRequest does. Many of the one-argument user aliases at
     * the end route through here.
     */
    public static RequestParams userBaseRequest(String url) {
        RequestParams params = userRequest(url);

        return params;
    }

    /**
     * optional must not be null, because equals is called on it directly. An empty string skips
     * applyExtra; any other value is passed to it, and its return value replaces params.
     */
    public static RequestParams userRequestWithOptional(String url, String optional) {
        RequestParams params = userRequest(url);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }
        return params;
    }


    /**
     * Like userRequest but without user_id; resetPasswordRequest builds on it.
     */
    public static RequestParams deviceRequest(String url) {
        RequestParams params = baseRequest();
        params.setUri(url);

        params.addParameter("device", MyApplication.getColumnCount());
        params.addParameter("version", AppConfig.getVersion(MyApplication.getAppContext()));
        return params;
    }

    /**
     * Sends device-description fields instead of user fields: the device name, the integer Android
     * API level from Build.VERSION.SDK_INT (for example 33), and the software version.
     */
    public static RequestParams systemInfoRequest(String url) {
        RequestParams params = baseRequest();
        params.setUri(url);

        params.addParameter("phone_system", MyApplication.getDeviceName());
        params.addParameter("phone_system_version", android.os.Build.VERSION.SDK_INT);
        params.addParameter("software_version", AppConfig.getSoftwareVersion(MyApplication.getAppContext()));
        return params;
    }

    /**
     * Sets the credentials and client_id, then appends the same three device fields as
     * systemInfoRequest. No user_id is sent, because this starts from baseRequest rather than
     * userRequest.
     */
    public static RequestParams loginRequest(String url, String username, String password, String client_id) {
        RequestParams params = baseRequest();
        params.setUri(url);
        params.addParameter("username", username);
        params.addParameter("password", password);
        params.addParameter("client_id", client_id);

        params.addParameter("phone_system", MyApplication.getDeviceName());
        params.addParameter("phone_system_version", android.os.Build.VERSION.SDK_INT);
        params.addParameter("software_version", AppConfig.getSoftwareVersion(MyApplication.getAppContext()));
        return params;
    }


    /**
     * The only builder that sets HttpMethod.POST explicitly; the others leave the method as
     * RequestParams has it. The whole payload goes in a single data parameter.
     */
    public static RequestParams postDataRequest(String url, String data) {
        RequestParams params = baseRequest();
        params.setMethod(HttpMethod.POST);
        params.setUri(url);
        params.addParameter("data", data);
        return params;
    }

    /**
     * Starts from deviceRequest, so no user_id is sent. The user_temp argument goes out under the
     * key sms.
     */
    public static RequestParams resetPasswordRequest(String url, String mobile, String user_temp, String password) {
        RequestParams params = deviceRequest(url);
        params.addParameter("mobile", mobile);
        params.addParameter("sms", user_temp);
        params.addParameter("password", password);
        return params;
    }


    /**
     * Unlike resetPasswordRequest, this starts from the user builder, so user_id carries whatever
     * MyApplication.getLoginUserId() returns at that moment. real_name is sent as realname and
     * user_temp as sms.
     */
    public static RequestParams registerRequest(String url, String mobile, String user_temp, String real_name, String password) {
        RequestParams params = userBaseRequest(url);
        params.addParameter("mobile", mobile);
        params.addParameter("sms", user_temp);
        params.addParameter("realname", real_name);
        params.addParameter("password", password);
        return params;
    }

    /**
     * The password argument is sent under new_password, alongside old_password.
     */
    public static RequestParams changePasswordRequest(String url, String old_password, String password) {
        RequestParams params = userRequest(url);
        params.addParameter("old_password", old_password);
        params.addParameter("new_password", password);

        return params;
    }

    /**
     * Adds only the mobile key, with no user or device fields.
     */
    public static RequestParams mobileRequest(String url, String mobile) {
        RequestParams params = baseRequest();
        params.setUri(url);
        params.addParameter("mobile", mobile);
        return params;
    }

    public static RequestParams emailRequest(String url, String email) {
        RequestParams params = userRequest(url);
        params.addParameter("email", email);

        return params;
    }

    public static RequestParams tokenRequest(String url, String token) {
        RequestParams params = userRequest(url);
        params.addParameter("token", token);

        return params;
    }

    public static RequestParams userInfoRequest(String url) {
        RequestParams params = userRequest(url);

        return params;
    }

    /**
     * currentPage is sent as an int here, while coursePagedRequest takes it as a String.
     */
    public static RequestParams lecturerListRequest(String url, String lecturer_type, int currentPage) {
        RequestParams params = userRequest(url);
        params.addParameter("lecturer_type", lecturer_type);
        params.addParameter("currentPage", currentPage);

        return params;
    }

    public static RequestParams courseRequest(String url, String course_id) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);

        return params;
    }

    public static RequestParams classIdRequest(String url, String class_id) {
        RequestParams params = userRequest(url);
        params.addParameter("class_id", class_id);

        return params;
    }

    /**
     * Takes course_id as an int, whereas courseRequest takes the same key as a String.
     */
    public static RequestParams courseIdRequest(String url, int course_id) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);

        return params;
    }

    public static RequestParams studyCourseRequest(String url, String study_course) {
        RequestParams params = userRequest(url);
        params.addParameter("study_course", study_course);

        return params;
    }

    public static RequestParams keywordSearchRequest(String url, String keyword) {
        RequestParams params = userRequest(url);
        params.addParameter("keyword", keyword);

        return params;
    }

    /**
     * Shared builder for the search variants below. Every filter key is added whether or not it
     * has a value, and the wrappers pass empty strings for filters they do not use. optional must
     * be non-null, and applyExtra runs last, after currentPage is added.
     */
    public static RequestParams searchRequest(String url,
                                              int currentPage,
                                              String optional,
                                              @Nullable String type,
                                              @Nullable String date,
                                              @Nullable String keyword,
                                              @Nullable String lecturer_id,
                                              @Nullable String subject_id,
                                              @Nullable String year,
                                              @Nullable String class_id
    ) {
        RequestParams params = userRequest(url);
        // Null arguments from the @Nullable parameters are handed to addParameter as they are.
        params.addParameter("type", type);
        params.addParameter("date", date);
        params.addParameter("keyword", keyword);
        params.addParameter("lecturer_id", lecturer_id);
        params.addParameter("subject_id", subject_id);
        params.addParameter("year", year);
        params.addParameter("class_id", class_id);

        params.addParameter("currentPage", currentPage);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }
        return params;
    }

    /**
     * Adds the same keys in the same order as searchRequest, plus courseware_type, which is added
     * before applyExtra runs.
     */
    public static RequestParams searchWithTypeRequest(String url,
                                                      int currentPage,
                                                      String optional,
                                                      @Nullable String type,
                                                      @Nullable String date,
                                                      @Nullable String keyword,
                                                      @Nullable String lecturer_id,
                                                      @Nullable String subject_id,
                                                      @Nullable String year,
                                                      @Nullable String class_id,
                                                      int courseware_type
    ) {
        RequestParams params = userRequest(url);
        params.addParameter("type", type);
        params.addParameter("date", date);
        params.addParameter("keyword", keyword);
        params.addParameter("lecturer_id", lecturer_id);
        params.addParameter("subject_id", subject_id);
        params.addParameter("year", year);
        params.addParameter("class_id", class_id);

        params.addParameter("currentPage", currentPage);
        params.addParameter("courseware_type", courseware_type);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }
        return params;
    }

    /**
     * currentPage is a String here and is added before applyExtra gets the optional value.
     */
    public static RequestParams coursePagedRequest(String url, String course_id, String currentPage, String optional) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);

        params.addParameter("currentPage", currentPage);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }
        return params;
    }

    /**
     * Calls searchRequest with only type filled and the other six filters as empty strings.
     * course_type is added after that call returns, so it follows whatever applyExtra did inside
     * searchRequest.
     */
    public static RequestParams courseTypeRequest(String url, String type, int currentPage, String optional, String course_type) {
        RequestParams params = searchRequest(url, currentPage, optional, type, "", "", "", "", "", "");

        params.addParameter("course_type", course_type);

        return params;
    }

    /**
     * type is an int here, whereas typedSearchRequest passes type as a String.
     */
    public static RequestParams typedRequest(String url, int type, String optional) {
        RequestParams params = userRequest(url);

        params.addParameter("type", type);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }

        return params;
    }

    public static RequestParams albumIdRequest(String url, int album_id) {
        RequestParams params = userRequest(url);
        params.addParameter("album_id", album_id);

        return params;
    }

    /**
     * Base for the class-tool builders: classToolOptionalRequest and albumRequest add to what this
     * returns.
     */
    public static RequestParams classToolRequest(String url, String class_id, int tool_id) {
        RequestParams params = userRequest(url);
        params.addParameter("class_id", class_id);
        params.addParameter("tool_id", tool_id);

        return params;
    }

    public static RequestParams classToolOptionalRequest(String url, String class_id, int tool_id, String optional) {
        RequestParams params = classToolRequest(url, class_id, tool_id);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }

        return params;
    }

    /**
     * album_id is a String here but an int in albumIdRequest. type and album_id are appended after
     * the class_id and tool_id that classToolRequest set.
     */
    public static RequestParams albumRequest(String url, String class_id, int tool_id, int type, String album_id, String optional) {
        RequestParams params = classToolRequest(url, class_id, tool_id);
        params.addParameter("type", type);
        params.addParameter("album_id", album_id);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }

        return params;
    }

    /**
     * All three values, including type, are taken as Strings here.
     */
    public static RequestParams classProgressRequest(String url, String class_id, String type, String complete) {
        RequestParams params = userRequest(url);
        params.addParameter("type", type);
        params.addParameter("complete", complete);
        params.addParameter("class_id", class_id);

        return params;
    }


    public static RequestParams noticeRequest(String url, String notice_id) {
        RequestParams params = userRequest(url);
        params.addParameter("notice_id", notice_id);

        return params;
    }

    public static RequestParams phoneRequest(String url, String phone) {
        RequestParams params = userRequest(url);
        params.addParameter("mobile", phone);

        return params;
    }

    public static RequestParams classRequest(String url, String class_id) {
        RequestParams params = userRequest(url);
        params.addParameter("class_id", class_id);

        return params;
    }

    public static RequestParams qrCodeRequest(String url, String qrcode) {
        RequestParams params = userRequest(url);
        params.addParameter("qrcode", qrcode);

        return params;
    }


    public static RequestParams categoryYearRequest(String url, int type, String category_id, String year, String optional) {
        RequestParams params = userRequest(url);

        params.addParameter("category_id", category_id);
        params.addParameter("year", year);
        params.addParameter("type", type);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }

        return params;
    }

    public static RequestParams saveNoteRequest(String url, String course_id, String note_id, String note) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);
        params.addParameter("note_id", note_id);
        params.addParameter("note", note);
        return params;
    }

    /**
     * The notice_id argument is sent under the key note_id, the same key that courseNoteRequest
     * uses.
     */
    public static RequestParams courseNoteQueryRequest(String url, String course_id, String notice_id) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);
        params.addParameter("note_id", notice_id);

        return params;
    }

    public static RequestParams noticeDetailRequest(String url, String notice_id) {
        RequestParams params = userRequest(url);
        params.addParameter("notice_id", notice_id);

        return params;
    }

    public static RequestParams courseNoteRequest(String url, String course_id, String note_id) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);
        params.addParameter("note_id", note_id);

        return params;
    }

    /**
     * The first argument is the URL. userCourseId is sent as course_id and parsId as comment_id.
     */
    public static RequestParams courseCommentRequest(String courseList, String userCourseId, String parsId) {
        RequestParams params = userRequest(courseList);
        params.addParameter("course_id", userCourseId);
        params.addParameter("comment_id", parsId);

        return params;
    }

    /**
     * like is turned into text by string concatenation, so 1 is sent as "1". rating stays the
     * String that was passed in.
     */
    public static RequestParams courseRatingRequest(String url, String course_id, int like, String rating, String comment) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);
        params.addParameter("like", like + "");
        params.addParameter("rating", rating);
        params.addParameter("comment", comment);

        return params;
    }

    /**
     * Builds the same request as qrCodeRequest: the user fields plus qrcode.
     */
    public static RequestParams qrCodeScanRequest(String url, String value) {
        RequestParams params = userRequest(url);
        params.addParameter("qrcode", value);

        return params;
    }

    public static RequestParams keywordTypeSearchRequest(String url, String keyword, int type) {
        RequestParams params = userRequest(url);
        params.addParameter("keyword", keyword);
        params.addParameter("type", type);

        return params;
    }

    /**
     * optional must be non-null. applyExtra runs only after class_id and course_id are in place.
     */
    public static RequestParams classCourseRequest(String class_course_url, String class_id, String course_id, String optional) {
        RequestParams params = userRequest(class_course_url);
        params.addParameter("class_id", class_id);
        params.addParameter("course_id", course_id);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }
        return params;
    }

    public static RequestParams courseIdOptionalRequest(String url, int course_id, String optional) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }
        return params;
    }

    public static RequestParams pagedRequest(String url, int currentPage) {
        RequestParams params = userRequest(url);
        params.addParameter("currentPage", currentPage);

        return params;
    }

    /**
     * Both int values are added before applyExtra receives the optional string.
     */
    public static RequestParams categoryTypePagedRequest(String url, int currentPage, int category_type, String optional) {
        RequestParams params = userRequest(url);
        params.addParameter("currentPage", currentPage);
        params.addParameter("category_type", category_type);

        if (!optional.equals("")) {
            params = applyExtra(params, optional);
        }
        return params;
    }

    /**
     * No currentPage key is added here: the currentPage string goes only to applyExtra, and only
     * when non-empty. A null value throws NullPointerException at the equals call.
     */
    public static RequestParams classOptionalRequest(String url, String class_id, String currentPage) {
        RequestParams params = userRequest(url);
        params.addParameter("class_id", class_id);

        if (!currentPage.equals("")) {
            params = applyExtra(params, currentPage);
        }
        return params;
    }

    public static RequestParams userCourseRequest(String url, String user_course_id) {
        RequestParams params = userRequest(url);
        params.addParameter("user_course_id", user_course_id);

        return params;
    }

    /**
     * Each entry of filesMap becomes a body part named by its key, added in the map's iteration
     * order. A null map just skips the files, leaving only class_id, tool_id and the user fields.
     */
    public static RequestParams classFilesUploadRequest(String url, String class_id, int tool_id, Map<String, File> filesMap) {
        RequestParams params = userRequest(url);
        params.addParameter("class_id", class_id);
        params.addParameter("tool_id", tool_id);
        if (filesMap != null) {
            Iterator<Map.Entry<String, File>> iterator = filesMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, File> entry = iterator.next();
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }

        // xUtils 3.8 sends files as multipart/form-data only when asked to
        params.setMultipart(true);
        // Auto-resume is turned off for uploads, and avatarUploadRequest does the same.
        params.setAutoResume(false);
        return params;
    }

    public static RequestParams courseByIdRequest(String url, int course_id) {
        RequestParams params = userRequest(url);
        params.addParameter("course_id", course_id);

        return params;
    }

    /**
     * Wraps the single file at filePath in a map under the key avatar and attaches it as a body
     * part. It then applies the same multipart and no-resume settings as classFilesUploadRequest.
     * filePath is logged at error level first, and the file's existence is not checked here.
     */
    public static RequestParams avatarUploadRequest(String avatar_url, String filePath) {
        Log.e("头像", filePath);
        Map<String, File> filesMap = new HashMap<>();
        File file = new File(filePath);
        filesMap.put("avatar", file);

        RequestParams params = userRequest(avatar_url);

        Iterator<Map.Entry<String, File>> iterator = filesMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, File> entry = iterator.next();
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }

        params.setMultipart(true);
        params.setAutoResume(false);
        return params;
    }


    // Hook for extra parameters; currently returns the request unchanged
    public static RequestParams applyExtra(RequestParams params, String id) {

        return params;
    }

    /**
     * Maps its arguments onto searchWithTypeRequest's positional list. type and date are filled,
     * the other five filters are empty strings, and courseware_type goes last.
     */
    public static RequestParams typedSearchRequest(String url, String type, String date, int currentPage, int courseware_type, String optional) {
        return searchWithTypeRequest(url, currentPage, optional, type, date, "", "", "", "", "", courseware_type);
    }

    /**
     * All seven filters are empty strings, so only currentPage and the user fields carry values.
     * typeSearchRequest builds the same request.
     */
    public static RequestParams searchByPageRequest(String url, int currentPage, String optional) {
        return searchRequest(url, currentPage, optional, "", "", "", "", "", "", "");
    }

    public static RequestParams userSearchRequest(String url, String optional) {
        return userRequestWithOptional(url, optional);
    }

    /**
     * year fills the sixth filter position, so it is the only filter with a value besides paging.
     */
    public static RequestParams yearSearchRequest(String url, String year, int currentPage, String optional) {
        return searchRequest(url, currentPage, optional, "", "", "", "", "", year, "");
    }

    public static RequestParams typeSearchRequest(String url, int currentPage, String optional) {
        return searchRequest(url, currentPage, optional, "", "", "", "", "", "", "");
    }

    /**
     * subject_id and year fill the fifth and sixth filter positions.
     */
    public static RequestParams searchCategoryRequest(String url, String subject_id, String year, int currentPage, String optional) {
        return searchRequest(url, currentPage, optional, "", "", "", "", subject_id, year, "");
    }

    /**
     * lecturer_id fills the fourth filter position.
     */
    public static RequestParams searchLecturerRequest(String url, String lecturer_id, int currentPage, String optional) {
        return searchRequest(url, currentPage, optional, "", "", "", lecturer_id, "", "", "");
    }

    /**
     * Passes an empty optional, so applyExtra never runs for this request. keyword fills the third
     * filter position.
     */
    public static RequestParams keywordPageRequest(String url, String keyword, int currentPage) {
        return searchRequest(url, currentPage, "", "", "", keyword, "", "", "", "");
    }


    /**
     * Gives the same result as baseRequest(url), by way of plainRequest.
     */
    public static RequestParams uriOnlyRequest(String url) {
        return plainRequest(url);
    }

    public static RequestParams plainRequest(String url) {
        RequestParams params = baseRequest();
        params.setUri(url);
        return params;
    }

    /**
     * Forwards to userRequestWithOptional, just as userSearchRequest and userExtraRequest do.
     */
    public static RequestParams userOptionalRequest(String url, String optional) {
        return userRequestWithOptional(url, optional);
    }

    /**
     * This alias and the other one-argument user and list aliases below all return
     * userBaseRequest(url).
     */
    public static RequestParams userPlainRequest(String url) {
        return userBaseRequest(url);
    }

    public static RequestParams userOnlyRequest(String url) {
        return userBaseRequest(url);
    }

    public static RequestParams userDefaultRequest(String url) {
        return userBaseRequest(url);
    }

    public static RequestParams userSessionRequest(String url) {
        return userBaseRequest(url);
    }

    public static RequestParams userExtraRequest(String url, String optional) {
        return userRequestWithOptional(url, optional);
    }

    public static RequestParams userListRequest(String url) {
        return userBaseRequest(url);
    }

    /**
     * Both device aliases return deviceRequest(url) unchanged.
     */
    public static RequestParams deviceOnlyRequest(String url) {
        return deviceRequest(url);
    }

    public static RequestParams deviceInfoRequest(String url) {
        return deviceRequest(url);
    }

    public static RequestParams categoryListRequest(String url) {
        return userBaseRequest(url);
    }

    /**
     * This method and classToolFetchRequest forward the same four arguments to
     * classToolOptionalRequest.
     */
    public static RequestParams classToolListRequest(String url, String class_id, int tool_id, String optional) {
        return classToolOptionalRequest(url, class_id, tool_id, optional);
    }

    public static RequestParams noticeListRequest(String url) {
        return userBaseRequest(url);
    }

    /**
     * keyword is passed as the optional string, so it is never added under a keyword key. It
     * reaches only applyExtra, and only when non-empty.
     */
    public static RequestParams userKeywordRequest(String url, String keyword) {
        return userRequestWithOptional(url, keyword);
    }

    public static RequestParams classToolFetchRequest(String url, String class_id, int tool_id, String optional) {
        return classToolOptionalRequest(url, class_id, tool_id, optional);
    }
}
