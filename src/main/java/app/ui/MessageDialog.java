/*
 * Builds a confirm dialog from a layout: the builder collects texts, listeners and input options,
 * and create inflates the layout and shows or hides each part according to what was set. A button
 * with text but no listener is shown but does nothing when clicked; a button with null text is
 * hidden. Hiding the cancel button also hides the divider and restyles the confirm button. A wired
 * button calls its listener with the dialog and then hides the soft keyboard; the builder itself
 * never dismisses the dialog, so closing is up to the listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerix.ccr_wl.R;

public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MessageDialogBuilder {
        public Context context;
        public String title;
        public String message;
        public String negativeText;
        public String positiveText;
        public String passwordHint;
        public String contentHint;
        public boolean isPassword = false;
        public boolean showContentInput = false;

        /**
         * Assigned only by create and null until then, so typed text can be read only after the
         * dialog is built.
         */
        public EditText passwordInput;
        public EditText contentInput;
        public InputMethodManager inputMethodManager;

        public OnClickListener positiveListener;
        public OnClickListener negativeListener;

        public MessageDialogBuilder(Context context) {
            this.context = context;
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }


        public MessageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MessageDialog dialog = new MessageDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.layout_customdialog, null);
            // Width is four fifths of the screen width in pixels; for example, 1080 gives 864.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            passwordInput=layout.findViewById(R.id.ed_password);
            contentInput = layout.findViewById(R.id.ed_content);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A null or empty title hides the title view; the bold flag is set either way.
            if (TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(butterknife.R.id.title)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(butterknife.R.id.title)).setText(title);
            }
            ((TextView) layout.findViewById(butterknife.R.id.title)).getPaint().setFakeBoldText(true);

            // Only null hides the button; an empty string still shows it, unlike the title check.
            if (positiveText != null) {
                //这个按钮显示的是确定
                ((Button) layout.findViewById(R.id.confirm_btn)).setText(positiveText);
                if (positiveListener != null) {
                    layout.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            positiveListener.onClick(dialog, BUTTON_POSITIVE);
                            // The keyboard is hidden after the listener runs, using the clicked
                            // button's window token.
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.confirm_btn).setVisibility(
                        View.GONE);
            }

            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.cancel_btn))
                        .setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.cancel_btn).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View view) {
                                    negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.cancel_btn).setVisibility(
                        View.GONE);
                // With only the confirm button left, the divider goes and the confirm button gets
                // the centred background.
                layout.findViewById(R.id.ll_split).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.confirm_btn).setBackgroundResource(
                        R.drawable.center_btn_select);
            }
            RelativeLayout msgLayout=layout.findViewById(R.id.rl_message);

            // The message area's layout parameters are replaced so it wraps its content.
            msgLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Password mode replaces the message text with the password field, so any message set
            // is not shown; otherwise the password field is hidden.
            if(isPassword){
                ((TextView)layout.findViewById(R.id.message)).setVisibility(View.GONE);//设置消息弹框不可见
                ((EditText)layout.findViewById(R.id.ed_password)).setVisibility(View.VISIBLE);//设置密码输入框可见
                if(this.passwordHint !=null){
                    ((EditText)layout.findViewById(R.id.ed_password)).setHint(this.passwordHint);
                }
            }else{
                ((TextView)layout.findViewById(R.id.message)).setVisibility(View.VISIBLE);//设置消息弹框可见
                ((EditText)layout.findViewById(R.id.ed_password)).setVisibility(View.GONE);//设置密码输入框不可见
                if (this.message != null) {
                    ((TextView)layout.findViewById(R.id.message)).setText(this.message);
                }
            }
            // The content field is only ever made visible here; when the flag is false it keeps
            // the visibility given in the layout.
            if(this.showContentInput){
                ((EditText)layout.findViewById(R.id.ed_content)).setVisibility(View.VISIBLE);
                if (this.contentHint != null){
                    ((EditText)layout.findViewById(R.id.ed_content)).setHint(this.contentHint);
                }
            }
            // The same layout, now configured, is set as the content view at the same size.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        public MessageDialogBuilder setMessage(int message) {
            // The resource must hold plain text: getText returns styled text as a CharSequence
            // that is not a String, and this cast then throws.
            this.message = (String) context.getText(message);
            return this;
        }

        public MessageDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public MessageDialogBuilder setNegativeButton(int negativeText,
                                                      DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public MessageDialogBuilder setNegativeButton(
                String negativeText,
                DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public MessageDialogBuilder setPositiveButton(
                int positiveText,
                DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setPositiveButton(
                String positiveText,
                DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener=listener;
            return this;
        }
    }
}
