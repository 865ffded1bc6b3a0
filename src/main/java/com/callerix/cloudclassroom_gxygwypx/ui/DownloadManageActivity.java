/*
 * Manages downloaded courses and shows how much storage they use. Each onStart counts unfinished
 * and downloading entries in CourseDataStore and chooses which sections to show. When there are
 * downloading entries it reloads courseList into the adapter, and it recomputes storage off the
 * main thread. Swiping a row offers a delete that, after confirmation, removes that course's
 * status-5 files and records, then refreshes. Tapping a row opens DownloadedActivity for that
 * course; tapping the in-progress section first asks for storage write permission, then opens
 * DownloadingActivity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.DownloadManageAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.ui.MessageDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.course.data.CourseDataStore;
import app.download.CourseDownloadTask;
import app.util.FileUtils;
import app.util.GsonHolder;

import schedulers.IoScheduler;
import reactive.RxObservable;
import app.mainthread.MainScheduler;
import functions.RxConsumer;
import functions.RxFunction;
import functions.RxPredicate;

public class DownloadManageActivity extends BaseActivity {

  @BindView(R.id.layout_A)
  public LinearLayout layoutA;
  @BindView(R.id.layout_C)
  public TextView layoutC;
  @BindView(R.id.recyclerView)
  public SwipeMenuRecyclerView recyclerView;
  @BindView(R.id.view_spli)
  public View view_spli;
  @BindView(R.id.tv_download_finish)
  public TextView tvDownloadFinish;
  @BindView(R.id.tv_download_num)
  public TextView tvDownloadNum;
  @BindView(R.id.rl_download_view)
  public RelativeLayout rlDownloadView;
  @BindView(R.id.tv_downloading)
  public TextView tvDownloading;

  // 课程列表
  public List<CourseBean> courseList = new ArrayList<>();

  /**
   * Built on courseList; refreshDownloadState swaps its data through setNewData when it reloads
   * the list.
   */
  public DownloadManageAdapter adapter;

  /**
   * Gives every row one right-side delete item, dp_70 wide and full row height, with white size-20
   * text on colorMainTone.
   */
  public SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int pos) {
      int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
      SwipeMenuItem deleteItem = new SwipeMenuItem(DownloadManageActivity.this)
         .setBackground(R.color.colorMainTone)
         .setText(R.string.tv_delete)
         .setTextColor(Color.WHITE)
         .setTextSize(20)
         .setWidth(width)
         .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      rightMenu.addMenuItem(deleteItem);
    }
  };


  public SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
    @Override
    public void onItemClick(final SwipeMenuBridge menuBridge) {
      menuBridge.getAdapterPosition();// 菜单在RecyclerView的Item中的Position。

      // The dialog cannot be dismissed with back or an outside tap, so it closes only through
      // confirm or cancel.
      Dialog dialog = new MessageDialog.MessageDialogBuilder(DownloadManageActivity.this)
         .setTitle(R.string.tv_tip)
         .setMessage(R.string.hint_delete_select_download)
         .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
             // The position is read again when confirm is pressed and indexes courseList, which
             // matches the adapter's data after each reload.
             deleteCourseFiles(courseList.get(menuBridge.getAdapterPosition()));
             // Recounts and reloads so the deleted course and the freed space show at once.
             refreshDownloadState();
             dialog.dismiss();
           }
         })
         .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
             dialog.dismiss();
           }
         })
         .create();
      dialog.setCancelable(false);
      dialog.show();
    }
  };

  /**
   * Deletes a course's finished files. The manifest JSON is parsed into ScormBean items and
   * flattened one level, adding an item's children when is_child is 1; children of children are
   * not visited. Each item whose stored download status is 5 has its base directory deleted and
   * its records removed; items with any other status are left alone.
   */
  public static void deleteCourseFiles(CourseBean course) {
    String manifest = course.manifest;
    Type type = new TypeToken<List<ScormBean>>() {}.getType();
    List<ScormBean> ml = GsonHolder.getGson().fromJson(manifest, type);
    List<ScormBean> sl = new ArrayList<>();
    for (ScormBean bean : ml) {
      sl.add(bean);
      if (bean.is_child == 1) {
        sl.addAll(bean.children);
      }
    }

    for (ScormBean scormBean : sl) {
      CourseDownloadTask task = new CourseDownloadTask(course, scormBean);
      // Both ids are passed as strings, made by prefixing "" to the numbers.
      int status = CourseDataStore.getDownloadStatus("" + scormBean.sco_id, "" + course.course_id);

      if (status == 5) {
        // 删除已下载文件
        FileUtils.deleteRecursively(new File(task.getBasePath()));
        CourseDataStore.deleteDownloads(task.getTargetId(), "" + course.course_id, 0);
      }
    }
  }

  /**
   * Unlike deleteCourseFiles, removes every given item whatever its status: each item's task is
   * removed from the download binder, then its directory and records are deleted.
   */
  public static void deleteScormFiles(Collection<ScormBean> selectedList) {
    for (ScormBean scorm : selectedList) {
      CourseBean course = CourseDataStore.findCourse(scorm.course_id);
      CourseDownloadTask download = new CourseDownloadTask(course, scorm);
      MyApplication.getDownloadBinder().removeTask(download.getTargetId());
      FileUtils.deleteRecursively(new File(download.getBasePath()));
      CourseDataStore.deleteDownloads(download.getTargetId(), scorm.course_id, 0);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_download_manage;
  }

  @Override
  public void initViewData() {
    // layoutC is the storage text that updateSpaceInfo fills in.
    layoutA.setVisibility(View.GONE);
    layoutC.setVisibility(View.VISIBLE);
    tvTitleBar.setText(R.string.learn_download);
    initRecyclerView();
  }

  /**
   * Chooses the layout from two counts. If both are zero, the no-data view shows. If only
   * unfinished is nonzero, the in-progress row and its count show and the course list is hidden.
   * If only downloading is nonzero, the list shows alone. If both are nonzero, everything shows.
   * Example: 3 unfinished and 0 downloading formats tv_downloading with "3" and hides
   * recyclerView.
   */
  public void refreshDownloadState() {
    int unfinishedNum = CourseDataStore.countUnfinished();
    int downloadNum = CourseDataStore.countDownloading();

    if ((downloadNum == 0) && (unfinishedNum == 0)) {
      rlHintView.setVisibility(View.VISIBLE);
      showNoData();
    } else if ((downloadNum == 0) && (unfinishedNum > 0)) {
      dismissDataOrNet();
      rlDownloadView.setVisibility(View.VISIBLE);
      view_spli.setVisibility(View.VISIBLE);
      tvDownloading.setVisibility(View.VISIBLE);
      tvDownloadFinish.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
      tvDownloadNum.setText(String.format(getString(R.string.tv_downloading), "" + unfinishedNum));
    } else if ((downloadNum > 0) && (unfinishedNum == 0)) {
      dismissDataOrNet();
      rlDownloadView.setVisibility(View.GONE);
      view_spli.setVisibility(View.GONE);
      tvDownloading.setVisibility(View.GONE);
      tvDownloadFinish.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.VISIBLE);
    } else {
      dismissDataOrNet();
      rlDownloadView.setVisibility(View.VISIBLE);
      view_spli.setVisibility(View.VISIBLE);
      tvDownloading.setVisibility(View.VISIBLE);
      tvDownloadFinish.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.VISIBLE);
      tvDownloadNum.setText(String.format(getString(R.string.tv_downloading), "" + unfinishedNum));
    }
    // courseList is replaced, not refilled, so the item click listener, which reads the field,
    // sees the list the adapter shows; when downloadNum is 0 the adapter keeps its old data but
    // recyclerView is hidden.
    if (downloadNum > 0) {
      courseList = CourseDataStore.findDownloadingCourses();
      adapter.setNewData(courseList);
    }

    updateSpaceInfo();
  }

  public void initRecyclerView() {
    Y_DividerItemDecoration itemDecoration = new Y_DividerItemDecoration(this) {
      @Override
      public Y_Divider getDivider(int position) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        // Draws a colorBg line of thickness 1.0 under each row.
        return builder.setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 1.0f, 0.0f, 0.0f).create();
      }
    };
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setSwipeMenuCreator(menuCreator);
    recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    recyclerView.addItemDecoration(itemDecoration);
    adapter = new DownloadManageAdapter(courseList);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped course is passed to DownloadedActivity as the "courseBean" extra.
        CourseBean courseBean = courseList.get(position);
        Intent intent = new Intent(DownloadManageActivity.this, DownloadedActivity.class);
        intent.putExtra("courseBean", courseBean);
        startActivity(intent);
      }
    });
  }

  public void updateSpaceInfo() {
    // layoutC is checked once, when this is called; if it is null, the filter drops the value and
    // nothing is computed or written.
    RxObservable.just(layoutC != null)
       .filter(new RxPredicate<Boolean>() {
         @Override
         public boolean test(Boolean v) {
           return v;
         }
       })
       .map(new RxFunction<Boolean, long[]>() {
         @Override
         public long[] apply(Boolean v) {
           // Both sizes are read on the IO scheduler, since walking the course root directory can
           // be slow; the text is set afterwards on the main scheduler.
           long totalBytes = FileUtils.getDirectorySize(MyApplication.getCourseRootDir());
           long remainingBytes = FileUtils.getAvailableStorage();
           return new long[] {totalBytes, remainingBytes};
         }
       })
       .subscribeOn(IoScheduler.io())
       .observeOn(MainScheduler.getScheduler())
       .subscribe(new RxConsumer<long[]>() {
         @Override
         public void accept(long[] value) {
           // tv_download_space is filled with the formatted size of the course files, then the
           // free space.
           layoutC.setText(String.format(MyApplication.getResString(R.string.tv_download_space),
              FileUtils.formatFileSize(value[0]), FileUtils.formatFileSize(value[1])));
         }
       });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 800 matches the code sent with the permission request in onViewClicked; only the first
    // result is checked, since a single permission is requested.
    if (requestCode == 800) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Permission Granted
        try {
          startActivity(new Intent(DownloadManageActivity.this, DownloadingActivity.class));
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Toast.makeText(DownloadManageActivity.this, R.string.cc_permission_required,
           Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // Runs on every return to this screen, so the counts, list and space reflect downloads or
    // deletions done elsewhere.
    refreshDownloadState();
  }

  @OnClick({R.id.iv_back, R.id.rl_download_view})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_download_view:

        // Without write permission the request is made here and the result handler opens
        // DownloadingActivity once it is granted, so both paths lead to the same screen.
        if ((ContextCompat.checkSelfPermission(this,
           Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
          ActivityCompat.requestPermissions(this,
             new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 800);
        } else {
          try {
            startActivity(new Intent(DownloadManageActivity.this, DownloadingActivity.class));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        break;
    }
  }
}
