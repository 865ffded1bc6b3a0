/*
 * Lets the user write either a course note or a course evaluation with a like or dislike choice,
 * chosen by the "type" extra, and posts it to the server. initViewData reads the extras, sets the
 * screen up for the chosen mode, prefills any existing text and attaches a live character counter.
 * The like and dislike taps store the choice in likeState, which the submit branch of
 * onViewClicked sends with the evaluation. The reply arrives in onNetSuccess or onNetError, and a
 * status of 1 posts a RefreshEvent on the shared event bus before the screen closes.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;
import app.util.StringUtil;
import app.util.ToastUtil;

import event.EventBusHelper;
import event.RefreshEvent;

/**
 * 点评或笔记
 */
public class EvaluateOrNoteActivity extends BaseActivity {

    @BindView(R.id.iv_zan)
    public ImageView      ivZan;
    @BindView(R.id.iv_cai)
    public ImageView      ivCai;
    @BindView(R.id.ll_pj)
    public LinearLayout   llPj;
    @BindView(R.id.et_content)
    public EditText       etContent;
    @BindView(R.id.tv_submit)
    public TextView       tvSubmit;
    @BindView(R.id.tv_hint_num)
    public TextView       tvHintNum;
    @BindView(R.id.t_view)
    public View           tView;
    @BindView(R.id.tv_zan)
    public TextView       tvZan;
    @BindView(R.id.tv_cai)
    public TextView       tvCai;
    /**
     * 4097 selects note mode; any other value selects evaluation mode, both here and in the submit
     * branch.
     */
    public int    type;//点评或笔记
    public String courseId   = "";
    public String noteId     = "";
    public String notes      = "";//笔记 内容
    /**
     * 0 means no choice, 1 like and 2 dislike, as set by resetLikeButtons, selectLike and
     * selectDislike; being static, it is shared by every instance of this screen.
     */
    public static int likeState;//赞踩  1 赞
    /**
     * Existing evaluation passed in by the caller; null when a new one is written.
     */
    public                 JEvaluateBean.CommentBean comment   = null;//点评

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_or_note;
    }

    @Override
    public void initViewData() {
        // With no "type" extra the screen falls back to note mode.
        type = getIntent().getIntExtra("type", 4097);
        courseId = getIntent().getStringExtra("course_id");
        noteId = getIntent().getStringExtra("note_id");
        notes = getIntent().getStringExtra("notes");
        comment = (JEvaluateBean.CommentBean) getIntent().getSerializableExtra("comment");
        // Note mode hides the like and dislike icons and their labels, and prefills the note text
        // only when some was passed in.
        if (type == 4097) {
            ivCai.setVisibility(View.GONE);
            ivZan.setVisibility(View.GONE);
            tvCai.setVisibility(View.GONE);
            tvZan.setVisibility(View.GONE);
            etContent.setHint(R.string.tv_hint_note);
            if (!TextUtils.isEmpty(notes)) {
                etContent.setText(notes);
            }
            // The counter shows 200 minus the current length, so a 30-character note shows 170.
            tvHintNum.setText(StringUtil.formatString(R.string.tv_hint_num, (200 - etContent.length()) + ""));
        } else {
            etContent.setHint(R.string.tv_hint_evaluate);
            // Like is selected by default; an existing evaluation whose my_comment_like is 2
            // switches to dislike, and any other value leaves like selected.
            selectLike();
            if (comment != null) {
                etContent.setText(comment.comment);
                if (comment.my_comment_like == 2) {
                    selectDislike();
                }
            }
            tvHintNum.setText(StringUtil.formatString(R.string.tv_hint_num, (200 - etContent.length()) + ""));
        }
        // Only afterTextChanged does work, recomputing the counter after every edit, so typing,
        // deleting and pasting all keep it current.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvHintNum.setText(StringUtil.formatString(R.string.tv_hint_num, (200 - etContent.length()) + ""));
            }
        });
    }

    public void selectDislike() {
        // Resetting first makes sure only one of the two icons is highlighted at a time.
        resetLikeButtons();
        ivCai.setImageResource(R.mipmap.iv_cai_s);
        likeState = 2;
    }

    /**
     * Puts both icons back to their unselected images and sets likeState to 0.
     */
    public void resetLikeButtons() {
        ivCai.setImageResource(R.mipmap.iv_cai);
        ivZan.setImageResource(R.mipmap.iv_ding);
        likeState = 0;
    }

    public void selectLike() {
        resetLikeButtons();
        ivZan.setImageResource(R.mipmap.iv_ding_s);
        likeState = 1;
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // Both request codes are parsed the same way, so saving a note and sending an evaluation
        // share this handling.
        BaseBean baseBean = GsonHolder.getGson().fromJson(response.body, BaseBean.class);
        ToastUtil.show(baseBean.message);
        if (baseBean.status == 1) {
            EventBusHelper.eventBus.post(new RefreshEvent());
        }
        // The screen closes after any successful response, even when status is not 1; the toast
        // then carries the server's message.
        finish();
    }

    @OnClick({R.id.iv_zan, R.id.iv_cai, R.id.tv_submit, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zan:
                selectLike();
                break;
            case R.id.iv_cai:
                selectDislike();
                break;
            case R.id.t_view:
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_submit:
                String s = etContent.getText().toString();
                // Empty text sends nothing and shows the current mode's hint as a toast instead;
                // text of only spaces is not empty and is sent.
                if (!s.isEmpty()) {
                    if (type == 4097) {
                        // Note mode saves the text under courseId and noteId with request code
                        // 4097.
                        RequestParams params = RequestFactory.saveNoteRequest(interfacesBean.course_note_update, courseId, noteId, s);
                        NetworkClient.getInstance().postWithSignature(4097, params, this);
                    } else {
                        // Evaluation mode sends likeState and the text with request code 4098,
                        // passing an empty string for the remaining parameter.
                        RequestParams params = RequestFactory.courseRatingRequest(interfacesBean.course_comment_send, courseId,
                                likeState, "", s);
                        NetworkClient.getInstance().postWithSignature(4098, params, this);
                    }
                } else {
                    if (type == 4097) {
                        ToastUtil.show(getString(R.string.tv_hint_note));
                    } else {
                        ToastUtil.show(getString(R.string.tv_hint_evaluate));
                    }
                }
                break;
        }
    }
}
