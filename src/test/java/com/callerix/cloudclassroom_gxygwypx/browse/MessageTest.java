/*
 * Opens the message list from the main screen's right-hand toolbar button, checks the first page
 * of notice ids, loads the next page, and checks that it is appended after the ids already shown.
 * It then opens the third notice and checks its title, body and title-bar label. The ids helper
 * turns the adapter's current notices into id strings, so whole pages can be compared in order.
 */
package com.callerix.cloudclassroom_gxygwypx.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Messages: the notices newest first, the next page after the last one shown, a notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void noticesPageByTheLastIdAndOpenTheirDetail() {
        MainActivity main = Browse.main();
        AppDriver.click(main, R.id.iv_right);
        MessageListActivity list = (MessageListActivity) AppDriver.open(Browse.next(MessageListActivity.class));
        // The first page is ordered 301 then 303, which is not the order of the id numbers.
        AppDriver.waitFor("the first page", () -> ids(list).equals(Arrays.asList("301", "303")));
        list.refreshLayout.autoLoadMore();
        // Idling the main looper for two seconds lets the load-more's delayed main-thread work run
        // before the wait.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // 302 lands after 303, which shows the next page is appended rather than replacing or
        // re-sorting the list.
        AppDriver.waitFor("the page after 303", () -> ids(list).equals(Arrays.asList("301", "303", "302")));

        // Row 2 is notice 302, the one the second page brought.
        Browse.row(list.recyclerView, 2).performClick();
        Intent next = Browse.next(MessageDetailActivity.class);
        MessageDetailActivity detail = (MessageDetailActivity) AppDriver.open(next);
        assertEquals("培训班开班通知", detail.tvTitle.getText().toString());
        assertEquals("2024年春季公共管理培训班已开班，请按时学习。", detail.tvContent.getText().toString());
        assertEquals("班级通知", detail.tvTitleBar.getText().toString());
    }

    static List<String> ids(MessageListActivity list) {
        List<String> ids = new ArrayList<>();
        for (JMessageBean.NoticeBean notice : list.adapter.getData()) ids.add(notice.id);
        return ids;
    }
}
