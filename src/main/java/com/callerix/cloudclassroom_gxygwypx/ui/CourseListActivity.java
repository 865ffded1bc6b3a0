/*
 * Shows one paged list of courses, and the int `type` from the launching intent decides which
 * endpoint is called, which header controls appear and which rows can be swiped to delete. Each
 * load passes the current `page` and filters to `NetworkClient`, and the result comes back through
 * `onNetSuccess` or `onNetError`. List responses are appended to `courses`, and `page` advances
 * only when a page had rows. Any filter change clears `courses`, resets `page` to 1 and loads
 * again. For the newest-course types (-1, -2), three header tabs open lists inside one shared
 * popup to pick a day range or a year and month. `CourseSyncEvent`s from the event bus update
 * progress in place and drop completed rows from the pending-course lists.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.course.data.CourseDataStore;
import app.ui.ListPopupWindow;
import app.ui.MessageDialog;
import app.util.GsonHolder;
import app.util.ScreenUtils;
import app.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import event.CourseSyncEvent;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * Most state is public and shared between the click listeners, the popup adapters and the network
 * callbacks, so the order in which they change `page`, `courses` and the date fields matters.
 */
public class CourseListActivity extends BaseActivity {

    @BindView(R.id.tab_layout) public TabLayout tabLayout;

    @BindView(R.id.recyclerView) public SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_A) public TextView tvA;
    @BindView(R.id.tv_B) public TextView tvB;
    @BindView(R.id.tv_C) public TextView tvC;
    @BindView(R.id.rl_tabA) public RelativeLayout rlTabA;
    @BindView(R.id.rl_tabB) public RelativeLayout rlTabB;
    @BindView(R.id.rl_tabC) public RelativeLayout rlTabC;
    @BindView(R.id.ll_new_course_header)
    public LinearLayout llNewCourseHeader;
    @BindView(R.id.ll_tab_layout)
    public LinearLayout llTab;
    @BindView(R.id.ll_Tablayout)
    public LinearLayout llTabLayout;
    @BindView(R.id.split_view) public View splitView;

    /**
     * The three popup lists: dateView switches mode, rangeView holds days or years, and monthView
     * holds months. Inside `popupContainer` they are told apart with `indexOfChild(...) == 0`, so
     * the container must hold only the list being shown.
     */
    public View dateView;
    public View rangeView;
    public View monthView;
    public FrameLayout popupContainer;
    public PopupWindow popupWindow;

    /**
     * Shares the `courses` list instance, and `setNewData` in the callbacks is handed that same
     * list again.
     */
    public CourseListAdapter adapter;

    public List<CourseBean> courses = new ArrayList<>();

    /**
     * Starts at -100 but is overwritten in `initViewData` with a default of -1. Most
     * `dispatchLoad` branches send the type as the request code, so the response arrives back
     * under that code.
     */
    public int type = -100;
    public String subjectId, tabYear;

    public String title = "";
    /**
     * Date filter key sent with newest-course requests: a day count such as "30" in range mode, or
     * year-month such as "Y-03" in month mode.
     */
    public String dateKey;
    /**
     * `month` holds the selected position in `yearList`, not a month number, and `monthIndex`
     * holds the selected position in `monthList`.
     */
    public int month = 0, monthIndex = 0;
    public int categoryType;

    /**
     * Next page to request, 1-based. It is reset to 1 on every filter change and incremented only
     * after a non-empty list response.
     */
    public int page = 1;

    /**
     * Position chosen in the type 102 title popup: 0 loads with request code 102, and any other
     * value loads with 103.
     */
    public int rightSelectedIndex = 0;
    /**
     * Row chosen for swipe deletion, read again when the delete response (4097 or 4098) arrives.
     */
    public int selectedPosition = 0;
    public int yearSelectedIndex = 0;

    public List<String> popupItems;
    public ListPopupWindow rightPopup, yearPopup;
    public List<String> years = new ArrayList<>();

    /**
     * Builds the swipe menu for every row. Only types 11, 101 and 105 get a right-side delete
     * button 70dp wide, so the other types cannot be swiped.
     */
    public SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int wid = getResources().getDimensionPixelSize(R.dimen.dp_70);
            switch (type) {
                case 11:
                case 101:
                case 105:
                    rightMenu.addMenuItem(new SwipeMenuItem(CourseListActivity.this)
                            .setBackground(R.color.colorMainTone)
                            .setText(R.string.tv_delete)
                            .setTextColor(Color.WHITE)
                            .setTextSize(20)
                            .setWidth(wid)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                    break;
            }

        }
    };

    /**
     * Asks for confirmation, then posts the delete. The row is removed from the adapter only in
     * `onNetSuccess`, so a failed request leaves the list unchanged.
     */
    public SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            selectedPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Other types have no menu item, so this stays empty for them.
            String alertMessage = "";
            switch (type) {
                case 11:
                case 101:
                    alertMessage = getString(R.string.hint_delete_course);
                    break;
                case 105:
                    alertMessage = getString(R.string.hint_delete_favorite_course);
                    break;
            }
            Dialog dialog = new MessageDialog.MessageDialogBuilder(CourseListActivity.this)
                    .setTitle(R.string.tv_tip)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Types 11 and 101 withdraw the enrolment by `user_course_id` under
                            // code 4097, and type 105 removes the favourite by `course_id` under
                            // code 4098.
                            switch (type) {
                                case 11:
                                case 101:
                                    NetworkClient.getInstance().postWithSignature(4097,
                                            RequestFactory.userCourseRequest(interfacesBean.course_unelective,
                                                    courses.get(selectedPosition).user_course_id + ""), CourseListActivity.this);
                                    break;
                                case 105: {
                                    NetworkClient.getInstance().postWithSignature(4098,
                                            RequestFactory.courseRequest(interfacesBean.course_unfavorite,
                                                    courses.get(selectedPosition).course_id + ""), CourseListActivity.this);
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                    }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // Without cancel, the dialog can only be closed by one of its two buttons.
            dialog.setCancelable(false);
            dialog.show();
        }
    };

    // Date filter modes: 2 picks a range of recent days, 1 picks a year and a month
    public final int yearDateMode = 2;
    public final int monthDateMode = 1;
    /**
     * Starts in range mode, matching index 0 of `dateLabels`, which `updateDateSelection` shows in
     * tab A.
     */
    public int dateMode = 2;

    /**
     * Parallel arrays: index i is sent as `dateKey` from `dayOptions` and shown from
     * `rangeLabels`. For example, index 3 sends "182" and shows the half-year label.
     */
    public String[] dayOptions = {"30", "60", "90", "182", "365"};
    public String[] rangeLabels = {"30天", "60天", "90天", "半年", "一年"};
    /**
     * Index 0 selects range mode (`dateMode` 2) and index 1 selects year-month mode (`dateMode`
     * 1), as chosen in the popup click handler.
     */
    public String[] dateLabels = {MyApplication.getResString(R.string.tv_new_date),
            MyApplication.getResString(R.string.tv_new_year)};
    public ArrayList<String> yearList = new ArrayList<>();
    public ArrayList<String> monthList = new ArrayList<>();


    /**
     * `category_type` is used only by the recommend load (types 0 and -3). `strID` becomes
     * `subjectId` for the subject loads.
     */
    public static void start(Context context, String title, int type, int category_type, @Nullable String subjectId) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("strID", subjectId);
        intent.putExtra("category_type", category_type);
        context.startActivity(intent);
    }

    /**
     * Leaves out `category_type`, so `initViewData` reads it as 0.
     */
    public static void startSimple(Context context, String title, int type, @Nullable String subjectId) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("strID", subjectId);
        context.startActivity(intent);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override public void initViewData() {
        EventBusHelper.register(this);

        type = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        subjectId = getIntent().getStringExtra("strID");
        categoryType = getIntent().getIntExtra("category_type", 0);

        // Type 8 always gets the generic title, even when one is passed.
        if (TextUtils.isEmpty(title) || type == 8){
            tvTitleBar.setText("课程列表");
        } else {
            tvTitleBar.setText(title);
        }

        llTabLayout.setVisibility(View.GONE);

        llNewCourseHeader.setVisibility(View.GONE);

        // Type 102 puts a popup behind the right icon to switch between two course sets. Its first
        // entry becomes the initial title, matching `rightSelectedIndex` 0.
        if (type == 102){
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.iv_main_more);
            if (rightPopup != null) {
                rightPopup.dismiss();
            }
            initPopwindow();
            tvTitleBar.setText(popupItems.get(0));
        } else if (type == 0) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.learn_interest);
        }
        // `updateHeader` needs `type` already set, and the popup views it builds are used later by
        // the tab clicks. `initRecyclerView` must run before `dispatchLoad`, because the response
        // handler writes to `adapter`.
        updateHeader();
        // Makes each year tab at least a quarter of the screen width wide.
        setTabMinWidth(ScreenUtils.getScreenWidth() / 4);
        initRecyclerView();
        initTabs();
        dispatchLoad();
    }

    /**
     * Types -1 and -2 get the date filter header and its popup views. Type 104 gets the year tabs.
     * All other types keep both hidden.
     */
    public void updateHeader() {
        switch (type) {
            case -1:
            case -2: {
                llNewCourseHeader.setVisibility(View.VISIBLE);
                updateDateSelection();
                buildPopupViews();
            }
            break;
            case 104:
                llTabLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resets the filter to the first entry of the current mode and rebuilds the popup views that
     * mode needs. In range mode the third tab is hidden and `dateKey` is "30". In month mode the
     * newest year and month are chosen and the month is zero-padded, so month "3" gives "Y-03" and
     * "11" gives "Y-11".
     */
    public void updateDateSelection() {
        tvA.setText(dateMode == 2 ? dateLabels[0] : dateLabels[1]);
        if(dateMode == 2 ) {
            splitView.setVisibility(View.GONE);
            rlTabC.setVisibility(View.GONE);
            dateKey = dayOptions[0];
            tvB.setText(rangeLabels[0]);
            rangeView = createPopupView(this, Arrays.asList(rangeLabels));
        }
        else {
            splitView.setVisibility(View.VISIBLE);
            rlTabC.setVisibility(View.VISIBLE);
            // Fills `yearList` and `monthList` before the lines below read index 0 of each.
            buildYears();
            tvB.setText(formatYear(0));
            tvC.setText(formatMonth(0));
            int tmp = Integer.parseInt(getMonthAt(0));
            dateKey = getYearAt(0) + "-" + (tmp < 10 ? "0"+tmp:tmp);
            monthView = createPopupView(this, monthList);
            rangeView = createPopupView(this, yearList);
        }
    }

    /**
     * Builds the views only when missing, so `dateView` is built once and a `rangeView` already
     * made by `updateDateSelection` is kept.
     */
    public void buildPopupViews() {
        if(dateView == null) {
            dateView = createPopupView(this, Arrays.asList(dateLabels));
        }
        if(rangeView == null) {
            rangeView = createPopupView(this, Arrays.asList(rangeLabels));
        }
    }

    /**
     * Adds tabs for the current year and the four years before it, newest first, and stores the
     * year number as each tab's tag. Picking a tab makes its year the filter for the
     * completed-course load.
     */
    public void initTabs() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int endYear = year - 5;
        tabYear = String.valueOf(year);
        // Loop runs while `i > year - 5`, giving five tabs in all.
        for (int i = year; i > endYear; i--) {
            tabLayout.addTab(tabLayout.newTab().setText(i+"年").setTag(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set above is an Integer, so `toString` gives the plain year digits sent
                // in the request.
                tabYear = tab.getTag().toString();
                page = 1;
                courses.clear();
                adapter.notifyDataSetChanged();
                dispatchLoad();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Lists months of the current year, newest first. `Calendar.MONTH` is 0-based, so in May the
     * list is "5", "4", "3", "2", "1".
     */
    public void buildMonths() {
        monthList.clear();
        for (int i = Calendar.getInstance().get(Calendar.MONTH) + 1; i > 0; i--) {
            monthList.add(i + "");
        }
        monthView = createPopupView(this, monthList);
    }

    /**
     * Lists all twelve months in reverse order, for years before the current one.
     */
    public void buildMonthsOfYear() {
        monthList.clear();
        for (int i = 12; i > 0; i--) {
            monthList.add(i + "");
            monthView = createPopupView(this, monthList);
        }
    }

    /**
     * Fills `yearList` with the current year and the six before it (seven entries, newest first),
     * then the months of the current year.
     */
    public void buildYears() {
        yearList.clear();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <= 6; i++) {
            yearList.add((year - i) + "");
        }
        buildMonths();
    }

    /**
     * Assumes each header tab has its TextView as child 0 of its RelativeLayout.
     */
    public void refreshTabs() {
        TextView tabA = (TextView)rlTabA.getChildAt(0);
        TextView tabB = (TextView)rlTabB.getChildAt(0);
        TextView tabC = (TextView)rlTabC.getChildAt(0);

        updateTabStyle(tabA, dateView);
        updateTabStyle(tabB, rangeView);
        updateTabStyle(tabC, monthView);
    }

    /**
     * A tab whose list is currently in the popup gets an up arrow and the main tone color. The
     * others get a down arrow and grey.
     */
    public void updateTabStyle(TextView textView, View targetView) {
        if(popupContainer != null && popupContainer.indexOfChild(targetView) != -1) {
            setDrawableRight(textView, R.mipmap.iv_point_top);
            textView.setTextColor(MyApplication.getColorCompat(R.color.colorMainTone));
        } else {
            setDrawableRight(textView, R.mipmap.iv_point_bottom);
            textView.setTextColor(MyApplication.getColorCompat(R.color.colorGrey));
        }
    }

    /**
     * Sets the TabLayout's private minimum tab width by reflection. If the field is not found, the
     * error is printed and the tabs keep their default width.
     */
    public void setTabMinWidth(int minWidth) {
        try {
            Field f = tabLayout.getClass().getDeclaredField("mRequestedTabMinWidth");
            f.setAccessible(true);
            f.set(tabLayout, minWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDrawableRight(TextView textView, int resId) {
        Drawable mDrawable = ContextCompat.getDrawable(textView.getContext(), resId);
        // `setCompoundDrawables` draws with the drawable's own bounds, so they must be set first
        // or the icon has zero size.
        mDrawable.setBounds(0,0,mDrawable.getMinimumWidth(),mDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null,null,mDrawable, null);
    }

    /**
     * Pull-to-refresh is off, and more rows come only from load-more, which requests the current
     * `page`.
     */
    public void initRecyclerView() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshHandle) {
                dispatchLoad();
                // The footer is closed right after the request is sent, not when the response
                // arrives.
                refreshHandle.finishLoadMore();
            }
        });
        refreshLayout.setEnableRefresh(false);

        // Every row after the first gets a 5px background-colored line on its top edge, so the
        // first row has no line above it.
        Y_DividerItemDecoration divider = new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                Y_DividerBuilder builder = new Y_DividerBuilder();
                if (position > 0) {
                    builder.setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 5, 0, 0);
                }
                return builder.create();
            }
        };

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(CourseListActivity.this));// 布局管理器。
        recyclerView.setSwipeMenuCreator(menuCreator);// 菜单创建器。
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);// 菜单Item点击监听。
        recyclerView.addItemDecoration(divider);
        // The adapter is given the same `courses` list and the same `type` that picks its row
        // layout behaviour.
        adapter = new CourseListAdapter(courses, type);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the two-entry popup for type 102. Choosing an entry clears the list and reloads from
     * page 1 under that entry's request code.
     */
    public void initPopwindow() {
        popupItems = new ArrayList<>();
        popupItems.add(getString(R.string.selected_course_in_year));
        popupItems.add(getString(R.string.unselected_course_in_year));

        rightPopup = new ListPopupWindow(CourseListActivity.this, popupItems, ivRight, new ListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                rightSelectedIndex = position;
                page = 1;
                courses.clear();
                adapter.notifyDataSetChanged();
                tvTitleBar.setText(popupItems.get(position));
                dispatchLoad();
            }
        });

    }

    /**
     * Built once the first type 8 response carries years. Choosing a year clears the list and
     * reloads that subject for the chosen year only.
     */
    public void initYearPopup() {
        yearPopup = new ListPopupWindow(CourseListActivity.this, years, tvRight, new ListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                yearSelectedIndex = position;
                page = 1;
                courses.clear();
                adapter.notifyDataSetChanged();
                tvRight.setText(years.get(position));
                loadSubject();
            }
        });
    }

    @Override
    public void initRetrievingData() {
        dispatchLoad();
    }

    /**
     * Sends one request for the current `type`, `page` and filters. Types not listed here load
     * nothing.
     */
    public void dispatchLoad() {
        switch (type) {
            case -1:
                loadNewest();
                break;
            case -2:
                loadNewestPage();
                break;
            case 2:
                loadHot();
                break;
            case 8:
                // Before any year popup exists, type 8 loads all years, and afterwards it loads
                // the selected year.
                if (yearPopup == null) loadSubjectAll();
                else loadSubject();
                break;
            case 11:
                loadUncomplete();
                break;
            case 105:
                loadFavorite();
                break;
            case 0:
                loadRecommend();
                break;
            case -3:
                loadRecommend();
                break;
            case 101:
                loadUserXx();
                break;
            // Both branches fall to the default list handler in `onNetSuccess`, under codes 102
            // and 103.
            case 102:
                if (rightSelectedIndex == 0) {
                    loadUserBx();
                } else {
                    loadUserBxAlt();
                }
                break;
            case 104:
                loadComplete();
                break;
            case -100:
                loadSubjectAll();
                break;
        }
    }

    /**
     * Uses one popup, created on first use at full width and 70% of screen height. Tapping the tab
     * whose list is showing closes it, and tapping another tab while open swaps the content
     * without closing.
     */
    public void togglePopup(View contentView) {
        if(popupWindow == null) {
            popupContainer = new FrameLayout(this);
            popupContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            popupWindow = new PopupWindow(popupContainer, ScreenUtils.getScreenWidth(),
                    (int)(ScreenUtils.getScreenHeight() * 0.7d), false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Empties the container whenever the popup closes by any route, which keeps the
            // `indexOfChild` checks true only while a list is shown, and resets the tab arrows.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupContainer.removeAllViews();
                    refreshTabs();
                }
            });
        }

        if (popupWindow.isShowing()) {
            if (popupContainer.indexOfChild(contentView) == -1) {
                popupContainer.removeAllViews();
                popupContainer.addView(contentView);
            } else {
                popupContainer.removeAllViews();
                popupWindow.dismiss();
            }
        } else {
            if(popupContainer.indexOfChild(contentView) == -1) {
                popupContainer.addView(contentView);
            }
            // Drops down below the header tab row, 1px lower.
            popupWindow.showAsDropDown(llTab, 0, 1);
        }
    }

    /**
     * Inflates a one-column list of `data` for the popup. The list keeps a live reference to
     * `data`, so refilling `monthList` changes what a later bind shows.
     */
    public View createPopupView(Context context, List<String> data) {

        View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.layout_recyclerview, null);

        BaseViewHolder viewHolder = new BaseViewHolder(view);

        RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext()));

        // The suffix is chosen from what the container shows at bind time: "月" while the month
        // list is shown, "年" for the year list in month mode, and the raw text otherwise.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_text, data) {
            @Override public void convert(BaseViewHolder helper, String item) {
                if(popupContainer.indexOfChild(monthView) == 0) {
                    helper.setText(R.id.tv, item + "月");
                } else if (dateMode == monthDateMode && popupContainer.indexOfChild(rangeView) == 0) {
                    helper.setText(R.id.tv, item + "年");
                }else {
                    helper.setText(R.id.tv, item);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);

        Y_DividerItemDecoration divider = new Y_DividerItemDecoration(context) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1, 0f,0f)
                        .create();
            }
        };

        recyclerView.addItemDecoration(divider);
        // Each choice clears the list and resets to page 1 before a reload, so new results never
        // mix with old ones. Which popup was used is found from the list now held in the
        // container.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                courses.clear();
                CourseListActivity.this.adapter.notifyDataSetChanged();
                page = 1;
                // Mode switch: position 1 selects month mode and anything else selects range mode.
                // The year and month positions go back to 0 before the header is rebuilt.
                if(popupContainer.indexOfChild(dateView) == 0) {
                    dateMode = position == 1 ? monthDateMode : yearDateMode;
                    month = 0;
                    monthIndex = 0;
                    updateDateSelection();
                    if(type == -1)
                        loadNewest();
                    else
                        loadNewestPage();
                } else if (popupContainer.indexOfChild(monthView) == 0) {
                    tvC.setText(formatMonth(position));
                    monthIndex = position;
                    int chooseMonth = Integer.parseInt(getMonthAt(monthIndex));
                    dateKey = getYearAt(month) +"-"+(chooseMonth<10?"0"+chooseMonth:chooseMonth);
                    if(type == -1)
                        loadNewest();
                    else
                        loadNewestPage();
                } else if (dateMode == yearDateMode){
                    tvB.setText(rangeLabels[position]);
                    dateKey = dayOptions[position];
                    if(type == -1)
                        loadNewest();
                    else
                        loadNewestPage();
                } else {
                    monthIndex = 0;
                    if(Integer.parseInt(getYearAt(position)) == Calendar.getInstance().get(Calendar.YEAR)) {
                        buildMonths();
                    } else {
                        buildMonthsOfYear();
                    }
                    tvC.setText(formatMonth(0));
                    tvB.setText(formatYear(position));
                    // The year position is stored so a later month choice builds its key from this
                    // year.
                    month = position;
                    int chooseMonth = Integer.parseInt(getMonthAt(monthIndex));
                    dateKey = getYearAt(month) +"-"+(chooseMonth<10?"0"+chooseMonth:chooseMonth);
                    if(type == -1)
                        loadNewest();
                    else
                        loadNewestPage();
                }
            }
        });

        return view;
    }

    /**
     * Throws if `pos` is outside `yearList`, so callers must build the lists before reading them.
     */
    public String getYearAt(int pos) {
        return yearList.get(pos);
    }

    public String getMonthAt(int pos) {
        return monthList.get(pos);
    }

    public String formatYear(int pos) {
        return ((String)yearList.get(pos)) + "年";
    }

    public String formatMonth(int pos) {
        return ((String)monthList.get(pos)) + "月";
    }

    /**
     * Closes any open filter popup before loading. The response arrives under code -3 for both
     * type 0 and type -3.
     */
    public void loadRecommend() {
        if (popupWindow != null) popupWindow.dismiss();
        NetworkClient.getInstance().postWithSignature(-3,
                RequestFactory.categoryTypePagedRequest(interfacesBean.course_home_recommend, page, categoryType, ""), this);
    }

    public void loadHot() {
        NetworkClient.getInstance().postWithSignature(2,
                RequestFactory.searchByPageRequest(interfacesBean.course_hot, page, "hot.json"), this);
    }

    /**
     * Same request as `loadNewestPage` apart from request code -1 and the value 1 in the fifth
     * argument. The mode is sent as its number, "2" or "1", together with `dateKey`.
     */
    public void loadNewest() {
        if (popupWindow != null) popupWindow.dismiss();
        NetworkClient.getInstance().postWithSignature(-1,
                RequestFactory.typedSearchRequest(interfacesBean.course_newest, dateMode + "", dateKey, page, 1, dateKey+"_new.json"), this);

    }

    public void loadNewestPage() {
        if (popupWindow != null) popupWindow.dismiss();
        NetworkClient.getInstance().postWithSignature(-2,
                RequestFactory.typedSearchRequest(interfacesBean.course_newest, dateMode + "",  dateKey, page, 2, dateKey+"_new.json"), this);
    }

    public void loadFavorite() {
        NetworkClient.getInstance().postWithSignature(105,
                RequestFactory.typeSearchRequest(interfacesBean.course_collect, page, "favorite.json"), this);
    }

    /**
     * An empty year asks for the subject's courses across all years.
     */
    public void loadSubjectAll() {
        NetworkClient.getInstance().postWithSignature(8,
                RequestFactory.searchCategoryRequest(interfacesBean.course_list, subjectId, "", page, subjectId + "_subject.json"), this);
    }

    /**
     * `years` comes from the last response, so `yearSelectedIndex` must be within its size.
     */
    public void loadSubject() {
        NetworkClient.getInstance().postWithSignature(8,
                RequestFactory.searchCategoryRequest(interfacesBean.course_list, subjectId, years.get(yearSelectedIndex),
                        page, subjectId + "_subject.json"), this);
    }

    public void loadUncomplete() {
        NetworkClient.getInstance().postWithSignature(11,
                RequestFactory.courseTypeRequest(interfacesBean.course_uncomplete, "", page,
                        "userUnCompleta.json",""), this);
    }

    /**
     * Sends the year of the selected tab from `initTabs`.
     */
    public void loadComplete() {
        NetworkClient.getInstance().postWithSignature(104,
                RequestFactory.yearSearchRequest(interfacesBean.course_complete, tabYear, page,
                        tabYear + "_complete.json"), this);
    }

    public void loadUserXx() {
        NetworkClient.getInstance().postWithSignature(101,
                RequestFactory.courseTypeRequest(interfacesBean.course_type, "2", page,
                        "userXXcourse.json", ""), this);
    }

    /**
     * Differs from `loadUserBxAlt` only in the last argument ("1" against "2") and in the request
     * code.
     */
    public void loadUserBx() {
        NetworkClient.getInstance().postWithSignature(102,
                RequestFactory.courseTypeRequest(interfacesBean.course_type, "1", page,
                        "userBXcourse.json", "1"), this);
    }

    public void loadUserBxAlt() {
        NetworkClient.getInstance().postWithSignature(103,
                RequestFactory.courseTypeRequest(interfacesBean.course_type, "1", page,
                        "userBXcourse.json", "2"), this);
    }

    /**
     * Tabs and their labels share handlers, so a tap on either opens the same popup. After each
     * toggle the tab arrows are restyled.
     */
    @OnClick({R.id.iv_back, R.id.rl_tabA, R.id.tv_A,
            R.id.rl_tabB, R.id.tv_B, R.id.rl_tabC, R.id.tv_C, R.id.tv_right, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The right text opens the interest screen for type 0, and the year popup for type
                // 8 once years have arrived.
                if (type == 0) {
                    Intent _intent = new Intent();
                    _intent.setClass(CourseListActivity.this, LearnInterestActivity.class);
                    _intent.putExtra("type", 1);
                    startActivity(_intent);
                } else if (type == 8) {
                    if (years != null && years.size() > 0) {
                        if (yearPopup != null) {
                            yearPopup.selectItem(yearSelectedIndex);
                            yearPopup.show();
                        }
                    }
                }
                break;
            case R.id.tv_A:
            case R.id.rl_tabA:
                togglePopup(dateView);
                refreshTabs();
                break;
            case R.id.tv_B:
            case R.id.rl_tabB:
                togglePopup(rangeView);
                refreshTabs();
                break;
            case R.id.tv_C:
            case R.id.rl_tabC:
                togglePopup(monthView);
                refreshTabs();
                break;
            case R.id.iv_right:
                if (rightPopup != null) {
                    rightPopup.selectItem(rightSelectedIndex);
                    rightPopup.show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Any code other than the two delete codes is treated as a course page.
     */
    @Override
    public void onNetSuccess(NetResponse netResponse) {
        super.onNetSuccess(netResponse);
        dismissDataOrNet();
        switch (netResponse.requestCode) {
            default:
                JsonCourseBean bean = GsonHolder.getGson().fromJson(netResponse.body, JsonCourseBean.class);
                // `years` is replaced by every response, but the year popup and its label are set
                // up only the first time a non-empty list arrives.
                years = bean.years;
                if (years != null && years.size() > 0 && yearPopup == null) {
                    initYearPopup();
                    tvRight.setText(years.get(0));
                    tvRight.setVisibility(View.VISIBLE);
                }
                // Rows are appended, so each page adds to what is shown. `page` advances only if
                // rows came back, so an empty page is asked for again on the next load-more.
                this.courses.addAll(bean.course);
                if (bean.course.size() > 0) {
                    page++;
                }
                // Passes every held course, not only the new page, through
                // `CourseDataStore.updateUserCourseId`.
                for (CourseBean courseBean : courses) {
                    CourseDataStore.updateUserCourseId(courseBean);
                }
                adapter.setNewData(this.courses);
                if (courses.size() == 0) {
                    showNoData();
                }
                break;
            case 4098:
                // Removes the row saved when the swipe menu was tapped.
                adapter.remove(selectedPosition);
                break;
            case 4097:
                // The item is read before `remove`, since removal shifts the positions. Its
                // download task and stored course data are deleted first.
                openCourse(adapter.getItem(selectedPosition));
                adapter.remove(selectedPosition);
                break;
        }
    }

    /**
     * Delete failures only show the message. A failed page load shows the error state only when
     * nothing has loaded yet, so rows already shown stay visible.
     */
    @Override
    public void onNetError(NetError netError) {
        super.onNetError(netError);

        switch (netError.requestCode) {
            case 4098:
                ToastUtil.show(netError.message);
                break;
            case 4097:
                ToastUtil.show(netError.message);
                break;
            default:
                if (courses.size() == 0) {
                    showDataOrNet(netError.errorCode);
                }
                break;
        }
    }

    /**
     * Deletes the course's download task by `course_no` and its stored data by `course_id` and
     * `user_course_id`. It opens nothing.
     */
    public static void openCourse(CourseBean bean) {
        MyApplication.getDownloadBinder().deleteTask(bean.course_no, 0);
        CourseDataStore.deleteCourseData(bean.course_id, bean.user_course_id);
    }

    /**
     * Runs on the main thread, so it can change `courses` and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseListUpdate(CourseSyncEvent syncEvent) {
        List<JsonCourseSyncBean.Data> syncDataList = syncEvent.syncBean.course;

        for (int i = 0; i < courses.size(); i++) {

            CourseBean courseBean = courses.get(i);

            int courseId = courseBean.course_id;

            // Only the first sync entry with the same `course_id` is applied to a course.
            for (JsonCourseSyncBean.Data syncData : syncDataList) {
                if (courseId == syncData.course_id) {
                    courseBean.study_duration = syncData.study_duration;
                    courseBean.is_completed = syncData.is_completed;

                    // Completed courses leave the pending lists (types 11, 101 and 102). Other
                    // types only show the new progress.
                    if (courseBean.is_completed == 1) {
                        // 看完了才删除
                        switch (type) {
                            case 11:
                            case 101:
                            case 102:
                                courses.remove(courseBean);
                                // The next course has moved into index i, so the counter steps
                                // back to avoid skipping it.
                                i--;
                                break;
                        }
                    }
                    break;
                }
            }
        }

        // The adapter may still be null if an event arrives before the list is set up.
        if (adapter != null) adapter.setNewData(courses);
    }
}
