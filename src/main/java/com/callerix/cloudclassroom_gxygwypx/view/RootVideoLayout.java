/*
 * Sizes this frame from the screen alone, ignoring the space its parent offers: full screen width
 * and a 16:9 height, or the full screen height when the screen is at least as wide as it is tall.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ScreenUtils;

public class RootVideoLayout extends FrameLayout {
  public RootVideoLayout(@NonNull Context context) {
    super(context);
  }

  public RootVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RootVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int surfaceWidth = ScreenUtils.getScreenWidth();
    // Integer math rounds down: a 1080 px width gives 9720 / 16 = 607. A 2340 by 1080 screen takes
    // the 1080 height instead.
    int surfaceHeight = 9 * surfaceWidth / 16;
    if (surfaceWidth >= ScreenUtils.getScreenHeight()){
      surfaceHeight = ScreenUtils.getScreenHeight();
    }
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(surfaceWidth, MeasureSpec.EXACTLY);
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(surfaceHeight, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
