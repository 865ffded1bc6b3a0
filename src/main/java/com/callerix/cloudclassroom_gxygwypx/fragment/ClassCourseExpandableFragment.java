/*
 * initViewData builds both empty groups and the adapter before registering on the event bus. The
 * sticky ClazzChangedEvent then sets clazz, and requestCourses sends one signed request per group.
 * Each answer replaces its group's list, passes every course to
 * CourseDataStore.updateUserCourseId, refreshes the adapter and expands that group. A failure
 * shows the hint only while both groups are empty, and a retry sends both requests again.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.course.data.CourseDataStore;
import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.util.GsonHolder;
import app.util.ToastUtil;
import event.ClazzChangedEvent;
import event.EventBusHelper;

/**
 * The class's courses as an expandable list: one group for the compulsory courses (type 1) and
 * one for the optional ones (type 2), each loaded from class_course the way ClassCourseFragment
 * loads its tab. A course opens its detail when the class lets its courses be learned; otherwise
 * the class's learnable_message is shown.
 */
@SuppressLint("ValidFragment")
public class ClassCourseExpandableFragment extends BaseFragment {

    public ExpandableListView expandList;
    public ClazzBean clazz;
    public List<String> groupNames = new ArrayList<>();
    /**
     * groupCourses[i] holds the courses of type i + 1; the request code of each load is that type.
     */
    public List<List<CourseBean>> groupCourses = new ArrayList<>();
    public CourseGroupAdapter adapter;

    public ClassCourseExpandableFragment(ClazzBean clazz) {
        this.clazz = clazz;
    }

    /**
     * Leaves clazz null until onAttach reads the "bean" argument or the sticky event supplies a
     * class.
     */
    public ClassCourseExpandableFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_course_expandable;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When arguments exist, the "bean" Serializable is read into clazz, replacing any class
        // given to the constructor.
        Bundle bundle = getArguments();
        if (bundle != null) {
            clazz = (ClazzBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public void initViewData() {
        // Both lists are cleared and refilled so a rebuilt view has exactly two groups;
        // requestCourses loops to groupCourses.size(), so the group count decides how many course
        // types are fetched.
        groupNames.clear();
        groupNames.add(getString(R.string.compulsory_course));
        groupNames.add(getString(R.string.optional_course));
        groupCourses.clear();
        groupCourses.add(new ArrayList<CourseBean>());
        groupCourses.add(new ArrayList<CourseBean>());

        expandList = rootView.findViewById(R.id.expand_list);
        adapter = new CourseGroupAdapter();
        expandList.setAdapter(adapter);
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index groupCourses directly, since the adapter takes its counts from
                // the same lists.
                CourseBean course = groupCourses.get(groupPosition).get(childPosition);
                // Only the value 1 opens the course; any other value shows learnable_message
                // instead.
                if (clazz.is_course_learnable == 1) {
                    Intent intent = new Intent(activity, CourseDetailActivity.class);
                    intent.putExtra("course_id", course.course_id);
                    startActivity(intent);
                } else {
                    ToastUtil.show(clazz.learnable_message);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        // The sticky class event is delivered on registering, so the lists must exist first.
        EventBusHelper.register(this);
    }

    @Subscribe(sticky = true)
    public void onEvsClassDetailData(ClazzChangedEvent event) {
        // Each delivery, the sticky one on registering or a later one, replaces clazz and reloads
        // both groups.
        this.clazz = event.clazz;
        requestCourses();
    }

    public void requestCourses() {
        // type runs 1 then 2; it is both the request code and the string sent with clazz.id, so
        // each answer can be matched to its group.
        for (int type = 1; type <= groupCourses.size(); type++) {
            NetworkClient.getInstance().postWithSignature(type,
                    RequestFactory.classProgressRequest(interfacesBean.class_course, clazz.id, "" + type, ""), this);
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // A failed request leaves whatever either group already shows; the hint covers the list
        // only when neither group has courses.
        if (groupCourses.get(0).isEmpty() && groupCourses.get(1).isEmpty()) {
            showHint(error.errorCode);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHintView();
        JsonCourseBean data = GsonHolder.getGson().fromJson(response.data, JsonCourseBean.class);
        // Request code 1 fills group 0 (compulsory) and 2 fills group 1 (optional).
        int group = response.requestCode - 1;
        List<CourseBean> courses = groupCourses.get(group);
        // The answer replaces the group's contents, so a reload or retry does not duplicate
        // courses.
        courses.clear();
        courses.addAll(data.course);
        for (CourseBean bean : courses) {
            CourseDataStore.updateUserCourseId(bean);
        }
        adapter.notifyDataSetChanged();
        // The group that just loaded opens without a tap; the other group keeps its expanded or
        // collapsed state.
        expandList.expandGroup(group);
    }

    @Override
    public void onRetry() {
        // Resends both requests, even if one of them had already succeeded.
        requestCourses();
    }

    /**
     * Group rows show the course type, child rows the course name.
     */
    public class CourseGroupAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return groupNames.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupCourses.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupNames.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupCourses.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are course ids, which the hasStableIds result below relies on; group ids
            // are positions, which hold because the two groups never change order.
            return groupCourses.get(groupPosition).get(childPosition).course_id;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given, else inflates the platform's one-line
            // expandable item, whose root is a TextView.
            TextView view = (TextView) (convertView != null ? convertView
                    : layoutInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
            view.setText(groupNames.get(groupPosition));
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
            view.setText(groupCourses.get(groupPosition).get(childPosition).course_name);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the OnChildClickListener above to receive taps.
            return true;
        }
    }
}
