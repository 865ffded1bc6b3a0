// Stand-in for the mylhyl zxing scanner's `ScannerOptions` and its builder. Holds what the scanner
// screen asks for; ScannerView uses the barcode formats and the tip text.
package com.mylhyl.zxing.scanner;

import com.google.zxing.BarcodeFormat;

public final class ScannerOptions {

    public final int laserColor;
    public final float frameStrokeWidth;
    public final int frameStrokeColor;
    public final int frameCornerColor;
    public final BarcodeFormat[] formats;
    public final String tipText;
    public final int tipTextSize;
    public final int tipTextColor;

    ScannerOptions(Builder builder) {
        laserColor = builder.laserColor;
        frameStrokeWidth = builder.frameStrokeWidth;
        frameStrokeColor = builder.frameStrokeColor;
        frameCornerColor = builder.frameCornerColor;
        formats = builder.formats;
        tipText = builder.tipText;
        tipTextSize = builder.tipTextSize;
        tipTextColor = builder.tipTextColor;
    }

    /**
     * Options left unset keep Java's zero defaults here: colours and sizes are 0, and formats and
     * tip text are null. The library's builder starts these options from its own defaults instead.
     */
    public static final class Builder {
        int laserColor;
        float frameStrokeWidth;
        int frameStrokeColor;
        int frameCornerColor;
        BarcodeFormat[] formats;
        String tipText;
        int tipTextSize;
        int tipTextColor;

        public Builder setLaserLineColor(int color) {
            laserColor = color;
            return this;
        }

        public Builder setFrameStrokeWidth(float width) {
            frameStrokeWidth = width;
            return this;
        }

        public Builder setScanMode(BarcodeFormat... barcodeFormats) {
            formats = barcodeFormats;
            return this;
        }

        public Builder setFrameCornerColor(int color) {
            frameCornerColor = color;
            return this;
        }

        public Builder setFrameStrokeColor(int color) {
            frameStrokeColor = color;
            return this;
        }

        public Builder setTipText(String text) {
            tipText = text;
            return this;
        }

        public Builder setTipTextSize(int sizeSp) {
            tipTextSize = sizeSp;
            return this;
        }

        public Builder setTipTextColor(int color) {
            tipTextColor = color;
            return this;
        }

        public ScannerOptions build() {
            return new ScannerOptions(this);
        }
    }
}
