/*
 * Tests the two search screens. The first test checks that SearchActivity and
 * AdvancedSearchActivity each show three hot words. It then searches by typed keywords and by a
 * hot word, checks the results and the comma-joined history kept in AppSession under
 * SEARCH_HISTORY, reopens the screen to see the kept history, and clears it through a confirm
 * dialog. The second test reaches VariedSearchActivity from the second main tab and checks that an
 * empty keyword only toasts and sends no course search. It then searches courses and, after a type
 * switch in the popup, subjects.
 */
package com.callerix.cloudclassroom_gxygwypx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.ui.AdvancedSearchActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SearchActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.VariedSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppSession;

/** Searching: hot words, course and subject results, the kept history and its clearing, the empty keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Set in setUp, so each test starts from a newly built main screen.
     */
    MainActivity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
        main = Browse.main();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void searchShowsHotWordsFindsCoursesAndKeepsTheHistory() {
        // nothing in the code starts SearchActivity; it opens as the party-building home's AdvancedSearchActivity does
        for (Class<? extends SearchActivity> type : Arrays.asList(SearchActivity.class, AdvancedSearchActivity.class)) {
            SearchActivity search = (SearchActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), type));
            AppDriver.waitFor("the hot words", () -> search.flowlayout.getChildCount() == 3);
            assertEquals("党史", text(search.flowlayout.getChildAt(0)));
        }
        SearchActivity search = (SearchActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        AppDriver.waitFor("the hot words", () -> search.flowlayout.getChildCount() == 3);
        submit(search.edSearch, "公共管理");
        AppDriver.waitFor("the results", () -> names(search.courses).equals(Arrays.asList("新时代公共管理概论", "公文写作实务")));
        // After the first search, the history holds just that one keyword.
        assertEquals("公共管理", AppSession.getInstance().getString("SEARCH_HISTORY", ""));
        submit(search.edSearch, "依法行政");
        AppDriver.waitFor("the results", () -> names(search.courses).equals(Arrays.asList("依法行政专题讲座")));
        // The newest keyword goes first, joined to the older one by a comma: 依法行政 then 公共管理.
        assertEquals("依法行政,公共管理", AppSession.getInstance().getString("SEARCH_HISTORY", ""));
        // a hot word searches without joining the history
        search.flowlayout.getChildAt(0).performClick();
        AppDriver.waitFor("the hot word's results", () -> names(search.courses).equals(Arrays.asList("党史学习读本")));
        // This reads the server's count for the typed keyword 公共管理 from its search_keywords data.
        assertEquals(6, AppDriver.server.data.getAsJsonObject("search_keywords").get("公共管理").getAsInt());

        SearchActivity again = (SearchActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // The reopened screen shows the kept history, newest first, as soon as it is opened and
        // before the hot-word wait.
        assertEquals(Arrays.asList("依法行政", "公共管理"), again.historyAdapter.getData());
        AppDriver.waitFor("the hot words", () -> again.flowlayout.getChildCount() == 3);
        assertEquals("公共管理", text(again.flowlayout.getChildAt(2)));
        AppDriver.click(again, R.id.tv_clean_search);
        // The clear button only asks; the history is emptied when the dialog's confirm button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The default x tells a stored empty string apart from a missing key.
        assertEquals("", AppSession.getInstance().getString("SEARCH_HISTORY", "x"));
        // The history area is made INVISIBLE, which keeps its space, rather than GONE.
        assertEquals(View.INVISIBLE, again.llNewRearch.getVisibility());
    }

    @Test
    public void variedSearchFindsCoursesOrSubjectsAndRefusesAnEmptyKeyword() {
        main.mTabHost.setCurrentTab(1);
        // Idling lets the tab switch finish, so the toolbar button clicked next belongs to tab 1.
        AppDriver.idle();
        AppDriver.click(main, R.id.iv_right);
        VariedSearchActivity search = (VariedSearchActivity) AppDriver.open(Browse.next(VariedSearchActivity.class));
        submit(search.edSearch, "");
        assertEquals(search.getString(R.string.tv_hint_course_search), AppDriver.latestToast());
        // The server's recorded call paths must not include the course search, so the empty
        // keyword was refused before any request.
        assertFalse(AppDriver.server.calls.contains("/device/course_search.do"));
        submit(search.edSearch, "党史");
        AppDriver.waitFor("the courses", () -> names(search.courses).equals(Arrays.asList("党史学习读本")));

        AppDriver.click(search, R.id.tv_varied_name);
        // Row 1 of the type popup switches the search to subjects, so the next submit lists
        // subjects.
        Browse.row(search.popupWindow.recyclerView, 1).performClick();
        submit(search.edSearch, "专题");
        AppDriver.waitFor("the subjects", () -> search.subjects.size() == 3);
        List<String> subjects = new ArrayList<>();
        for (JSubjectBean.SubjectBean subject : search.subjects) subjects.add(subject.name);
        assertEquals(Arrays.asList("党史专题", "依法行政专题", "行政法专题"), subjects);
        // While subjects are shown, the refresh layout is GONE.
        assertEquals(View.GONE, search.refreshLayout.getVisibility());
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void submit(EditText field, String keyword) {
        // the tap into the field (Robolectric keeps an activity's focus itself)
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        field.setText(keyword);
        // IME_ACTION_SEARCH fires the field's editor action as the keyboard's search key does; the
        // idle then runs the work that action posts.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
    }

    static String text(View view) {
        // Each hot word is a view group whose first child is the TextView holding the word.
        return ((TextView) ((android.view.ViewGroup) view).getChildAt(0)).getText().toString();
    }

    static List<String> names(List<CourseBean> courses) {
        List<String> names = new ArrayList<>();
        for (CourseBean course : courses) names.add(course.course_name);
        return names;
    }
}
