/*
 * Supplies two pages for an audio course: a disc page, and an audio catalog page built with the
 * catalogType given to the constructor.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseAudioDiscFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogAudioFragment;

public class CourseAudioPageAdapter extends FragmentPagerAdapter {

    public Fragment[] fragments;
    public String[] titles;
    public int catalogType;

    public CourseAudioPageAdapter(FragmentManager fm, CourseBean bean, int catalogType) {
        super(fm);
        // Assigned before setupPages runs, because the catalog fragment is created with it.
        this.catalogType = catalogType;
        setupPages(bean);
    }
    /**
     * Exactly two pages, disc first and catalog second, so valid positions are 0 and 1.
     */
    public void setupPages(CourseBean bean) {
            fragments = new Fragment[]{new CourseAudioDiscFragment(bean),
                    new CourseCatalogAudioFragment(bean, catalogType)
            };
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
