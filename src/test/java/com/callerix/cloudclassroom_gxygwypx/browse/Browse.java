/*
 * Shared helpers for the browse tests. main() goes from the welcome screen through zhangsan's
 * login to the main screen, asserting that login leads there. row() scrolls, then forces a measure
 * and layout of the whole window so that the wanted view holder exists. next() takes the next
 * started intent and fails unless it targets the given class.
 */
package com.callerix.cloudclassroom_gxygwypx.browse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import app.util.AppSession;

/** The browsing tests' start: from the launcher through the login of zhangsan to the main screen. */
final class Browse {
    private Browse() {
    }

    static MainActivity main() {
        AppDriver.launch(WelcomeActivity.class);
        Activity login = AppDriver.open(AppDriver.nextStarted());
        // The login is typed only once the session holds the interface JSON fetched at start, so
        // the login request comes after it.
        AppDriver.waitFor("the config file", () -> !AppSession.getInstance().getString("interfaceJson", "").isEmpty());
        AppDriver.type(login, R.id.et_username, "zhangsan");
        AppDriver.type(login, R.id.et_password, "123456");
        AppDriver.click(login, R.id.tv_login);
        Intent next = AppDriver.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return (MainActivity) AppDriver.open(next);
    }

    /** The row at the position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        // Without the forced layout, a freshly scrolled RecyclerView may have no holder for the
        // position, and itemView would throw a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layout(View view) {
        View root = view.getRootView();
        // EXACTLY specs at the root's current size keep the window's bounds while its children are
        // measured and placed.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        // Idling lets work posted during layout, such as binding the newly shown rows, run before
        // the caller reads the views.
        AppDriver.idle();
    }

    /** The screen the app started next, by its class. */
    static Intent next(Class<?> type) {
        Intent next = AppDriver.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
