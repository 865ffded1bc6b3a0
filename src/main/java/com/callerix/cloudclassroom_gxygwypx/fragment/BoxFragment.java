/*
 * Shows a three-column grid of toolbox tools for either a class or a course, and opens the screen
 * that matches a tool's type when it is tapped. The type field picks the mode; it comes from the
 * constructor or from the "type" argument read in onAttach. Nothing is requested until an EventBus
 * event delivers the class or course, because requestBoxData reads classBean or courseBean. The
 * response then replaces the grid's data. A tap builds an Intent in the shared intent field, which
 * the storage-permission callback can launch later when the resource tool had to ask for
 * permission first.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CertificateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DiscussActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.EvaluateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.NoteActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PhotoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScheduleActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.StudentListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.TeacherListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

import app.util.GsonHolder;
import app.util.ToastUtil;

import event.ClazzChangedEvent;
import event.CourseDetailEvent;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程或班级的工具箱
 */
@SuppressLint("ValidFragment")
public class BoxFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public ClazzBean classBean;
    public CourseBean courseBean;
    public List<JBoxBean.BoxBean> boxes = new ArrayList<>();
    public BaseQuickAdapter<JBoxBean.BoxBean, BaseViewHolder> adapter;
    public int type;//1.课程工具箱，0.班级工具箱
    /**
     * Last Intent built by a tool tap; it is kept as a field so onRequestPermissionsResult can
     * start it after the user grants storage permission.
     */
    public Intent intent;

    /**
     * Sets the mode directly; onAttach overwrites it whenever arguments are present.
     */
    public BoxFragment(int type) {
        this.type = type;
    }

    public BoxFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_box;
    }

    @Override
    public void initViewData() {
        // The grid stays empty until a CourseDetailEvent or ClazzChangedEvent arrives through this
        // registration, since only those handlers trigger the request.
        EventBusHelper.register(this);
        setupRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When arguments exist they override the constructor value; Bundle.getInt returns 0 for a
        // missing key, so a bundle without "type" selects the class toolbox.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            LogUtil.e("type==" + type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseDetailData(CourseDetailEvent event) {
        // Runs on the main thread and stores the course so requestBoxData can build the
        // course-mode request, then loads the tools.
        courseBean = event.course;
        requestBoxData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 800 is the code passed to requestPermissions by the resource tool below; on grant the
        // stored intent, already pointed at ResourceAActivity, is started, and a launch failure is
        // only printed.
        if (requestCode == 800) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 权限被拒绝
                Toast.makeText(activity, R.string.cc_permission_required, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsClassDetailData(ClazzChangedEvent event) {
        // Class counterpart of onEvsCourseDetailData; requestBoxData reads classBean.id when type
        // is 0.
        classBean = event.clazz;
        requestBoxData();
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // The error hint only replaces the grid when nothing is shown yet, so a failed refresh
        // keeps the existing tools; the message toast is shown either way.
        if (boxes.size() == 0) showHint(error.errorCode);
        ToastUtil.show(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHintView();
        JBoxBean jBoxBean = GsonHolder.getGson().fromJson(response.result, JBoxBean.class);
        // The old list is emptied and then the field is pointed at the parsed list, which becomes
        // the adapter's data, so later size checks and clicks see the new list.
        boxes.clear();
        boxes = jBoxBean.toolbox;
        adapter.setNewData(boxes);
        if (boxes.size() == 0) showNoDataHint();
    }

    @Override
    public void onRetry() {
        requestBoxData();
    }

    /**
     * Type 0 posts the class id with an empty course id and a name such as "42_class_toolbox.json"
     * for class id 42. Any other type posts an empty class id with the course id, e.g.
     * "7_course_toolbox.json" for course 7. The matching bean must have been set by its event
     * first.
     */
    public void requestBoxData() {
        if (type == 0) {
            NetworkClient.getInstance().post(4097, RequestFactory.classCourseRequest(interfacesBean.toolbox, classBean.id, "", classBean.id + "_class_toolbox.json"), this);
        } else {
            NetworkClient.getInstance().post(4097, RequestFactory.classCourseRequest(interfacesBean.toolbox, "", courseBean.course_id + "", courseBean.course_id + "_course_toolbox.json"), this);
        }
    }

    public void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Each cell shows the tool name and logo, with the toolbox mipmap passed for both image
        // fallbacks. Registering item_view as a child click target routes taps to the
        // OnItemChildClickListener below.
        adapter = new BaseQuickAdapter<JBoxBean.BoxBean, BaseViewHolder>(R.layout.item_box, boxes) {
            @Override
            public void convert(BaseViewHolder helper, JBoxBean.BoxBean item) {
                helper.addOnClickListener(R.id.item_view);
                helper.setText(R.id.tv_iv_name, item.tool_name);
                ImageView imageView = helper.getView(R.id.iv_bg);
                ImageLoader.display(item.tool_logo, imageView, R.mipmap.toolbox, R.mipmap.toolbox);
            }
        };
        adapter.openLoadAnimation();

        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In course mode the host is cast to CourseDetailActivity so its player is paused
                // and its play icon reset before another screen opens; course mode therefore
                // assumes that host.
                if (type == 1) {
                    ((CourseDetailActivity) getActivity()).pausePlayerIfPlaying();
                    ((CourseDetailActivity) getActivity()).updatePlayIcon(false);
                }
                // Every target screen gets the tool item, both beans and the tool name as
                // moduleName; the intent stays in the field for the permission path.
                intent = new Intent();
                JBoxBean.BoxBean item = (JBoxBean.BoxBean) adapter.getItem(position);
                intent.putExtra("box", item);
                intent.putExtra("classbean", classBean);
                intent.putExtra("coursebean", courseBean);
                intent.putExtra("moduleName", item.tool_name);
                switch (item.tool_type) {
                    // Type 3 opens no screen: it only shows the waiting dialog when the network is
                    // available, then returns before the shared startActivity.
                    case 3:
                        if (NetworkClient.isNetworkAvailable()) {
                            showWaitingDialog();
                        }
                        return;
                    case 4://4资料
                        intent.setClass(view.getContext(), ResourceAActivity.class);
                        // The resource tool needs write storage permission. Without it, the
                        // request is made with code 800 and the launch is left to
                        // onRequestPermissionsResult; with it, the activity starts at once.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 请求权限
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 800);
                        } else {
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    case 5://5照片
                        intent.setClass(view.getContext(), PhotoActivity.class);
                        break;
                    case 8://8证书
                        intent.setClass(view.getContext(), CertificateActivity.class);
                        break;
                    case 9://9课程日程
                        intent.setClass(view.getContext(), ScheduleActivity.class);
                        break;
                    case 10://10同学列表
                        intent.setClass(view.getContext(), StudentListActivity.class);
                        break;
                    case 11://11老师
                        intent.setClass(view.getContext(), TeacherListActivity.class);
                        break;
                    case 12://12二维码
                        // The QR tool starts the scanner through its own helper with the class and
                        // the item, so the built intent is not used.
                        ScannerActivity.startScannerWithBox(view.getContext(), item.tool_name, 1, classBean, item);
                        return;
                    case 16://16课堂评价
                        intent.setClass(view.getContext(), EvaluateActivity.class);
                        break;
                    case 17://17笔记
                        intent.setClass(view.getContext(), NoteActivity.class);
                        break;
                    case 18://18讨论
                        intent.setClass(view.getContext(), DiscussActivity.class);
                        break;
                    default:
                        // Any type not listed opens the tool's URL in the web screen; types 14 and
                        // 7 also pass type 2 to BaseWebActivity.
                        intent.setClass(view.getContext(), BaseWebActivity.class);
                        intent.putExtra("url", item.tool_url);
                        intent.putExtra("title", item.tool_name);
                        if (item.tool_type == 14 || item.tool_type == 7) {
                            intent.putExtra("type", 2);
                        }
                        break;
                }
                // Reached only by the cases that break; types 3, 4 and 12 return earlier.
                view.getContext().startActivity(intent);
            }
        });
    }
}
