/*
 * Shows a local file, named by the intent's file_path, inside a TbsReaderView that fills
 * fl_content, and puts the intent's title in the title bar. initViewData builds the reader and
 * then calls displayFile. callDestroy stops the reader before the base teardown runs.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import app.util.FileUtils;
import app.util.ToastUtil;

/**
 * Opens a downloaded resource file (extras "file_path" and "title") in a TbsReaderView, the way
 * ScormX5ReaderActivity opens a SCORM file.
 */
public class X5ReadActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    public FrameLayout flContent;

    public TbsReaderView mTbsReaderView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_read;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("title"));
        // The reader callback ignores every action the reader reports.
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        flContent.addView(mTbsReaderView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        displayFile(getIntent().getStringExtra("file_path"));
    }

    /**
     * A file the reader cannot show (by its suffix) gives a hint and closes the screen.
     */
    public void displayFile(String path) {
        // With no path, the reader stays empty and the screen stays open.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The reader is given a temp folder under external storage. mkdir creates only this last
        // folder, not any missing parent.
        File tempDir = new File(FileUtils.getExternalStorageDir(), "TbsReaderTemp");
        if (!tempDir.exists()) {
            tempDir.mkdir();
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", tempDir.getPath());
        int dot = path.lastIndexOf('.');
        // The type is the text after the last dot, e.g. "notes.docx" gives "docx". A path without
        // a dot gives an empty type.
        String fileType = dot > -1 ? path.substring(dot + 1) : "";
        if (mTbsReaderView.preOpen(fileType, false)) {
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

    @Override
    public void callDestroy() {
        // Stops the reader before the base class finishes tearing down the screen.
        mTbsReaderView.onStop();
        super.callDestroy();
    }
}
