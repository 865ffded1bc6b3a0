/*
 * Extends ViewPager with a noScroll switch that, when true, turns off swipe paging while
 * programmatic page changes still work.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/***
 * @description:自定义无法滑动的viewPager
 *
 **
 */
public class NoScrollViewPager extends ViewPager {
	public boolean noScroll = false;
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	/******
	 * 参数false:表示没有滑动过程
	 */
	public void setCurrentItem(int item) {
		// The one-argument form switches pages without animation; the two-argument form keeps the
		// caller's choice.
		super.setCurrentItem(item,false);

	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		/*******
		 * !noScroll可以设定viewpager通过手势滑动的时候，返回false,不让其滑动，也不消费掉事件
		 */
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
		}
		// With noScroll true the short circuit skips the ViewPager entirely, so it never sees the
		// drag and the event goes unconsumed; the same holds for interception below, leaving
		// touches to the children.
		return !noScroll && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		/********
		 * viewpager通过手势滑动的时候，返回false，不让其拦截滑动事件，滑动事件执行到子组件上
		 */
		return !noScroll && super.onInterceptTouchEvent(ev);// 设置不拦截事件
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

}
