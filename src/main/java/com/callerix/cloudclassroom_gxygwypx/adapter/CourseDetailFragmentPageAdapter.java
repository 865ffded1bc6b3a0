/*
 * Builds course detail tabs from a CourseBean. A nonzero user_course_id gives intro, catalog, exam
 * and related-course tabs; otherwise there are only intro and catalog. titles and fragments are
 * parallel arrays read by position through the pager overrides, and catalogType flows into the
 * catalog fragment.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseIntroFragment;

public class CourseDetailFragmentPageAdapter extends FragmentPagerAdapter {

    public int catalogType;
    public Fragment[] fragments;
    public String[] titles;

    public CourseDetailFragmentPageAdapter(FragmentManager fm, CourseBean bean, int catalogType) {
        super(fm);
        // Stored before setupPages because the catalog fragment is constructed with it.
        this.catalogType = catalogType;
        setupPages(bean);
    }

    public void setupPages(CourseBean bean) {
        // user_course_id 0 selects the two-tab layout; any other value, for example 57, yields
        // four tabs.
        if (bean.user_course_id != 0) {
            titles = new String[]{MyApplication.getResString(R.string.detail_intro),
                    MyApplication.getResString(R.string.detail_catalog),
                    MyApplication.getResString(R.string.detail_exam),
                    MyApplication.getResString(R.string.detail_related_course)};
            fragments = new Fragment[]{new CourseIntroFragment(bean),
                    new CourseCatalogFragment(bean, catalogType),
                    new BoxFragment(1),
                    new BoxFragment(1)
            };
        } else {
            titles = new String[]{MyApplication.getResString(R.string.detail_intro),
                    MyApplication.getResString(R.string.detail_catalog)};
            fragments = new Fragment[]{new CourseIntroFragment(bean),
                    new CourseCatalogFragment(bean, catalogType)
            };
        }
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
