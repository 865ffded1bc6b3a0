/*
 * Lists the topics of one subject, filtered by a year chosen from a popup. The first request goes
 * out with an empty year, because years stays empty until a reply arrives. That reply supplies the
 * year list, builds the picker once and labels the title bar's right-hand text with the first
 * year. Picking a year clears the shown rows and sends a new request, and pendingRequests lets
 * onNetSuccess apply only the reply to the latest request. subjects is handed to SubjectAdapter at
 * setup and again through setNewData after each load.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.SubjectAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;

import app.ui.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;

/**
 * 专题列表，可按年份筛选
 */
public class HomeSubjectActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView                      recyclerView;
    public SubjectAdapter            subjectAdapter;
    public List<JSubjectBean.SubjectBean> subjects           = new ArrayList<>();
    /**
     * Request code for list loads, the only kind of request this screen sends.
     */
    public final int                 listRequestCode    = 4098;
    public String                    subjectId;
    public String                    subjectName;
    public int                       categoryType;
    public ListPopupWindow           yearPicker;
    public List<String>              years              = new ArrayList<>();
    /**
     * Index into years of the year in use; it stays 0 until the user picks another.
     */
    public int                       yearIndex          = 0;
    /**
     * Number of list requests sent whose response has not arrived yet.
     */
    private int                      pendingRequests    = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_recommend;
    }

    public void initViewData() {
        subjectId = getIntent().getStringExtra("subject_id");
        subjectName = getIntent().getStringExtra("subject_name");
        categoryType = getIntent().getIntExtra("categoryType", 0);
        tvTitleBar.setText(subjectName);
        tvRight.setVisibility(View.VISIBLE);
        // The label stays blank until the first reply supplies the year list.
        tvRight.setText("");
        setupRecyclerView();
        loadSubjects();
    }

    @Override
    public void initRetrievingData() {
        loadSubjects();
    }

    public void loadSubjects() {
        RequestParams params = RequestFactory.categoryYearRequest(interfacesBean.subject, categoryType, subjectId,
                getCurrentYear(), subjectId + "_subject.json");
        // The count goes up before posting so onNetSuccess can tell whether a later request is
        // still outstanding.
        pendingRequests++;
        NetworkClient.getInstance().postWithSignature(listRequestCode, params, this);
    }

    public void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        subjectAdapter = new SubjectAdapter(subjects);
        subjectAdapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(subjectAdapter);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // Errors also count down so that a failed request does not hold back the next reply; the
        // placeholder shows only when no rows are on screen.
        pendingRequests--;
        if (subjects.size() == 0) {
            showDataOrNet(error.errorCode);
        }
    }

    /**
     * Decrements pendingRequests and handles only the reply that brings it to zero; picking two
     * years quickly, for example, raises it to 2, so the first reply drops it to 1 and is ignored,
     * and the second drops it to 0 and is shown.
     */
    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // A newer request is still on its way, so this response belongs to an earlier choice.
        if (--pendingRequests > 0) {
            return;
        }
        dismissDataOrNet();
        JSubjectBean bean = GsonHolder.getGson().fromJson(response.body, JSubjectBean.class);
        // The year list and picker come from the first applied reply only; later replies reuse
        // them.
        if (yearPicker == null) {
            years = bean.years;
            showYearPicker();
            tvRight.setText(getCurrentYear());
        }
        // New rows are appended, and onItemSelected empties the list before each change of year.
        subjects.addAll(bean.subject);
        if (subjects.size() == 0) {
            showNoData();
        } else {
            recyclerView.scrollToPosition(0);
            subjectAdapter.setNewData(subjects);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The picker exists only after the first applied reply, so earlier taps do
                // nothing; when it opens, the year in use is marked.
                if (yearPicker != null) {
                    yearPicker.selectItem(yearIndex);
                    yearPicker.show();
                }
                break;
        }
    }
    
    public String getCurrentYear() {
        // Returns an empty string while no year list is known, as for the very first request.
        return years.size() > 0 ? years.get(yearIndex) : "";
    }
    
    public void showYearPicker() {
        yearPicker = new ListPopupWindow(this, years, tvRight, new ListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int i) {
                // The rows are cleared and the adapter refreshed before the new request, so the
                // old year's topics disappear at once.
                yearIndex = i;
                subjects.clear();
                subjectAdapter.notifyDataSetChanged();
                tvRight.setText(years.get(i));
                loadSubjects();
            }
        });
    }
}
