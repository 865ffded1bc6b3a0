/*
 * Walks a logged-in user through the notes and comments screens of course 102 using Study's
 * helpers. Each step checks the screen's list, its count label and the records the server stores.
 * openTool finds a toolbox row by tool_type and opens it, mine finds user 10001's comment on
 * course 102 on the server, and texts maps comments to their text. One test lists, adds, edits and
 * deletes a note. The other submits a rated comment, changes it to a dislike through the
 * evaluation tool, and deletes it.
 */
package com.callerix.cloudclassroom_gxygwypx.study;

import static com.callerix.cloudclassroom_gxygwypx.study.Study.clickRow;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.confirmDialog;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.logIn;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.openCourse;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.page;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static server.BackendServer.num;
import static server.BackendServer.str;

import android.app.Activity;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.CommentActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.EvaluateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.EvaluateOrNoteActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.NoteActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SubmitCommentActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notes and comments of a joined course: listed, written (empty ones refused), changed, deleted. */
@RunWith(RobolectricTestRunner.class)
public class NotesCommentsTest {
    static final String NOTE = "发文字号由机关代字、年份和序号组成。";
    static final String COMMENT = "格式讲解很实用。";

    @Before
    public void setUp() {
        Study.setUp();
    }

    @After
    public void tearDown() {
        Study.tearDown();
    }

    /** Opens a tool of the course's toolbox (as its tool row does). */
    static <T extends Activity> T openTool(CourseDetailActivity detail, int toolType, Class<T> type) {
        // Page 2 of the course detail holds the toolbox fragment.
        BoxFragment tools = (BoxFragment) page(detail, 2);
        // The rows load asynchronously, and indexOf on a list that is not loaded yet would give
        // -1.
        AppDriver.waitFor("the course's tools", () -> !tools.boxes.isEmpty());
        // The row is the index of the first box with that tool_type; for example, types [15, 16,
        // 17] looked up with 17 give row 2.
        int row = tools.boxes.stream().map(box -> box.tool_type).collect(Collectors.toList()).indexOf(toolType);
        clickRow(tools.recyclerView, row, R.id.item_view);
        return show(type).get();
    }

    /** The user's own comment of course 102 on the server, or null. */
    static JsonObject mine() {
        for (Object comment : AppDriver.server.list("comments")) {
            JsonObject c = (JsonObject) comment;
            // A match needs both the user and the course, and the first match found is returned.
            if (str(c, "user_id").equals("10001") && num(c, "course_id") == 102) return c;
        }
        return null;
    }

    static List<String> texts(List<JEvaluateBean.CommentBean> comments) {
        return comments.stream().map(c -> c.comment).collect(Collectors.toList());
    }

    @Test
    public void notesAreListedWrittenChangedAndDeleted() {
        MainActivity main = logIn();
        NoteActivity notes = openTool(openCourse(main, 102).get(), 17, NoteActivity.class);
        // Course 102 starts with a single note, id 701.
        AppDriver.waitFor("the notes", () -> notes.notes.size() == 1);
        assertEquals("701", notes.notes.get(0).id);
        assertEquals("(1)", notes.tvNum.getText().toString());

        AppDriver.click(notes, R.id.iv_right);
        EvaluateOrNoteActivity editor = show(EvaluateOrNoteActivity.class).get();
        // Submitting empty text shows the note hint toast and leaves the editor open.
        AppDriver.click(editor, R.id.tv_submit);
        assertEquals(main.getString(R.string.tv_hint_note), AppDriver.latestToast());
        AppDriver.type(editor, R.id.et_content, NOTE);
        AppDriver.click(editor, R.id.tv_submit);
        AppDriver.waitFor("the new note listed", () -> notes.notes.size() == 2);
        // The new note is listed first, and its id is kept for the server lookups below.
        String id = notes.notes.get(0).id;
        assertEquals(NOTE, notes.notes.get(0).notes);
        assertEquals("(2)", notes.tvNum.getText().toString());

        clickRow(notes.recyclerView, 0, R.id.iv_note);
        EvaluateOrNoteActivity edit = show(EvaluateOrNoteActivity.class).get();
        assertEquals(NOTE, edit.etContent.getText().toString());
        AppDriver.type(edit, R.id.et_content, "发文字号：机关代字〔年份〕序号。");
        AppDriver.click(edit, R.id.tv_submit);
        // The count stays at two, so the edit replaced the text in place; the server record is
        // checked next.
        AppDriver.waitFor("the changed note", () -> notes.notes.size() == 2 && notes.notes.get(0).notes.endsWith("〔年份〕序号。"));
        assertEquals("发文字号：机关代字〔年份〕序号。", str(AppDriver.server.find("notes", "id", id), "notes"));

        clickRow(notes.recyclerView, 0, R.id.iv_del);
        // The note is deleted only after the dialog is confirmed.
        confirmDialog();
        AppDriver.waitFor("the note gone", () -> notes.notes.size() == 1);
        assertEquals("701", notes.notes.get(0).id);
        // The note is also gone from the server, and note 701 remains.
        assertNull(AppDriver.server.find("notes", "id", id));
    }

    @Test
    public void commentsAreSentWithRatingsAndLikeAndOnesOwnDeleted() {
        MainActivity main = logIn();
        CourseDetailActivity detail = openCourse(main, 102).get();
        // the comment button of a joined course
        AppDriver.click(detail, R.id.tv_join);
        CommentActivity comments = show(CommentActivity.class).get();
        AppDriver.waitFor("the comments", () -> texts(comments.comments).contains("讲得很清楚，受益匪浅。"));
        // One comment is already there before the user's own.
        assertEquals("(1)", comments.tvNum.getText().toString());

        AppDriver.click(comments, R.id.iv_right);
        SubmitCommentActivity submit = show(SubmitCommentActivity.class).get();
        AppDriver.click(submit, R.id.tv_submit);
        assertEquals(main.getString(R.string.tv_hint_comment), AppDriver.latestToast());
        // the first star tapped rates every item, later ones only their own
        clickRow(submit.recyclerView, 0, R.id.star4);
        clickRow(submit.recyclerView, 2, R.id.star5);
        AppDriver.type(submit, R.id.et_content, COMMENT);
        AppDriver.click(submit, R.id.tv_submit);
        AppDriver.waitFor("my comment listed", () -> texts(comments.comments).contains(COMMENT));
        // Tapping star 4 on row 0 first rated all three items, then star 5 on row 2 changed only
        // that item, which gives [4,4,5].
        assertEquals("[4,4,5]", mine().get("rating").toString());
        // The user's own comment is listed first, flagged is_mine 1.
        assertEquals(1, comments.comments.get(0).is_mine);

        // the course's evaluation tool: the comment changed, with a dislike
        EvaluateActivity evaluate = openTool(detail, 16, EvaluateActivity.class);
        AppDriver.waitFor("my comment", () -> texts(evaluate.comments).contains(COMMENT));
        clickRow(evaluate.recyclerView, 0, R.id.iv_modify);
        EvaluateOrNoteActivity editor = show(EvaluateOrNoteActivity.class).get();
        assertEquals(COMMENT, editor.etContent.getText().toString());
        AppDriver.type(editor, R.id.et_content, "");
        AppDriver.click(editor, R.id.tv_submit);
        // Clearing the text brings up the evaluation hint, which is a different toast from the one
        // on the comment screen.
        assertEquals(main.getString(R.string.tv_hint_evaluate), AppDriver.latestToast());
        AppDriver.type(editor, R.id.et_content, "格式讲解实用，例子偏少。");
        AppDriver.click(editor, R.id.iv_cai);
        AppDriver.click(editor, R.id.tv_submit);
        AppDriver.waitFor("the changed comment", () -> texts(evaluate.comments).contains("格式讲解实用，例子偏少。"));
        // iv_cai was tapped before submitting; the server then stores like as 2 and the list shows
        // my_comment_like 2.
        assertEquals(2, num(mine(), "like"));
        assertEquals(2, evaluate.comments.get(0).my_comment_like);

        clickRow(evaluate.recyclerView, 0, R.id.iv_del);
        confirmDialog();
        // Only the comment that was there before remains, and mine() finds nothing on the server.
        AppDriver.waitFor("my comment gone", () -> evaluate.comments.size() == 1);
        assertNull(mine());
    }
}
