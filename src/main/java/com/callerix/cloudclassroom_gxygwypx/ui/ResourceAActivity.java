/*
 * Lists the resources of one course module for one class. The title, module box and class come
 * from the launching intent. The list is fetched by posting the box's tool URL with the class id
 * and box id. On success, each item's id is copied into file_id and the adapter shows the result,
 * or the no-data view if the result is empty. initRetrievingData repeats the same request.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetResponse;
import app.http.NetError;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.ResourceAAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.util.GsonHolder;
import app.util.ToastUtil;

/**
 * 类描述：课程模块资源展示页面
 */

public class ResourceAActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public ResourceAAdapter adapter;
    /**
     * Request code that tags the single resource request. The screen issues only this one request,
     * so onNetSuccess does not check it.
     */
    public final int resourceType = 0;
    public List<JsonResourceBean.Data> resources = new ArrayList<>();
    public ClazzBean clazz;
    public JBoxBean.BoxBean box;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resource;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        // Both extras must be present, because loadResources dereferences box and clazz without
        // checks.
        this.box = (JBoxBean.BoxBean)getIntent().getSerializableExtra("box");
        this.clazz = (ClazzBean)getIntent().getSerializableExtra("classbean");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new ResourceAAdapter(resources, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int dataPosition) {
                // The same divider is returned for every position: a bottom line in the background
                // colour with weight 1f.
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg),
                                1f,0, 0)
                        .create();
            }
        });
        loadResources();
    }

    @Override
    public void initRetrievingData() {
        // Retrying simply reposts the same request; the current list stays until a new reply
        // replaces it.
        loadResources();
    }

    public void loadResources()
    {
        // 拼接资源地址
        NetworkClient.getInstance().post(resourceType,RequestFactory.classToolRequest(box.tool_url, clazz.id, box.id),this);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // With nothing loaded yet, the error covers the screen through showDataOrNet. Once a list
        // is showing, only a toast appears and the stale list stays visible.
        if (resources.size() == 0)
            showDataOrNet(error.errorCode);
        else
            ToastUtil.show(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse request) {
        super.onNetSuccess(request);
        dismissDataOrNet();
        // The field is replaced by the parsed list, so the size check in onNetError reflects the
        // last successful load.
        resources = GsonHolder.getGson().fromJson(request.result,
                JsonResourceBean.class).resource;
        // Copies each id into file_id, so a resource with id 42 also carries file_id 42. The
        // download list screen maps the reverse way, from file_id back to id.
        for (JsonResourceBean.Data d:resources)
            d.file_id = d.id;
        adapter.setNewData(resources);
        if (resources.size() == 0)
            showNoData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
