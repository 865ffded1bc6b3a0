/*
 * Shows a lecturer's detail entries, each a title and its content, in a vertical list. The data
 * comes from the LecturerBean given to the constructor and is not fetched. initViewData builds the
 * adapter once, binding each entry's two texts to a row and shortening both to fit.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;

import app.util.StringUtil;

/**
 * The lint check is silenced because the only constructor takes a LecturerBean.
 */
@SuppressLint("ValidFragment")
public class LecturerIntroFragment extends BaseFragment {

    public LecturerBean lecturer;

    public LecturerIntroFragment(LecturerBean lecturer) {
        this.lecturer = lecturer;
    }

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initViewData() {
        initAdapter();
    }

    public void initAdapter() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works directly on lecturer.details, so the rows follow that list's order and
        // size.
        BaseQuickAdapter<LecturerBean.DetailsBean, BaseViewHolder> adapter = new BaseQuickAdapter<LecturerBean.DetailsBean, BaseViewHolder>(R.layout.item_lecturer_intro, lecturer.details) {

            @Override
            public void convert(BaseViewHolder helper, LecturerBean.DetailsBean item) {
                helper.setText(R.id.tv, item.title);
                helper.setText(R.id.tv_content, item.content);
                // Ellipsizing runs after the texts are set, so it shortens the text the row
                // actually shows.
                StringUtil.ellipsizeOnLayout((TextView)helper.getView(R.id.tv));
                StringUtil.ellipsizeOnLayout((TextView)helper.getView(R.id.tv_content));
            }
        };
        recyclerView.setAdapter(adapter);
    }

}
