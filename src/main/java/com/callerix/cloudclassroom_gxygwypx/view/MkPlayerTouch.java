/*
 * A RelativeLayout touch overlay that turns gestures into control visibility and volume changes.
 * Each touch event goes first to child views and then to a GestureDetector, and the layout always
 * consumes it. A non-null hideRunnable means the controls count as shown; while it exists, a
 * delayed post hides them after hideDelay. A single tap toggles this state, and vertical drags
 * step the music stream volume. OnVideoTouchListener is told whenever visibility changes.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ScreenUtils;

/**
 * 触摸层：单击显示/隐藏控制栏，竖直滑动调节音量
 */
public class MkPlayerTouch extends RelativeLayout {
    public GestureDetector gestureDetector;
    /**
     * Cleared by cancelHide, including when the runnable itself fires hideControls; onSingleTapUp
     * reads its presence as the visible state.
     */
    public Runnable hideRunnable;
    /**
     * Auto-hide delay in milliseconds: 10 * 1000 gives 10 seconds.
     */
    public long hideDelay = 10 * 1000;
    public AudioManager audioManager;
    public boolean audioEnable = true;


    public MkPlayerTouch(@NonNull Context context) {
        super(context);
        init();
    }

    public MkPlayerTouch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MkPlayerTouch(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children still receive the event, but their result is ignored. Returning true means this
        // view takes the whole gesture stream and parents see the touch as handled.
        super.dispatchTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    public void cancelHide() {
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
    }

    /**
     * If a runnable exists, it is replaced and the timer restarts without notifying. If none
     * exists and a listener is set, one is started and visibility true is reported. With neither,
     * nothing happens.
     */
    public void resetHideRunnable() {
        if (hideRunnable != null) {
            cancelHide();
            createHideRunnable();
            postDelayed(hideRunnable, hideDelay);
        }
        if (hideRunnable == null && videoTouchListener != null) {
            createHideRunnable();
            postDelayed(hideRunnable, hideDelay);
            videoTouchListener.onControlsVisibilityChanged(true);
        }
    }

    /**
     * Runs from every constructor; onDown reads audioManager, so both it and the detector must
     * exist before any touch.
     */
    public final void init() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initGestureDetector();
    }

    public final void setControlsVisible(boolean visible) {
        // Showing while already shown reposts the same runnable, which restarts the timer without
        // notifying. Showing from hidden creates a runnable and reports true.
        if (visible) {
            if (hideRunnable != null) {
                removeCallbacks(hideRunnable);
                postDelayed(hideRunnable, hideDelay);
            } else {
                createHideRunnable();
                postDelayed(hideRunnable, hideDelay);
                if (videoTouchListener != null) {
                    videoTouchListener.onControlsVisibilityChanged(true);
                }
            }
        } else {
            // Hiding always cancels and reports false, even when the controls are already hidden.
            cancelHide();
            if (videoTouchListener != null) {
                videoTouchListener.onControlsVisibilityChanged(false);
            }
        }
    }

    public void showControls() {
        setControlsVisible(true);
    }


    public void hideControls() {
        setControlsVisible(false);
    }

    /**
     * Overwrites hideRunnable without removing any earlier post. The run body locks on this view,
     * the same lock onSingleTapUp takes.
     */
    public final void createHideRunnable() {
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (MkPlayerTouch.this) {
                    hideControls();
                }
            }
        };
    }

    public void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            // Pixels of vertical travel per volume step; onDown resets it to 2% of screen height,
            // for example 40 px on a 2000 px screen.
            public int volumeStep = 15;
            // Y where volume last changed, or where the finger went down; the next step is
            // measured from here.
            public float lastY;
            public int startVolume;
            public int scrollDirection;//1竖直,2水平

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                //手指放下：触摸屏幕的一瞬间，仅触发一次
                scrollDirection = 0;
                volumeStep = (int) (ScreenUtils.getScreenHeight() * 0.02);
                lastY = motionEvent.getY();
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent startEvent, MotionEvent moveEvent, float d, float v1) {
                //手指按下滑动：触摸屏幕后，手指在屏幕滑动时触发，会触发多次
                float startY = startEvent.getY();
                float startX = startEvent.getX();

                float moveY = moveEvent.getY();
                float moveX = moveEvent.getX();


                // The direction is fixed once per gesture, on the first scroll event: more
                // vertical than horizontal travel gives 1, otherwise 2, ties included.
                if (scrollDirection == 0) {
                    if (Math.abs(moveY - startY) > Math.abs(moveX - startX)) {
                        scrollDirection = 1;
                    } else {
                        scrollDirection = 2;
                    }
                }
                //竖直滑动时，调用声音
                if (scrollDirection == 1) {
                    // Whole steps since lastY: 90 px of travel with volumeStep 40 gives 2. Any
                    // non-zero count still changes volume by a single step, since
                    // adjustStreamVolume is called once.
                    int stepChange = (int) (Math.abs(moveY - lastY) / volumeStep);
                    if (stepChange > 0) {
                        // No change while lastY lies within 30 px of the top or bottom edge of
                        // this view.
                        if (lastY > 30) {
                            if (lastY < getMeasuredHeight() - 30) {
                                if (audioEnable) {
                                    // Moving up (smaller Y) raises the volume and moving down
                                    // lowers it; FLAG_SHOW_UI shows the system volume panel.
                                    if (moveY < lastY) {
                                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                    } else {
                                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                                    }
                                    // lastY only moves when a step is applied, so slow drags build
                                    // up until they cross volumeStep.
                                    lastY = moveY;
                                }
                            }
                        }
                    }
                }

                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
                //瞬间单击事件 用户手指放开之前？
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                //手指松开  ：触摸屏幕后松开：仅触发一次,是在onDown触发之后触发
                synchronized (MkPlayerTouch.this) {
                    // No runnable means hidden, so show; otherwise hide.
                    if (hideRunnable == null) {
                        showControls();
                    } else {
                        hideControls();
                    }
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

                //手指按下滑动松手：触摸屏幕后立即划动一会松开：仅触发一次,是在onDown触发之后触发，可通过感知快速滑动来做特定的操作
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
            }
        });
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public interface OnVideoTouchListener {

        /**
         * Gets true when the controls should appear and false when they should hide.
         */
        void onControlsVisibilityChanged(boolean isVisible);
    }

    public OnVideoTouchListener videoTouchListener;

    public void setOnVideoTouchListener(OnVideoTouchListener videoTouchListener) {
        this.videoTouchListener = videoTouchListener;
    }
}
