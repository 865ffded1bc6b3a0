// Plain stand-in for the mylhyl zxing `ScannerView`. The camera is a device that cannot run here:
// this view has no preview. A frame is handed in through decode(Bitmap) (by a test, or by whatever
// supplies camera frames); it is decoded for real with zxing core and, as the real scanner does
// while previewing, the listener gets the Result, zxing's ParsedResult and the frame.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.client.result.ResultParser;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class ScannerView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView tip;
    private OnScannerCompletionListener listener;
    private ScannerOptions options;
    private boolean previewing;
    private boolean waitingForRestart;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
        tip.setText(options.tipText);
        tip.setTextColor(options.tipTextColor);
        if (options.tipTextSize > 0) {
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.tipTextSize);
        }
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    /** After a result the scanner decodes no more frames until this delay has passed. */
    public void restartPreviewAfterDelay(long delayMillis) {
        mainHandler.postDelayed(() -> waitingForRestart = false, delayMillis);
    }

    /**
     * Decodes one frame. Returns the result handed to the listener, or null when the scanner is
     * not previewing, is waiting for a restart, or the frame holds no code it reads.
     */
    public Result decode(final Bitmap frame) {
        if (!previewing || waitingForRestart) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (options != null && options.formats != null && options.formats.length > 0) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(options.formats));
        }
        final Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        }
        waitingForRestart = true;
        if (listener != null) {
            final OnScannerCompletionListener target = listener;
            Runnable deliver = () -> target.onScannerCompletion(result, ResultParser.parseResult(result), frame);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver.run();
            } else {
                mainHandler.post(deliver);
            }
        }
        return result;
    }
}
