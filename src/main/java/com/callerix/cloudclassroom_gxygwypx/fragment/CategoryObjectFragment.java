/*
 * Shows the course category browser inside the fl_content frame, with the list view and data
 * loading handled by a CourseCategoryHelper that receives this fragment at construction. Network
 * results arriving here are passed on to the helper, retries ask it to request categories again,
 * and releaseBinding releases it. Tapping a category row either opens a course list directly or
 * opens CategoryChildObjectActivity with the category and the current left-hand selection. The
 * search icon opens VariedSearchActivity.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySectionCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CategoryChildObjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.Helper.CourseCategoryHelper;
import com.callerix.cloudclassroom_gxygwypx.ui.VariedSearchActivity;

import java.util.List;

import app.util.ObjectHolder;
import app.util.ClientTypes;

public class CategoryObjectFragment extends BaseFragment {
    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    public CourseCategoryHelper categoryHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void releaseBinding() {
        super.releaseBinding();
        // The null check lets releaseBinding run before initViewData has created the helper, and a
        // second call skips the release because the field was cleared.
        if (categoryHelper != null) {
            categoryHelper.release();
            categoryHelper = null;
        }
    }

    @Override
    public void initViewData() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitleBar.setText(R.string.tab_category);
        // The search icon is hidden on devices where ClientTypes.isDyyktDevice is true.
        ivRight.setVisibility(ClientTypes.isDyyktDevice() ? View.GONE : View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_search);

        categoryHelper = new CourseCategoryHelper(getContext(), this);
        flContent.addView(categoryHelper.createView());
        categoryHelper.getCategoryAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the section list rebuilt from the currently selected
                // left-hand index, so that list must match what the adapter shows.
                String json = categoryHelper.getCategoryJson();
                categoryHelper.getCategoryBean();
                int currentIndex = categoryHelper.getSelectedPosition();
                List children = categoryHelper.buildSectionList(currentIndex);

                MySectionCategoryBean model = (MySectionCategoryBean) children.get(position);
                Intent intent = new Intent(activity, CategoryChildObjectActivity.class);
                // The raw category JSON is placed in the ObjectHolder singleton before the child
                // screen starts, rather than being put in the intent.
                ObjectHolder.getInstance().store(json);
                Object entry;
                // Header rows carry their category as the header, and other rows carry it as t.
                if (!model.isHeader) {
                    entry = model.t;
                } else {
                    entry = model.getHeader();
                }
                if (entry instanceof JCategoryBean.CategoryGroupBean.CategoryBean) {
                    JCategoryBean.CategoryGroupBean.CategoryBean category = (JCategoryBean.CategoryGroupBean.CategoryBean) entry;
                    // A category of type 1 goes straight to CourseListActivity with the value 8
                    // and the category id, skipping the child screen.
                    if (category.type == 1) {
                        CourseListActivity.startSimple(activity, category.category_name, 8, category.id);
                        return;
                    }
                }
                // Other entries are cast to CategoryBean without a check, so every section row
                // must hold one.
                JCategoryBean.CategoryGroupBean.CategoryBean categoryBean = (JCategoryBean.CategoryGroupBean.CategoryBean) entry;
                intent.putExtra("item", categoryBean);
                intent.putExtra("categoryType", CategoryChildObjectActivity.typeCategory);
                intent.putExtra("isTopics", categoryBean.is_topics);
                intent.putExtra("leftAdapterIndex", currentIndex);
                getActivity().startActivity(intent);
            }
        });
        // Starts the first load with a null argument; its results come back through onNetSuccess.
        categoryHelper.loadCategories(null);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // Every network error shows the hint view for its code, whether or not categories are
        // already shown.
        showHint(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHintView();
        categoryHelper.onNetSuccess(response);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_right:
                intent.setClass(activity, VariedSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRetry() {
        categoryHelper.requestCategories();
    }
}
