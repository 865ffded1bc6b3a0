/*
 * Shows the comments for one course box, loading them page by page and letting the user add, edit
 * or delete a comment. initViewData reads the box and course from the intent, sets up the list and
 * listeners, and then loadComments posts the list request under code 4098. Deletes go out under
 * code 4100; both come back through onNetSuccess or onNetError, which branch on that code. The
 * comments list is shared with the adapter and page tracks the next page to request;
 * pull-to-refresh and a RefreshEvent both clear the list and restart at page 1. is_comment and
 * notice_message from the last list response gate the add-comment button.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Dialog;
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

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.EvaluateAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import app.util.GsonHolder;
import app.util.ScormStudyManager;
import app.util.ToastUtil;

import event.EventBusHelper;
import event.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 评论
 */
public class EvaluateActivity extends BaseActivity {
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

    public EvaluateAdapter mAdapter;
    public List<JEvaluateBean.CommentBean> comments = new ArrayList<>();
    /**
     * Overwritten by loadComments before each request, so this starting value is never sent.
     */
    public String mCommentFileName = "evaluate.json";

    /**
     * Next page to request; reset to 1 on refresh and advanced only by a list response whose
     * comment_size is above 0.
     */
    public int page = 1;

    public JBoxBean.BoxBean box;
    public CourseBean course;
    /**
     * Index recorded when delete is tapped; that entry is removed once the 4100 response reports
     * status 1.
     */
    public int deletePosition = 0;
    public int is_comment;
    public String notice_message;
    public int comment_size;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initViewData() {
        // Registering here lets onEvsEvaluateUpdate reload the list when a RefreshEvent is posted.
        EventBusHelper.register(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_evaluate_grey);
        // Both extras must be present: box names the screen and course supplies the id for every
        // request.
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        course = (CourseBean) getIntent().getSerializableExtra("coursebean");
        tvTitleBar.setText(box.tool_name);

        tvName.setText(box.tool_name);
        initListeners();
        loadComments(0);
    }

    public void loadComments(int loadMore) {
        // A load-more passes an empty file name, while a first or refreshed load uses a
        // course-specific name, e.g. 12_evaluate.json for course 12.
        if (loadMore == 1) {
            mCommentFileName = "";
        } else {
            mCommentFileName = course.course_id + "_evaluate.json";
        }
        RequestParams params = RequestFactory.coursePagedRequest(interfacesBean.course_comment_list, "" + course.course_id, "" + page, mCommentFileName);

        NetworkClient.getInstance().postWithSignature(4098, params, this);
    }

    public void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and page reset before the request, so the response fills a
                // fresh page 1.
                comments.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                loadComments(0);
                // The spinner is closed after 500 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadComments(1);
                refreshLayout.finishLoadMore(500);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EvaluateAdapter(comments);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(EvaluateActivity.this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1.0F, 100.0F, 0.0F)
                        .create();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_modify:
                    // The edit icon skips the completion check that applies to the add button.
                    goEvaluate(0);
                    break;
                case R.id.iv_del:
                    deletePosition = position;
                    // The comment is read now so the dialog deletes this one entry by its id.
                    JEvaluateBean.CommentBean comment = (JEvaluateBean.CommentBean) adapter.getItem(position);
                    Dialog dialog = new MessageDialog.MessageDialogBuilder(EvaluateActivity.this)
                            .setTitle(R.string.tv_tip)
                            .setMessage(R.string.hint_delete_evaluate)
                            .setPositiveButton(R.string.btn_confirm, (dialog1, which) -> {
                                dialog1.dismiss();

                                RequestParams params = RequestFactory.courseCommentRequest(interfacesBean.course_comment_delete,
                                        "" + course.course_id, comment.id);
                                NetworkClient.getInstance().postWithSignature(4100, params, EvaluateActivity.this);
                            })
                            .setNegativeButton(R.string.btn_cancel, (dialog12, which) -> dialog12.dismiss()).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                goEvaluate(1);
                break;
        }
    }

    public void goEvaluate(int state) {

        // Adding a comment is blocked with the server's notice when the last response set
        // is_comment to 1 and the course score is below 100, e.g. a score of 80.
        if (state == 1 && is_comment == 1 && ScormStudyManager.calculateScore(course).doubleValue() < 100) {
            ToastUtil.show(notice_message);
            return;
        }
        Intent intent = new Intent(EvaluateActivity.this, EvaluateOrNoteActivity.class);
        intent.putExtra("type", 4098);
        intent.putExtra("course_id", "" + course.course_id);
        // Only the first item is checked; if it is the user's own comment it is passed to the next
        // screen.
        if (this.comments.size() > 0 && this.comments.get(0).is_mine == 1) {
            intent.putExtra("comment", this.comments.get(0));
        }
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsEvaluateUpdate(RefreshEvent event) {
        page = 1;
        comments.clear();
        mAdapter.notifyDataSetChanged();
        loadComments(0);
    }


    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // For the list request, an error is only shown as a toast when comments are already
        // listed; on an empty list the error view is shown in its place.
        if (error.requestCode == 4098) {
            if (comments.size() > 0) {
                ToastUtil.show(error.message);
            } else {
                showDataOrNet(error.errorCode);
            }
        } else if (error.requestCode == 4100) {
            // A failed delete still carries a body, whose message is shown.
            BaseBean baseBean = GsonHolder.getGson().fromJson(error.result, BaseBean.class);
            ToastUtil.show(baseBean.message);
        }
    }

    @Override
    public void initRetrievingData() {
        loadComments(0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        if (response.requestCode == 4098) {
            JEvaluateBean bean = GsonHolder.getGson().fromJson(response.result, JEvaluateBean.class);
            // The gating values and the add button's visibility are refreshed on every list
            // response; verify_status 1 hides the add button.
            is_comment = bean.is_completed;
            notice_message = bean.comment_message;
            if (bean.verify_status == 1) {
                ivRight.setVisibility(View.GONE);
            } else {
                ivRight.setVisibility(View.VISIBLE);
            }
            // Appends, so each page follows the ones before it.
            comments.addAll(bean.comment);
            comment_size = bean.comment_size;
            if (comment_size > 0) {
                page++;
            }

            tvNum.setText("(" + comment_size + ")");
            mAdapter.setNewData(comments);
        } else if (response.requestCode == 4100) {
            BaseBean bean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
            if (bean.status == 1) {
                // Removes the entry locally and lowers the shown count instead of reloading.
                comments.remove(deletePosition);
                comment_size--;
                tvNum.setText("(" + comment_size + ")");
                mAdapter.setNewData(comments);
            }
            ToastUtil.show(bean.message);
        }
        // Covers both a list that came back empty and the deletion of the last comment.
        if (comments.size() == 0) {
            showNoData();
        }
    }
}
