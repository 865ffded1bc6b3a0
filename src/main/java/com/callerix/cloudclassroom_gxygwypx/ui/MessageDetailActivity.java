/*
 * Shows one notice passed as the intent extra message, putting its type in the title bar and its
 * title and content in the body. For the ccr_jlyjgl flavor it also sends a signed POST with the
 * notice id to notice_detail; the text on screen comes from the extra either way.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetworkClient;
import app.http.RequestFactory;
import app.util.AppConfig;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;

import org.xutils.http.HttpMethod;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar) public TextView tvTitleBar;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_content) public TextView tvContent;

    @Override public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override public void initViewData() {
        // Callers must put a JMessageBean.NoticeBean under message, because it is used below
        // without a null check.
        JMessageBean.NoticeBean noticeBean = (JMessageBean.NoticeBean) getIntent().getSerializableExtra("message");
        if (AppConfig.getAppFlavor().equals("ccr_jlyjgl")) {
            NetworkClient.getInstance()
                    .requestSigned(HttpMethod.POST, 1, RequestFactory.noticeRequest(interfacesBean.notice_detail, noticeBean.id), this);
        }
        tvTitleBar.setText(noticeBean.type);
        tvTitle.setText(noticeBean.title);
        tvContent.setText(noticeBean.content);
    }

    @OnClick(R.id.base_back) public void onViewClicked() {
        finish();
    }


}
