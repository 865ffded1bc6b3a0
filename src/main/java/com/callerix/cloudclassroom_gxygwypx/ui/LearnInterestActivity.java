/*
 * Lets the user pick learning interests from a set of tags and submit them. loadInterests fetches
 * every interest with request code loadType. Its reply fills allInterests, records the positions
 * flagged interest_selected as preselected and only then builds the tag adapter. Taps on tags keep
 * selectedInterests in step with the selected positions, and submitting posts their names as a
 * JSON array with code selectType. Leaving by the back key, the back icon or a successful submit
 * goes through finishOrOpenMain, which depends on the "type" extra stored in from.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JStudyInterestBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.http.RequestParams;

import app.util.GsonHolder;
import app.util.ToastUtil;

/**
 * 学习兴趣
 */
public class LearnInterestActivity extends BaseActivity {

    @BindView(R.id.id_flowlayout)
    public TagFlowLayout mFlowLayout;

    @BindView(R.id.tv_select)
    public TextView tvSelect;

    /**
     * Request codes that let the network callbacks tell the list load apart from the submit.
     */
    public final int loadType = 0;
    public final int selectType = 1;

    public TagAdapter<JStudyInterestBean.InterestBean> tagAdapter;
    public List<JStudyInterestBean.InterestBean> allInterests = new ArrayList<>();
    public List<JStudyInterestBean.InterestBean> selectedInterests = new ArrayList<>();
    /**
     * 1 means leaving only closes this screen; any other value, including the default 0, opens
     * MainActivity first.
     */
    public int from = 0;
    /**
     * Positions in allInterests that show as selected when the tag layout is built.
     */
    public Set<Integer> selectedIndexes = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_interest;
    }

    public void initViewData() {
        from = getIntent().getIntExtra("type", 0);
        loadInterests();
    }

    /**
     * 学习兴趣
     */
    public void loadInterests() {
        RequestParams params =
                RequestFactory.userKeywordRequest(interfacesBean.learning_interest, "studyInterest.json");
        NetworkClient.getInstance().postWithSignature(loadType, params, this);
    }

    public void finishOrOpenMain() {
        if (from == 1) {
            finish();
        } else {
            // Opens MainActivity and then closes this screen.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    public final void setupTagFlow() {
        // The adapter wraps allInterests, so the positions the select listener receives index into
        // that list.
        tagAdapter = new TagAdapter<JStudyInterestBean.InterestBean>(allInterests) {
            @Override
            public View getView(FlowLayout parent, int position, JStudyInterestBean.InterestBean bean) {
                TextView tv =
                        (TextView) LayoutInflater.from(LearnInterestActivity.this).inflate(R.layout.item_interest_tv,
                                mFlowLayout, false);
                tv.setText(bean.interest_name);
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);

        // Marks the interests that the server flagged as selected when the tags are first shown.
        tagAdapter.setSelectedList(selectedIndexes);
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilds the selection from scratch on every change by clearing it and adding
                // the bean at each selected position, so positions {0, 3} leave exactly two beans.
                selectedInterests.removeAll(selectedInterests);
                for (Integer index : selectPosSet) {
                    JStudyInterestBean.InterestBean bean = allInterests.get(index);
                    selectedInterests.add(bean);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, followed by the same leave logic as the back icon,
        // so MainActivity can still be opened.
        super.onBackPressed();
        finishOrOpenMain();
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // Both request codes show the server's error message and leave the screen open.
        int rCode = error.requestCode;
        if (rCode == loadType) {
            ToastUtil.show(error.message);
        } else if (rCode == selectType) {
            ToastUtil.show(error.message);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        int rCode = response.requestCode;
        if (rCode == loadType) {
            JStudyInterestBean bean = GsonHolder.getGson().fromJson(response.body,
                    JStudyInterestBean.class);
            // Appends the fetched interests, then empties selectedIndexes before refilling it from
            // the interest_selected flags.
            allInterests.addAll(bean.interest);
            selectedIndexes.removeAll(selectedIndexes);
            for (int i = 0; i < allInterests.size(); i++) {
                JStudyInterestBean.InterestBean b = allInterests.get(i);
                // If items 1 and 4 arrive flagged, for example, positions {1, 4} are preselected
                // and both beans join selectedInterests, so submitting without changes keeps them.
                if (b.interest_selected == 1) {
                    selectedIndexes.add(i);
                    selectedInterests.add(allInterests.get(i));
                }
            }
            setupTagFlow();
        } else if (rCode == selectType) {
            // A successful submit leaves the screen the same way as going back.
            finishOrOpenMain();
        }
    }

    @OnClick({R.id.iv_break, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finishOrOpenMain();
                break;
            case R.id.tv_select:
                RequestParams params = RequestFactory.userRequest(interfacesBean.learning_interest_select);
                // Only interest names are sent, in the order of selectedInterests, turned by Gson
                // into a JSON string array such as ["A","B"]; an empty selection still submits and
                // sends [].
                String[] array = new String[selectedInterests.size()];
                for (int i = 0; i < selectedInterests.size(); i++) {
                    array[i] = selectedInterests.get(i).interest_name;
                }

                params.addParameter("interest", GsonHolder.getGson().toJson(array));
                NetworkClient.getInstance().postWithSignature(selectType, params, this);
                break;
        }
    }
}
