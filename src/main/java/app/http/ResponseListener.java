/*
 * Receives a request's outcome: onNetError on failure, onNetSuccess otherwise.
 */
package app.http;

public interface ResponseListener {

	public void onNetError(NetError error);
	public void onNetSuccess(NetResponse response);
}
