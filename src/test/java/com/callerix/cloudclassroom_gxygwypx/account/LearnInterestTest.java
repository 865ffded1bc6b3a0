/*
 * Robolectric test of LearnInterestActivity. lisi has no interests yet, so logging in opens it
 * with no tag chosen. Choosing the third tag opens the main screen and stores it on the server.
 * Opened again from the learning centre, the screen shows that tag as chosen. Adding the first tag
 * closes the screen without opening another one, and reopening it shows both tags. Which tags are
 * chosen is read from how each tag is drawn.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Interests chosen after a first login open the main screen; from the learning centre the screen shows and saves them, then closes. */
@RunWith(RobolectricTestRunner.class)
public class LearnInterestTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void choosesInterestsAfterLoginAndChangesThemLater() {
        // lisi has no interests, so the login leads to this screen rather than to the main screen.
        LearnInterestActivity interests = (LearnInterestActivity) AccountFlow.login(AccountFlow.loginScreen(), "lisi", "654321");
        assertEquals("[]", selected(interests).toString());
        // Taps the tag at index 2. Below, the server is expected to store that tag's text as
        // lisi's only interest.
        interests.mFlowLayout.getChildAt(2).performClick();
        AppDriver.click(interests, R.id.tv_select);
        MainActivity main = (MainActivity) AppDriver.open(AppDriver.nextStarted());
        assertEquals("[\"公共管理\"]", AppDriver.server.find("users", "username", "lisi").get("interests").toString());

        LearnInterestActivity fromCenter = (LearnInterestActivity) AccountFlow.learnCenterRow(main, R.id.rl_interest);
        // The interest stored by the first pass is drawn as chosen at index 2.
        assertEquals("[2]", selected(fromCenter).toString());
        fromCenter.mFlowLayout.getChildAt(0).performClick();
        AppDriver.click(fromCenter, R.id.tv_select);
        // From the learning centre, saving closes this screen instead of starting the main screen.
        AppDriver.waitFor("the screen to close", fromCenter::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Reopening with the same intent reads the saved interests back: indexes 0 and 2.
        assertEquals("[0, 2]", selected((LearnInterestActivity) AppDriver.open(fromCenter.getIntent())).toString());
    }

    /** The tags drawn as chosen (the chosen background, white text), once the stand-in's interests are all shown. */
    private static List<Integer> selected(LearnInterestActivity screen) {
        // The positions count only after all six tags from the server are laid out, hence the wait
        // for six children.
        TagFlowLayout tags = screen.mFlowLayout;
        AppDriver.waitFor("the interests", () -> tags.getChildCount() == 6);
        // The chosen colour is read from the checked background drawable, so the test follows that
        // resource.
        int chosen = ((GradientDrawable) screen.getDrawable(R.drawable.interest_checked_bg)).getColor().getDefaultColor();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = (TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0);
            // getCurrent() picks the drawable for the tag's current state. A tag counts as chosen
            // only if that colour matches and its text is white. For example, with tags 0 and 2
            // drawn this way the result is [0, 2].
            int background = ((GradientDrawable) tag.getBackground().getCurrent()).getColor().getDefaultColor();
            if (background == chosen && tag.getCurrentTextColor() == Color.WHITE) positions.add(i);
        }
        return positions;
    }
}
