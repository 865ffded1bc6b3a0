// Stand-in for the mylhyl zxing scanner's `OnScannerCompletionListener`: told the result, the parsed
// result and the scanned frame.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {

    void onScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode);
}
