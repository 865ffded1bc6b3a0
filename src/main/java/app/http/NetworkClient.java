/*
 * Sends the app's HTTP requests through xUtils, signs them when a server time is available, and
 * reports each outcome to a BaseView through a NetError object. get, post and requestSigned go
 * through requestWithSignature, which may fetch a server time to build a signature parameter.
 * request then hands off to doRequest, which checks the body's status field, or to
 * requestUnchecked, which passes the raw body on. Each in-flight request registers its NetError in
 * the static callbacks map under its view. handleSuccess and handleError remove that entry before
 * notifying, so a result whose entry is already gone, for example after cancelCallbacks, is
 * dropped. Error codes are 1 for no network, 2 for a transport failure, 3 for a server status
 * other than 1, 4 for an empty body, or the HTTP status in requestUnchecked.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.BlendBean;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.util.GsonHolder;
import app.util.Logger;
import app.util.AppSession;
import app.util.ScreenUtils;
import app.util.StringUtil;

public class NetworkClient {

    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully constructed instance.
     */
    public static volatile NetworkClient instance;
    public final HttpManager httpManager = x.http();
    public Gson gson = GsonHolder.getGson();

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /**
     * Pending requests per scope, which is the BaseView passed to doRequest or requestUnchecked;
     * this plain HashMap is read and written only inside the synchronized static methods below.
     */
    public static Map<Object, List<NetResponse>> callbacks = new HashMap<Object, List<NetResponse>>();

    /**
     * Appends to the scope's list and creates the list on first use; adding the same NetResponse
     * twice keeps two entries.
     */
    public static synchronized void addCallback(Object scope, NetResponse error) {
        List<NetResponse> errors = callbacks.get(scope);
        if (errors == null) {
            errors = new ArrayList<NetResponse>();
            callbacks.put(scope, errors);
        }

        errors.add(error);
    }

    public static boolean isMobileNetworkUsable()
    {
        AppSession appSession = AppSession.getInstance();
        // A null AppSession is treated as not restricted.
        boolean mobileRestricted = appSession != null ? appSession.isMobileDownload() : false;
        // Type 2 covers every mobile connection in getNetworkType. True means a mobile connection
        // while downloading over it is not allowed ("mobile_download"), so callers warn instead.
        return getNetworkType() == 2 && !mobileRestricted;
    }

    /**
     * Returns false when the scope has no list or the response is not in it, which isDetached
     * treats as "drop this result"; an emptied list stays mapped to its scope.
     */
    public static synchronized boolean removeCallback(Object scope, NetResponse error) {
        List<NetResponse> errors = callbacks.get(scope);
        if (errors == null) return false;
        return errors.remove(error);
    }

    /**
     * Cancels each pending request that has a stored Cancelable and forgets the scope, so any
     * callback that still arrives finds nothing to remove and is ignored by handleError and
     * handleSuccess.
     */
    public static synchronized void cancelCallbacks(Object scope) {
        List<NetResponse> errors = callbacks.get(scope);
        if (errors == null) return;

        for (NetResponse error : errors) {
            Callback.Cancelable c = error.cancelable;
            if (c != null) {
                c.cancel();
            }
        }

        callbacks.remove(scope);
    }

    /**
     * Mode 2: after the optional signing step, doRequest sends it as a GET.
     */
    public void get(int requestCode, RequestParams params, final BaseView callback) {
        requestWithSignature(HttpMethod.GET, requestCode, params, callback, 2);
    }

    public void post(int requestCode, RequestParams params, final BaseView callback) {
        requestWithSignature(HttpMethod.POST, requestCode, params, callback, 1);
    }

    /**
     * Same as post; the signing attempt happens inside post.
     */
    public void postWithSignature(int requestCode, RequestParams params, final BaseView callback) {
        post(requestCode, params, callback);
    }

    /**
     * Signed request in mode 3, so the response body is delivered without checking its status
     * field.
     */
    public void postRequest(int requestCode, RequestParams params, final BaseView callback) {
        requestSigned(HttpMethod.POST, requestCode, params, callback);
    }

    /**
     * Skips the signing step and goes straight to doRequest as a GET.
     */
    public void getDirect(int requestCode, RequestParams params, final BaseView callback) {
        doRequest(HttpMethod.GET, requestCode, params, callback, true);
    }

    public void requestSigned(HttpMethod method, int requestCode, RequestParams params, final BaseView callback) {
        requestWithSignature(method, requestCode, params, callback, 3);
    }

    // mode: 1 POST，2 GET，3 不校验返回参数
    public void request(HttpMethod method, int requestCode, RequestParams params, final BaseView callback, int mode) {
        // Modes 1 and 2 ignore the method argument and use POST or GET, mode 3 keeps it, and any
        // other mode sends nothing and calls back nothing.
        if (mode == 2) {
            doRequest(HttpMethod.GET, requestCode, params, callback, true);
        } else if (mode == 1) {
            doRequest(HttpMethod.POST, requestCode, params, callback, true);
        } else if (mode == 3) {
            requestUnchecked(method, requestCode, params, callback, null);
        }
    }

    /**
     * With no cached system_time the request is sent unsigned right away; otherwise a device-info
     * POST fetches a fresh server time first.
     */
    public void requestWithSignature(HttpMethod method, int requestCode, RequestParams params, BaseView callback, int mode) {
        if (StringUtil.isEmpty(StringUtil.getInterfaces().system_time)) {
            Logger.logError("system_time为空");
            request(method, requestCode, params, callback, mode);
        } else {
            // The lookup is asynchronous: request is called from its callbacks, not from this
            // method, and a cancelled lookup sends nothing.
            RequestParams deviceInfoRequestParams = RequestFactory.deviceInfoRequest(StringUtil.getInterfaces().system_time);
            getInstance().getHttpManager().post(deviceInfoRequestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.logError("system_time=" + s);
                    if (StringUtil.isNotEmpty(s)) {
                        BlendBean blendBean = GsonHolder.getGson().fromJson(s, BlendBean.class);
                        String system_time = blendBean.system_time;
                        // Example: user 7 with uuid U and system_time 123 hashes "7U123" and adds
                        // signature=123.<md5 hex>; an empty lookup body skips signing but still
                        // sends.
                        String eval = MyApplication.getLoginUserId() + MyApplication.getUserBean().uuid + system_time;
                        String md5 = ScreenUtils.Md5Util.md5(eval);
                        String value = system_time + "." + md5;
                        params.addParameter("signature", value);
                    }
                    request(method, requestCode, params, callback, mode);
                }

                @Override
                public void onError(Throwable e, boolean b) {
                    Logger.logError("system_time=失败");
                    // If the time lookup fails, the request is still sent, just without a
                    // signature.
                    request(method, requestCode, params, callback, mode);

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    /**
     * Status-checked request path; a null params returns at once with no registration and no
     * callback.
     */
    public final void doRequest(HttpMethod method, final int requestCode, final RequestParams params, final BaseView callback, boolean cancelable) {
        if (params == null) return;
        // Starts as code 2 with the generic failure text; later branches overwrite fields on this
        // same object, which is also what the view receives.
        final NetError error = new NetError(requestCode, MyApplication.getResString(
                R.string.network_code_error_net_fail), 2);
        // Registered before the early returns so that handleError below can find and remove it.
        NetworkClient.addCallback(callback, error);

        final boolean signed = cancelable;
        params.setMethod(method);
        params.toString();
        Logger.logError(callback, requestCode, "请求URL：" + buildUrl(params));
        // With no network the failure is reported synchronously as code 1, before any HTTP call.
        if (!isNetworkAvailable()) {
            error.resultMessage = MyApplication.getResString(R.string.hint_no_net);
            error.errorCode = 1;
            handleError(callback, error, params);
            return;
        }
        // A destroyed view gets no request and no callback, and its NetError stays registered
        // until cancelCallbacks.
        if (callback.isCallDestroy()) return;
        // The dialog is shown only on the main thread, while onFinished always dismisses it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            callback.showWaitingDialog();
        }
        Callback.Cancelable cancelable1 = getHttpManager().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.logError("成功：" + result);
                parseResponse(signed, error, callback, params, result);
            }

            @Override
            public void onError(Throwable t, boolean b) {
                Logger.logError("错误信息：" + t);
                Logger.logError(callback, requestCode, "请求URLll：" + buildUrl(params));
                // HTTP errors copy the exception's message and body but keep code 2; other
                // throwables keep the default message.
                if (t instanceof HttpException) {
                    HttpException ex = (HttpException) t;
                    String msg = t.getMessage();

                    String result = ex.getResult();
                    error.resultMessage = msg;
                    error.result = result;
                    handleError(callback, error, params);
                } else {
                    handleError(callback, error, params);
                }
            }


            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the dialog is dismissed even when the result was
                // dropped as detached.
                callback.dismWaitingDialog();
            }
        });
        // Stored only after request() returns, so cancelCallbacks can abort it from this point on.
        error.cancelable = cancelable1;
    }

    /**
     * Parses the body as BaseBean and copies its message into the NetError, which handleSuccess
     * then passes on as the response. Example: {"status":0,"message":"m"} gives code 3 with
     * message m, and an empty body gives code 4.
     */
    public void parseResponse(boolean signed, NetError error, BaseView callback, RequestParams params, String result) {
        if (StringUtil.isNotEmpty(result)) {
            BaseBean baseBean = GsonHolder.getGson().fromJson(result, BaseBean.class);
            error.result = result;
            error.resultMessage = baseBean.message;
            if (baseBean.status == 1) {
                //解析完成，回归正常流程
                handleSuccess(callback, error, params);
            } else {
                error.errorCode = 3;
                handleError(callback, error, params);
            }
        } else {
            error.resultMessage = MyApplication.getResString(R.string.network_code_error_net_fail);
            error.errorCode = 4;
            handleError(callback, error, params);
        }
    }

    /**
     * 不校验返回参数
     */
    public void requestUnchecked(HttpMethod method, final int requestCode, final RequestParams params, final BaseView callback, String baseUrl) {
        // Unlike doRequest, this path does no network check and shows no dialog, and any
        // successful HTTP body counts as success. The Cancelable is not stored, so cancelCallbacks
        // only detaches this request.
        final NetError error = new NetError(requestCode, MyApplication.getResString(
                R.string.network_code_error_net_fail), 2);
        NetworkClient.addCallback(callback, error);

        params.setMethod(method);
        params.toString();
        Logger.logError(callback, requestCode, "请求URL：" + buildUrl(params));
        HttpManager httpManager = getHttpManager();
        httpManager.request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                error.resultMessage = MyApplication.getResString(R.string.network_code_ok_data);
                error.result = result;
                handleSuccess(callback, error, params);
            }

            @Override
            public void onError(Throwable t, boolean b) {
                // Here an HTTP error replaces the default code 2 with the HTTP status code.
                if (t instanceof HttpException) {
                    HttpException ex = (HttpException) t;
                    int code = ex.getCode();
                    String msg = t.getMessage();
                    String result = ex.getResult();
                    error.resultMessage = msg;
                    error.errorCode = code;
                    error.result = result;
                    handleError(callback, error, params);
                } else {
                    handleError(callback, error, params);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

        });
    }

    public String buildUrl(RequestParams params) {
        String url = params.getUri();
        List<KeyValue> queryStringParams = params.getQueryStringParams();
        List<KeyValue> bodyParams = params.getBodyParams();
        // Query-string params are rendered after the body params.
        bodyParams.addAll(queryStringParams);

        String urlSuffix = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            try {
                URI uri;
                uri = new URI(url);
                urlSuffix = uri.getQuery();
                if (urlSuffix == null) {
                    urlSuffix = "";
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        // The original query is already in the uri, so this many leading characters are cut before
        // appending.
        int queryLength = urlSuffix.length();
        for (int i = 0; i < bodyParams.size(); i++) {
            KeyValue keyValue = bodyParams.get(i);
            String urlTemp = keyValue.key + "=" + keyValue.value;
            if (i == 0) {
                if (TextUtils.isEmpty(urlSuffix)) {
                    urlSuffix = urlSuffix + "?" + urlTemp;
                } else if (urlSuffix.endsWith("&")) {
                    urlSuffix = urlSuffix + urlTemp;
                } else {
                    urlSuffix = urlSuffix + "&" + urlTemp;
                }
            } else {
                // No separator is added here because the previous iteration already appended '&'.
                urlSuffix = urlSuffix + urlTemp;
            }

            if (i != bodyParams.size() - 1) {
                urlSuffix = urlSuffix + "&";
            }
        }

        // Newlines are stripped from the final string.
        return (url + urlSuffix.substring(queryLength)).replaceAll("\n", "");
    }

    /**
     * True when this response is not registered for the view, meaning it was already handled or
     * cancelled; removing it lets each registration be delivered only once.
     */
    public boolean isDetached(BaseView callback, NetResponse error) {
        return !removeCallback(callback, error);
    }

    /**
     * The detach check comes first, then publish, the view callback and finally the dialog
     * dismissal.
     */
    public void handleError(BaseView controller, NetError error, RequestParams params) {
        if (isDetached(controller, error)) return;
        Logger.logError("ERROR", controller, "请求CODE：" + error.requestCode, "请求URL：" + buildUrl(params), "错误CODE：" + error.errorCode + "，错误Message："
                + error.resultMessage, "返回结果：", error.result);
        error.publish();
        controller.onNetError(error);
        controller.dismWaitingDialog();
    }

    /**
     * Same order as handleError; in doRequest and requestUnchecked the response is the request's
     * NetError object even on success.
     */
    public void handleSuccess(BaseView controller, NetResponse response, RequestParams params) {
        if (isDetached(controller, response)) return;
        Logger.logError("SUCCESS", controller, "请求CODE：" + response.code, "请求URL：" + buildUrl(params), "返回结果：", response.result);
        response.publish();
        controller.onNetSuccess(response);
        controller.dismWaitingDialog();
    }

    //判断网络
    public static int getNetworkType() {
        // Returns 0 for no active network or a type other than Wi-Fi or mobile, 1 for Wi-Fi and 2
        // for mobile; roaming checks in the subtype branches never change the result.
        int netType = 0;
        Context context = MyApplication.getAppContext();
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo == null) {
            return netType;
        }

        // Wifi
        int nType = activeNetInfo.getType();

        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = activeNetInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // 各类移动网络统一返回2
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !mTelephony.isNetworkRoaming()) {
                netType = 2;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !mTelephony.isNetworkRoaming())) {
                netType = 2;
            }
            else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || (nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !mTelephony.isNetworkRoaming())) {
                netType = 2;
            }

            else {
                netType = 2;
            }
        }
        return netType;
    }

    /**
     * Only a value of 0 counts as offline, so an active link that is neither Wi-Fi nor mobile also
     * reads as no network.
     */
    public static boolean isNetworkAvailable() {
        return getNetworkType() != 0;
    }
}
