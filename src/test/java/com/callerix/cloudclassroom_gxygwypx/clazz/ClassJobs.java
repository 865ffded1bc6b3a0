package com.callerix.cloudclassroom_gxygwypx.clazz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.fragment.ThematicClassFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.http.NetworkClient;
import app.util.AppSession;

/** The class jobs' shared steps: the start as zhangsan, the class tab, list rows as shown. */
final class ClassJobs {
    private ClassJobs() {
    }

    /** From the launcher, through the login screen as zhangsan/123456, to the main screen. */
    static MainActivity start() {
        AppDriver.launch(WelcomeActivity.class);
        Activity login = AppDriver.open(AppDriver.nextStarted());
        AppDriver.waitFor("the config file", () -> !AppSession.getInstance().getString("interfaceJson", "").isEmpty());
        AppDriver.type(login, R.id.et_username, "zhangsan");
        AppDriver.type(login, R.id.et_password, "123456");
        AppDriver.click(login, R.id.tv_login);
        return (MainActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** The class tab of the main screen, its list loaded. */
    static ThematicClassFragment classTab(MainActivity main) {
        main.mTabHost.setCurrentTab(3);
        AppDriver.idle();
        ThematicClassFragment tab = (ThematicClassFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[3]);
        AppDriver.waitFor("the classes", () -> !texts(tab.recyclerView, R.id.tv_class_name).isEmpty());
        return tab;
    }

    /** The class screen openClass last opened. */
    private static ActivityController<ClassDetailActivity> screen;

    /** Taps a class of the class tab and opens the detail screen the status check lets through. */
    static ClassDetailActivity openClass(ThematicClassFragment tab, String name) {
        AppDriver.waitFor(name, () -> texts(tab.recyclerView, R.id.tv_class_name).contains(name));
        tap(tab.recyclerView, texts(tab.recyclerView, R.id.tv_class_name).indexOf(name), 0);
        Intent next = AppDriver.nextStarted();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(ClassDetailActivity.class, next).setup();
        return screen.get();
    }

    /** Backs out of the class screen openClass last opened: it finishes and is destroyed. */
    static void back() {
        // once the screen's requests are answered: nothing comes and nothing of this screen waits for 300 ms
        // (earlier tests' destroyed screens may leave their own entries in the static callbacks)
        ClassDetailActivity activity = screen.get();
        AppDriver.waitFor("the screen's requests", () -> {
            if (!quiet()) return false;
            synchronized (NetworkClient.class) {
                return NetworkClient.callbacks.entrySet().stream().noneMatch(e -> !e.getValue().isEmpty()
                        && (e.getKey() == activity || e.getKey() instanceof Fragment && ((Fragment) e.getKey()).getActivity() == activity));
            }
        });
        leave();
    }

    /** Taps the class screen's back arrow at once: it finishes and is destroyed. */
    static void leave() {
        AppDriver.click(screen.get(), R.id.iv_back);
        screen.pause().stop().destroy();
    }

    /** No request reaches the server stand-in for 300 ms, the app handling what comes meanwhile. */
    static boolean quiet() {
        int before = AppDriver.server.calls.size();
        AppDriver.sleep(300);
        AppDriver.idle();
        return before == AppDriver.server.calls.size();
    }

    /** The list's rows, laid out as on a phone screen. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The text each row shows in the view of that id. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            View view = row.findViewById(id);
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Taps the row (or its child of that id, 0 for the row itself). */
    static void tap(RecyclerView list, int index, int id) {
        View row = rows(list).get(index);
        (id == 0 ? row : row.findViewById(id)).performClick();
        AppDriver.idle();
    }

    /** Waits for the app to show this toast. */
    static void toast(String text) {
        AppDriver.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
