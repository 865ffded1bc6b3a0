/*
 * Searches either courses or subjects by a typed keyword, and a popup on the title text sets
 * searchType to pick which one. Pressing the keyboard's search action stores the keyword and calls
 * requestData(0). That call clears both result lists, hides both lists and posts a signed request
 * whose request code tells onNetSuccess which list to fill. Course results are paged: load-more
 * calls requestData(1), which keeps the current page number and appends the new rows, while a
 * subject search replaces its list with each response. The adapters share the backing lists, so
 * clearing or appending them and then calling setNewData updates what is shown.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.SubjectAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.ui.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;
import app.util.StringUtil;
import app.util.ToastUtil;

public class VariedSearchActivity extends BaseActivity {

    /**
     * Codes passed with each post and echoed back in NetResponse.requestCode, so onNetSuccess can
     * tell a course response from a subject one.
     */
    public final int subjectRequestCode = 0x1001;
    public final int courseRequestCode = 0x1002;
    /**
     * Backing lists handed to the adapters; requestData(0) empties both, and onNetSuccess refills
     * the one matching the response.
     */
    public List<CourseBean> courses = new ArrayList<>();
    public List<JSubjectBean.SubjectBean> subjects = new ArrayList<>();
    public CourseListAdapter courseAdapter;
    public SubjectAdapter subjectAdapter;

    public String keywordFileName = "keyword.json";
    /**
     * Last submitted search text; requestData posts nothing while it is empty, so the first load
     * and any refresh before a search only clear the lists.
     */
    public String keyword = "";
    /**
     * Next course page to fetch; reset to 1 on a new search and advanced only when a course
     * response holds at least one item, so an empty page is asked for again on the next load-more.
     */
    public int page = 1;
    public List<String> popupItems;
    /**
     * Popup entries in index order: index 0 selects the course search, index 1 the subject search.
     */
    public String[] tabTitles = {MyApplication.getResString(R.string.detail_course), MyApplication.getResString(R.string.tv_subject)};
    public ListPopupWindow popupWindow;
    /**
     * 0 searches courses; any other value searches subjects.
     */
    public int searchType = 0;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_varied_name)
    public TextView tvVariedName;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.et_search)
    public EditText edSearch;
    @BindView(R.id.rvsubject)
    public RecyclerView rvSubject;

    @Override
    public int getLayoutId() {
        return R.layout.activity_varied_search;
    }

    @Override
    public void initViewData() {
        setupSearchTabs();
        initCourseList();
        initSubjectList();

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true); other actions return
                // false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =
                            (InputMethodManager) edSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS
                    );
                    // The keyword is read before the field is cleared, so the typed text is what
                    // gets requested; an empty field shows the hint for the current search type as
                    // a toast instead of searching.
                    keyword = edSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showShortToast(getString(searchType == 0 ? R.string.tv_hint_course_search : R.string.tv_hint_subject_search));
                    } else {
                        edSearch.setText("");
                        page = 1;
                        requestData(0);

                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initRetrievingData() {
        // Retry from the error view: repeats the current search from the first page with the
        // stored keyword.
        requestData(0);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // The error view appears only when the active type's list is empty, so a failed load-more
        // keeps the rows already shown; e.g. with 10 courses loaded, courses.size() is 10 and
        // nothing is replaced.
        if ((searchType == 0 ? courses.size() : subjects.size()) == 0) {
            showDataOrNet(error.errorCode);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        // Course response: show the refreshable course list, hide the subject list and append this
        // page to the courses already loaded.
        if (response.requestCode == courseRequestCode) {
            rvSubject.setVisibility(View.GONE);
            if (refreshLayout.getVisibility() == View.GONE)
                refreshLayout.setVisibility(View.VISIBLE);
            dismissDataOrNet();
            JsonCourseBean bean = GsonHolder.getGson().fromJson(response.body, JsonCourseBean.class);
            // Appending is what makes load-more accumulate pages, since requestData(0) empties the
            // list before a new search. Example: page 1 returns 10 rows, so page becomes 2; page 2
            // returns 0 rows, so courses stays at 10 and page stays 2.
            courses.addAll(bean.course);
            if (bean.course.size() > 0)
                page++;
            courseAdapter.setNewData(courses);
            if (courses.size() == 0) {
                showNoData();
            }
        } else if (response.requestCode == subjectRequestCode) {
            refreshLayout.setVisibility(View.GONE);
            if (rvSubject.getVisibility() == View.GONE)
                rvSubject.setVisibility(View.VISIBLE);
            JSubjectBean bean = GsonHolder.getGson().fromJson(response.body, JSubjectBean.class);
            subjects.clear();
            subjects.addAll(bean.subject);
            subjectAdapter.setNewData(subjects);
            if (subjects.size() == 0) {
                showNoData();
            }
        }
    }

    @OnClick({R.id.tv_varied_name, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_varied_name:
                // selectItem highlights the current searchType before the popup opens; the arrow
                // switches to up here and back to down in the popup's dismiss listener.
                if (popupWindow != null) {
                    popupWindow.selectItem(searchType);
                    popupWindow.show();
                }
                StringUtil.setRightDrawable(tvVariedName, R.mipmap.nav_bar_up);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    /**
     * Pull-to-refresh starts a fresh first-page search and load-more fetches the next page; the
     * 500 ms finish calls end the animation without waiting for the response.
     */
    public void initCourseList() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshHandle) {
                requestData(0);
                refreshHandle.finishRefresh(500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshHandle) {
                requestData(1);
                refreshHandle.finishLoadMore(500);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the courses list itself, so later changes reach it through
        // setNewData.
        courseAdapter = new CourseListAdapter(courses, 0);
        recyclerView.setAdapter(courseAdapter);
        // Each row gets a 5-unit bottom line in colorBg as its separator; the subject list uses
        // the same divider.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 5f, 0f, 0f)
                        .create();
            }
        });
    }

    public void initSubjectList() {
        rvSubject.setHasFixedSize(true);
        rvSubject.setLayoutManager(new LinearLayoutManager(this));
        subjectAdapter = new SubjectAdapter(subjects);
        rvSubject.setAdapter(subjectAdapter);
        rvSubject.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 5f, 0f, 0f)
                        .create();
            }
        });
    }

    /**
     * @param direction 0 starts a new search from the first page, any other value loads the next page
     */
    public void requestData(int direction) {
        RequestParams params;
        // A new search hides both lists until a response shows the matching one, and empties both
        // so results of the other type do not linger.
        if (direction == 0) {
            rvSubject.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);

            courses.clear();
            courseAdapter.setNewData(courses);

            subjects.clear();
            subjectAdapter.setNewData(subjects);
            page = 1;
        }
        // An empty keyword stops after the clearing step, so a refresh with no search leaves both
        // lists empty.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Courses are requested with the page number; subjects with the keyword only.
        if (searchType == 0) {
            params = RequestFactory.keywordPageRequest(interfacesBean.course_search, keyword, page);
            NetworkClient.getInstance().postWithSignature(courseRequestCode, params, this);
        } else {
            params = RequestFactory.keywordSearchRequest(interfacesBean.subject_search, keyword);
            NetworkClient.getInstance().postWithSignature(subjectRequestCode, params, this);
        }
    }

    public void setupSearchTabs() {
        // Arrays.asList keeps tabTitles' order, so popup index i matches tabTitles[i] and
        // searchType.
        popupItems = Arrays.asList(tabTitles);
        initPopwindow();
    }

    public void initPopwindow() {
        popupWindow = new ListPopupWindow(this, true, popupItems, tvVariedName,
                new ListPopupWindow.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Picking a type does not rerun the search; it changes the title, the hint
                        // and what the next search queries.
                        searchType = index;
                        tvVariedName.setText(tabTitles[index]);

                        if (index == 0) {
                            edSearch.setHint(R.string.tv_hint_course_search);
                        } else {
                            edSearch.setHint(R.string.tv_hint_subject_search);
                        }
                    }
                },
                new ListPopupWindow.DismissListener() {
                    @Override
                    public void onDismiss2() {
                        StringUtil.setRightDrawable(tvVariedName, R.mipmap.nav_bar_down);
                    }
                });
    }
}
