// Stand-in for the mylhyl zxing scanner's `OnScannerCompletionListener` under the obfuscated name
// the code uses (c_2): g = onScannerCompletion(result, parsed result, scanned frame).
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface c_2 {

    void g(Result result, ParsedResult parsedResult, Bitmap barcode);
}
