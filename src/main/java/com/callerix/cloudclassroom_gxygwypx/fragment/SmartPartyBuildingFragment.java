/*
 * Loads a list of modules and shows them as a two-column grid of tiles with a name and a
 * background image. initViewData sets the title bar, hides the back button and starts the request;
 * onRetry sends the same request again. A successful response goes to handleResponse, which shows
 * the grid, a no-data hint or an error hint. Tapping a tile opens BaseWebActivity with the
 * module's url and name as extras.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.partybuilding.JSmartPartyBuildingBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.List;

import image.ImageLoader;

import app.util.GsonHolder;

public class SmartPartyBuildingFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.tab_smart_party_building);
        ivBack.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // Every failed request shows the hint view for the error code, because this screen has no
        // earlier data to keep.
        showHint(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHintView();
        handleResponse(response.data);
    }

    public void handleResponse(String response) {
        // Gson returns null for empty input, which is why bean itself is checked below.
        JSmartPartyBuildingBean bean = GsonHolder.getGson().fromJson(response, JSmartPartyBuildingBean.class);
        // Three outcomes: modules present shows the grid, an empty list shows the no-data hint,
        // and a null body or a null list shows the error hint.
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            showModules(bean.data);
        } else if (bean != null && bean.data != null && bean.data.size() == 0) {
            showNoDataHint();
        } else {
            showErrorHint();
        }
    }

    public void showModules(List<JSmartPartyBuildingBean.ModuleBean> modules) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        Y_DividerItemDecoration decoration = new Y_DividerItemDecoration(activity) {
            @Override
            public Y_Divider getDivider(int position) {
                Y_DividerBuilder builder = new Y_DividerBuilder();
                // Even positions are in the left column and get a right line as well as a bottom
                // line, which draws the column gap; odd positions get only a bottom line. Example:
                // position 3 gives 1, so bottom only.
                switch (position % 2) {
                    case 0:
                        builder.setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1, 0, 0)
                                .setRightSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1, 0, 0);
                        break;
                    case 1:
                        builder.setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1, 0, 0);
                        break;
                }
                return builder.create();
            }
        };
        recyclerView.addItemDecoration(decoration);
        BaseQuickAdapter<JSmartPartyBuildingBean.ModuleBean, BaseViewHolder> adapter = new BaseQuickAdapter<JSmartPartyBuildingBean.ModuleBean, BaseViewHolder>(R.layout.item_party_building, modules) {
            @Override
            public void convert(BaseViewHolder helper, JSmartPartyBuildingBean.ModuleBean item) {
                // Registering the click on item_view is what makes the item child click listener
                // below fire for that tile.
                helper.addOnClickListener(R.id.item_view);
                helper.setText(R.id.tv_iv_name, item.name);
                ImageView ivBg = helper.getView(R.id.iv_bg);
                // The same placeholder image is used while loading and when loading fails.
                ImageLoader.load(item.img, ivBg, R.mipmap.iv_party_building_bg, R.mipmap.iv_party_building_bg);
            }
        };
        adapter.openLoadAnimation();
        // Scrolls back to the top before the new adapter is set.
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);

        // The module is read from the adapter by position, so the url and title match the tile
        // that was tapped.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                intent = new Intent(activity, BaseWebActivity.class);
                intent.putExtra("url", ((JSmartPartyBuildingBean.ModuleBean) adapter.getItem(position)).url);
                intent.putExtra("title", ((JSmartPartyBuildingBean.ModuleBean) adapter.getItem(position)).name);
                startActivity(intent);
            }
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_party_building;
    }

    @Override
    public void onRetry() {
        loadData();
    }

    public void loadData() {
        // The fragment passes itself as the callback, so the result comes back to onNetSuccess or
        // onNetError.
        NetworkClient.getInstance().postWithSignature(4098, RequestFactory.userBaseRequest(interfacesBean.smart_index), this);
    }

}
