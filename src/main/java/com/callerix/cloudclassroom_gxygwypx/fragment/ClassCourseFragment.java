/*
 * Shows a class's courses as a list, filtered by course type and completion status, and reloads
 * the list from the network whenever the class or a filter changes. The class bean comes from the
 * constructor, the fragment arguments or a sticky ClazzChangedEvent. requestCourses first calls
 * refreshByType, which picks the filter bar from clazz.type and rewrites the filter fields, and
 * then posts the request. onNetSuccess refills courseList, which the adapter shares, and
 * CourseSyncEvent patches progress into that same list. For type-2 classes, two OptionPicker
 * drop-downs are shown over the list in mContentLayout, and their choices are kept in pickedType
 * and pickedStatus.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import app.course.data.CourseDataStore;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import widget.OptionPicker;

import app.util.GsonHolder;
import app.util.ScreenUtils;

import event.ClazzChangedEvent;
import event.CourseSyncEvent;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class ClassCourseFragment extends BaseFragment {

    /**
     * Request code passed to postWithSignature with every course request; the network callbacks
     * below do not check it.
     */
    private final int requestCode = 4097;

    @BindView(R.id.rl_tl_top)
    RelativeLayout rlTlTop;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.rl_customized_two)
    RelativeLayout rlCustomizedTwo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_content)
    RelativeLayout mContentLayout;
    @BindView(R.id.rl_tabA)
    RelativeLayout mElectiveView;
    @BindView(R.id.rl_tabB)
    RelativeLayout mCompletedView;
    private CourseListAdapter courseAdapter;
    private List<CourseBean> allCourses = new ArrayList<>();

    /**
     * The list the adapter was built with and is handed again on each setNewData; it is cleared
     * and refilled in place rather than replaced.
     */
    private List<CourseBean> courseList = new ArrayList<>();

    private OnCourseTabListener listener;
    private OptionPicker electivePicker;
    private List<String> typeNames;
    private OptionPicker completedPicker;
    private List<String> completedNames;
    private View contentView;
    /**
     * 1 or 2 (tab or picker index plus one), or -1 for no type filter.
     */
    private int courseType = 1;
    /**
     * 0 or 1 (picker index), or -1 for no status filter.
     */
    private int completedStatus = 0;
    /**
     * The picker's choices, kept apart because refreshByType overwrites courseType and
     * completedStatus for other class types and restores them from these for type 2.
     */
    private int pickedType = 1;
    private int pickedStatus = 0;
    private ClazzBean clazz;
    private RelativeLayout menuLayout;
    /**
     * Index (1 or 2) of the drop-down tab last opened, or -1 before any; hideContent does not
     * reset it.
     */
    private int currentTab = -1;

    /**
     * onAttach replaces this bean when arguments are present.
     */
    public ClassCourseFragment(ClazzBean clazz) {
        this.clazz = clazz;
    }

    // Used when the fragment is re-created; the bean then comes from the arguments
    public ClassCourseFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_course;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null if the Bundle lacks "bean", so arguments without that
            // key leave clazz null.
            clazz = (ClazzBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public void initViewData() {
        // Registering first means the sticky ClazzChangedEvent is delivered during register, so
        // requestCourses can run before setupViews has created the adapter; updateAdapterState's
        // adapter null check covers that case.
        EventBusHelper.register(this);

        setupViews();
        setupTabs();
        // Must run before any tab click, because the pickers are added into the menuLayout it
        // inflates.
        initSearchMenu();
    }

    /**
     * Sticky with the default thread mode: it receives the last posted event at registration, on
     * the registering thread, as well as later posts.
     */
    @Subscribe(sticky = true)
    public void onEvsClassDetailData(ClazzChangedEvent event) {
        this.clazz = event.clazz;
        requestCourses();
    }

    // A filter value of -1 is sent as an empty string
    public void requestCourses() {
        // Runs first because it rewrites courseType and completedStatus from clazz.type; e.g. a
        // type-1 class on the second tab sends "2" for the type and "" for the status.
        refreshByType();
        String mType = "";
        if(courseType!=-1)
        {
            mType = mType+courseType;
        }else {
            mType = "";
        }

        String mStudyStatus ="";
        if(completedStatus!=-1){
            mStudyStatus = mStudyStatus+completedStatus;
        }else {
            mStudyStatus = "";
        }

        // The response comes back through this fragment's onNetSuccess or onNetError.
        NetworkClient.getInstance().postWithSignature(requestCode, RequestFactory.classProgressRequest(interfacesBean.class_course,clazz.id,mType,mStudyStatus), this);
    }

    public void setupTabs() {
        // Cleared first so repeated calls do not duplicate the two tabs; tab positions 0 and 1 map
        // to course types 1 and 2.
        tlTopIndicator.removeAllTabs();
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.compulsory_course));
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.optional_course));
        tlTopIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                recyclerView.stopScroll();
                courseType = tab.getPosition() + 1;
                // The list is emptied and pushed to the adapter at once, so the old type's courses
                // vanish while the new request is in flight.
                courseList.clear();

                courseAdapter.setNewData(courseList);
                requestCourses();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab p1) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab p1) {

            }
        });

        ScreenUtils.adjustTabLayout(tlTopIndicator);
    }

    public void initSearchMenu()
    {
        // One content view is inflated and reused; each picker's view is swapped into its
        // menuLayout when its tab is opened.
        contentView = View.inflate(activity, R.layout.layout_search_menu_content, null);
        menuLayout = (RelativeLayout) contentView.findViewById(R.id.rl_main);

        // A tap on the overlay outside the menu closes it and resets both tab styles.
        mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideContent();
            }
        });
    }

    /**
     * Type 2 shows the drop-down bar and restores the picked values; type 1 shows the tab bar,
     * keeps the tab's type and drops the status filter; any other type hides both bars and drops
     * both filters.
     */
    public void refreshByType() {
        if (clazz.type == 2) {
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.VISIBLE);
            courseType = pickedType;
            completedStatus = pickedStatus;
        } else if (clazz.type == 1) {
            rlTlTop.setVisibility(View.VISIBLE);
            rlCustomizedTwo.setVisibility(View.GONE);
            completedStatus = -1;
        } else {
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.GONE);
            courseType = -1;
            completedStatus = -1;
        }
        updateAdapterState();
    }

    /**
     * Shows the overlay, greys the previously opened tab, attaches the content view, then
     * highlights the new tab.
     */
    private void selectTab(int itemIndex) {
        mContentLayout.setVisibility(View.VISIBLE);
        if (currentTab != -1) {
            deselectTab(currentTab);
        }
        showContentView();

        highlightTab(itemIndex);
        currentTab = itemIndex;
    }

    public void deselectTab(int itemIndex) {
        // Only indices 1 and 2 map to tvA and tvB; any other index changes nothing.
        if (itemIndex == 1) {
            setTabStyle(tvA, R.mipmap.iv_point_bottom, R.color.colorGrey);
        } else if (itemIndex == 2) {
            setTabStyle(tvB, R.mipmap.iv_point_bottom, R.color.colorGrey);
        }
    }

    /**
     * Selects list type 9 when register_status is 2 and 10 otherwise, then passes the learnable
     * flag and message; it runs after each refreshByType and each successful load.
     */
    public void updateAdapterState() {
        if (courseAdapter != null) {

            if(clazz.register_status==2){
                courseAdapter.setListType(9);
            }else{
                courseAdapter.setListType(10);
            }

            if (clazz != null)
                courseAdapter.setRole(clazz.is_course_learnable, clazz.learnable_message);
        }
    }


    /**
     * Copies study_duration and is_completed into each listed course whose course_id matches an
     * event entry, using the first match. Courses absent from the event keep their values, and
     * event entries not in the list are ignored; e.g. list ids [3, 7] with event ids [7, 9] update
     * only course 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseListUpdate(CourseSyncEvent event) {
        List<JsonCourseSyncBean.Data> lstNew = event.syncBean.course;
        for (int i = 0; i < courseList.size(); i++) {
            int courseId = courseList.get(i).course_id;
            for (JsonCourseSyncBean.Data aNew : lstNew) {
                if (courseId == aNew.course_id) {
                    courseList.get(i).study_duration = aNew.study_duration;
                    courseList.get(i).is_completed = aNew.is_completed;
                    break;
                }
            }
        }

        if (courseAdapter != null)
            courseAdapter.setNewData(courseList);
    }

    /**
     * Greys both drop-down tabs with the downward point drawable.
     */
    public void resetTabStyles() {
        setTabStyle(tvA, R.mipmap.iv_point_bottom, R.color.colorGrey);
        setTabStyle(tvB, R.mipmap.iv_point_bottom, R.color.colorGrey);
    }

    public void highlightTab(int itemIndex) {
        if (itemIndex == 1) {
            setTabStyle(tvA, R.mipmap.iv_point_top, R.color.colorMainTone);
        } else if (itemIndex == 2) {
            setTabStyle(tvB, R.mipmap.iv_point_top, R.color.colorMainTone);
        }
    }

    /**
     * TextView style on indicator
     *
     * @param textView tab item refer
     * @param imageBg  drawable shown to the right of the text
     * @param colorBg  text color
     */
    public void setTabStyle(TextView textView, int imageBg, int colorBg) {
        textView.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(activity, imageBg);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setTextColor(MyApplication.getColorCompat(colorBg));
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // The hint appears only when nothing is listed, so a failed refresh keeps an already shown
        // list; after a filter change the list was cleared first, so the hint does appear then.
        if (courseList.size() == 0)
            showHint(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHintView();
        // The whole list is replaced by the parsed courses, and each one is passed to
        // CourseDataStore before the adapter sees it; an empty result shows the no-data hint.
        JsonCourseBean mData = GsonHolder.getGson().fromJson(response.data, JsonCourseBean.class);
        courseList.clear();
        courseList.addAll(mData.course);
        for (CourseBean bean : courseList) {
            CourseDataStore.updateUserCourseId(bean);
        }
        courseAdapter.setNewData(courseList);
        // Reapplied because clazz may have changed since the adapter state was last set.
        updateAdapterState();
        if (courseList.size() == 0)
            showNoDataHint();
    }

    @OnClick({R.id.rl_tabA, R.id.rl_tabB})
    public void onViewClicked(View view) {
        // The listener, when set, gets the tapped tab view before the matching picker opens.
        switch (view.getId()) {
            case R.id.rl_tabA:
                if (listener != null)
                    listener.onTabClicked(mElectiveView);
                showElectivePicker();
                break;
            case R.id.rl_tabB:
                if (listener != null)
                    listener.onTabClicked(mCompletedView);
                showCompletedPicker();
                break;
        }
    }

    /**
     * Used by the outside tap and by both picker selections; it hides the overlay, detaches the
     * content view and greys both tabs.
     */
    private void hideContent() {
        mContentLayout.setVisibility(View.GONE);
        mContentLayout.removeAllViews();
        resetTabStyles();
    }

    //show contentView in rlContent
    private void showContentView() {
        // Cleared first because a view that still has a parent cannot be added again, and
        // selectTab calls this for every opening.
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(contentView, layoutParams);
    }

    /**
     * Show Menu for switching the completed status of course.
     * -0:未完成 1:完成
     */
    private void showCompletedPicker() {
        // Both pickers share menuLayout, so the other picker's view is removed before this one is
        // added.
        menuLayout.removeAllViews();
        menuLayout.addView(completedPicker.getView(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        selectTab(2);

    }

    /**
     * Show Menu for switching the course category.
     */
    private void showElectivePicker() {
        menuLayout.removeAllViews();
        menuLayout.addView(electivePicker.getView(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        selectTab(1);
    }

    /**
     * Builds the picker labels in index order, creates both pickers with index 0 selected to match
     * the initial courseType 1 and completedStatus 0, then sets up the list.
     */
    public void setupViews() {
        typeNames = new ArrayList<>();
        typeNames.add(getString(R.string.compulsory_course));
        typeNames.add(getString(R.string.optional_course));
        completedNames = new ArrayList<>();
        completedNames.add(getString(R.string.completed_no));
        completedNames.add(getString(R.string.completed_yes));


        electivePicker = new OptionPicker(activity);
        electivePicker.setData(typeNames, 0);
        electivePicker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String title) {

                // Index 0 becomes type 1, so the listener receives "1" and an empty status.
                courseType = pickedType = index+1;
                if (listener != null) {
                    listener.onSectionChanged("" + (index + 1), "");
                }
                hideContent();
                tvA.setText(title);
                // The emptied list is shown at once, and the response replaces the
                // data.
                courseList.clear();
                courseAdapter.setNewData(courseList);
                requestCourses();

            }
        });
        completedPicker = new OptionPicker(activity);
        completedPicker.setData(completedNames, 0);
        completedPicker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String title) {
                // The index is used as the status directly: 0 for the first label (completed_no)
                // and 1 for completed_yes.
                completedStatus = pickedStatus = index;
                if (listener != null) {
                    // Reports the completion index, with an empty section argument, mirroring
                    // the type picker.
                    listener.onSectionChanged("", "" + index);
                }
                hideContent();
                tvB.setText(title);
                courseList.clear();
                courseAdapter.setNewData(courseList);
                requestCourses();
            }
        });


        Y_DividerItemDecoration spaceItemDecoration = new Y_DividerItemDecoration(activity) {
            @Override
            public Y_Divider getDivider(int position) {
                Y_DividerBuilder builder = new Y_DividerBuilder();
                // Every item except the first gets a 5-unit line of colorBg above it, so the list
                // starts without a gap.
                if (position > 0)
                    builder.setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 5, 0, 0);
                return builder.create();
            }
        };

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(spaceItemDecoration);
        // Built with list type 10, then updateAdapterState switches it to 9 when the class's
        // register_status is 2.
        courseAdapter = new CourseListAdapter(courseList, 10);
        updateAdapterState();
        recyclerView.setAdapter(courseAdapter);
    }

    @Override
    public void onRetry() {
        requestCourses();
    }

    /**
     * onSectionChanged receives the type and status as strings, with an empty string for the side
     * that did not change; onTabClicked receives the tab view that was tapped.
     */
    public interface OnCourseTabListener {
        void onSectionChanged(String courseType, String completeType);

        void onTabClicked(View target);
    }
}
