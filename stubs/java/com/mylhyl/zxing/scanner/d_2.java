// Stand-in for the mylhyl zxing scanner's `ScannerOptions` under the obfuscated name the code uses
// (d_2), with its builder a_2 (a = build). Holds what the scanner screen asks for; ScannerView
// uses the barcode formats and the tip text.
package com.mylhyl.zxing.scanner;

import com.google.zxing.BarcodeFormat;

public final class d_2 {

    public final int laserColor;
    public final float frameStrokeWidth;
    public final int frameStrokeColor;
    public final int frameCornerColor;
    public final BarcodeFormat[] formats;
    public final String tipText;
    public final int tipTextSize;
    public final int tipTextColor;

    d_2(a_2 builder) {
        laserColor = builder.laserColor;
        frameStrokeWidth = builder.frameStrokeWidth;
        frameStrokeColor = builder.frameStrokeColor;
        frameCornerColor = builder.frameCornerColor;
        formats = builder.formats;
        tipText = builder.tipText;
        tipTextSize = builder.tipTextSize;
        tipTextColor = builder.tipTextColor;
    }

    public static final class a_2 {
        int laserColor;
        float frameStrokeWidth;
        int frameStrokeColor;
        int frameCornerColor;
        BarcodeFormat[] formats;
        String tipText;
        int tipTextSize;
        int tipTextColor;

        public a_2 c(int color) {
            laserColor = color;
            return this;
        }

        public a_2 d(float width) {
            frameStrokeWidth = width;
            return this;
        }

        public a_2 f(BarcodeFormat... barcodeFormats) {
            formats = barcodeFormats;
            return this;
        }

        public a_2 e(int color) {
            frameCornerColor = color;
            return this;
        }

        public a_2 b(int color) {
            frameStrokeColor = color;
            return this;
        }

        public a_2 g(String text) {
            tipText = text;
            return this;
        }

        public a_2 i(int sizeSp) {
            tipTextSize = sizeSp;
            return this;
        }

        public a_2 h(int color) {
            tipTextColor = color;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
