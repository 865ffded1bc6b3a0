// Plain stand-in for Tencent X5 (TBS) `TbsVideo`. The X5 video player is part of the engine that
// is downloaded at run time and cannot run here, so it always reports itself unusable.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class TbsVideo {

    private TbsVideo() {
    }

    public static boolean canUseTbsPlayer(Context context) {
        return false;
    }

    /** Never reached while canUseTbsPlayer answers false: there is no player to open. */
    public static void openVideo(Context context, String videoUrl) {
    }
}
