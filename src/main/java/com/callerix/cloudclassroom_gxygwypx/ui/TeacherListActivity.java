/*
 * Lists a class's staff grouped by staff type, each group led by a header row carrying the type
 * name. readIntentExtras builds the recycler view before loadTeachers posts the request, so the
 * adapter exists when onNetSuccess arrives. parseStaffs turns each staff entry into a header plus
 * its users, keyed by staff type in usersByType; sortTypesAndRefresh orders those keys and
 * buildItemList flattens them into listItems, the list both the adapter and the click handler
 * read.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.TeachersAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JTeacherBean;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;
import com.yanzhenjie.recyclerview.swipe.widget.ListItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.util.GsonHolder;

/**
 * Teacher 列表显示
 */
public class TeacherListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public TeachersAdapter teachersAdapter;
    public PersonalBean selectedUser;

    public List<PersonalBean> listItems;
    public JBoxBean.BoxBean boxBean;
    public ClazzBean clazzBean;
    public List<JTeacherBean.StaffBean> staffs;
    public JTeacherBean.StaffBean currentStaff;
    public int staffType;
    /**
     * Maps staff_type as a string to that type's display rows, header first.
     */
    public HashMap<String, List<PersonalBean>> usersByType;
    /**
     * The keys are staff_type values as Strings, sorted by their numeric value. For example, "2"
     * sorts before "10".
     */
    public Object[] sortedTypeKeys;
    public PersonalBean headerItem;
    public List<PersonalBean> staffUsers;
    public String typeName;
    public ArrayList<PersonalBean> displayItems;


    @Override
    public void initViewData() {
        readIntentExtras();
        loadTeachers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Concatenates the groups in sortedTypeKeys order, so sortTypesAndRefresh must run first;
     * types 2 and 10 holding 3 and 1 users yield a header, 3 users, a header and 1 user, six rows.
     */
    public List<PersonalBean> buildItemList() {
        listItems = new ArrayList<>();
        for (int i = 0; i < sortedTypeKeys.length; i++) {
            List<PersonalBean> datas = usersByType.get(sortedTypeKeys[i]);
            listItems.addAll(datas);
        }
        return listItems;
    }

    public void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ListItemDecoration(ContextCompat.getColor(this, R.color.background_gray), getResources().getDimensionPixelSize(R.dimen.dimen_line), -1));
        teachersAdapter = new TeachersAdapter(R.layout.item_teacher, R.layout.item_teacher_head, listItems);
        teachersAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(teachersAdapter);
        teachersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index listItems, which includes header rows, so tapping a header does
                // nothing.
                selectedUser = listItems.get(position);
                if (selectedUser.isHeader) return;
                Intent intent = new Intent(TeacherListActivity.this, StudentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean", selectedUser);
                intent.putExtras(bundle);
                // The detail screen is shared with students; the type extra tells it this row is a
                // teacher.
                intent.putExtra("type", "teacher");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        String json = response.result;
        parseStaffs(json);
    }

    public void readIntentExtras() {
        boxBean = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazzBean = (ClazzBean) getIntent().getSerializableExtra("classbean");

        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        // Creating the adapter here, ahead of loadTeachers in initViewData, ensures it exists
        // before any response.
        initRecyclerView();
    }

    public void parseStaffs(String json) {
        // Rebuilt on every response, so a retry starts from an empty map.
        usersByType = new HashMap<>();
        staffs = GsonHolder.getGson().fromJson(json, JTeacherBean.class).staff;
        // An empty staff list shows the no-data state and leaves the adapter untouched.
        if (staffs.size() == 0) {
            showNoData();
            return;
        }

        for (int i = 0; i < staffs.size(); i++) {
            currentStaff = staffs.get(i);
            staffType = currentStaff.staff_type;
            typeName = currentStaff.type_name;
            staffUsers = currentStaff.user;

            displayItems = new ArrayList<>();
             headerItem = new PersonalBean(true, typeName);
            displayItems.add(headerItem);
            displayItems.addAll(staffUsers);
            // Entries sharing a staff_type overwrite each other: the later entry replaces the
            // earlier one's header and users.
            usersByType.put(staffType + "", displayItems);
        }
        sortTypesAndRefresh();
    }

    public void sortTypesAndRefresh() {
        Object[] keys = usersByType.keySet().toArray();
        sortedTypeKeys = keys;
        // Keys are parsed back to Integer for comparison; every key was built from an int
        // staff_type, so the parse cannot fail.
        Arrays.sort(sortedTypeKeys, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Integer.valueOf((String) a).compareTo(Integer.valueOf((String) b));
            }
        });
        listItems = buildItemList();
        // Hands the rebuilt list to the adapter; the click handler reads the same listItems.
        teachersAdapter.setNewData(listItems);

    }

    @Override
    public void initRetrievingData() {
        // Retry repeats the original request.
        loadTeachers();
    }

    /**
     * Requests classTeacher.json through the box's tool URL for this class and box, with this
     * activity receiving the result.
     */
    public void loadTeachers() {
        NetworkClient.getInstance().postWithSignature(4097,
                RequestFactory.classToolListRequest(boxBean.tool_url, clazzBean.id, boxBean.id,"classTeacher.json" ), this);
    }
}
