/*
 * shows notices one request at a time, with lastId as the paging cursor. initViewData sets the
 * title, builds the list and asks for the first batch, and each load-more gesture moves the cursor
 * forward and asks again. Replies come back through onNetSuccess, which parses a JMessageBean and
 * gives the adapter the same noticeList that the cursor is read from. A failure goes to
 * onNetError, which toasts the message and shows the error screen only while nothing has loaded.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.util.GsonHolder;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.MessageAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    public TextView tvTitleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public MessageAdapter adapter;
    public List<JMessageBean.NoticeBean> noticeList = new ArrayList<>();
    /**
     * paging cursor sent with every request; it stays empty until a load-more finds at least one
     * notice in noticeList.
     */
    public String lastId = "";

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.app_view_message);

        setupViews();
        loadNotices();
    }

    public void setupViews() {
        // pull-to-refresh is off, so the list changes only through load-more replies, which append
        // and never replace.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshHandle) {
                // continue from the id of the last loaded notice
                lastId = noticeList.isEmpty() ? lastId : noticeList.get(noticeList.size() - 1).id;
                loadNotices();
                refreshHandle.finishLoadMore();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(noticeList);
        adapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);
        // every row gets the same divider, a 1f bottom line in colorBg, because itemPosition is
        // never read.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
                    @Override
                    public Y_Divider getDivider(int itemPosition) {
                        Y_Divider divider = new Y_DividerBuilder()
                                .setBottomSideLine(true
                                        , MyApplication.getColorCompat(R.color.colorBg)
                                        , 1f, 0f, 0f)
                                .create();
                        return divider;
                    }
                }
        );
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);

        ToastUtil.show(error.message);
        // once notices are on screen, a failed load-more leaves them visible and only the toast
        // reports the failure.
        if (noticeList.size() == 0) {
            showDataOrNet(error.errorCode);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);

        dismissDataOrNet();
        dismWaitingDialog();
        JMessageBean jMessageBean = GsonHolder.getGson().fromJson(response.body, JMessageBean.class);
        // a load-more page (after lastId) adds to the notices shown
        noticeList.addAll(jMessageBean.notice);
        adapter.setNewData(noticeList);

        // the list is only ever appended to, so it is empty here only while every reply so far has
        // carried no notices.
        if (noticeList.size() == 0) {
            showNoData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initRetrievingData() {
        loadNotices();
    }

    /**
     * posts the notice request under code 4097 to the notice endpoint taken from interfacesBean,
     * passing lastId; the reply returns through this activity's onNetSuccess or onNetError.
     */
    public void loadNotices() {
        NetworkClient.getInstance().postWithSignature(
                4097
                , RequestFactory.noticeDetailRequest(interfacesBean.notice, lastId)
                , this);
    }
}
