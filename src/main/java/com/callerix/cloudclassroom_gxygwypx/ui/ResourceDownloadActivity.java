/*
 * Lists downloaded resources from the local course store instead of the network. Each download
 * record is resolved to its resource data by resource_id, records without data are skipped, and
 * each found entry gets its id set from file_id. The entries are appended to the list shared with
 * the adapter. With no download records at all, the no-data view is shown instead.
 * initRetrievingData reruns the same load.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.ResourceAAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.course.data.CourseDataStore;

/**
 * 类描述：资源下载管理页面
 */

public class ResourceDownloadActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public ResourceAAdapter adapter;
    public final int resourceType = 0;
    /**
     * Shared with the adapter from initViewData onwards. loadDownloads appends to it and does not
     * clear it first.
     */
    public List<JsonResourceBean.Data> downloads = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_resource;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getString(R.string.resource_download));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new ResourceAAdapter(downloads, this);
        recyclerView.setAdapter(adapter);
        adapter.setRemovePosition(1);
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int dataPosition) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg),
                                1f,0, 0)
                        .create();
            }
        });
        loadDownloads();
    }

    @Override
    public void initRetrievingData() {
        loadDownloads();
    }


    public void loadDownloads()
    {
        List<ResourceDownload> resourceDownloadList = CourseDataStore.findResourceDownloads();
        // The no-data view appears only when there are no download records. If records exist but
        // none resolves to data, the list is simply empty.
        if (resourceDownloadList != null && resourceDownloadList.size() > 0) {
            dismissDataOrNet();
            for (ResourceDownload dl : resourceDownloadList) {
                JsonResourceBean.Data data = CourseDataStore.findResourceData(dl.resource_id);
                // 如果找到资源
                if (data != null) {
                    // Maps the reverse of the network resource screen: an entry with file_id 42
                    // gets id 42 before it is shown.
                    data.id = data.file_id;
                    downloads.add(data);
                }
            }
            adapter.setNewData(downloads);
        }
        else
            showNoData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The switch has only the back case, so it is the only tap that does anything here.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
