/*
 * Shows a local document inside fl_content with a TbsReaderView and records study time through
 * ScormStudyManager while the screen is open. initViewData reads the courseBean, scormBean and
 * file_path extras, builds the manager and the reader, opens the file and then starts a one-second
 * ticker. The ticker sleeps on an IO thread, and each tick is handled on the main thread.
 * callDestroy stops the reader, so initViewData must already have created it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.FileUtils;
import app.util.ScormStudyManager;
import app.util.ToastUtil;

import io.reactivex.functions.Consumer;

public class ScormX5ReaderActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    public FrameLayout flContent;

    /**
     * Created in initViewData; displayFile and callDestroy both depend on that having happened.
     */
    private TbsReaderView mTbsReaderView;

    private CourseBean courseBean;
    private ScormBean scormBean;

    private ScormStudyManager courseStudyUtil;


    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_read;
    }

    /**
     * Takes the text after the last dot, so "/sdcard/doc/notes.pdf" gives "pdf". An empty path or
     * one with no dot gives "", and a dot found only in a folder name, as in "/a.b/file", gives
     * "b/file".
     */
    private String getFileType(String paramString) {
        //这里是用于获取文件后缀的
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            return str;
        }
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }
        str = paramString.substring(i + 1);
        return str;
    }

    @Override
    public void callDestroy() {
        mTbsReaderView.onStop();
        super.callDestroy();
    }

    public void displayFile(File file) {
        // A null file or an empty path is ignored: nothing opens and the screen stays.
        if (file == null || TextUtils.isEmpty(file.toString())){
            return;
        }

        // Creates the TbsReaderTemp folder when it is absent; mkdir makes only the last level.
        File mFile = new File(FileUtils.getExternalStorageDir(), "TbsReaderTemp");
        if (!mFile.exists())
            mFile.mkdir();
        Bundle bundle = new Bundle();
        //filePath: file不能为空、TbsReaderTemp是一个需要存在的文件夹路径、，否则打不开
        bundle.putString("filePath", file.toString());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory()
                + "/" + "TbsReaderTemp");
        // preOpen checks the extension first, and if the reader declines it, the user sees an
        // error toast and the screen closes instead of showing a blank view.
        boolean a = mTbsReaderView.preOpen(getFileType(file.toString()), false);
        if (a) {
            mTbsReaderView.openFile(bundle);
        } else {
            ToastUtil.show(getString(R.string.hint_open_file_error));
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    //课程观看记时
    public void getLearningtime() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                int i = 0;
                // The loop ends once the activity is destroyed, or when the counter overflows past
                // Integer.MAX_VALUE and turns negative.
                while (i >= 0 && !isDestroyed()) {
                    try {
                        Thread.sleep(1000L);
                        e.onNext(i);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    i++;
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) {
                        // Each tick adds one to the session time and resets the lesson location to
                        // 0 before saving. The stored record therefore follows the elapsed
                        // seconds while the screen is open.
                        if (isDestroyed()) return;
                        courseStudyUtil.addSessionTime(1);
                        courseStudyUtil.setLessonLocation(0);
                        courseStudyUtil.saveStudy();
                    }
                });
    }

    @Override
    public void initViewData() {
        // Both extras are required, because scormBean is read at once for the title and both are
        // passed to the study manager.
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        scormBean = (ScormBean) getIntent().getSerializableExtra("scormBean");
        tvTitleBar.setText(scormBean.sco_name);
        courseStudyUtil = new ScormStudyManager(courseBean, scormBean);
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });

        flContent.addView(mTbsReaderView, new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // file_path must be present, since new File(null) throws a NullPointerException.
        String file_path = getIntent().getStringExtra("file_path");
        displayFile(new File(file_path));
        // The ticker starts even when displayFile returned early. After a failed preOpen the
        // activity is finishing, and the loop stops once it is destroyed.
        getLearningtime();
    }

}
