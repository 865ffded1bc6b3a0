/*
 * Shows a list of subject images fetched from the week_course interface, titled with the
 * "subject_name" extra from the starting intent. initViewData sets up the list and posts the
 * request. onNetSuccess parses the body as a subject list and installs a fresh adapter, or shows
 * the empty view when there is nothing. Tapping an image opens CourseListActivity with the same
 * title, the fixed value 8 and the item's subject_id.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;

import image.ImageLoader;
import app.ui.RoundedCornersTransform;

import java.util.List;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;

public class WeekCourseActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_course;
    }

    /**
     * Only one request is posted here, so onNetSuccess does not check the code.
     */
    public final int weekCourseRequestCode = 0x1002;

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("subject_name"));
        initRecyclerView();
        requestWeekCourse();
    }

    @Override
    public void initRetrievingData() {
        // Retry from the error view reposts the same request.
        requestWeekCourse();
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // Any failure shows the error view, whatever is currently listed.
        showDataOrNet(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        JSubjectBean bean = GsonHolder.getGson().fromJson(response.body, JSubjectBean.class);
        // A null bean, a null list or an empty list all lead to the no-data view; otherwise a new
        // adapter replaces the old one and the list scrolls to its top.
        if (bean != null && bean.subject != null && bean.subject.size() > 0) {
            recyclerView.scrollToPosition(0);
            recyclerView.setAdapter(new SubjectAdapter(bean.subject));
        } else
            showNoData();
    }

    public void requestWeekCourse() {
        RequestParams params = RequestFactory.userRequest(interfacesBean.week_course);
        NetworkClient.getInstance().postWithSignature(weekCourseRequestCode, params, this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * An inner class, so a tap can read the activity's intent for the title it passes on.
     */
    public class SubjectAdapter extends BaseQuickAdapter<JSubjectBean.SubjectBean, BaseViewHolder> {

        public SubjectAdapter(@Nullable List<JSubjectBean.SubjectBean> data) {
            super(R.layout.item_week_course, data);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    JSubjectBean.SubjectBean item = (JSubjectBean.SubjectBean) adapter.getItem(position);
                    CourseListActivity.startSimple(mContext,
                            getIntent().getStringExtra("subject_name"),
                            8, item.subject_id);
                }
            });
        }

        @Override
        public void convert(BaseViewHolder helper, JSubjectBean.SubjectBean item) {
            // Loads subject_logo into the item image, passing default_big as both fallback images
            // and rounding all corners through CornerType.ALL.
            ImageLoader.display(item.subject_logo, (ImageView) helper.getView(R.id.iv_subject),
                    R.mipmap.default_big, R.mipmap.default_big, 5, RoundedCornersTransform.CornerType.ALL);
        }
    }
}
