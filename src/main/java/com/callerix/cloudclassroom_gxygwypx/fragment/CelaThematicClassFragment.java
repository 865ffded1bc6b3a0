/*
 * Lists classes under two tabs: tab 0, labelled tv_class_my, and tab 1, labelled
 * tv_class_enrolment. The selected tab's list is requested again whenever the fragment starts, a
 * tab is selected or a retry is asked for. Each response is parsed into classes and then copied
 * into displayClasses, the list the ClassListAdapter was built on.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ClassListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClazzBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;
import app.util.GsonHolder;

public class CelaThematicClassFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tl_top_indicator)
    public TabLayout tlTopIndicator;
    public int currentTab = 0;
    public List<ClazzBean> classes = new ArrayList<>();
    public List<ClazzBean> displayClasses = new ArrayList<>();
    public ClassListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public void initViewData() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitleBar.setText(R.string.tab_class);
        // The adapter must exist before setupRecyclerView attaches it, and the tabs must be added
        // before ScreenUtils.adjustTabLayout adjusts them.
        createAdapter();
        setupTabs();
        setupRecyclerView();
        ScreenUtils.adjustTabLayout(tlTopIndicator);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        showHint(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHintView();
        // Both request codes are parsed the same way, so whichever response arrives last fills the
        // list.
        if (response.requestCode == 4097) {
            parseClasses(response.result);
        } else if (response.requestCode == 4098) {
            parseClasses(response.result);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the current tab.
        requestClasses(currentTab);
    }

    public void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);
    }

    public void setupTabs() {
        // Removing the existing tabs first keeps a repeated setup from duplicating them.
        tlTopIndicator.removeAllTabs();
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_my));
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_enrolment));
        tlTopIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                requestClasses(currentTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void parseClasses(String json) {
        JClazzBean jClazzBean = GsonHolder.getGson().fromJson(json, JClazzBean.class);
        classes = jClazzBean.clazz;
        showClasses();
    }

    public void showClasses() {
        // displayClasses stays the same list object the adapter was created with; it is refilled
        // from classes rather than replaced.
        displayClasses.clear();
        displayClasses.addAll(classes);
        adapter.setNewData(displayClasses);
        if (displayClasses.size() == 0) showNoDataHint();
    }

    @Override
    public void onRetry() {
        requestClasses(currentTab);
    }

    public void requestClasses(int tab) {
        int classType;
        int requestCode;
        String dbName;
        // Tab 0 posts class type 0 with code 4097 and user_class.json; any other tab posts type 1
        // with code 4098 and class.json.
        if (tab == 0) {
            classType = 0;
            requestCode = 4097;
            dbName = "user_class.json";
        } else {
            classType = 1;
            requestCode = 4098;
            dbName = "class.json";
        }
        NetworkClient.getInstance().post(requestCode, RequestFactory.typedRequest(interfacesBean.clazz, classType, dbName), this);
    }

    public void createAdapter() {
        adapter = new ClassListAdapter(R.layout.item_new_class, displayClasses);
    }
}
