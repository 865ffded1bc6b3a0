/*
 * Shows the paged comment list for a course and lets the user refresh it, load more, delete a
 * comment after confirmation or open the submit page. loadComments posts request 4098 with the
 * current pageIndex; onNetSuccess appends the reply to comments, advances pageIndex and stores the
 * user's own comment state. A delete posts request 4100 for the comment held in deleteComment, and
 * that item leaves the list only when the reply has status 1. Pull to refresh, a RefreshEvent and
 * a comment action without a user comment each clear the list and reset pageIndex to 1 before
 * loading, since replies are appended.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import app.ui.MessageDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.EvaluateAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.util.GsonHolder;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import event.EventBusHelper;
import event.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 评价界面
 */

public class CommentActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Course from the "coursebean" extra; its course_id keys every request and the cache file
     * name.
     */
    public CourseBean course;
    /**
     * Backing list shared with evaluateAdapter; replies are appended to it, so it must be cleared
     * before page 1 is loaded again.
     */
    public List<JEvaluateBean.CommentBean> comments = new ArrayList<>();
    public EvaluateAdapter evaluateAdapter;
    public String cacheFileName = "evaluate.json";
    /**
     * Next page to request; starts at 1 and is advanced only by a successful list reply.
     */
    public int pageIndex = 1;
    /**
     * The comment awaiting delete confirmation. The list is only changed once request 4100
     * succeeds.
     */
    private JEvaluateBean.CommentBean deleteComment;
    /**
     * Comment count from the last list reply, shown as "(n)" and lowered locally after a delete.
     */
    public int commentSize;
    public String commentMessage;
    public int isCompleted;
    /**
     * Set from each list reply and each successful delete reply; when non-null, comment actions
     * open the submit page instead of reloading.
     */
    public JEvaluateBean.UserComment userComment;


    @Override
    public void initViewData() {
        // Registering here lets onEvsEvaluateUpdate receive RefreshEvent on the main thread.
        EventBusHelper.register(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_evaluate_grey);
        course = (CourseBean) getIntent().getSerializableExtra("coursebean");

        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        tvName.setText(getIntent().getStringExtra("moduleName"));

        initRecyclerAndListeners();
        loadComments(0);
    }

    /**
     * The argument only decides caching: 1 sends an empty cache file name, and any other value
     * uses course_id + "_evaluate.json", e.g. course 7 gives "7_evaluate.json". The page actually
     * requested is always pageIndex.
     */
    public void loadComments(int page){
        if(page == 1){//走分页数据，这时不缓存
            cacheFileName = "";
        }
        else{
            cacheFileName = course.course_id + "_evaluate.json";
        }
        RequestParams paramsByPage = RequestFactory.coursePagedRequest(interfacesBean.course_comment_list, course.course_id + "", pageIndex + "", cacheFileName);
        NetworkClient.getInstance().postWithSignature(4098,paramsByPage, this);
    }
    public void initRecyclerAndListeners(){
        // Refresh clears the list and resets pageIndex before loading, so the reply replaces the
        // items instead of extending them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                comments.clear();
                evaluateAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadComments(0);
                // The refresh indicator closes after 500 ms whether or not the reply has arrived.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more relies on pageIndex having been advanced by the previous list reply.
                loadComments(1);
                refreshLayout.finishLoadMore(500);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new EvaluateAdapter(comments);
        recyclerView.setAdapter(evaluateAdapter);
        // Draws a bottom line in colorBg under every item.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1.0F, 100.0F, 0.0F)
                        .create();
            }
        });

        evaluateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        // The tapped item is captured now and stored in deleteComment only once
                        // the user confirms.
                        final JEvaluateBean.CommentBean comment = (JEvaluateBean.CommentBean) adapter.getItem(position);
                        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(CommentActivity.this);
                        builder.setTitle(R.string.tv_tip).setMessage(R.string.hint_delete_evaluate);
                        builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteComment = comment;
                                RequestParams params = RequestFactory.courseCommentRequest(interfacesBean.course_comment_delete, course.course_id + "", comment.id);
                                NetworkClient.getInstance().postWithSignature(4100, params, CommentActivity.this);
                            }
                        });
                        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        Dialog dialog = builder.create();
                        // Not cancelable, so only the two buttons close the dialog.
                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                    case R.id.iv_modify:
                        // The modify icon and the title-bar button both go through
                        // onCommentAction.
                        onCommentAction(0);
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsEvaluateUpdate(RefreshEvent refreshEvent){
        // Reloads from page 1 whenever a RefreshEvent is posted.
        pageIndex = 1;
        comments.clear();
        evaluateAdapter.notifyDataSetChanged();
        loadComments(0);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // A failed list request only shows a toast while items are on screen; with an empty list
        // the error view is shown instead.
        if (error.requestCode == 4098) {
            if (comments.size() > 0) {
                ToastUtil.showToast(error.message);
            } else {
                showDataOrNet(error.errorCode);
            }
        } else if (error.requestCode == 4100){
            // Uses the server message from the error body when it parses, otherwise the error's
            // own message.
            BaseBean baseBean = GsonHolder.getGson().fromJson(error.body, BaseBean.class);
            ToastUtil.showToast(baseBean != null ? baseBean.message : error.message);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();

        if (response.requestCode == 4098) {
            JEvaluateBean jEvaluate = GsonHolder.getGson().fromJson(response.body, JEvaluateBean.class);
            isCompleted = jEvaluate.is_completed;
            commentMessage = jEvaluate.comment_message;
            userComment = jEvaluate.user_comment;

            // verify_status 1 hides the title-bar comment button; any other value shows it.
            ivRight.setVisibility(jEvaluate.verify_status == 1? View.GONE:View.VISIBLE);
            comments.addAll(jEvaluate.comment);
            commentSize = jEvaluate.comment_size;
            // Example: pageIndex 1 with comment_size 15 gives pageIndex 2 for the next load more;
            // comment_size 0 leaves pageIndex unchanged.
            if (commentSize > 0) pageIndex++;
            tvNum.setText("(" + commentSize + ")");
            evaluateAdapter.setNewData(comments);
        } else if (response.requestCode == 4100) {
            JEvaluateBean jEvaluate = GsonHolder.getGson().fromJson(response.body, JEvaluateBean.class);
            if (jEvaluate.status == 1) {
                // Removes the confirmed comment by id, so a reload between the tap and the reply
                // does not remove another item.
                for (int i = 0; i < comments.size(); i++) {
                    // Comparing String.valueOf of both ids matches them whatever their declared
                    // types.
                    if (String.valueOf(comments.get(i).id).equals(String.valueOf(deleteComment.id))) {
                        comments.remove(i);
                        // commentSize is decremented with each removed comment.
                        commentSize--;
                        break;
                    }
                }
                tvNum.setText("(" + commentSize + ")");
                evaluateAdapter.setNewData(comments);

                userComment = jEvaluate.user_comment;
            }
            ToastUtil.showToast(jEvaluate.message);
        }

        // Runs after either reply, so deleting the last comment or receiving an empty first page
        // shows the empty view.
        if (comments.size() == 0) {
            showNoData();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                onCommentAction(1);
                break;
        }
    }

    /**
     * Sends type 4098 and the course id as a string. The first comment goes as "comment" only when
     * it is the user's own (is_mine 1), and user_comment is passed as it stands.
     */
    public void openSubmitPage(){
        Intent i = new Intent(CommentActivity.this,SubmitCommentActivity.class);
        i.putExtra("type",4098);
        i.putExtra("course_id",course.course_id+"");
        if(comments.size() > 0 && comments.get(0).is_mine == 1){
            i.putExtra("comment",comments.get(0));
        }
        i.putExtra("user_comment",userComment);
        startActivity(i);
    }

    /**
     * Without a user comment it reloads from page 1, which sets userComment again from the reply.
     */
    public void onCommentAction(int type){
        if(this.userComment != null)
        {
            openSubmitPage();
        }
        else {
            comments.clear();
            evaluateAdapter.notifyDataSetChanged();
            pageIndex = 1;
            loadComments(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initRetrievingData() {
        loadComments(0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
