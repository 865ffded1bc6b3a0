package com.callerix.cloudclassroom_gxygwypx.account;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.StringUtil;
import server.BackendServer;

/** The account tests' ways in: from the launcher to the login screen, a login, a learning-centre row. */
final class AccountFlow {
    private AccountFlow() {
    }

    /** From the launcher to the login screen, once it has fetched the config file. */
    static LoginActivity loginScreen() {
        AppDriver.launch(WelcomeActivity.class);
        LoginActivity login = (LoginActivity) AppDriver.open(AppDriver.nextStarted());
        AppDriver.waitFor("the config file", () -> StringUtil.getInterfaces().login != null);
        return login;
    }

    /** Types the account on the login screen, taps login and returns the screen it opens. */
    static Activity login(LoginActivity login, String username, String password) {
        AppDriver.type(login, R.id.et_username, username);
        AppDriver.type(login, R.id.et_password, password);
        AppDriver.click(login, R.id.tv_login);
        return AppDriver.open(AppDriver.nextStarted());
    }

    /** From the launcher: logs the user in, who goes straight to the main screen. */
    static MainActivity loginMain(String username, String password) {
        return (MainActivity) login(loginScreen(), username, password);
    }

    /** Shows the learning-centre tab of the main screen, taps the row and returns the screen it opens. */
    static Activity learnCenterRow(MainActivity main, int row) {
        // Robolectric's TabHost takes a tab press as setCurrentTab
        main.mTabHost.setCurrentTab(2);
        AppDriver.idle();
        AppDriver.click(main, row);
        return AppDriver.open(AppDriver.nextStarted());
    }

    /** The dialog on screen whose message reads the text, or null. */
    static Dialog shownDialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) return dialog;
        }
        return null;
    }

    /** Waits for the dialog whose message reads the text. */
    static Dialog dialog(String message) {
        AppDriver.waitFor("the dialog " + message, () -> shownDialog(message) != null);
        return shownDialog(message);
    }

    /** Taps a button (R.id.confirm_btn / cancel_btn) of the dialog. */
    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Taps a button of the latest dialog shown. */
    static void dialogButton(int id) {
        tap(ShadowDialog.getLatestDialog(), id);
    }

    /** Waits until the latest toast shows the text. */
    static void toast(String text) {
        AppDriver.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code the stand-in last "sent" to the mobile, as the phone would receive it. */
    static String smsCode(String mobile) {
        return BackendServer.str(AppDriver.server.find("sms", "mobile", mobile), "code");
    }
}
