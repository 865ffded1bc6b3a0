/*
 * Main tabbed screen shown after login: it opens a database for the logged-in user, starts the
 * background download service, refreshes the interface configuration, requests the class list and
 * builds five fragment tabs. Tab fragments, icons and titles are three parallel arrays that
 * setupTabs and createTabView read with the same index; dyykt_phone replaces all three, while
 * ccr_htdx swaps only the learning-center fragment. Network replies arrive in onNetSuccess under
 * request codes 4369 (configuration) and 4370 (classes). An ApiEvent switches to the category tab,
 * and starting without a network selects the learning tab and opens the download manager.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.ApiEvent;
import event.EventBusHelper;
import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.util.AppConfig;
import app.util.AppSession;
import app.util.CipherHelper;
import app.util.GsonHolder;
import app.util.StringUtil;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClassResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.DownloadCourse;
import com.callerix.cloudclassroom_gxygwypx.bean.DownloadSortBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.fragment.CategoryObjectFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ExamCenterFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.HomeFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.LearnCenterFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.LearnCenterHTFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.SmartPartyBuildingFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.SmartPartyBuildingHomeFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ThematicClassFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;
import org.litepal.LitePalDB;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabhost) public FragmentTabHost mTabHost;

    /**
     * Default tab contents; each index must match the same index in tabIcons and tabTitles,
     * because setupTabs and createTabView read all three together.
     */
    public Class[] tabFragments = {
            HomeFragment.class, CategoryObjectFragment.class, LearnCenterFragment.class,
            ThematicClassFragment.class, ExamCenterFragment.class,
    };
    public int[] tabIcons = {
            R.drawable.tab_home, R.drawable.tab_category, R.drawable.tab_learn, R.drawable.tab_class,
            R.drawable.tab_test
    };
    /**
     * Filled in initViewData from string resources; its length decides how many tabs setupTabs
     * creates.
     */
    public String[] tabTitles;

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override public void onStart() {
        super.onStart();
        // Checked on every start, so while the saved user still has need_update_password equal to
        // 1 the password-change screen opens each time this screen becomes visible.
        if (!StringUtil.isEmpty(MyApplication.getUserBean().need_update_password) && MyApplication.getUserBean().need_update_password == 1) {
            startActivity(new Intent(this, ModifyPwActivity.class));
        }
    }

    @Override public void initViewData() {

        // Registered so onEvsHomeBannerClazz receives ApiEvent posts on the main thread.
        EventBusHelper.register(this);

        // The database name is the logged-in user id plus _DB, for example 42_DB for user 42, at
        // version 6, so each user gets a separate store; every model class kept in it is listed
        // before LitePal.use switches to it.
        LitePalDB litePalDB = new LitePalDB(MyApplication.getLoginUserId() + "_DB", 6);
        litePalDB.addClassName(ScormBean.class.getName());
        litePalDB.addClassName(CourseBean.class.getName());
        litePalDB.addClassName(ScormStudy.class.getName());
        litePalDB.addClassName(DownloadCourse.class.getName());
        litePalDB.addClassName(ResourceDownload.class.getName());
        litePalDB.addClassName(DownloadInfo.class.getName());
        litePalDB.addClassName(DownloadSortBean.class.getName());
        litePalDB.addClassName(ClassResourceBean.class.getName());
        litePalDB.addClassName(JsonResourceBean.Data.class.getName());
        LitePal.use(litePalDB);
        // Opens or creates the selected database now rather than on the first query.
        LitePal.getDatabase();
        //启动后台下载
        MyApplication.startDownloadService();

        if (!AppConfig.getAppFlavor().equals("ccr_wjb")) {
            String initUrl = AppConfig.getAppFlavor().equals("ccr_wjb")
                    ? CipherHelper.getInstance(this).decryptWithDeviceKey("https://www.config-host.example/traineeJson/tiger2017_wl.json")
                    : "https://www.config-host.example/traineeJson/tiger2017_wl.json";
            NetworkClient.getInstance()
                    .get(4369, RequestFactory.uriOnlyRequest(initUrl), this);
        }
        // Posted for every flavor with request code 4370, unlike the configuration fetch above,
        // which ccr_wjb skips.
        NetworkClient.getInstance().post(4370, RequestFactory.typedRequest(interfacesBean.clazz, 0, ""), this);

        tabTitles = new String[]{
                getResources().getString(R.string.tab_home), getResources().getString(R.string.tab_category),
                getResources().getString(R.string.tab_learning_center), getResources().getString(R.string.tab_class),
                getResources().getString(R.string.tab_test_center)
        };

        // All three arrays are replaced together so the five fragments, icons and titles stay
        // aligned.
        if (AppConfig.getAppFlavor().equals("dyykt_phone")) {
            tabFragments = new Class[]{
                    SmartPartyBuildingHomeFragment.class, CategoryObjectFragment.class, LearnCenterFragment.class,
                    ThematicClassFragment.class, SmartPartyBuildingFragment.class,
            };
            tabIcons = new int[]{
                    R.drawable.tab_home, R.drawable.tab_category, R.drawable.tab_learn, R.drawable.tab_class,
                    R.drawable.tab_party_building
            };
            tabTitles = new String[]{
                    getResources().getString(R.string.tab_home), getResources().getString(R.string.tab_category),
                    getResources().getString(R.string.tab_learning_center), getResources().getString(R.string.tab_class),
                    getResources().getString(R.string.tab_smart_party_building)
            };
        } else if (AppConfig.getAppFlavor().equals("ccr_htdx")) {
            // ccr_htdx keeps the default icons and titles and changes only the third fragment, so
            // this array must stay five entries long.
            tabFragments = new Class[]{
                    HomeFragment.class, CategoryObjectFragment.class, LearnCenterHTFragment.class,
                    ThematicClassFragment.class, ExamCenterFragment.class,
            };
        }

        setupTabs(tabTitles);
        /*这里设置播放器设置*/
        if (!AppConfig.supportsAllDefinitions() && AppSession.getInstance().getDefinitionDownload() == 3) {
            AppSession.getInstance().putInt("definition_download", 2);
        }
        if (!AppConfig.supportsAllDefinitions() && AppSession.getInstance().getDefinitionPlay() == 3) {
            AppSession.getInstance().putInt("definition_play", 2);
        }
        // Offline start selects tab index 2, the learning center, and opens the download manager
        // on top.
        if (!NetworkClient.isNetworkAvailable()) {
            mTabHost.setCurrentTab(2);
            startActivity(new Intent(this, DownloadManageActivity.class));
        }
    }

    public final View createTabView(int position) {
        // Inflated with a null parent, so the inflater does not apply the root layout parameters
        // from tab_indicator.
        View view = getLayoutInflater().inflate(R.layout.tab_indicator, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv = (TextView) view.findViewById(R.id.tv_icon);
        imageView.setImageResource(tabIcons[position]);
        tv.setText(tabTitles[position]);
        return view;
    }

    public final void setupTabs(String[] title) {
        // Removing all views before setup lets the tabs be rebuilt from scratch; the loop length
        // comes from tabTitles while the tags come from the parameter, and the only call passes
        // tabTitles itself.
        mTabHost.removeAllViews();
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0, len = tabTitles.length; i < len; i++) {
            // Each tab is tagged with its title, so titles should differ; FragmentTabHost creates
            // the fragment class when its tab is selected.
            TabHost.TabSpec spec = mTabHost.newTabSpec(title[i]).setIndicator(createTabView(i));
            mTabHost.addTab(spec, tabFragments[i], null);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsHomeBannerClazz(ApiEvent event) {
        // Any ApiEvent switches to tab index 1, the category tab.
        mTabHost.setCurrentTab(1);
    }

    @Override public void onNetError(NetError error) {
        super.onNetError(error);

    }

    @Override public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 4369:
                //返回信息不能为空，保存配置json信息
                if (!TextUtils.isEmpty(response.responseBody)) {
                    sharedPreUtil.putString("interfaceJson", response.responseBody);
                }
                break;
            case 4370:
                JClazzBean jClazzBean = GsonHolder.getGson().fromJson(response.responseBody, JClazzBean.class);
                List<ClazzBean> clazzBeans = jClazzBean.clazz;
                Set<String> clazzSet = new HashSet<>();
                for (ClazzBean clazzBean : clazzBeans) {
                    clazzSet.add(clazzBean.class_uuid);
                }
        }
    }
}
