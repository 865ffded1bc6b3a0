/*
 * Failure result of a network request: NetResponse plus an errorCode (1 to 4, or an HTTP status,
 * as NetworkClient sets it) and the requestCode.
 */
package app.http;

/**
 * 网络访问统一错误信息接收对象
 *
 */
public class NetError extends NetResponse {

	public int errorCode;
	public int requestCode;

	public NetError(int requestCode, String resultMessage, int errorCode) {
		super(requestCode, resultMessage);
		this.errorCode = errorCode;
		this.requestCode = requestCode;
	}

	@Override
	public String toString() {
		return "ResultError{" +
				"requestCode=" + requestCode +
				", resultMessage='" + resultMessage + '\'' +
				", errorCode=" + errorCode +
				'}';
	}
}
