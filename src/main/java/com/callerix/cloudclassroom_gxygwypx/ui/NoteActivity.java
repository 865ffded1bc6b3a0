/*
 * Shows a course's notes in a list and lets the user delete or edit them. setupViews reads the box
 * and course from the launching intent and builds the list. loadNotes then posts request 4097,
 * passing the id of the last loaded note as a cursor, and onNetSuccess appends the page, advances
 * the cursor and updates the count. Deleting posts request 4099 after a confirm dialog and removes
 * the row only when the reply status is 1. A RefreshEvent from the event bus clears the list and
 * cursor and reloads from the start.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.ui.MessageDialog;
import app.util.GsonHolder;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.NoteAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JNoteBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import event.EventBusHelper;
import event.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：笔记界面。
 */
public class NoteActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Built over the notes list itself, so rows show whatever notes holds after each
     * setNewData(notes) call.
     */
    public NoteAdapter adapter;
    public JBoxBean.BoxBean box;
    public CourseBean courseBean;
    /**
     * Backing list for the adapter; each page is appended to it, and it is emptied only on a
     * refresh event.
     */
    public List<JNoteBean.NoteBean> notes = new ArrayList<>();
    public String fileName = "note.json";
    /**
     * Paging cursor holding the id of the last note currently held, empty before the first page.
     * Example: after a first page of 10 notes it holds notes.get(9).id, and the next request
     * continues after that note.
     */
    public String lastNoteId = "";
    /**
     * Row index chosen in the delete dialog, kept so the 4099 reply can remove that same row.
     */
    public int deletePosition = 0;

    @Override
    public void initRetrievingData() {
        loadNotes();
    }

    @Override
    public void initViewData() {
        EventBusHelper.register(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_note);
        // setupViews must run before loadNotes, because loadNotes reads box and courseBean, which
        // setupViews fills from the intent.
        setupViews();
        loadNotes();
    }

    public void loadNotes(){
        RequestParams params = RequestFactory.courseNoteRequest(box.tool_url, courseBean.course_id+"", lastNoteId);
        // The reply comes back to onNetSuccess or onNetError under request code 4097.
        NetworkClient.getInstance().postWithSignature(4097, params, this);
    }

    public void setupViews() {
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        courseBean = (CourseBean) getIntent().getSerializableExtra("coursebean");
        tvTitleBar.setText(box.tool_name);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoteAdapter(notes);
        recyclerView.setAdapter(adapter);
        // bottom separator line under each note
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, ContextCompat.getColor(NoteActivity.this, R.color.colorBg),1, 0, 0)
                        .create();
            }
        });
        // Row child clicks: iv_del asks for confirmation and then deletes, and iv_note opens the
        // editor on that row's note.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()){
                    case R.id.iv_del:
                        Dialog dialog = new MessageDialog.MessageDialogBuilder(NoteActivity.this)
                                .setTitle(R.string.tv_tip)
                                .setMessage(R.string.hint_delete_note)
                                .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        deletePosition = position;
                                        // Posts to the course_note_delete interface with the
                                        // course id and the id of the note at the tapped row.
                                        RequestParams params = RequestFactory.courseNoteQueryRequest(interfacesBean.course_note_delete, courseBean.course_id+"", notes.get(position).id);
                                        NetworkClient.getInstance().postWithSignature(4099, params, NoteActivity.this);
                                    }
                                })
                                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        // Not cancelable, so only the confirm or cancel button closes the dialog.
                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                    case R.id.iv_note:
                        Intent intent = new Intent(NoteActivity.this, EvaluateOrNoteActivity.class);
                        // Type 4097 together with note_id and the current text opens the editor on
                        // an existing note; the title bar button sends the same type without them.
                        intent.putExtra("type", 4097);
                        intent.putExtra("course_id", courseBean.course_id+"");
                        intent.putExtra("note_id", notes.get(position).id);
                        intent.putExtra("notes", notes.get(position).notes);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsNoteUpdate(RefreshEvent refreshEvent){
        // Dropping both the list and the cursor makes the next reply rebuild the list from the
        // first page instead of appending to stale rows.
        notes.clear();
        lastNoteId = "";
        loadNotes();
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // The error placeholder appears only when nothing is listed; with notes already shown, the
        // error is only toasted.
        if(notes.size() == 0){
            showDataOrNet(error.errorCode);
        }
        ToastUtil.showShortToast(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // Any successful reply hides the error placeholder before the list is updated.
        dismissDataOrNet();
        if (response.requestCode == 4097){
            JNoteBean bean = GsonHolder.getGson().fromJson(response.data, JNoteBean.class);
            // Appends rather than replaces, so each page adds to the rows already shown.
            notes.addAll(bean.note);
            if (notes.size() > 0){
                lastNoteId = notes.get(notes.size()-1).id;
            }
            // The count comes from note_size in the reply, not from the length of the list.
            tvNum.setText("("+bean.note_size+")");
            adapter.setNewData(notes);
        }else if (response.requestCode == 4099){
            BaseBean bean = GsonHolder.getGson().fromJson(response.data, BaseBean.class);
            // Only status 1 removes the row; any other status leaves the list as it is and just
            // shows the server message.
            if(bean.status == 1){
                notes.remove(deletePosition);
                adapter.setNewData(notes);
            }
            ToastUtil.showShortToast(bean.message);
        }
        // Checked after either reply, so an empty first page and the deletion of the last note
        // both show the no-data view.
        if (notes.size() == 0){
            showNoData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the editor without a note id, for writing a new note.
            case R.id.iv_right:
                Intent intent = new Intent(this, EvaluateOrNoteActivity.class);
                intent.putExtra("type", 4097);
                intent.putExtra("course_id", courseBean.course_id+"");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
