/*
 * Shows a class's students in a list that can be narrowed to one group through a popup anchored on
 * the title bar's right icon. initViewData reads the box and class extras, builds the list, then
 * posts the student request. The response handler fills students, builds the group names and
 * popup, and shows every user. The students list, displayedUsers and selectedGroup are shared by
 * the response handler, the popup listener and the row click listener, so a row maps back to
 * whichever list was last handed to the adapter.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.callerix.cloudclassroom_gxygwypx.adapter.StudentAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JStudentBean;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.ui.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import app.util.GroupNameUtils;
import app.util.GsonHolder;

public class StudentListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Groups from the last response, each holding its own user list; null until a response
     * arrives.
     */
    public List<JStudentBean.StudentBean> students;
    /**
     * Users currently shown; the row click listener indexes this list, so it must stay the same
     * list the adapter holds.
     */
    public List<PersonalBean> displayedUsers = new ArrayList<>();
    public StudentAdapter studentAdapter;
    public JBoxBean.BoxBean boxBean;
    public ClazzBean clazzBean;
    public ListPopupWindow groupPopup;
    /**
     * Entry 0 is the all-students label and entry i is the name of students.get(i - 1), so popup
     * positions line up with group indexes.
     */
    public List<String> groupNames = new ArrayList<>();
    /**
     * Popup position last chosen; 0 means all groups.
     */
    public int selectedGroup = 0;//分组

    @Override
    public void initViewData() {
        // Order matters: the extras must be read before loadStudents uses boxBean and clazzBean,
        // and the adapter must exist before a response calls setNewData.
        readIntentExtras();
        initRecyclerView();
        loadStudents();

    }



    /**
     * Flattens every group's users into a fresh list in group order and also stores it in
     * displayedUsers; groups of 3 and 2 users give 5 entries.
     */
    public List<PersonalBean> collectAllUsers() {
        displayedUsers = new ArrayList<>();
        for (int i = 0; i < students.size(); i++) {
            List<PersonalBean> user = students.get(i).user;
            displayedUsers.addAll(user);
        }
        return displayedUsers;
    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The popup is only built after a non-empty response, so the icon does nothing
                // before that.
                if (groupPopup == null) return;
                // Re-marks the current choice so the popup opens showing the active group.
                groupPopup.selectItem(selectedGroup);
                groupPopup.show();
                break;
        }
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
        JStudentBean jStudentBean = GsonHolder.getGson().fromJson(response.result, JStudentBean.class);
        students = jStudentBean.student;
        // An empty group list shows the no-data state and skips building the popup, which leaves
        // the right icon inert.
        if (students.size() == 0) {
            showNoData();
            return;
        }
        setupGroups();


    }

    public void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        studentAdapter = new StudentAdapter(displayedUsers);
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                // Every row gets the same top line of width 2 in the background colour;
                // itemPosition is not consulted.
                Y_Divider divider = new Y_DividerBuilder()
                        .setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 2,
                                0, 0)
                        .create();
                return divider;
            }
        });
        studentAdapter.openLoadAnimation();
        recyclerView.setAdapter(studentAdapter);
        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped user in displayedUsers, which matches the adapter's rows
                // because both point at the same list after each setNewData.
                PersonalBean bean = displayedUsers.get(position);
                Intent intent = new Intent(StudentListActivity.this, StudentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean", bean);
                intent.putExtras(bundle);
                // The type extra tells the shared detail screen this row is a student;
                // TeacherListActivity sends teacher.
                intent.putExtra("type", "student");
                startActivity(intent);
            }
        });
    }

    public void readIntentExtras() {
        boxBean = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazzBean = (ClazzBean) getIntent().getSerializableExtra("classbean");

        ivRight.setImageResource(R.mipmap.person_ico);
        ivRight.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
    }

    /**
     * Builds the popup labels, creates the popup, and shows all users as the first view.
     */
    public void setupGroups() {
        groupNames.add(getString(R.string.tv_all_stu));
        for (int i = 0; i < students.size(); i++) {

            // group_no is turned into a string before GroupNameUtils maps it to a label.
            groupNames.add(GroupNameUtils.groupName("" + students.get(i).group_no));
        }
        initPopwindow();
        displayedUsers = collectAllUsers();
        studentAdapter.setNewData(displayedUsers);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_list;
    }

    public void initPopwindow() {
        groupPopup = new ListPopupWindow(this, groupNames
                , ivRight
                , new ListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedGroup = position;
                // Position 0 is the all-students entry; any other position p shows students.get(p
                // - 1), so position 2 shows the second group's users.
                if (selectedGroup == 0) {
                    displayedUsers = collectAllUsers();
                } else {
                    // This hands over the group's own list rather than a copy, so the adapter now
                    // holds that list.
                    displayedUsers = students.get(selectedGroup - 1).user;
                }
                studentAdapter.setNewData(displayedUsers);
                studentAdapter.notifyDataSetChanged();
            }
        });
    }

   @Override
    public void initRetrievingData() {
        // Retry repeats the same request as the first load.
        loadStudents();
    }

    public void loadStudents() {
        // Asks for classStudent.json through the box's tool URL for this class and box; the result
        // comes back to onNetSuccess or onNetError on this activity.
        NetworkClient.getInstance().postWithSignature(4097,
                RequestFactory.classToolListRequest(boxBean.tool_url, clazzBean.id, boxBean.id,"classStudent.json" ), this);
    }

}
