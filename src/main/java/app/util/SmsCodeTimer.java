/*
 * Shows a countdown on a TextView. start disables the view and runs a CountDownTimer whose ticks
 * show the text followed by the seconds left, in grey. When it finishes, the original text and
 * style are restored, the view is enabled and the optional listener is called. cancel stops the
 * timer and clears the field, so start must not be called after cancel.
 */
package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

public class SmsCodeTimer {

    public TextView view;
    public CountDownTimer timer;

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    public FinishListener listener;

    public SmsCodeTimer(TextView view, String text, int millisInFuture, int countDownInterval) {
        this.view = view;
        // 秒转毫秒，间隔减去10毫秒
        timer = new CountDownTimer(millisInFuture * 1000, countDownInterval * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                SmsCodeTimer.this.view.setText(text + (millisUntilFinished + 15) / 1000 + "s");
                SmsCodeTimer.this.view.setBackgroundResource(R.drawable.tv_yzm_bg_grey);
                SmsCodeTimer.this.view.setTextColor(MyApplication.getColorCompat(R.color.colorAnnotate));
            }

            @Override
            public void onFinish() {
                SmsCodeTimer.this.view.setEnabled(true);
                SmsCodeTimer.this.view.setText(text);
                SmsCodeTimer.this.view.setBackgroundResource(R.drawable.tv_yzm_bg);
                SmsCodeTimer.this.view.setTextColor(MyApplication.getColorCompat(R.color.colorMainTone));
                if (listener != null) {
                    listener.onFinish2();
                }
            }
        };
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

    }

    public void start() {
        view.setEnabled(false);
        timer.start();
    }

    public interface FinishListener {
        void onFinish2();
    }
}
