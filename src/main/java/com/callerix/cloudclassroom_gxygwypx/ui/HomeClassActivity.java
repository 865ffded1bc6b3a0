/*
 * Shows a list of recommended classes under the title passed in the "class_title" extra.
 * loadClasses posts one request with code 4097, and initRetrievingData calls it again to reload.
 * onNetSuccess hides the loading or error placeholder and hands the body to showClasses, which
 * shows either the empty-state view or a RecyclerView filled by a new ClassListAdapter. Errors
 * pass their code to showDataOrNet.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ClassListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClazzBean;

import java.util.List;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;

/**
 * 推荐课程
 */
public class HomeClassActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_class;
    }

    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("class_title"));
        loadClasses();
    }

    @Override
    public void initRetrievingData() {
        loadClasses();
    }

    public void loadClasses() {
        // Sends type 2 and a cache file name with the class endpoint taken from interfacesBean.
        RequestParams params =
                RequestFactory.typedRequest(interfacesBean.clazz, 2, "homeclass.json");
        NetworkClient.getInstance().postWithSignature(4097, params, this);
    }

    public void showClasses(String body) {
        JClazzBean clazzBean = GsonHolder.getGson().fromJson(body, JClazzBean.class);
        List<ClazzBean> data = clazzBean.clazz;
        // An empty list shows the no-data view and leaves the RecyclerView untouched.
        if (data.size() == 0) {
            showNoData();
        } else {
            // The list is set up again and a fresh adapter created on every successful load, so a
            // reload replaces the shown rows instead of adding to them.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.smoothScrollToPosition(0);
            ClassListAdapter adapter = new ClassListAdapter(R.layout.item_recommend_class, data);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        // Only request code 4097 is handled, matching the code loadClasses sends.
        if (response.requestCode == 4097) {
            showClasses(response.body);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
