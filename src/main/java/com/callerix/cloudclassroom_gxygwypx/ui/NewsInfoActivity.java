/*
 * lists news items from a URL passed in the intent, one page at a time, and opens a tapped item's
 * info_url and title in BaseWebActivity. loadNews posts the current page under code 4353.
 * onNetSuccess appends the reply's items to newsList, moves page forward only when the reply was
 * non-empty, and refreshes the adapter. newsList is shared with the adapter and, with refresh
 * disabled, only grows.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.util.GsonHolder;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.NewsInfoAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JNewInfoBean;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public int page = 1;
    public List<NewsInfoBean> newsList = new ArrayList<>();
    public NewsInfoAdapter adapter;
    public String url;
    public String title;

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initViewData() {
        initViews();
        loadNews();
    }

    public void initViews() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvTitleBar.setText(title);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshHandle) {
                loadNews();
                // finishLoadMore runs right after the request is posted, so the footer closes
                // without waiting for the reply.
                refreshHandle.finishLoadMore();
            }
        });
        refreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new NewsInfoAdapter(R.layout.item_all_news, newsList, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(NewsInfoActivity.this, BaseWebActivity.class);
                intent.putExtra("url", ((NewsInfoBean) baseQuickAdapter.getItem(i)).info_url);
                intent.putExtra("title", ((NewsInfoBean) baseQuickAdapter.getItem(i)).title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);

        // the error screen, chosen by errorCode, appears only while no items have loaded; the
        // toast shows in every case.
        if (newsList.size() == 0) {
            showDataOrNet(error.errorCode);
        }
        ToastUtil.show(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);

        // overlays are dismissed for any request code, before the switch runs.
        dismissDataOrNet();
        List<NewsInfoBean> newsInfoList;
        switch (response.requestCode) {
            case 4353:
                JNewInfoBean jNewInfoBean = GsonHolder.getGson().fromJson(response.body, JNewInfoBean.class);
                newsInfoList = jNewInfoBean.info;
                // example: page 1 returns 10 items, so page becomes 2; if page 2 returns none,
                // page stays 2 and the next load-more asks for page 2 again.
                if (newsInfoList.size() > 0) {
                    page++;
                }
                newsList.addAll(newsInfoList);
                adapter.setNewData(newsList);
                break;
            default:
                break;
        }
        // this check runs for every request code, so any reply that leaves the list empty shows
        // the no-data view.
        if (newsList.size() == 0) {
            showNoData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_info;
    }

    /**
     * reads url and page at call time; page changes only in onNetSuccess.
     */
    public void loadNews() {
        NetworkClient.getInstance().postWithSignature(
                4353
                , RequestFactory.pagedRequest(url, page)
                , this);
    }
}
