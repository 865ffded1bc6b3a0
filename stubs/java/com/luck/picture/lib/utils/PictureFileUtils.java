// Stand-in for PictureSelector's `PictureFileUtils.formatAccurateUnitFileSize`: a byte count in
// the largest fitting unit with up to two decimals, e.g. 1536 -> "1.5KB".
package com.luck.picture.lib.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class PictureFileUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private PictureFileUtils() {
    }

    public static String formatAccurateUnitFileSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + UNITS[unit];
    }
}
