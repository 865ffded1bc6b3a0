// Plain stand-in for Tencent X5 (TBS) `TbsReaderView`. The real document reader is part of the
// X5 engine, which is downloaded at run time and cannot run here; this view accepts the document
// types the reader opens and shows the opened file's name and path as text.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> DOCUMENT_TYPES = Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");

    private final TextView text;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a file with this suffix (without the dot) can be opened. */
    public boolean preOpen(String fileType, boolean isLocal) {
        return fileType != null && DOCUMENT_TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    /** Reads "filePath" from the bundle, as the real reader does. */
    public void openFile(Bundle bundle) {
        String path = bundle.getString("filePath");
        if (path == null) {
            return;
        }
        text.setText(new File(path).getName() + "\n" + path);
    }

    public void onStop() {
        text.setText(null);
    }
}
