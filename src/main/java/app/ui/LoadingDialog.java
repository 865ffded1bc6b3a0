/*
 * Wraps a loading dialog with a show counter, so nested show and hide calls from several callers
 * close it only when the last of them hides. setMessage and showWithMessage change the text and
 * cancelability without touching the counter.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_wl.R;

public class LoadingDialog {
	public Dialog dialog;
	public int showCount;

	public LoadingDialog(Context context) {
		dialog = new Dialog(context, R.style.mydialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("");
		dialog.setContentView(R.layout.layout_loading);
	}

	/**
	 * Each hide undoes one show: two shows give a count of 2, the first hide leaves 1 and keeps
	 * the dialog up, the second reaches 0 and dismisses. If the dialog is not showing, the count
	 * is just reset.
	 */
	public synchronized void hide() {
		if (isShowing()) {
			if (showCount > 0) {
				showCount--;
			}
			if (showCount < 1) {
				forceDismiss();
			}
		} else {
			showCount = 0;
		}
	}

	/**
	 * Closes the dialog whatever the count, so pending shows are discarded.
	 */
	public void forceDismiss() {
		showCount = 0;
		dialog.dismiss();
	}

	public void setMessage(CharSequence message) {
		if (dialog != null) {
			((TextView) dialog.findViewById(R.id.loading_tv)).setText(message);
		}
	}

	public synchronized void show() {
		if (isShowing()) {
			showCount++;
		} else {
			showCount = 1;
			dialog.show();
		}
	}

	/**
	 * Leaves showCount unchanged; if it was 0, the next hide dismisses the dialog at once.
	 */
	public void showWithMessage(CharSequence message,boolean cancel) {
		if (message != null && !TextUtils.isEmpty(message)) {
			setMessage(message);
			dialog.findViewById(R.id.loading_tv).setVisibility(View.VISIBLE);
		} else {
			// With no message the text view is hidden until a later call passes a message.
			dialog.findViewById(R.id.loading_tv).setVisibility(View.GONE);
		}
		dialog.setCancelable(cancel);
		dialog.show();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
