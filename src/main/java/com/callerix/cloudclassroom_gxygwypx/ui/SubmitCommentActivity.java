/*
 * Lets a user score a course on several rating items and add a text comment, then posts both.
 * initViewData fills the form from the user_comment extra and wires the character counter and star
 * clicks; star taps write scores straight into userComment.rating. The submit button serialises
 * that rating list to JSON and sends it with the text, and the response shows its message,
 * broadcasts a RefreshEvent on success and closes the screen either way.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.RatingAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;
import app.util.StringUtil;
import app.util.ToastUtil;

import event.EventBusHelper;
import event.RefreshEvent;

/**
 * 提交评论
 */

public class SubmitCommentActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    public ImageView ivFinish;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_hint_num)
    public TextView tvHintNum;

    public RatingAdapter ratingAdapter;
    public JEvaluateBean.CommentBean comment;
    /**
     * Static, so the last opened comment's max_score stays in effect for every instance until the
     * next initViewData overwrites it.
     */
    public static int maxScore = 5;
    public String courseId = "";
    public JEvaluateBean.UserComment userComment;


    @Override
    public void initViewData() {
        courseId = getIntent().getStringExtra("course_id");
        comment = (JEvaluateBean.CommentBean) getIntent().getSerializableExtra("comment");
        userComment = (JEvaluateBean.UserComment) getIntent().getSerializableExtra("user_comment");
        // Requires a user_comment extra; taps are scaled by this maximum below.
        maxScore = userComment.max_score;
        etContent.setHint(R.string.tv_hint_evaluate);
        etContent.setText(userComment.comment);
        // Counter shows 200 minus the current length, so 150 characters gives 50; it is set once
        // here and refreshed after each edit.
        tvHintNum.setText(StringUtil.formatString(R.string.tv_hint_num, 200 - etContent.length() + ""));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvHintNum.setText(StringUtil.formatString(R.string.tv_hint_num, 200 - etContent.length() + ""));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ratingAdapter = new RatingAdapter(userComment.rating);
        recyclerView.setAdapter(ratingAdapter);

        ratingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //将评分设置到bean中
                int score = Integer.parseInt((String) view.getTag());
                // The tapped star's tag is parsed as an integer and scaled from a five-point range
                // to maxScore with integer division: tag 3 with maxScore 10 gives 6, and with
                // maxScore 4 gives 12 / 5 = 2.
                score = score * maxScore / 5;
                // While nothing is scored yet, the first tap sets every item to that score; after
                // that, taps change only the tapped item.
                if (isUnrated()) {
                    setAllScores(score);
                } else {
                    userComment.rating.get(position).score = score;
                }
                // Rebinds the adapter to the updated rating list so the new stars are drawn.
                adapter.setNewData(userComment.rating);
            }
        });
    }

    /**
     * True when every rating is 0, and also when the list is empty.
     */
    public boolean isUnrated() {
        boolean unrated = true;
        for (JEvaluateBean.Rating itemBean : userComment.rating) {
            if (itemBean.score != 0) {
                unrated = false;
                break;
            }
        }
        return unrated;
    }

    public void setAllScores(int score) {
        for (int i = 0; i < userComment.rating.size(); i++) {
            userComment.rating.get(i).score = score;
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        BaseBean jResult = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
        ToastUtil.show(jResult.message);
        // Only status 1 posts RefreshEvent for other screens; the screen closes whatever the
        // status.
        if (jResult.status == 1) {
            EventBusHelper.eventBus.post(new RefreshEvent());
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_comment;
    }

    @OnClick({R.id.iv_finish, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString();
                // Submission needs at least one non-zero score; the text may be empty.
                if (!isUnrated()) {
                    String json = GsonHolder.getGson().toJson(userComment.rating);
                    // Sends the URL from interfacesBean with the course id, the rating JSON and
                    // the typed text.
                    RequestParams params = RequestFactory.courseRatingRequest(interfacesBean.course_comment_send, courseId, 0, json, content);
                    NetworkClient.getInstance().postWithSignature(4098, params, this);
                } else
                    ToastUtil.show(getString(R.string.tv_hint_comment));
                break;
        }
    }
}
