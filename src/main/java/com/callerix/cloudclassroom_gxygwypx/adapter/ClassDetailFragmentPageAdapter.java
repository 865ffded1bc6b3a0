/*
 * Builds the tab pages for a class detail screen. setupPages picks parallel arrays of titles and
 * fragments from the class's registration status and its extension-learning flag, and the pager
 * overrides read those arrays by position. A class with register_status 2 gets three or four tabs
 * and any other status gets two. The course tab uses an expandable or a plain fragment depending
 * on the client type.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassCourseExpandableFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassCourseFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassIntroFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ExtLearningFragment;

import app.util.ClientTypes;
import app.util.StringUtil;

public class ClassDetailFragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Parallel to titles, so index i of each array describes the same tab. getCount uses this
     * array's length, so both arrays must be rebuilt together and kept in the same order.
     */
    public Fragment[] fragments;
    public String[] titles;

    public ClassDetailFragmentPageAdapter(FragmentManager fm, ClazzBean bean) {
        super(fm);
        setupPages(bean);
    }

    /**
     * Example: register_status 2 with ext_learning 1 gives intro, course, extension learning and
     * box. Status 2 with any other ext_learning gives intro, course and box. Any other status
     * gives intro and course only.
     */
    public void setupPages(ClazzBean bean) {
        if (bean.register_status == 2) {
            if(!StringUtil.isEmpty(bean.ext_learning) && bean.ext_learning == 1) {
                titles = new String[]{MyApplication.getResString(R.string.detail_intro),
                        MyApplication.getResString(R.string.detail_course),
                        MyApplication.getResString(R.string.ext_learning),
                        ClientTypes.showsLiveRoom() ? "\u76f4\u64ad\u95f4" : MyApplication.getResString(R.string.detail_box)
                };
                fragments = new Fragment[]{new ClassIntroFragment(bean),
                        ClientTypes.useExpandableCourse() ? new ClassCourseExpandableFragment(bean) : new ClassCourseFragment(bean),
                        new ExtLearningFragment(bean),
                        new BoxFragment(0)
                };
            }else {
                titles = new String[]{MyApplication.getResString(R.string.detail_intro),
                        MyApplication.getResString(R.string.detail_course),
                        ClientTypes.showsLiveRoom() ? "\u76f4\u64ad\u95f4" : MyApplication.getResString(R.string.detail_box)
                };
                fragments = new Fragment[]{new ClassIntroFragment(bean),
                        ClientTypes.useExpandableCourse() ? new ClassCourseExpandableFragment(bean) : new ClassCourseFragment(bean),
                        new BoxFragment(0)
                };
            }
        } else {
            titles = new String[]{MyApplication.getResString(R.string.detail_intro),
                    MyApplication.getResString(R.string.detail_course)
            };
            fragments = new Fragment[]{new ClassIntroFragment(bean),
                    ClientTypes.useExpandableCourse() ? new ClassCourseExpandableFragment(bean) : new ClassCourseFragment(bean)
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
