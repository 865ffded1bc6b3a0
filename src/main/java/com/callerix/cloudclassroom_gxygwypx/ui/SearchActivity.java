/*
 * Runs the course search screen, which shows a row of hot keywords fetched at start, a saved list
 * of recent terms capped at ten, and a paged list of matching courses. A term from the keyboard's
 * search action, a hot tag or a history row is stored in keyword, and loadCourses(0) restarts the
 * results at page 1; a pull-up fetches the next page. Both network replies come back through
 * onNetSuccess and onNetError, told apart by request code. History is kept in AppSession under
 * "SEARCH_HISTORY" as one comma-joined string. loadHistory swaps historyList for a freshly parsed
 * list, so the adapter must be handed the new list with setNewData.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.HistorySearchAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSearchwordBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.ui.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.xutils.http.RequestParams;

import app.util.AppSession;
import app.util.GsonHolder;
import app.util.ToastUtil;

/**
 * 描述: 搜索页面
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    public EditText edSearch;
    @BindView(R.id.flowlayout)
    public TagFlowLayout flowlayout;
    @BindView(R.id.ll_hot_rearch)
    public LinearLayout llHotRearch;
    @BindView(R.id.rv_search_tv)
    public RecyclerView rvSearchTv;
    @BindView(R.id.tv_clean_search)
    public TextView tvCleanSearch;
    @BindView(R.id.ll_new_rearch)
    public LinearLayout llNewRearch;
    @BindView(R.id.ll_search_view)
    public LinearLayout llSearchView;
    @BindView(R.id.view_spilt)
    public View viewSpilt;
    /**
     * Both adapters wrap lists owned by this activity; courseAdapter wraps courses, which
     * onNetSuccess fills in place.
     */
    public CourseListAdapter courseAdapter;
    public HistorySearchAdapter historyAdapter;
    /**
     * The next page to request. loadCourses(0) resets it to 1, and it advances only when a page
     * returns at least one course.
     */
    public int page = 1;
    public String keywordFileName = "keyword.json";
    /**
     * The term sent with every course request, set by the editor, a hot tag or a history row.
     */
    public String keyword = "";
    /**
     * These codes route replies in onNetSuccess and onNetError.
     */
    public final int keywordRequestCode = 0x1001;
    public final int courseRequestCode = 0x1002;

    public List<CourseBean> courses = new ArrayList<>();
    /**
     * Recent terms, newest first; loadHistory can replace this reference with a new list.
     */
    public List<String> historyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViewData() {
        initCourseView();
        initHistoryView();
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; other editor actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) edSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty term still runs a search but is not saved to history.
                    keyword = edSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        addHistory(keyword);
                    }
                    loadCourses(0);
                    return true;
                }
                return false;
            }
        });
        // Hot keywords are requested once at start, and the reply fills the tag row.
        RequestParams requestParams = RequestFactory.userOptionalRequest(interfacesBean.search_keyword, keywordFileName);
        NetworkClient.getInstance().postWithSignature(keywordRequestCode, requestParams, this);
    }

    /**
     * Restarts the results from page 1 with the current keyword.
     */
    @Override
    public void initRetrievingData() {
        loadCourses(0);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // A failed keyword fetch only shows a toast, while a failed course fetch hands its error
        // code to showDataOrNet.
        if (error.requestCode == keywordRequestCode) {
            ToastUtil.show(error.message);
        }else {
            showDataOrNet(error.errorCode);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        if (response.requestCode == courseRequestCode) {
            dismissDataOrNet();
            // jsonBean.course must be non-null, or the addAll below throws.
            JsonCourseBean jsonBean = GsonHolder.getGson().fromJson(response.body, JsonCourseBean.class);
            // Results are appended, so a new search relies on loadCourses(0) having cleared
            // courses first.
            courses.addAll(jsonBean.course);
            // Example: a first page of 10 courses moves page from 1 to 2. If page 2 then comes
            // back empty, page stays 2 and the next pull-up asks for page 2 again.
            if (jsonBean.course.size() > 0) {
                page++;
            }
            courseAdapter.setNewData(courses);
            // The no-data view appears only when the whole list is empty, not when a later page
            // comes back empty.
            if (courses.size() == 0) {
                showNoData();
            }
        } else if (response.requestCode == keywordRequestCode) {
            dismissDataOrNet();
            JSearchwordBean wordBeans = GsonHolder.getGson().fromJson(response.body, JSearchwordBean.class);
            // keywords must be non-null; it is captured for the tag click handler below.
            final List<JSearchwordBean.KeywordBean> keywords = wordBeans.keyword;
            if (keywords.size() > 0) {
                flowlayout.setAdapter(new TagAdapter<JSearchwordBean.KeywordBean>(keywords) {
                    @Override
                    public View getView(FlowLayout parent, int position, JSearchwordBean.KeywordBean element) {
                        TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tv, flowlayout, false);
                        view.setText(element.keyword_name);
                        return view;
                    }
                });
                flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // A tag tap searches at once but neither fills the edit box nor adds the
                        // term to history.
                        keyword = keywords.get(position).keyword_name;
                        loadCourses(0);
                        return true;
                    }
                });
            } else {
                // With no hot words, the section and its divider are removed from the layout.
                llHotRearch.setVisibility(View.GONE);
                viewSpilt.setVisibility(View.GONE);
            }
        }
    }

    public void initCourseView() {
        // A pull-down starts a new search, and the indicator closes after 500 ms whether or not
        // the reply has arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCourses(0);
                refreshLayout.finishRefresh(500);
            }
        });
        // A pull-up appends the next page for the current keyword.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCourses(1);
                refreshLayout.finishLoadMore(500);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same courses list, so clearing or appending to it changes what it
        // shows once it is notified.
        courseAdapter = new CourseListAdapter(courses, 0);
        recyclerView.setAdapter(courseAdapter);
        // Each row gets a bottom divider in colorBg.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int i) {
                Y_DividerBuilder builder = new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 5,
                                100, 0);
                return builder.create();
            }
        });
    }

    /**
     * 课程课程列表
     */
    public void loadCourses(int condition) {
        // condition 0 starts over: the list is cleared, the adapter is told, and page goes back to
        // 1. Any other value keeps the list and requests the current page.
        if (condition == 0) {
            courses.clear();
            // Guards against calls made before initCourseView has created the adapter.
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
            page = 1;
        }
        // The hot-word and history panel is hidden as soon as any search runs.
        llSearchView.setVisibility(View.GONE);
        // keyword and page are read when the request is built, so callers must set keyword before
        // calling.
        RequestParams requestParams = RequestFactory.keywordPageRequest(interfacesBean.course_search, keyword, page);
        NetworkClient.getInstance().postWithSignature(courseRequestCode, requestParams, this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_clean_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clean_search:
                // Clearing all history needs confirmation. The dialog can't be dismissed by back
                // or outside taps, so one of its two buttons must be chosen.
                final Dialog dialog = new MessageDialog.MessageDialogBuilder(this)
                        .setTitle(R.string.tv_tip)
                        .setMessage(R.string.hint_delete_all_search_history)
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearHistory();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    /**
     * Empties both the in-memory list and the stored string, then hides the history section while
     * keeping its space.
     */
    public final void clearHistory() {

        historyList.clear();
        AppSession.getInstance().putString("SEARCH_HISTORY", "");
        historyAdapter.setNewData(historyList);
        viewSpilt.setVisibility(View.INVISIBLE);
        llNewRearch.setVisibility(View.INVISIBLE);
    }

    /**
     * position comes from the history adapter and must be in range for historyList. After the
     * removal the list is saved, or the stored value is blanked when nothing is left, and
     * updateHistoryView reloads the list from storage.
     */
    public final void removeHistory(int position) {

        historyList.remove(position);
        if (historyList.size() > 0) {
            saveHistory();
        } else {
            AppSession.getInstance().putString("SEARCH_HISTORY", "");
        }
        updateHistoryView();
    }


    /**
     * Parses the stored comma-joined string into a new historyList and returns it. When nothing is
     * stored, it returns a fresh empty list and leaves historyList unchanged. A term that itself
     * contained a comma comes back as two entries.
     */
    public final List<String> loadHistory() {
        String history = AppSession.getInstance().getString("SEARCH_HISTORY", "");
        if (TextUtils.isEmpty(history)) {
            return new ArrayList<>();
        } else {
            String[] chs = history.split(",");

            // Arrays.asList is fixed-size, so it is copied into an ArrayList that allows remove
            // and add.
            historyList = new ArrayList<>(Arrays.asList(chs));

            // drop empty entries left by the comma-separated storage
            Iterator<String> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
            return historyList;
        }
    }

    /**
     * updateHistoryView runs before the adapter exists, which is why it checks for null; it loads
     * historyList, which the adapter then wraps.
     */
    public void initHistoryView() {
        updateHistoryView();
        rvSearchTv.setHasFixedSize(true);
        rvSearchTv.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistorySearchAdapter(historyList);
        rvSearchTv.setAdapter(historyAdapter);
        rvSearchTv.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int i) {
                Y_DividerBuilder builder = new Y_DividerBuilder()
                        .setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg),
                                1, 16, 0);
                return builder.create();
            }
        });
        //点击事件
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes historyList, which must match the adapter's data.
                keyword = historyList.get(position);
                loadCourses(0);
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Only the delete icon is handled; position is final so the dialog callback
                    // can use it.
                    case R.id.iv_del:
                        final Dialog dialog = new MessageDialog.MessageDialogBuilder(SearchActivity.this)
                                .setTitle(R.string.tv_tip)
                                .setMessage(R.string.hint_delete_search_history)
                                .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeHistory(position);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Joins entries with commas, so ["java", "kotlin"] becomes "java,kotlin" and an empty list
     * stores "".
     */
    public final void saveHistory() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < historyList.size(); i++) {
            if (i == 0) {
                sb.append(historyList.get(i));
            } else {
                sb.append("," + historyList.get(i));
            }
        }
        AppSession.getInstance().putString("SEARCH_HISTORY", sb.toString());
    }

    /**
     * Reloads from storage, moves an existing copy of the term to the front and keeps at most ten
     * entries. Example: with ten stored, adding a stored term removes it and reinserts it first,
     * leaving ten; adding a new term makes eleven, and the last, oldest one is dropped.
     */
    public final void addHistory(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) return;
        loadHistory();
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (searchStr.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, searchStr);
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
            saveHistory();
        } else {
            // With nothing stored yet, the term is written directly as the whole string, and
            // historyList is not updated here.
            AppSession.getInstance().putString("SEARCH_HISTORY", searchStr);
        }
    }

    public final void updateHistoryView() {
        loadHistory();
        if (historyList.size() > 0) {
            viewSpilt.setVisibility(View.VISIBLE);
            llNewRearch.setVisibility(View.VISIBLE);
            if (historyAdapter != null) {
                historyAdapter.setNewData(historyList);
            }
        } else {
            // INVISIBLE keeps the section's space, unlike the GONE used for the hot-word row.
            viewSpilt.setVisibility(View.INVISIBLE);
            llNewRearch.setVisibility(View.INVISIBLE);
        }
    }
}
