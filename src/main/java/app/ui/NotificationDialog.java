/*
 * Shows styled text in a centred dialog with a confirm button and a close icon. The layout and
 * window size are set up in onCreate, so the listeners may be set at any time before a tap. Each
 * button calls its listener, if one is set, and then dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callerix.ccr_wl.R;

import app.util.ScreenUtils;

public class NotificationDialog extends Dialog {
    public SpannableStringBuilder content;
    public ConfirmListener confirmListener;
    public DeleteListener deleteListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface DeleteListener {
        void onDelete();
    }

    public NotificationDialog(@NonNull Context context, SpannableStringBuilder content) {
        super(context, R.style.TransparentDialog);
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class_notification);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 80% of screen width, so 1080 pixels gives 864; the height wraps the content.
            layoutParams.width = ScreenUtils.getScreenWidth() * 8 / 10;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        // Outside taps are ignored; the two buttons or back close the dialog.
        setCanceledOnTouchOutside(false);

        bindViews();
    }

    public final void bindViews() {
        TextView tvContent = findViewById(R.id.tv_content);
        // With null content the text view keeps its layout text.
        if (content != null) {
            tvContent.setText(content);
        }

        findViewById(R.id.tv_btn).setOnClickListener(this::onConfirmClicked);
        findViewById(R.id.iv_del).setOnClickListener(this::onDeleteClicked);
    }

    private void onConfirmClicked(View view) {
        // The listener runs while the dialog is still showing, and dismiss follows.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    private void onDeleteClicked(View view) {
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
        dismiss();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }
}
