/*
 * Lets vertical drags slide a header out of view and back by scrolling the whole layout. onMeasure
 * takes the first child's height as residualHeight and stretches the second child by that amount,
 * so after a scroll of residualHeight the second child still fills the layout. dispatchTouchEvent
 * feeds every event to a GestureDetector without consuming any; a drag toward the top starts
 * showAnimator, which scrolls from 0 to residualHeight, and a drag toward the bottom starts
 * hideAnimator, which scrolls back to 0. scrollDirection keeps one gesture from restarting an
 * animation on every move.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @描述：自定义ScrollView 根据滚动方向控制头部View的显示和隐藏
 */
public class MkScrollView extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {


    public int residualHeight;//头部View高度
    public GestureDetector gestureDetector;
    /**
     * Set to 0 on each touch down, then 1 or 2 for vertical moves and 3 or 4 for horizontal ones;
     * only 1 and 2 start an animation, and only when the value changes.
     */
    public int scrollDirection;
    // 头部View 动画
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public MkScrollView(Context context) {
        super(context);
        initGestureDetector();
    }

    public MkScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public MkScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    /**
     * 初始化手势管理器
     */
    public void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrollDirection = 0;
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Total displacement since the down event is compared, not the per-event distance:
                // from (100, 500) to (110, 420) gives |dy| 80 over |dx| 10 with y falling, so
                // showHeadView runs once.
                float y1 = e1.getY();
                float x1 = e1.getX();
                float y2 = e2.getY();
                float x2 = e2.getX();
                if (Math.abs(y2 - y1) > Math.abs(x2 - x1)) {
                    if (y2 - y1 > 0) {//上滑
                        if (scrollDirection != 2) {
                            scrollDirection = 2;
                            hideHeadView();
                        }
                    } else {//下滑
                        if (scrollDirection != 1) {
                            scrollDirection = 1;
                            showHeadView();
                        }
                    }
                } else if (x2 - x1 > 0 && scrollDirection != 4) {//右滑
                    scrollDirection = 4;
                } else if (scrollDirection != 3) {
                    scrollDirection = 3;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                logDebug("onFling: " + velocityX + " , " + velocityY);
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event first, including those a child goes on to consume, and its
        // result is ignored so normal dispatch is unchanged.
        gestureDetector.onTouchEvent(ev);//让GestureDetector解析触屏事件
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示头部View
     */
    public void showHeadView() {
        if (showAnimator == null) {
            // The end value is refreshed from residualHeight before each start. The same holds
            // for hideAnimator.
            showAnimator = ValueAnimator.ofInt(0, residualHeight).setDuration(300);
            showAnimator.addUpdateListener(this);
        }
        if (!showAnimator.isRunning()) {
            // This animation scrolls from 0 up to residualHeight, moving the header above the top
            // edge, so it runs only when the layout is not yet scrolled.
            if (isAtTop()) {//向下滑动时如果滚动到顶部将头部View显示出来
                showAnimator.setIntValues(0, residualHeight);
                showAnimator.start();
            }
        }
    }

    /**
     * 隐藏头部View
     */
    public void hideHeadView() {
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofInt(residualHeight, 0).setDuration(300);
            hideAnimator.addUpdateListener(this);
        }
        if (!hideAnimator.isRunning()) {
            // Scrolling back to 0 brings the header into view, so it runs only when the layout is
            // scrolled at all.
            if (!isAtTop()) {//向上滑动的时候如果滚动没有在顶部则隐藏头部View
                hideAnimator.setIntValues(residualHeight, 0);
                hideAnimator.start();
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        // Each frame moves the whole layout's content to the animated scrollY.
        scrollTo(0, animatedValue);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the first child as header and the second as body; both must exist.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获得头部容器
        View vHead = this.getChildAt(0);
        //获得下面正文容器
        View vMian = this.getChildAt(1);
        //动态得到头部容器的高度
        residualHeight = vHead.getMeasuredHeight();

        //设置下面正文容器的高度
        int useAllSpace = MeasureSpec.makeMeasureSpec(
                vMian.getMeasuredHeight() + vHead.getMeasuredHeight(),
                MeasureSpec.EXACTLY);
        //再让孩子重新测量
        vMian.measure(widthMeasureSpec, useAllSpace);
    }

    /**
     * 是否在顶部
     */
    public boolean isAtTop() {
        // Only an exact scrollY of 0 counts as top; a partial scroll left by an animation does
        // not.
        return getScrollY() == 0;
    }

    public void logDebug(String message) {
        Log.d("print", message);
    }

    /**
     * A value set here is replaced by the next measure pass.
     */
    public synchronized void setHeadViewHeight(int height) {
        this.residualHeight = height;
    }

    public synchronized int getHeadViewHeight() {
        return residualHeight;
    }
}
