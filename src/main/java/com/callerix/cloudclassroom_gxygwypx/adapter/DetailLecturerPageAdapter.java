/*
 * Gives a lecturer detail screen two fixed tabs, an intro page and a course page, both built from
 * the LecturerBean passed in. titles is filled at field initialization and fragments in the
 * constructor. Both arrays are kept in the same order, so position i pairs a title with its page.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.LecturerCourseFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.LecturerIntroFragment;

public class DetailLecturerPageAdapter extends FragmentPagerAdapter {

    /**
     * Resolved once, when the adapter is created, from the application's resources.
     */
    public String[] titles = new String[]{MyApplication.getResString(R.string.detail_intro),
            MyApplication.getResString(R.string.detail_course)};
    public Fragment[] fragments;

    public DetailLecturerPageAdapter(FragmentManager fm, LecturerBean bean) {
        super(fm);
        fragments = new Fragment[]{new LecturerIntroFragment(bean),
                new LecturerCourseFragment(bean)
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
