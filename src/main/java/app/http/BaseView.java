/*
 * View contract covering layout, setup, a destroyed check, the waiting dialog and network results.
 */
package app.http;

public interface BaseView extends ResponseListener {

	int getLayoutId();

	void initViewData();

	boolean isCallDestroy();

	void dismWaitingDialog();

	void showWaitingDialog();
}
