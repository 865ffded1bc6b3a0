/*
 * Shows the signed-in user's learning records as a vertical list and opens a tapped record in
 * BaseWebActivity. initViewData sets up the list and posts one signed request, and the base class
 * then calls onNetSuccess or onNetError with the reply. On success the JSON result is parsed, each
 * record's title fills one row, and a tap passes that record's url and title plus the whole years
 * list on to the web screen.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecordBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.util.GsonHolder;

import java.io.Serializable;
import java.util.List;

public class LearnRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_record;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.learn_record);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getDivider ignores position, so every row, the first included, gets the same top line in
        // colorBg.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1f, 0f, 0f)
                        .create();
            }
        });

        // 4101 is the request code of the learn record request
        NetworkClient.getInstance().postWithSignature(4101, RequestFactory
                .userOnlyRequest(interfacesBean.user_record), this);
    }

    @Override
    public void onNetError(NetError netError) {
        super.onNetError(netError);
        // On failure no adapter is set; the error code goes to showDataOrNet for the list area
        // instead.
        showDataOrNet(netError.errorCode);
    }


    @Override
    public void onNetSuccess(NetResponse netResponse) {
        super.onNetSuccess(netResponse);

        dismissDataOrNet();
        JRecordBean jRecordBeanList = GsonHolder.getGson().fromJson(netResponse.result, JRecordBean.class);
        // years is read once per reply and captured by the click listener below, so every tapped
        // record sends the same list.
        List<String> years = jRecordBeanList.years;
        // Each successful reply builds a new adapter over the parsed record list and replaces any
        // earlier one.
        BaseQuickAdapter<JRecordBean.RecordBean, BaseViewHolder> adapter = new BaseQuickAdapter
                <JRecordBean.RecordBean, BaseViewHolder>(R.layout.item_record_text, jRecordBeanList.record) {
            @Override
            public void convert(BaseViewHolder helper, JRecordBean.RecordBean item) {

                helper.setText(R.id.tv, item.title);
            }
        };


        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                JRecordBean.RecordBean item = (JRecordBean.RecordBean) baseQuickAdapter
                        .getItem(i);
                Intent intent = new Intent(LearnRecordActivity.this, BaseWebActivity.class);
                intent.putExtra("url", item.url);
                intent.putExtra("title", item.title);
                intent.putExtra("type", 1);
                // The cast selects the Serializable overload of putExtra, since List alone matches
                // none. The list object must also be serializable at runtime.
                intent.putExtra("year", (Serializable) years);
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
