/*
 * Lists lecturers of one category in a three-column grid, one page at a time, and lets the user
 * switch category from a popup. initViewData reads title, lecturerType and position from the
 * intent and requests page 1; reaching the end of the grid raises pageIndex and requests the next
 * page. Replies arrive through onNetSuccess or onNetError, which share pageIndex, lecturers and
 * categoryPosition with the load-more and popup handlers. A category pick resets paging and clears
 * the list before it requests again, so pages from two categories never mix.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.LecturerAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JLecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;
import app.util.ToastUtil;

public class LecturerListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_lecturer_category)
    public TextView tvLecturerCategory;
    /**
     * The same list the adapter shows. Pages are appended to it, and it is cleared only on a
     * category change.
     */
    public List<LecturerBean> lecturers = new ArrayList<>();
    public LecturerAdapter adapter;
    public List<String> categoryNames = new ArrayList<>();
    /**
     * Categories from the latest reply, in the same order as categoryNames.
     */
    public List<JLecturerBean.CategoryBean> categories;
    /**
     * Tags the lecturer request. onNetSuccess parses only replies that carry this code.
     */
    public int lecturerRequestCode = 5001;
    public ListPopupWindow categoryPopup;
    /**
     * Index into categories of the current one. It starts from the intent's "position" and is
     * replaced by the index whose id matches lecturerType.
     */
    public int categoryPosition = 0;
    public String lecturerType = "";

    /**
     * One-based page number sent with each request.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lecturer_list;
    }

    @Override
    public void initViewData() {
        String title;
        title = getIntent().getStringExtra("title");
        // If the extra is missing this is null, and no category id in onNetSuccess will match it.
        lecturerType = getIntent().getStringExtra("lecturerType");
        categoryPosition = getIntent().getIntExtra("position", 0);

        tvTitleBar.setText(title);
        ivRight.setImageResource(R.mipmap.iv_main_more);
        ivRight.setVisibility(View.VISIBLE);

        // Only load-more paging is used; pull-to-refresh stays off.
        refreshLayout.setEnableRefresh(false);

        // Loads the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout loadMoreHandle) {
                // Incremented before the request; onNetError takes it back if the request fails.
                pageIndex++;
                loadLecturers();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new LecturerAdapter(R.layout.item_lecturer, lecturers);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent();
                intent.putExtra("LecturerBean", (LecturerBean) baseQuickAdapter
                        .getItem(i));
                intent.setClass(LecturerListActivity.this, LecturerDetailActivity.class);
                startActivity(intent);
            }
        });
        loadLecturers();
    }

    public void loadLecturers() {
        RequestParams params = RequestFactory.lecturerListRequest(interfacesBean.teacher,
                lecturerType, pageIndex);
        NetworkClient.getInstance().postWithSignature(lecturerRequestCode, params, this);

    }

    @Override
    public void onNetError(NetError netError) {
        super.onNetError(netError);
        refreshLayout.finishLoadMore();
        // Rolls back the load-more increment so the next scroll retries the same page, and never
        // drops below page 1. For example, a failed page 3 sets pageIndex back to 2, and the next
        // load-more asks for 3 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtil.show(netError.message);
        // The error placeholder appears only when nothing is listed. Otherwise the rows stay and
        // only the toast is shown.
        if (lecturers.size() <= 0) {
            showDataOrNet(netError.errorCode);
        }
    }

    @Override
    public void onNetSuccess(NetResponse netResponse) {
        super.onNetSuccess(netResponse);

        dismissDataOrNet();
        // Replies with other request codes skip parsing and only stop the load-more spinner below.
        if (netResponse.requestCode == lecturerRequestCode) {
            JLecturerBean jLecturerBean = GsonHolder.getGson().fromJson(netResponse.result, JLecturerBean.class);
            categories = jLecturerBean.category;
            // Rebuilt on every reply so the popup's names line up index for index with categories.
            categoryNames = new ArrayList<>();
            for (JLecturerBean.CategoryBean category : categories) {
                categoryNames.add(category.name);
            }
            if (categories.size() > 0) {
                // Picks the last category whose id equals lecturerType. If none matches,
                // categoryPosition keeps its old value, which starts as the intent's position. For
                // example, ids "a" and "b" with type "b" give index 1.
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).id.equals(lecturerType)) {
                        categoryPosition = i;
                    }
                }
                tvLecturerCategory.setText(categories.get(categoryPosition).name);
                tvTitleBar.setText(categories.get(categoryPosition).name);
            }
            // Appends instead of replacing, so earlier pages stay on screen.
            lecturers.addAll(jLecturerBean.lecturer);
            adapter.setNewData(lecturers);
            // The popup is rebuilt on each reply to hold the latest names; the old one is
            // dismissed first so it is not left open.
            if (categoryPopup != null) {
                categoryPopup.dismiss();
            }
            initPopwindow();
            if (lecturers.size() == 0) {
                showNoData();
            }
            // An empty page marks the end. Load-more stays off until a category pick turns it back
            // on.
            if (jLecturerBean.lecturer.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_right:
                // The popup exists only after the first successful reply; before that, tapping
                // here does nothing.
                if (categoryPopup != null) {
                    categoryPopup.selectItem(categoryPosition);
                    categoryPopup.show();
                }
                break;
        }
    }

    public void initPopwindow() {
        categoryPopup = new ListPopupWindow(LecturerListActivity.this, categoryNames,
                ivRight, new ListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Resets page, list and load-more before requesting, so the new category starts
                // again at page 1.
                categoryPosition = index;
                tvLecturerCategory.setText(categories.get(index).name);
                tvTitleBar.setText(categories.get(index).name);
                lecturerType = categories.get(index).id;
                pageIndex = 1;
                refreshLayout.setEnableLoadMore(true);
                lecturers.clear();
                // Passing the cleared list empties the grid at once, before the new reply arrives.
                adapter.setNewData(lecturers);
                loadLecturers();
            }
        });
    }

    @Override
    public void initRetrievingData() {
        // Retries with the current lecturerType and pageIndex, without resetting either.
        loadLecturers();
    }
}
