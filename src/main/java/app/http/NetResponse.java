package app.http;

import org.xutils.common.Callback;

/**
 * One request's reply as NetworkClient hands it to BaseView.onNetSuccess (NetError extends it for
 * onNetError). NetworkClient fills result and resultMessage; the views read the reply text as
 * result, body, data or responseBody, the message as message, and the code as requestCode or
 * code, so publish() copies them over before the reply is delivered.
 */
public class NetResponse {

    public int requestCode;
    public int code;
    public String result;
    public String body;
    public String data;
    public String responseBody;
    public String resultMessage;
    public String message;
    /**
     * The running request, kept so NetworkClient.cancelCallbacks can abort it.
     */
    public Callback.Cancelable cancelable;

    public NetResponse(int requestCode, String resultMessage) {
        this.requestCode = requestCode;
        this.code = requestCode;
        this.resultMessage = resultMessage;
        this.message = resultMessage;
    }

    public void publish() {
        body = result;
        data = result;
        responseBody = result;
        message = resultMessage;
    }
}
