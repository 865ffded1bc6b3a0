/*
 * Shows a course's cover on a spinning record disc, a needle that swings onto the disc while audio
 * plays and back off when it pauses, and the lecturer's name and introduction. loadCourseContent
 * sizes the views from the screen dimensions and builds one needle animator and one disc animator,
 * which later calls reuse. Sticky AudioAnimationEvent posts drive startPlayback and pausePlayback.
 * needleStatus and needlePending keep the needle's start and end callbacks in step, so a play
 * request made while the needle is still lifting is carried out once it arrives.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import event.AudioAnimationEvent;
import event.EventBusHelper;

import image.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

import app.util.Logger;
import app.util.ScreenUtils;
import app.util.StringUtil;
import app.util.ViewLayoutUtils;

/**
 * 音频studyFragment
 * <p>
 * 授课老师简介
 */
@SuppressLint("ValidFragment")
public class CourseAudioDiscFragment extends BaseFragment {
    /**
     * Read in the course constructor or in onAttach; every size, margin and pivot in
     * loadCourseContent and layoutNeedle is a fraction of these two values.
     */
    public int screenHeight; //屏幕高度
    public int screenWidth; //屏幕宽度

    @BindView(R.id.rl_disc)
    public RelativeLayout rlDisc;

    @BindView(R.id.ivDiscBlackgound)
    public ImageView ivDiscBlackgound;

    @BindView(R.id.ivCourseBg)
    public RoundedImageView ivCourseBg;//课程封面

    @BindView(R.id.tv_course_lecturer)
    public TextView tvCourseLecturer;//课程老师名称

    @BindView(R.id.ivNeedle)
    public ImageView mIvNeedle;//唱针

    @BindView(R.id.tv_lecturer_introduction)
    public TextView tvLecturerIntroductionn;//介绍

    public ObjectAnimator discAnimator;
    public ObjectAnimator needleAnimator;
    public long elapsedTime = 0;
    /**
     * Starts at IN_FAR_END because layoutNeedle rotates the needle to -30 degrees, the animator's
     * from value. Only the needle listener and reverseNeedle change it.
     */
    public NeedleStatus needleStatus = NeedleStatus.IN_FAR_END;
    /**
     * Set when play is requested while the needle is heading to the far end; onAnimationEnd clears
     * it and calls startNeedle once the needle is IN_FAR_END.
     */
    public boolean needlePending = false;

    public CourseBean course;//课程数据

    public CourseAudioDiscFragment() {

    }

    public CourseAudioDiscFragment(CourseBean course) {
        this.course = course;
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
    }

    public enum NeedleStatus {
        TO_FAR_END, //正向远阀
        TO_NEAR_END, //正向近阀
        IN_FAR_END, //远阀
        IN_NEAR_END //近阀
    }

    @Override
    public void initViewData() {
        // Both animators must exist before registering, because registering may deliver a stored
        // sticky AudioAnimationEvent at once and startNeedle uses needleAnimator without a null
        // check.
        loadCourseContent();
        EventBusHelper.register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_disc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments, when present, replace any course given to the constructor and supply the
        // screen size that the no-argument constructor leaves unset.
        Bundle arguments = getArguments();
        if (arguments != null) {
            course = (CourseBean) arguments.getSerializable("bean");
            screenHeight = ScreenUtils.getScreenHeight();
            screenWidth = ScreenUtils.getScreenWidth();
        }
    }

    @Subscribe(sticky = true)
    public void onEvsCourseAudioAnimation(AudioAnimationEvent event) {
        if (event.isPlaying) {
            startPlayback();
        } else {
            pausePlayback();
        }
    }

    /**
     * 开始播放
     */
    public final void startPlayback() {
        startNeedle();
        startDisc();
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        reverseNeedle();
        pauseDisc();
    }

    /**
     * 唱针开始动画
     */
    public final void startNeedle() {
        // Acts only when the needle is resting at, or heading to, the far end; a needle already on
        // or moving onto the disc needs nothing.
        if (needleStatus != NeedleStatus.IN_FAR_END && needleStatus != NeedleStatus.TO_FAR_END) {
            return;
        }
        if (needleStatus == NeedleStatus.IN_FAR_END) {
            needleAnimator.setFloatValues(-30, 0);
            needleAnimator.setDuration(500);
            needleAnimator.setRepeatCount(0);
            needleAnimator.start();
        } else if (needleStatus == NeedleStatus.TO_FAR_END) {
            // The drop is deferred. For example, play, then pause during the drop, then play again
            // gives TO_NEAR_END, then TO_FAR_END from reverseNeedle, then needlePending set here.
            // onAnimationEnd then drops the needle again.
            needlePending = true;
        }
    }

    /**
     * 唱针回到起始位置
     */
    @SuppressLint("NewApi")
    public final void reverseNeedle() {
        // From IN_NEAR_END the finished animator plays backwards from 0 to -30, and its start
        // callback turns IN_NEAR_END into TO_FAR_END.
        if (needleStatus == NeedleStatus.IN_NEAR_END) {
            needleAnimator.pause();
            needleAnimator.reverse();
        } else if (needleStatus == NeedleStatus.TO_NEAR_END) {
            // The running drop turns back from where it is. The status is set here because the
            // start callback only maps IN_ states, and without this the end callback would mark a
            // TO_NEAR_END needle as IN_NEAR_END.
            needleAnimator.reverse();
            needleStatus = NeedleStatus.TO_FAR_END;
        }
    }

    /**
     * 碟片转动
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void startDisc() {
        // A paused animator resumes from its current angle; otherwise start begins a fresh turn
        // from 0 degrees. isPaused needs API 19, matching the KITKAT target.
        if (discAnimator != null && discAnimator.isPaused()) {
            discAnimator.resume();
        } else if (discAnimator != null) {
            discAnimator.start();
        }
    }

    /**
     * 暂停碟片的转动
     */
    @SuppressLint("NewApi")
    public final void pauseDisc() {
        if (discAnimator != null) {
            discAnimator.pause();
        }
    }

    /**
     * 加载内容
     */
    public void loadCourseContent() {
        // Order matters: layoutNeedle sets the -30 degree rotation that createNeedleAnimator and
        // IN_FAR_END assume.
        layoutNeedle();
        createNeedleAnimator();
        createDiscAnimator();
        ViewLayoutUtils.setCircleViewLayout(rlDisc, getActivity());
        RelativeLayout.LayoutParams ivCourseBgLp = (RelativeLayout.LayoutParams) ivCourseBg.getLayoutParams();
        // The cover is a square whose side is a fixed fraction of the screen width; on a 1000 px
        // wide screen, (int)(1000 * 0.49074075) gives 490 px.
        ivCourseBgLp.height = (int)(screenWidth * 0.49074075F);
        ivCourseBgLp.width = (int)(screenWidth * 0.49074075F);
        ivCourseBg.setLayoutParams(ivCourseBgLp);
        ImageLoader.display(course.cover_image, ivCourseBg, R.mipmap.default_course, R.mipmap.default_course);
        StringUtil.setLecturer(tvCourseLecturer, course);//课程老师名称
        tvLecturerIntroductionn.setText(course.lecturer_introduction);//讲师简介
    }

    /**
     * 布局唱针
     */
    public final void layoutNeedle() {
        // The needle image is scaled without filtering to fractions of both screen dimensions; on
        // a 1000 x 2000 px screen it becomes (int)(255.56) = 255 by (int)(430.21) = 430 px.
        final Bitmap bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_needle),
                (int)(screenWidth * 0.25555557F),
                (int)(screenHeight * 0.21510416F),
                false
        );
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvNeedle.getLayoutParams();
        layoutParams.setMargins(
                (int) (screenWidth * 0.46296296F),
                -(int) (screenHeight * 0.022395832F),
                0,
                0
        );
        // Both pivot coordinates come from the screen width, so the needle turns about a point the
        // same distance in from its left and top edges, for example (39, 39) on a 1000 px wide
        // screen.
        mIvNeedle.setPivotX((int)(screenWidth * 0.039814815F));
        mIvNeedle.setPivotY((int)(screenWidth * 0.039814815F));
        mIvNeedle.setRotation(-30);
        mIvNeedle.setImageBitmap(bitmap);
        mIvNeedle.setLayoutParams(layoutParams);
    }

    /**
     * 创建碟片转动动画
     */
    public final void createDiscAnimator() {
        // One full turn every 20 seconds at constant speed, repeating until paused.
        discAnimator = ObjectAnimator
                .ofFloat(rlDisc, View.ROTATION, 0, 360);
        discAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        discAnimator.setDuration(20 * 1000);
        discAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * 创建唱针转动动画
     */
    public final void createNeedleAnimator() {
        needleAnimator = ObjectAnimator
                .ofFloat(mIvNeedle, View.ROTATION, -30, 0);
        needleAnimator.setDuration(500);
        needleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        needleAnimator.setInterpolator(new AccelerateInterpolator());
        needleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Logger.logError("开始needleAnimatorStatus = " + needleStatus);
                if (needleStatus == NeedleStatus.IN_FAR_END) {
                    needleStatus = NeedleStatus.TO_NEAR_END;
                } else if (needleStatus == NeedleStatus.IN_NEAR_END) {
                    needleStatus = NeedleStatus.TO_FAR_END;
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (needleStatus == NeedleStatus.TO_FAR_END) {
                    needleStatus = NeedleStatus.IN_FAR_END;
                } else if (needleStatus == NeedleStatus.TO_NEAR_END) {
                    needleStatus = NeedleStatus.IN_NEAR_END;
                }
                // A held play request runs only once the needle is back at the far end. The flag
                // is cleared before startNeedle so the drop happens once.
                if (needlePending && needleStatus == NeedleStatus.IN_FAR_END) {
                    needlePending = false;
                    startNeedle();
                }
                Logger.logError("结束needleAnimatorStatus = " + needleStatus);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
