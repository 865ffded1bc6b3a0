/*
 * Binds each section of a home screen list, where every Multipleitem carries an item type and an
 * untyped object that convert casts to the bean class expected for that type. The constructor maps
 * each type to a layout. For most types, convert then fills that layout by building a nested
 * RecyclerView with its own small adapter and wiring item clicks and the "more" link to activity
 * launches. Banner taps go through openBanner, which picks a destination from the banner bean's
 * type code. The tabbed course section (type 2), the tabbed subject section (type 4) and the
 * lecturer section (type 6) keep their lists, selections or adapters in fields that persist across
 * binds and are read again by their listeners.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeClassActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.NewsInfoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WeekCourseActivity;
import com.youth.banner.Banner;

import app.ui.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppConfig;
import app.util.ScreenUtils;
import app.util.StringUtil;

/**
 * Multi-type adapter: the item's getItemType value selects both the layout registered in the
 * constructor and the branch taken in convert, so a new section type needs an entry in both
 * places.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<Multipleitem, BaseViewHolder> {
    /**
     * Used for every activity launch and layout manager created in convert; nested item clicks in
     * some branches use the base adapter's mContext instead.
     */
    public Context context;

    /**
     * Registers one layout per item type before any binding happens; a type with no registered
     * layout cannot be inflated by the base adapter.
     */
    public HomeAdapter(Context context, @Nullable List<Multipleitem> data, @Nullable JHomeBean item) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.layout_main_head);
        // Types 12, 14, 1, 3, 9, 10, 11 and 13 share item_recommend, which convert treats as a
        // titled card holding tv_main_course_title, ll_refresh, recyclerView and tv_more.
        addItemType(12, R.layout.item_recommend);
        addItemType(14, R.layout.item_recommend);
        addItemType(1, R.layout.item_recommend);
        addItemType(2, R.layout.item_recommend_category);
        addItemType(3, R.layout.item_recommend);
        addItemType(4, R.layout.item_recommend_all_subject);
        addItemType(5, R.layout.layout_recommend_subject);
        addItemType(6, R.layout.item_recommend_lecturer);
        // Type -1 is the footer; its only binding is a child click on ll_more, handled by whoever
        // listens on this adapter.
        addItemType(-1, R.layout.layout_main_footer);
        addItemType(9, R.layout.item_recommend);
        addItemType(10, R.layout.item_recommend);
        addItemType(11, R.layout.item_recommend);
        addItemType(13, R.layout.item_recommend);
    }

    /**
     * Called from the banner's click listener with the index of the tapped slide; that index lines
     * up with the bean list because convert builds the image list from the same list in the same
     * order.
     */
    private void openBanner(Multipleitem item, int position) {
        List<JHomeBean.RecommendBigBean> data = (List<JHomeBean.RecommendBigBean>) item.object;
        // The list is read again at click time, so the bean is whatever item.object holds when the
        // user taps, not a copy taken at bind time.
        JHomeBean.RecommendBigBean bean = data.get(position);
        // Only type codes 1 to 4 lead anywhere; any other code makes the tap do nothing.
        switch (bean.type) {
            case 1:
                // Type 1 treats param as a numeric course id, so Integer.parseInt throws
                // NumberFormatException if param is not a decimal integer.
                CourseDetailActivity.start(context, Integer.parseInt(bean.param));
                break;
            case 2:
                // Type 2 opens a course list titled with category_name, passing param as the
                // filter value.
                CourseListActivity.startSimple(context, bean.category_name,8, bean.param);
                break;
            case 3:
                // Type 3 opens the in-app web page at the bean's url, titled with a fixed string
                // resource.
                Intent intent = new Intent(context, BaseWebActivity.class);
                intent.putExtra("url", bean.url);
                intent.putExtra("title", MyApplication.getResString(R.string.tv_html));
                context.startActivity(intent);
                break;
            // Type 4 builds a minimal ClazzBean holding only the id and name from the banner bean
            // and hands it to the class detail screen, which checks status before showing.
            case 4:
                ClazzBean clazzBean = new ClazzBean();
                clazzBean.id = bean.param;
                clazzBean.class_name = bean.category_name;
                ClassDetailActivity.startWithStatusCheck(context, clazzBean);
                break;
        }
    }

    /**
     * Called by the base adapter for every row bound; each branch casts item.object to its own
     * bean class, so a row whose object does not match its type throws ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder helper, Multipleitem item) {
        switch (item.getItemType()) {
            case 0: // banner header
                // The image list is built fresh on every bind, so the clear call two lines below
                // acts on an already empty list.
                List<String> images = new ArrayList<>();
                Banner banner = helper.getView(R.id.banner);
                // ImageLoader supplies image loading to the banner; setBannerStyle(1) picks a
                // style code defined by the banner library.
                banner.setImageLoader(new ImageLoader()).setBannerStyle(1);
                images.clear();
                // The row height is a fixed fraction of screen width: on the pad app type it is
                // width*214/1000, otherwise width*337/880. With a 1080 px wide screen that gives
                // 231 px on the pad and 413 px elsewhere, integer division dropping the remainder.
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), AppConfig.getAppType().equals("ccr_organ_pad_no_upload") ?  ScreenUtils.getScreenWidth() * 214 / 1000 : ScreenUtils.getScreenWidth() * 337 / 880));
                // A null or empty banner list leaves images empty, so the banner starts with no
                // slides.
                if (item.object != null && ((List<JHomeBean.RecommendBigBean>) item.object).size() > 0) {
                    for (JHomeBean.RecommendBigBean bean : (List<JHomeBean.RecommendBigBean>) item.object) {
                        // Only the logo URL goes into the banner; the rest of each bean is read
                        // back through openBanner when a slide is tapped.
                        images.add(bean.logo);
                    }
                }
                // The listener captures item rather than the list, so openBanner reads the list
                // from item.object at tap time.
                banner.setOnBannerListener(index -> openBanner(item, index));
                // Images must be set before start, which begins display and rotation with the list
                // just built.
                banner.setImages(images).start();
                break;
            // Weekly course section: a horizontal strip of subject cards from
            // WeekCourseBean.subject, titled with channel_name.
            case 12: // week course
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.WeekCourseBean) item.object).channel_name);
                // The refresh control in the shared card layout is hidden here; only type 3 can
                // show it.
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                // Both focus flags are turned off on every nested list in this adapter so that it
                // does not take focus.
                recyclerView.setFocusable(false);
                recyclerView.setFocusableInTouchMode(false);
                List<JHomeBean.SubjectBean> week = ((JHomeBean.WeekCourseBean) item.object).subject;
                // A new inner adapter is created on each bind, replacing whatever adapter the
                // recycled RecyclerView held.
                BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> weekAdapter = new BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder>(R.layout.item_week_course, week) {
                    @Override
                    public void convert(BaseViewHolder helper, JHomeBean.SubjectBean item) {
                        ConstraintLayout linearLayout = helper.getView(R.id.item_view);
                        // Each card is 70% of the screen width, e.g. 756 px on a 1080 px screen,
                        // so about one and a half cards show at a time in the horizontal strip.
                        linearLayout.getLayoutParams().width = ScreenUtils.getScreenWidth() * 70 / 100;
                        ImageLoader.loadRoundImage(item.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, RoundedCornersTransform.CornerType.ALL);
                    }
                };
                recyclerView.setAdapter(weekAdapter);
                // A tap opens a course list titled with the section's channel_name and filtered by
                // the tapped subject's subject_id.
                weekAdapter.setOnItemClickListener((adapter, view, position) ->
                        CourseListActivity.startSimple(mContext, ((JHomeBean.WeekCourseBean) item.object).channel_name,8, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id));
                // "More" opens the weekly course screen, passing the section's channel_name under
                // the key subject_name.
                helper.getView(R.id.tv_more).setOnClickListener(v -> {
                    Intent intent = new Intent(context, WeekCourseActivity.class);
                    intent.putExtra("subject_name", ((JHomeBean.WeekCourseBean) item.object).channel_name);
                    context.startActivity(intent);
                });
                break;
            // Exclusive course section: a grid of courses with no refresh control and no "more"
            // link.
            case 14: // exclusive courses
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.ExclusiveCourse) item.object).category);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView gridRecyclerView = helper.getView(R.id.recyclerView);
                // Four columns on the pad app type, two otherwise; the same rule is used for every
                // course grid in this adapter except the topic and lecturer grids.
                gridRecyclerView.setLayoutManager(new GridLayoutManager(context, AppConfig.getAppType().equals("ccr_organ_pad_no_upload") ? 4 : 2));
                gridRecyclerView.setFocusable(false);
                gridRecyclerView.setFocusableInTouchMode(false);
                // Course rows show name, lecturer and online date; the completed count view is
                // always hidden in this grid.
                List<JHomeBean.CourseBean> exclusive = ((JHomeBean.ExclusiveCourse) item.object).course;
                BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> exclusiveAdapter = new BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder>(R.layout.item_home_course, exclusive) {
                    @Override
                    public void convert(BaseViewHolder helper, JHomeBean.CourseBean item) {
                        helper.setText(R.id.tv_course_name, item.course_name);
                        helper.setText(R.id.tv_lecturer, item.lecturer);
                        helper.setVisible(R.id.tv_completed_count, false);
                        helper.setText(R.id.tv_course_right, item.online_date);
                        ImageLoader.loadRoundImage(item.cover_image, (ImageView) helper.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, RoundedCornersTransform.CornerType.ALL);
                    }
                };
                gridRecyclerView.setAdapter(exclusiveAdapter);
                // Tapping a course opens its detail page by course id, using the tapped view's
                // context.
                exclusiveAdapter.setOnItemClickListener((adapter, view, position) ->
                        CourseDetailActivity.start(view.getContext(), ((JHomeBean.CourseBean) adapter.getItem(position)).id)
                );
                // Hiding tv_more is the only binding of that view here, so it has no click
                // listener in this section.
                helper.setVisible(R.id.tv_more, false);
                break;
            // Class list section: a vertical list of classes drawn by ClassListAdapter, titled
            // with class_name.
            case 1: // class list
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.ClassListBean) item.object).class_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerView2 = helper.getView(R.id.recyclerView);
                recyclerView2.setLayoutManager(new LinearLayoutManager(context));
                recyclerView2.setFocusable(false);
                recyclerView2.setFocusableInTouchMode(false);
                // The list comes from the bean field classX and is handed to ClassListAdapter as
                // its data.
                List<ClazzBean> clazz = ((JHomeBean.ClassListBean) item.object).classX;
                ClassListAdapter classListAdapter = new ClassListAdapter(R.layout.item_recommend_class, clazz);
                recyclerView2.setAdapter(classListAdapter);
                // On the ccr_xczx app type the class list adapter is told to hide its text.
                if (AppConfig.getAppType().equals("ccr_xczx")) {
                    classListAdapter.setShowText(false);
                }
                // "More" opens the class list screen, passing the section's class_name as
                // class_title.
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HomeClassActivity.class);
                        intent.putExtra("class_title", ((JHomeBean.ClassListBean) item.object).class_name);
                        context.startActivity(intent);
                    }
                });
                break;
            // Recommended courses with category tabs: one tab per category, and a grid showing the
            // selected category's courses. The tab index is remembered per bean in tabPositions so
            // a rebind restores it.
            case 2: // recommended courses with category tabs
                TabLayout tabLayout = helper.getView(R.id.tab_layout);
                RecyclerView recyclerViewCategory = helper.getView(R.id.recyclerView);
                JHomeBean.RecommendCourseListBean bean = (JHomeBean.RecommendCourseListBean) item.object;
                List<JHomeBean.RecommendCategoryBean> categories = bean.recommend_category;
                // Falls back to tab 0 when this bean has never had a tab selected.
                int selectPosition = tabPositions.get(bean) != null ? tabPositions.get(bean) : 0;
                // Records which bean this TabLayout currently shows, so the tab listener reads
                // data through the view rather than through whichever bean was bound first.
                tabCourses.put(tabLayout, bean);
                // Clearing before re-adding keeps a rebind from duplicating tabs and listeners.
                tabLayout.clearOnTabSelectedListeners();
                tabLayout.removeAllTabs();
                // Each tab's tag holds its index in recommend_category, which the listener uses to
                // pick the category.
                for (int i = 0; i < categories.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(categories.get(i).category).setTag(i));
                }
                // The listeners were cleared above and the new listener is added only later, so
                // this selection does not trigger a reload; the grid is filled directly below
                // instead.
                tabLayout.getTabAt(selectPosition).select();
                // After the select call the selected position equals selectPosition, so this reads
                // the remembered category's courses.
                List<JHomeBean.CourseBean> list = categories.get(tabLayout.getSelectedTabPosition()).course;
                courses.clear();
                // An empty category gives an empty grid; courses is a single field list shared by
                // every type 2 row this adapter binds.
                courses.addAll(list.size() > 0 ? list : new ArrayList<>());
                // The grid adapter is created over the shared courses list, so clearing and
                // refilling that list changes what it draws.
                CourseGridAdapter courseGridAdapter = new CourseGridAdapter(courses);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, AppConfig.getAppType().equals("ccr_organ_pad_no_upload") ? 4 : 2);
                recyclerViewCategory.setLayoutManager(gridLayoutManager);
                recyclerViewCategory.setAdapter(courseGridAdapter);
                // The category type decides whether course cells show completion counts or online
                // dates; see CourseGridAdapter.convert.
                courseGridAdapter.setCategoryType(categories.get(tabLayout.getSelectedTabPosition()).category_type);
                // Added after the tabs are built and selected, so it fires only on later user tab
                // changes.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        courses.clear();
                        // The tag gives the category index within the bean this TabLayout
                        // currently shows.
                        List<JHomeBean.CourseBean> list = tabCourses.get(tabLayout).recommend_category.get((Integer) tab.getTag()).course;
                        courses.addAll(list.size() > 0 ? list : new ArrayList<>());
                        courseGridAdapter.setNewData(courses);
                        courseGridAdapter.setCategoryType(tabCourses.get(tabLayout).recommend_category.get((Integer) tab.getTag()).category_type);
                        // Saving the index under the bean lets the next bind of the same bean
                        // reopen this tab.
                        tabPositions.put(bean, (Integer) tab.getTag());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // The tapped course is looked up through item.object, using the selected tab and
                // the row position, rather than through the adapter's list.
                courseGridAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CourseDetailActivity.start(view.getContext(), ((JHomeBean.RecommendCourseListBean) item.object).recommend_category.get(tabLayout.getSelectedTabPosition()).course.get(position).id);
                });
                // "More" opens the full course list for the selected category, choosing the list
                // type from its category_type.
                helper.getView(R.id.tv_more).setOnClickListener(v -> {
                    String title = categories.get(tabLayout.getSelectedTabPosition()).category;
                    int categoryType = categories.get(tabLayout.getSelectedTabPosition()).category_type;
                    int type;
                    // Codes -1 and -2 pass through unchanged and every other code becomes -3; e.g.
                    // category_type 5 gives type -3, with 5 still passed as the category type.
                    switch (categoryType) {
                        case -1:
                            type = -1;
                            break;
                        case -2:
                            type = -2;
                            break;
                        default:
                            type = -3;
                            break;
                    }
                    CourseListActivity.start(context, title, type, categoryType, null);
                });
                break;
            // Single recommended category: a course grid titled with the category name.
            case 3: // single recommended category
                JHomeBean.RecommendCategoryBean categoryBean = (JHomeBean.RecommendCategoryBean) item.object;
                helper.setText(R.id.tv_main_course_title, categoryBean.category);
                // The refresh control shows only when category_type is 0.
                helper.setVisible(R.id.ll_refresh, categoryBean.category_type == 0 ? true : false);
                BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> courseListAdapter = new BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder>(R.layout.item_home_course, categoryBean.course) {
                    @Override
                    public void convert(BaseViewHolder helper, JHomeBean.CourseBean item) {
                        helper.setText(R.id.tv_course_name, item.course_name);
                        helper.setText(R.id.tv_lecturer, item.lecturer);
                        helper.setVisible(R.id.tv_completed_count, false);
                        helper.setText(R.id.tv_course_right, item.online_date);
                        ImageLoader.loadRoundImage(item.cover_image, (ImageView) helper.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, RoundedCornersTransform.CornerType.ALL);
                    }
                };
                RecyclerView recyclerView1 = helper.getView(R.id.recyclerView);
                recyclerView1.setLayoutManager(new GridLayoutManager(context, AppConfig.getAppType().equals("ccr_organ_pad_no_upload") ? 4 : 2));
                recyclerView1.setAdapter(courseListAdapter);
                courseListAdapter.setOnItemClickListener((adapter, view, position) ->
                        CourseDetailActivity.start(view.getContext(), ((JHomeBean.CourseBean) adapter.getItem(position)).id));
                // The refresh tap is registered as a child click, so it reaches the child click
                // listener set on this outer adapter by its owner.
                helper.addOnClickListener(R.id.ll_refresh);
                // "More" uses list type 0 for category_type 0 and -3 for every other category
                // type.
                helper.getView(R.id.tv_more).setOnClickListener(v -> {
                    int type = categoryBean.category_type == 0 ? 0 : -3;
                    CourseListActivity.start(context, categoryBean.category, type, categoryBean.category_type, null);
                });
                break;
            // Subjects with tabs: one tab per RecommendSubjectBean and a vertical list of the
            // selected tab's subjects, held in the shared subjects field.
            case 4: // subjects with tabs
                TabLayout tabLayoutSubject = helper.getView(R.id.tab_layout);
                RecyclerView recyclerViewSubject = helper.getView(R.id.recyclerView);
                recyclerViewSubject.setLayoutManager(new LinearLayoutManager(context));
                // Removing the list from itself empties it before it is refilled for this bind.
                subjects.removeAll(subjects);
                List<JHomeBean.RecommendSubjectBean> data = (List<JHomeBean.RecommendSubjectBean>) item.object;
                // Tabs are rebuilt on every bind, and a recycled view keeps its selection while it
                // still fits the data.
                tabLayoutSubject.clearOnTabSelectedListeners();
                // Read before the tabs are removed, so it is the selection the recycled view had
                // from its last bind.
                int subjectPosition = tabLayoutSubject.getSelectedTabPosition();
                tabLayoutSubject.removeAllTabs();
                for (int i = 0; i < data.size(); i++) {
                    tabLayoutSubject.addTab(tabLayoutSubject.newTab().setText(data.get(i).subject_name).setTag(i));
                }
                // Adding tabs to an empty TabLayout selects the first one, so only a saved index
                // above 0 that still exists in the new data needs selecting.
                if (subjectPosition > 0 && subjectPosition < data.size())
                    tabLayoutSubject.getTabAt(subjectPosition).select();
                // Reads the subjects of whichever tab ended up selected, tab 0 unless the saved
                // index was restored.
                List<JHomeBean.SubjectBean> listSubject = ((List<JHomeBean.RecommendSubjectBean>) item.object).get(tabLayoutSubject.getSelectedTabPosition()).subject;
                // When the selected group has no subjects, subjects is added to itself; it was
                // just emptied, so the list stays empty.
                subjects.addAll(listSubject.size() > 0 ? listSubject : subjects);
                // Added after the tabs are rebuilt, so it fires only on user tab changes.
                tabLayoutSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        subjects.removeAll(subjects);
                        // The listener finds the group by the selected position, not by the tab's
                        // tag.
                        List<JHomeBean.SubjectBean> lists = ((List<JHomeBean.RecommendSubjectBean>) item.object).get(tabLayoutSubject.getSelectedTabPosition()).subject;
                        subjects.addAll(lists.size() > 0 ? lists : subjects);
                        // Reads the subjectAdapter field when a tab is selected, by which time the
                        // bind below has assigned it.
                        subjectAdapter.setNewData(subjects);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // A new adapter is stored in the field on each bind and draws from the shared
                // subjects list, so only the most recently bound subject section receives tab
                // updates.
                subjectAdapter = new BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_subject, subjects) {
                    @Override
                    public void convert(BaseViewHolder helper, JHomeBean.SubjectBean item) {
                        ImageLoader.loadRoundImage(item.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, RoundedCornersTransform.CornerType.ALL);
                    }
                };
                recyclerViewSubject.setAdapter(subjectAdapter);
                // A tapped subject opens a course list titled with its subject_name and filtered
                // by its subject_id.
                subjectAdapter.setOnItemClickListener((adapter, view, position) ->
                        CourseListActivity.startSimple(mContext, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_name,8, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id)
                );
                // "More" opens the subject screen with an empty subject_id, passing the selected
                // group's name and subject_type.
                helper.getView(R.id.tv_more).setOnClickListener(v -> {
                    Intent intent = new Intent(context, HomeSubjectActivity.class);
                    intent.putExtra("subject_id", "");
                    intent.putExtra("subject_name", ((List<JHomeBean.RecommendSubjectBean>) item.object).get(tabLayoutSubject.getSelectedTabPosition()).subject_name);
                    intent.putExtra("categoryType", ((List<JHomeBean.RecommendSubjectBean>) item.object).get(tabLayoutSubject.getSelectedTabPosition()).subject_type);
                    context.startActivity(intent);
                });
                break;
            // Topic section: a four-column grid of topic tiles, each showing a name over a full
            // image rather than a rounded one.
            case 5: // topic subjects
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.RecommendTsTopicsBean) item.object).subject_name);
                RecyclerView recyclerViewTopic = helper.getView(R.id.recyclerView);
                // Fixed at four columns regardless of app type.
                recyclerViewTopic.setLayoutManager(new GridLayoutManager(context, 4));
                BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> topicAdapter = new BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_topics, ((JHomeBean.RecommendTsTopicsBean) item.object).subject) {
                    @Override
                    public void convert(BaseViewHolder helper, JHomeBean.SubjectBean item) {
                        helper.setText(R.id.tv_iv_name, item.subject_name);
                        ImageLoader.loadImage(item.subject_logo, (ImageView) helper.getView(R.id.iv_bg), R.mipmap.default_topic, R.mipmap.default_topic);
                    }
                };
                recyclerViewTopic.setAdapter(topicAdapter);
                topicAdapter.setOnItemClickListener((adapter, view, position) ->
                        CourseListActivity.startSimple(mContext, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_name,8, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id));
                break;
            // Footer row: the ll_more tap is delivered as a child click to this adapter's child
            // click listener.
            case -1: // footer
                helper.addOnClickListener(R.id.ll_more);
                break;
            // Lecturers grouped by category: the categories are flattened into one list of header
            // and lecturer entries shown in a three-column section grid.
            case 6: // lecturers grouped by category
                if (AppConfig.getAppType().equals("ccr_xczx"))
                    helper.setVisible(R.id.rl_top_view, false);
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.RecommendLecturerBean) item.object).lecturer_name);
                List<JHomeBean.RecommendLecturerBean.LecturerCategoryBean> lecturer_category = ((JHomeBean.RecommendLecturerBean) item.object).lecturer_category;
                // The sections field is replaced on each bind; the click listeners below read the
                // field at click time, so they use the list from the most recent type 6 bind.
                sections = new ArrayList<>();
                // Each category becomes a header entry followed by one entry per lecturer.
                for (JHomeBean.RecommendLecturerBean.LecturerCategoryBean lecturerCategoryBean : lecturer_category) {
                    List<MySection> mySections = new ArrayList<>();
                    mySections.add(new MySection(true, lecturerCategoryBean.category));
                    for (LecturerBean mListBean : lecturerCategoryBean.lecturer) {
                        mySections.add(new MySection(mListBean));
                    }
                    // only show categories that have at least one lecturer
                    if (mySections.size() > 1)
                        sections.addAll(mySections);
                }
                RecyclerView recyclerView3 = helper.getView(R.id.recyclerView);
                recyclerView3.setLayoutManager(new GridLayoutManager(context, 3));
                // Headers use layout_main_lecturer and lecturer entries use item_lecturer; the
                // section base class picks between them from each MySection.
                BaseQuickAdapter<MySection, BaseViewHolder> sectionAdapter = new BaseSectionQuickAdapter<MySection, BaseViewHolder>(R.layout.item_lecturer, R.layout.layout_main_lecturer, sections) {
                    @Override
                    public void convert(BaseViewHolder helper, MySection item) {
                        LecturerBean bean = (LecturerBean) item.t;
                        helper.setText(R.id.tv_lecturer, bean.lecturer_name);
                        helper.setText(R.id.tv_hint, bean.total_course);
                        helper.setText(R.id.tv_lecturer_info, bean.position_title);
                        StringUtil.applyTextStyle((TextView) helper.getView(R.id.tv_lecturer_info));
                        ImageLoader.loadRoundImage(bean.avatar, (ImageView) helper.getView(R.id.iv_lecturer), R.mipmap.default_tearch, R.mipmap.default_tearch, 5, RoundedCornersTransform.CornerType.ALL);
                    }

                    // Each header gets a "more" child click, handled by the child click listener
                    // below.
                    @Override
                    public void convertHead(BaseViewHolder helper, MySection item) {
                        helper.setText(R.id.tv_main_branch_title, item.header);
                        helper.setTextColor(R.id.tv_main_branch_title, MyApplication.getColorCompat(R.color.colorDarkGrey));
                        helper.setVisible(R.id.view, true);
                        helper.addOnClickListener(R.id.tv_more);
                    }
                };
                recyclerView3.setAdapter(sectionAdapter);
                // Only lecturer entries open the detail screen, passing the LecturerBean; header
                // taps are ignored here.
                sectionAdapter.setOnItemClickListener((adapter, view, position) -> {
                    MySection mySection = (MySection) sections.get(position);
                    if (!mySection.isHeader) {
                        Intent intent = new Intent();
                        intent.putExtra("LecturerBean", (LecturerBean) mySection.t);
                        intent.setClass(context, LecturerDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
                // A header's "more" tap opens the lecturer list for that category.
                sectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    MySection mySection = (MySection) sections.get(position);
                    if (mySection.isHeader) {
                        String category = mySection.header;
                        // The header stores only the category name, so the category is found again
                        // by matching names; the first match wins, and its category_id and index
                        // are passed on.
                        for (int i = 0; i < lecturer_category.size(); i++) {
                            JHomeBean.RecommendLecturerBean.LecturerCategoryBean lecturerCategory = lecturer_category.get(i);
                            if (lecturerCategory.category.equals(category)) {
                                Intent intent = new Intent(context, LecturerListActivity.class);
                                intent.putExtra("title", category);
                                intent.putExtra("lecturerType", lecturerCategory.category_id);
                                intent.putExtra("position", i);
                                context.startActivity(intent);
                                return;
                            }
                        }
                    }
                });
                break;
            // Training news: a vertical list of news rows; a row tap opens its info_url in the web
            // page, and "more" opens the news screen at infoMore.
            case 9: // training news
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.TrainingBase) item.object).category_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView news = helper.getView(R.id.recyclerView);
                news.setLayoutManager(new LinearLayoutManager(context));
                news.setFocusable(false);
                news.setFocusableInTouchMode(false);
                List<NewsInfoBean> newsInfoBeans = ((JHomeBean.TrainingBase) item.object).info;
                // The third argument is a display flag for NewsInfoAdapter; news and link sections
                // pass true, the style section passes false.
                BaseQuickAdapter<NewsInfoBean, BaseViewHolder> informationAdapter = new NewsInfoAdapter(R.layout.item_ll_news, newsInfoBeans, true);
                news.setAdapter(informationAdapter);
                informationAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(context, BaseWebActivity.class);
                    intent.putExtra("url", ((NewsInfoBean) adapter.getItem(position)).info_url);
                    intent.putExtra("title", ((NewsInfoBean) adapter.getItem(position)).title);
                    context.startActivity(intent);
                });
                helper.getView(R.id.tv_more).setOnClickListener(view -> {
                    Intent intent = new Intent(context, NewsInfoActivity.class);
                    intent.putExtra("title", ((JHomeBean.TrainingBase) item.object).category_name);
                    intent.putExtra("url", ((JHomeBean.TrainingBase) item.object).infoMore);
                    context.startActivity(intent);
                });
                break;
            // Training style: the same news wiring as type 9, but in a two-column grid and with
            // the flag passed as false.
            case 10: // training style
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.TrainingStyle) item.object).category_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView style = helper.getView(R.id.recyclerView);
                style.setLayoutManager(new GridLayoutManager(context, 2));
                style.setFocusable(false);
                style.setFocusableInTouchMode(false);
                List<NewsInfoBean> infoBeans = ((JHomeBean.TrainingStyle) item.object).info;
                BaseQuickAdapter<NewsInfoBean, BaseViewHolder> styleAdapter = new NewsInfoAdapter(R.layout.item_ll_news, infoBeans, false);
                style.setAdapter(styleAdapter);
                styleAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(context, BaseWebActivity.class);
                    intent.putExtra("url", ((NewsInfoBean) adapter.getItem(position)).info_url);
                    intent.putExtra("title", ((NewsInfoBean) adapter.getItem(position)).title);
                    context.startActivity(intent);
                });
                helper.getView(R.id.tv_more).setOnClickListener(view -> {
                    Intent intent = new Intent(context, NewsInfoActivity.class);
                    intent.putExtra("title", ((JHomeBean.TrainingStyle) item.object).category_name);
                    intent.putExtra("url", ((JHomeBean.TrainingStyle) item.object).infoMore);
                    context.startActivity(intent);
                });
                break;
            // Source links: the same vertical news wiring as type 9, built from SourceLink.info.
            case 11: // source links
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.SourceLink) item.object).category_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView link = helper.getView(R.id.recyclerView);
                link.setLayoutManager(new LinearLayoutManager(context));
                link.setFocusable(false);
                link.setFocusableInTouchMode(false);
                List<NewsInfoBean> links = ((JHomeBean.SourceLink) item.object).info;
                BaseQuickAdapter<NewsInfoBean, BaseViewHolder> linkAdapter = new NewsInfoAdapter(R.layout.item_ll_news, links, true);
                link.setAdapter(linkAdapter);
                linkAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(context, BaseWebActivity.class);
                    intent.putExtra("url", ((NewsInfoBean) adapter.getItem(position)).info_url);
                    intent.putExtra("title", ((NewsInfoBean) adapter.getItem(position)).title);
                    context.startActivity(intent);
                });
                helper.getView(R.id.tv_more).setOnClickListener(view -> {
                    Intent intent = new Intent(context, NewsInfoActivity.class);
                    intent.putExtra("title", ((JHomeBean.SourceLink) item.object).category_name);
                    intent.putExtra("url", ((JHomeBean.SourceLink) item.object).infoMore);
                    context.startActivity(intent);
                });
                break;
            // Open courses: a course grid with the same cell binding as types 3 and 14.
            case 13: // open courses
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.OpenCourseBean) item.object).category);
                helper.setVisible(R.id.ll_refresh, false);
                BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> openAdapter = new BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder>(R.layout.item_home_course, ((JHomeBean.OpenCourseBean) item.object).course) {
                    @Override
                    public void convert(BaseViewHolder helper, JHomeBean.CourseBean item) {
                        helper.setText(R.id.tv_course_name, item.course_name);
                        helper.setText(R.id.tv_lecturer, item.lecturer);
                        helper.setVisible(R.id.tv_completed_count, false);
                        helper.setText(R.id.tv_course_right, item.online_date);
                        ImageLoader.loadRoundImage(item.cover_image, (ImageView) helper.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, RoundedCornersTransform.CornerType.ALL);
                    }
                };
                RecyclerView open = helper.getView(R.id.recyclerView);
                open.setLayoutManager(new GridLayoutManager(context, AppConfig.getAppType().equals("ccr_organ_pad_no_upload") ? 4 : 2));
                open.setAdapter(openAdapter);
                openAdapter.setOnItemClickListener((adapter, view, position) ->
                        CourseDetailActivity.start(view.getContext(), ((JHomeBean.CourseBean) adapter.getItem(position)).id));
                // "More" opens the subject screen with an empty subject_id, the section's category
                // as its name and its subject_type.
                helper.getView(R.id.tv_more).setOnClickListener(view -> {
                    Intent intent = new Intent(context, HomeSubjectActivity.class);
                    intent.putExtra("subject_id", "");
                    intent.putExtra("subject_name", ((JHomeBean.OpenCourseBean) item.object).category);
                    intent.putExtra("categoryType", ((JHomeBean.OpenCourseBean) item.object).subject_type);
                    context.startActivity(intent);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every type 4 row: convert empties and refills it on each bind and each tab change.
     */
    public List<JHomeBean.SubjectBean> subjects = new ArrayList<>();
    /**
     * Holds the adapter from the most recent type 4 bind, which the subject tab listener
     * refreshes.
     */
    public BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> subjectAdapter;

    /**
     * Shared by every type 2 row and cleared on each bind and each tab change of any such row.
     */
    public List<JHomeBean.CourseBean> courses = new ArrayList<>();
    /**
     * Remembers the selected tab index for each category list bean, so a rebind restores it.
     */
    public Map<JHomeBean.RecommendCourseListBean, Integer> tabPositions = new HashMap<>();
    /**
     * Maps each tab view to the bean it currently shows; entries are replaced when a view is
     * rebound to another bean.
     */
    public Map<TabLayout, JHomeBean.RecommendCourseListBean> tabCourses = new HashMap<>();

    /**
     * Null until the first type 6 bind; rebuilt on each one.
     */
    public List<MySection> sections;

    /**
     * Course grid used by the tabbed type 2 section, whose cells show either a completion count or
     * an online date depending on categoryType.
     */
    public class CourseGridAdapter extends BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> {
        /**
         * Set through setCategoryType, which the tabbed section calls after each bind and tab
         * change.
         */
        public int categoryType;

        public CourseGridAdapter(@Nullable List<JHomeBean.CourseBean> data) {
            super(R.layout.item_home_course, data);
        }

        @Override
        public void convert(BaseViewHolder helper, JHomeBean.CourseBean item) {
            helper.setText(R.id.tv_course_name, item.course_name);
            helper.setText(R.id.tv_lecturer, item.lecturer);
            StringUtil.applyTextStyle((TextView) helper.getView(R.id.tv_course_name));
            // Category types -11 and -12 switch the cell to completion mode; every other type
            // shows the online date.
            if (categoryType == -11 || categoryType == -12) {
                helper.setVisible(R.id.tv_completed_count, true);
                // completed_count must be a decimal integer string or parseInt throws. Above 10000
                // it is shown in units of ten thousand, e.g. "25000" gives 2 formatted into
                // tv_course_completed_count, while "9999" gives 0 and the raw "9999" is shown.
                int count = Integer.parseInt(item.completed_count) / 10000;
                if (count > 0)
                    helper.setText(R.id.tv_completed_count, StringUtil.formatString(R.string.tv_course_completed_count, "" + count));
                else
                    helper.setText(R.id.tv_completed_count, item.completed_count);
                // In completion mode the right-hand text is a fixed label instead of the online
                // date.
                helper.setText(R.id.tv_course_right, MyApplication.getResString(R.string.course_completed_count));
            } else {
                helper.setText(R.id.tv_course_right, item.online_date);
                helper.setVisible(R.id.tv_completed_count, false);
            }
            ImageLoader.loadRoundImage(item.cover_image, (ImageView) helper.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, RoundedCornersTransform.CornerType.ALL);
        }

        /**
         * Only stores the value and does not refresh, so each call site here sets it alongside a
         * data change that redraws the grid.
         */
        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }
    }

}
