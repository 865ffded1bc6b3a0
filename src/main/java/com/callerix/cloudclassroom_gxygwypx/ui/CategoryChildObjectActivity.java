/*
 * Shows the subjects for one chosen category or item, filtered by year and by subject tab, with
 * three tabs (A, B, C) that each open a shared drop-down popup. initViewData reads the category
 * JSON from ObjectHolder and the intent extras, sets up both lists and the three popup content
 * views, then calls requestSubjectData. Each popup choice clears the lists, updates the tab labels
 * and requests again. onNetSuccess routes each response by request code, either into the subject
 * and year adapters or into the course adapter. The selection lives in fields (categoryType,
 * selectedCategory, selectedItem, selectedYear, tabIndex) that requestSubjectData reads to build
 * its request, so they must be set before it runs.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.SubjectAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean.CategoryGroupBean.CategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySectionCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.ui.Helper.CourseCategoryHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import ui.FixedPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;
import app.util.ObjectHolder;
import app.util.ScreenUtils;
import app.util.StringUtil;

public class  CategoryChildObjectActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rv_course)
    public RecyclerView recyclerViewCourse;

    /**
     * JSON text of the category tree, taken from ObjectHolder in initViewData; it is parsed into
     * categoryBean here and also handed to the category helper.
     */
    public String categoryJson;

    @BindView(R.id.tv_A)
    public TextView tvA;
    @BindView(R.id.tv_B)
    public TextView tvB;
    @BindView(R.id.tv_C)
    public TextView tvC;
    @BindView(R.id.split_view)
    public View splitView;
    @BindView(R.id.split_viewBC)
    public View splitViewBC;
    @BindView(R.id.rl_tabB)
    public RelativeLayout rlTabB;
    @BindView(R.id.rl_tabA)
    public RelativeLayout rlTabA;
    @BindView(R.id.rl_tabC)
    public RelativeLayout rlTabC;
    @BindView(R.id.ll_right)
    public LinearLayout llRight;
    @BindView(R.id.tab_layout)
    public LinearLayout tabLayout;
    /**
     * Plain-item selection used when categoryType is typeDefault, and set to "" once a
     * CategoryBean is chosen; in that mode it is also sent as the year and used as the name prefix
     * of the request type.
     */
    public String selectedItem;

    /**
     * Starts empty so the first subject response fills it with the first year returned;
     * onNetSuccess only writes it while it is still "".
     */
    public String selectedYear = "";

    /**
     * typeDefault and typeCategory are the two values categoryType takes: typeCategory means
     * selectedCategory holds a CategoryBean, typeDefault means selectedItem holds a string.
     */
    public static int typeDefault = 0;
    public static int typeCategory = 2;

    /**
     * Static, so it is held per class rather than per activity; it is set from the intent in
     * initViewData and again from the category popup.
     */
    public static int categoryType = 0;

    public List<JSubjectBean.SubjectBean> subjects = new ArrayList<>();
    public List<CourseBean> courses = new ArrayList<>();
    /**
     * Replaced by each subject response and shown in the year popup; row positions from that popup
     * index back into this list.
     */
    public List<String> years;/*年份*/
    public List<JCategoryBean.SubjectTab> subjectTabs;/*课程类别*/

    public JCategoryBean categoryBean;
    public SubjectAdapter subjectAdapter;
    public CourseListAdapter courseAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> yearAdapter;

    /**
     * Request codes passed to NetworkClient and echoed in NetResponse.requestCode, so onNetSuccess
     * can tell the responses apart.
     */
    public final int requestSubject = 0x1002;
    public final int requestCourse = 0x1300;
    public FixedPopupWindow popupWindow;
    public CategoryBean selectedCategory;
    /**
     * Popup area that holds one tab's content at a time; showPopup and updateTabIndicators use
     * indexOfChild on it to tell which tab is open.
     */
    public FrameLayout popupContainer;
    /**
     * Starts at 1, is reset to 1 by clearData, and advances after a course response that leaves
     * courses non-empty.
     */
    public int page = 1;

    /**
     * Index from the "leftAdapterIndex" extra, used to preselect the left list of the category
     * helper.
     */
    public int leftIndex = 0;
    /**
     * 0 unless a chosen category's is_topics says otherwise; a nonzero value hides the right tab
     * area and the split view.
     */
    public int isTopics = 0;
    public View contentViewB;
    public View contentViewC;
    public View contentViewA;
    public CourseCategoryHelper categoryHelper;
    /**
     * Position in subjectTabs of the chosen subject tab; it picks the categoryType sent in the
     * request and the label shown in tvC, and goes back to 0 when a new category is chosen.
     */
    public int tabIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_child;
    }

    @Override
    public void initRetrievingData() {
        requestSubjectData();
    }

    @Override
    public void initViewData() {
        // Tab B and the split line start hidden, and updateVisibility later shows them from
        // categoryType.
        rlTabB.setVisibility(View.GONE);
        splitView.setVisibility(View.GONE);
        // The category JSON reaches this screen through the ObjectHolder singleton, not through
        // the intent.
        this.categoryJson = (String) ObjectHolder.getInstance().take();
        this.leftIndex = getIntent().getIntExtra("leftAdapterIndex", 0);
        this.isTopics = getIntent().getIntExtra("isTopics", 0);
        categoryType = getIntent().getIntExtra("categoryType", typeDefault);
        // In category mode the "item" extra is read as a serialized CategoryBean; otherwise it is
        // read as a string, so exactly one of the two fields carries the selection.
        this.selectedCategory = categoryType == typeCategory ? (CategoryBean) getIntent().getSerializableExtra("item") : null;
        selectedItem = categoryType == typeCategory ? "" : getIntent().getStringExtra("item");

        this.categoryBean = GsonHolder.getGson().fromJson(categoryJson, JCategoryBean.class);
        this.subjectTabs = this.categoryBean.subject_type;

        tvTitleBar.setText(getString(R.string.title_subject));
        // In category mode the label comes from selectedCategory, which must therefore be
        // non-null.
        this.tvA.setText(categoryType == typeDefault ? selectedItem : selectedCategory.category_name);

        // Tab C starts on the first subject tab, matching tabIndex 0, so subjectTabs must not be
        // empty.
        this.tvC.setText(subjectTabs.get(0).categorytab);
        // The lists and their adapters must exist before any response arrives or clearData runs,
        // since both use subjectAdapter and courseAdapter.
        initRecyclerViews();
        ensureTabViews();
        requestSubjectData();
    }


    @Override
    public void onNetError(NetError msg) {
        super.onNetError(msg);
        // Shows the error or empty placeholder chosen by the error code.
        showDataOrNet(msg.errorCode);
    }


    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // Hides any error placeholder before new data is shown.
        dismissDataOrNet();
        switch (response.requestCode) {
            case requestSubject: {
                // A subject response replaces the subject list and the year list, and scrolls back
                // to the top.
                JSubjectBean data = GsonHolder.getGson().fromJson(response.responseBody, JSubjectBean.class);
                subjects.clear();
                subjects.addAll(data.subject);
                recyclerView.scrollToPosition(0);
                subjectAdapter.setNewData(subjects);

                years = data.years;
                yearAdapter.setNewData(years);
                // Only the first response picks a year, and later responses keep the user's
                // choice; if years holds X then Y, selectedYear becomes X and tvB shows X.
                if (selectedYear.equals("")) {
                    selectedYear = years.get(0);
                    tvB.setText(selectedYear);
                }

                // An empty subject list shows the no-data state, keeping the empty adapter behind
                // it.
                if (subjects.size() == 0) {
                    showNoData();
                }
            }
            break;
            case requestCourse:
                JsonCourseBean data = GsonHolder.getGson().fromJson(response.responseBody, JsonCourseBean.class);
                // Course results are appended, not replaced, so pages build up until clearData
                // empties the list.
                this.courses.addAll(data.course);
                // The page counter moves on only when the list is non-empty after appending; with
                // page 1 and ten courses loaded, page becomes 2.
                if (this.courses.size() > 0) {
                    ++page;
                }

                courseAdapter.setNewData(this.courses);
                if (this.courses.size() == 0) {
                    showNoData();
                }
                break;

        }
    }


    @OnClick({2131231068, R.id.tv_A, R.id.tv_B, R.id.tv_C, R.id.rl_tabA, R.id.rl_tabB, R.id.rl_tabC, 2131231118})
    public void onViewClicked(View v) {
        // Each tab's label and its container open the same popup with that tab's content; the back
        // button closes the activity.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_A:
            case R.id.rl_tabA:
                this.showPopup(contentViewA);
                // Indicators are refreshed after showPopup, because they read which content
                // popupContainer now holds.
                updateTabIndicators();
                break;
            case R.id.tv_B:
            case R.id.rl_tabB:
                this.showPopup(contentViewB);
                updateTabIndicators();
                break;
            case R.id.tv_C:
            case R.id.rl_tabC:
                this.showPopup(contentViewC);
                updateTabIndicators();
                break;

        }
    }

    /**
     * Builds the category popup through CourseCategoryHelper; a tap either leaves for a course
     * list or switches this screen's selection and reloads.
     */
    public View createCategoryView() {
        categoryHelper = new CourseCategoryHelper(this, this);
        View categoryView = categoryHelper.createView();
        categoryHelper.getCategoryAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*在此清空数据*/
                MySectionCategoryBean bean = (MySectionCategoryBean) adapter.getItem(position);
                // Header rows carry their header object and other rows carry t, so either one may
                // be a CategoryBean or a value named by its toString.
                final Object item = !bean.isHeader ? bean.t : bean.getHeader();
                final boolean isCategory = item instanceof CategoryBean;
                if (isCategory) {
                    CategoryBean sub = (CategoryBean) item;
                    // A category of type 1 opens CourseListActivity with its name and id, passing
                    // 8 as given, instead of reloading here; the popup closes and this screen's
                    // state stays unchanged.
                    if (sub.type == 1) {
                        final String cateName = sub.category_name;
                        CourseListActivity.startSimple(CategoryChildObjectActivity.this, cateName,
                                8, sub.id);
                        popupWindow.dismiss();
                        return;
                    }
                }

                // The mode, the selection fields and isTopics are set together, so
                // requestSubjectData sees one consistent mode.
                categoryType = isCategory ? typeCategory : typeDefault;
                selectedCategory = isCategory ? (CategoryBean) item : null;
                selectedItem = isCategory ? "" : item.toString();
                isTopics = isCategory ? ((CategoryBean) item).is_topics : 0;
                // Old rows and the page counter are cleared before the visibility update and the
                // new request, so earlier results don't mix with the new ones.
                clearData();
                updateVisibility();
                tvA.setText(isCategory ? selectedCategory.category_name : item.toString());
                tabIndex = 0;
                tvC.setText(subjectTabs.get(tabIndex).categorytab);

                // In category mode the year resets to the first of years, which a subject response
                // must already have loaded.
                if (isCategory) {
                    selectedYear = years.get(0);
                    tvB.setText(selectedYear);
                }
                // requestSubjectData also dismisses the popup.
                requestSubjectData();
            }
        });
        // The helper is filled after the listener is set, and opens on the left entry given by
        // leftIndex.
        categoryHelper.loadCategories(categoryJson);
        categoryHelper.setLeftSelected(leftIndex);
        categoryHelper.updateCategoryList(leftIndex);
        return categoryView;
    }

    public View createYearView() {
        View contentF = LayoutInflater.from(this).inflate(R.layout.layout_recyclerview, null);
        // BaseViewHolder is used here only to look up the inner RecyclerView.
        RecyclerView recyclerViewD = new BaseViewHolder(contentF).getView(R.id.recyclerView);
        recyclerViewD.setLayoutManager(new LinearLayoutManager(this));
        // In category mode the list starts with years; otherwise it starts empty and is filled by
        // setNewData from subject responses.
        yearAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_category_year,
                selectedCategory != null ? years : new ArrayList<String>()) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };
        recyclerViewD.setAdapter(yearAdapter);
        // Draws a one-unit colorBg line under each year row.
        recyclerViewD.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1, 0, 0)
                        .create();
            }
        });
        yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*在此清空数据*/
                clearData();
                // The position indexes years, the same list the adapter was last given, so the
                // tapped row and the stored year match.
                selectedYear = years.get(position);
                tvB.setText(selectedYear);
                requestSubjectData();
            }
        });
        return contentF;
    }

    /**
     * Lists subjectTabs; choosing one sets tabIndex, which selects the categoryType sent with the
     * next request.
     */
    public View createSubjectTabView() {
        View contentE = LayoutInflater.from(this).inflate(R.layout.layout_recyclerview, null);
        RecyclerView recyclerViewE = new BaseViewHolder(contentE).getView(R.id.recyclerView);
        recyclerViewE.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<JCategoryBean.SubjectTab, BaseViewHolder> subjectTypeAdapter =
                new BaseQuickAdapter<JCategoryBean.SubjectTab, BaseViewHolder>(R.layout.layout_category_year, subjectTabs) {
                    @Override
                    public void convert(BaseViewHolder helper, JCategoryBean.SubjectTab item) {
                        helper.setText(R.id.tv, item.categorytab);
                    }
                };
        recyclerViewE.setAdapter(subjectTypeAdapter);
        recyclerViewE.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1, 0, 0)
                        .create();
            }
        });
        subjectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*在此清空数据*/
                clearData();
                // tabIndex must be set before requestSubjectData, because the request reads the
                // tab's categoryType from it.
                tabIndex = position;
                JCategoryBean.SubjectTab item = (JCategoryBean.SubjectTab) adapter.getItem(position);
                tvC.setText(item.categorytab);
                requestSubjectData();
            }
        });
        return contentE;
    }

    /**
     * Empties both lists, redraws both adapters and sets page back to 1, so the next load starts
     * fresh.
     */
    public void clearData() {
        subjects.clear();
        courses.clear();
        subjectAdapter.notifyDataSetChanged();
        courseAdapter.notifyDataSetChanged();
        page = 1;
    }

    /**
     * Each popup view is built once and reused on later calls.
     */
    public void ensureTabViews() {
        if (contentViewB == null) {
            contentViewB = createYearView();
        }
        if (contentViewC == null) {
            contentViewC = createSubjectTabView();
        }

        if (contentViewA == null) {
            contentViewA = createCategoryView();
        }
    }

    /**
     * A tab counts as open when its content view is a child of popupContainer: an open tab gets
     * the up arrow and the main tone colour, a closed one the down arrow and grey. Until the popup
     * is first built, popupContainer is null and every tab shows as closed.
     */
    public void updateTabIndicators() {
        // These locals shadow the label fields and take the first child of each tab container.
        final TextView tvA = (TextView) rlTabA.getChildAt(0);
        final TextView tvB = (TextView) rlTabB.getChildAt(0);
        final TextView tvC = (TextView) rlTabC.getChildAt(0);

        if (popupContainer != null && popupContainer.indexOfChild(contentViewA) != -1) {
            StringUtil.setRightDrawable(tvA, R.mipmap.iv_point_top);
            tvA.setTextColor(MyApplication.getColorCompat(R.color.colorMainTone));
        } else {
            StringUtil.setRightDrawable(tvA, R.mipmap.iv_point_bottom);
            tvA.setTextColor(MyApplication.getColorCompat(R.color.colorGrey));
        }

        if (popupContainer != null && popupContainer.indexOfChild(contentViewB) != -1) {
            StringUtil.setRightDrawable(tvB, R.mipmap.iv_point_top);
            tvB.setTextColor(MyApplication.getColorCompat(R.color.colorMainTone));
        } else {
            StringUtil.setRightDrawable(tvB, R.mipmap.iv_point_bottom);
            tvB.setTextColor(MyApplication.getColorCompat(R.color.colorGrey));
        }

        if (popupContainer != null && popupContainer.indexOfChild(contentViewC) != -1) {
            StringUtil.setRightDrawable(tvC, R.mipmap.iv_point_top);
            tvC.setTextColor(MyApplication.getColorCompat(R.color.colorMainTone));
        } else {
            StringUtil.setRightDrawable(tvC, R.mipmap.iv_point_bottom);
            tvC.setTextColor(MyApplication.getColorCompat(R.color.colorGrey));
        }
    }


    public void initRecyclerViews() {
        // Only load-more is enabled, and each load-more runs requestSubjectData again;
        // pull-to-refresh is turned off.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestSubjectData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableRefresh(false);

        // Shared by both lists: a colorBg line of width 3 above every row except the first.
        Y_DividerItemDecoration divider = new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                Y_DividerBuilder builder = new Y_DividerBuilder();
                if (position > 0) {
                    builder.setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg),
                            3, 0, 0);
                }
                return builder.create();
            }
        };
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(divider);
        subjectAdapter = new SubjectAdapter(this.subjects);
        this.recyclerView.setAdapter(subjectAdapter);

        this.recyclerViewCourse.setHasFixedSize(true);
        this.recyclerViewCourse.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerViewCourse.addItemDecoration(divider);
        // The 0 is passed to CourseListAdapter as given.
        courseAdapter = new CourseListAdapter(courses, 0);
        this.recyclerViewCourse.setAdapter(courseAdapter);

        updateVisibility();
    }

    public void updateVisibility() {
        // Tab B shows only in category mode, where a year applies.
        rlTabB.setVisibility(categoryType == typeCategory ? View.VISIBLE : View.GONE);
        llRight.setVisibility(rlTabC.getVisibility() == View.VISIBLE
                || rlTabB.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewCourse.setVisibility(View.GONE);

        // The right tab area shows only when isTopics is 0.
        llRight.setVisibility(isTopics == 0 ? View.VISIBLE : View.GONE);
        // The split line shows only when the right area and tab B both show.
        splitView.setVisibility(isTopics == 0 && categoryType == typeCategory ? View.VISIBLE : View.GONE);
    }

    public void showPopup(View content) {
        // The first call builds the window and its container and wires the dismiss handling; later
        // calls reuse them.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_category, null, false);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            popupWindow = new FixedPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            popupContainer = contentView.findViewById(R.id.fl_view);
            // The content area is 60% of screen height; on a 2000-pixel screen it is 1200 pixels
            // tall.
            popupContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.6)
            ));
            popupContainer.setBackgroundColor(Color.WHITE);

            // Outside touches, focus and a transparent background let taps outside the popup close
            // it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On dismiss the container is emptied, so no tab reads as open, and the indicators
            // reset.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupContainer.removeAllViews();
                    updateTabIndicators();
                }
            });
            // A tap on rl_view also closes the popup and resets the tabs.
            contentView.findViewById(R.id.rl_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupContainer.removeAllViews();
                    updateTabIndicators();
                }
            });
        }

        // Clicking the tab whose content is already shown closes the popup; another tab swaps the content
        if (popupWindow.isShowing()) {
            if (popupContainer.indexOfChild(content) == -1) {
                popupContainer.removeAllViews();
                popupContainer.addView(content);
            } else {
                popupContainer.removeAllViews();
                popupWindow.dismiss();
            }
        } else {
            // While hidden, the content is added only if it is not already a child, since one view
            // cannot be added twice.
            if (popupContainer.indexOfChild(content) == -1) {
                popupContainer.addView(content);
            }

            // The popup opens anchored below the tab bar.
            showPopupCompat(popupWindow, tabLayout, 0, 0);
        }
    }

    public void showPopupCompat(PopupWindow window, View tabLayout, int x, int y) {
        // On API 24 and above the height is set to the display height minus the anchor's bottom
        // edge; with a 2000-pixel display and tabs ending at 400, the popup is 1600 tall. Older
        // versions keep the MATCH_PARENT height from the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            tabLayout.getGlobalVisibleRect(rect);
            int h = tabLayout.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            window.setHeight(h);
            window.showAsDropDown(tabLayout, x, y);
        } else {
            window.showAsDropDown(tabLayout, x, y);
        }
    }

    /**
     * Builds the subject/year request from the current selection and posts it signed under
     * requestSubject; onNetSuccess handles the reply. Indicators update and the popup closes
     * first.
     */
    public void requestSubjectData() {
        updateTabIndicators();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        final String subject = interfacesBean.subject;
        // This local holds the chosen tab's type and shadows the static field; the class-qualified
        // reads below still use the static mode.
        int categoryType = this.subjectTabs.get(tabIndex).categoryType;
        // Category mode sends the category id, selectedYear and "<id>_subject.json", so id "12"
        // gives "12_subject.json". Default mode sends an empty id, selectedItem as the year and
        // "<item>_subject.json".
        final String categoryId = CategoryChildObjectActivity.categoryType == typeCategory ? selectedCategory.id : "";
        final String year = CategoryChildObjectActivity.categoryType == typeCategory ? selectedYear : selectedItem;
        final String type = CategoryChildObjectActivity.categoryType == typeCategory ?
                selectedCategory.id + "_subject.json" : selectedItem + "_subject.json";

        RequestParams request = RequestFactory.categoryYearRequest(subject, categoryType,
                categoryId, year, type);
        NetworkClient.getInstance().postWithSignature(this.requestSubject, request, this);
    }
}
