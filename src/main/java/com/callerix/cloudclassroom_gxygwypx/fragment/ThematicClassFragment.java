/*
 * Shows the class list under two tabs: position 0 loads the user's own classes and any other
 * position loads the enrolment list. Each tab change, onStart and onRetry call loadClasses for
 * selectedTab, which sends one signed request whose code encodes the tab. onNetSuccess drops
 * replies whose code no longer matches the selected tab. It passes the rest to
 * handleClassResponse, which parses the classes, and refreshAdapter copies them into the list the
 * adapter was built on.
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

import app.util.GsonHolder;
import app.util.ScreenUtils;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ClassListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClazzBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的班级
 */
public class ThematicClassFragment extends BaseFragment {

    public ClassListAdapter classAdapter;
    @BindView(R.id.tl_top_indicator)
    public TabLayout tlTopIndicator;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Position of the selected tab; only zero versus non-zero matters to the request and reply
     * logic.
     */
    public int selectedTab = 0;
    public List<ClazzBean> classes = new ArrayList<>();
    /**
     * The adapter is created around this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<ClazzBean> displayedClasses = new ArrayList<>();


    @Override
    public void initViewData() {

        // The back arrow is hidden but keeps its space in the title bar.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitleBar.setText(R.string.tab_class);

        // The adapter must exist before setupRecyclerView attaches it, so this call comes first.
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
        // The request code decides how rows render, not the tab currently selected. Only 4097
        // shows ask periods, and other codes are ignored, as are replies for a tab no longer selected.
        switch (response.requestCode) {
            case 4097:
                if (selectedTab != 0) {
                    break;
                }
                classAdapter.setShowAskPeriods(true);
                handleClassResponse(response.body);
                break;
            case 4098:
                if (selectedTab == 0) {
                    break;
                }
                classAdapter.setShowAskPeriods(false);
                handleClassResponse(response.body);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning to the screen refreshes the selected tab's list.
        loadClasses(selectedTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public void onRetry() {
        loadClasses(selectedTab);
    }

    public void loadClasses(int tabIndex) {
        int code, type;
        String fileName;

        // Tab 0 maps to code 4097, type 0 and user_class.json, and any other position maps to code
        // 4098, type 1 and class.json; onNetSuccess uses the code to match replies to tabs.
        if (tabIndex == 0) {
            code = 4097;
            type = 0;
            fileName = "user_class.json";
        } else {
            code = 4098;
            type = 1;
            fileName = "class.json";
        }
        NetworkClient.getInstance().postWithSignature(code, RequestFactory.typedRequest(interfacesBean.clazz, type, fileName), this);
    }

    public void createAdapter() {
        classAdapter = new ClassListAdapter(R.layout.item_new_class, displayedClasses);
    }

    public void setupTabs() {
        // Clears any tabs already present so the two tabs are not added twice.
        tlTopIndicator.removeAllTabs();

        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_my));
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_enrolment));

        // The listener is registered after both tabs are added, so adding them triggers no load,
        // and the first load comes from onStart.
        tlTopIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                // Switching tabs sends a new request without clearing the shown rows, which stay
                // until the reply arrives.
                loadClasses(selectedTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        classAdapter.openLoadAnimation();

        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(classAdapter);
    }

    public void handleClassResponse(String json) {
        // The parsed list replaces classes outright, and nothing from the previous tab is kept.
        classes = GsonHolder.getGson().fromJson(json, JClazzBean.class).clazz;

        refreshAdapter();
    }

    public void refreshAdapter() {
        displayedClasses.clear();
        displayedClasses.addAll(classes);

        classAdapter.setNewData(displayedClasses);

        // An empty reply shows the no-data hint after the list has been emptied.
        if (displayedClasses.size() == 0) {
            showNoDataHint();
        }
    }
}
