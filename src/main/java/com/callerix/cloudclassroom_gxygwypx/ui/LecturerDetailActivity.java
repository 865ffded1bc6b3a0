/*
 * Shows one lecturer's profile: name, photo, position, course count, and a set of tabbed pages
 * built from the same lecturer. The data comes only from the "LecturerBean" serializable extra in
 * the launching intent, which LecturerListActivity supplies. initViewData fills every view in one
 * pass, with no network request.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import image.ImageLoader;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.DetailLecturerPageAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

import app.ui.RoundedCornersTransform;

import app.util.ScreenUtils;
import app.util.StringUtil;

public class LecturerDetailActivity extends BaseActivity {


    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_lecturer)
    public TextView tvLecturer;
    @BindView(R.id.tv_position_title)
    public TextView tvPositionTitle;
    @BindView(R.id.tv_course_num)
    public TextView tvCourseNum;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.page_content)
    public NoScrollViewPager pageContent;
    /**
     * Set from the intent in showLecturerInfo and handed to the page adapter.
     */
    public LecturerBean lecturer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lecturer_detail;

    }

    @Override
    public void initViewData() {
        showLecturerInfo();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    public void showLecturerInfo() {
        // This extra is required. Without it lecturer is null and the next line throws
        // NullPointerException.
        lecturer = (LecturerBean) getIntent()
                .getSerializableExtra("LecturerBean");
        tvTitleBar.setText(lecturer.lecturer_name);
        // The default teacher image is shown both while loading and when loading fails.
        ImageLoader.loadRoundImage(lecturer.avatar, ivLogo, R.mipmap.default_tearch,
                R.mipmap.default_tearch, 5, RoundedCornersTransform.CornerType.ALL);
        tvLecturer.setText(lecturer.lecturer_name);
        tvPositionTitle.setText(lecturer.position_title);
        tvCourseNum.setText(StringUtil.formatString(R.string.tv_subject_course_num, lecturer
                .total_course));
        DetailLecturerPageAdapter adapter = new DetailLecturerPageAdapter(getSupportFragmentManager
                (), lecturer);
        // The offscreen limit equals the page count, so every page's fragment stays alive once
        // created. With three pages, for example, the limit is three and no tab is rebuilt on
        // switching.
        pageContent.setOffscreenPageLimit(adapter.getCount());

        pageContent.setNoScroll(true);
        pageContent.setAdapter(adapter);
        // setupWithViewPager makes the tabs from the adapter's page titles. adjustTabLayout runs
        // after it so the tabs already exist.
        tabLayout.setupWithViewPager(pageContent);
        ScreenUtils.adjustTabLayout(tabLayout);
        StringUtil.ellipsizeOnLayout(tvLecturer);
        StringUtil.ellipsizeOnLayout(tvPositionTitle);
    }
}
