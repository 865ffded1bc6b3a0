/*
 * Shows one course and plays its chapters. The course comes from the intent, or from a network
 * request handled in onNetSuccess by request code: 1 join, 3 detail, 5/6 favorite toggle, 4098
 * comment status. A loaded course runs onCourseLoaded, which flattens the manifest into
 * scormItems, merges server study progress into CourseDataStore, picks scormIndex, builds the tabs
 * and audio pager, then posts sticky EventBus events carrying the course and chapter list. A
 * CoursePlayerFragment does the playing; on-screen audio buttons and the notification buttons
 * (through ButtonBroadcastReceiver) call its playPrevious, playNext and playOrAdvance. The
 * notification lives in static fields: showNotification builds it, updateNotification posts it
 * under id 18, and cancelNotification removes it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import app.util.AppConfig;
import app.util.GsonHolder;
import app.util.ScormStudyManager;
import app.util.ScreenUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import app.course.data.CourseDataStore;

import event.AudioAnimationEvent;
import event.CatalogEmptyEvent;
import event.CheckoutEvent;
import event.ClickItemChangeEvent;
import event.CourseCheckEvent;
import event.CourseDetailData;
import event.CourseDetailEvent;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

import app.ui.PlayListPopup;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseAudioPageAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseDetailFragmentPageAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Scobean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.fragment.CoursePlayerFragment;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerView;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * Implements the player fragment's full-window listener; initFromIntent passes this activity into
 * the fragment's constructor.
 */
public class CourseDetailActivity extends BaseActivity implements CoursePlayerFragment.FullWindowListener {

    @BindView(R.id.rl_tl_top)
    public RelativeLayout rlTlTop;
    @BindView(R.id.rl_fragment)
    public RelativeLayout rlFragment;
    @BindView(R.id.iv_video_back)
    public ImageView ivVideoBack;
    @BindView(R.id.tl_top_indicator)
    public TabLayout tlTopIndicator;
    @BindView(R.id.page_content)
    public NoScrollViewPager pageContent;
    @BindView(R.id.rl_audio_layout)
    public RelativeLayout rlAudioLayout;
    @BindView(R.id.iv_audio_dismiss)
    public ImageView ivAudioDismiss;
    @BindView(R.id.tv_course_title)
    public TextView tvCourseTitle;
    @BindView(R.id.iv_audio_right)
    public ImageView ivAudioRight;
    @BindView(R.id.audio_page)
    public ViewPager audioPage;
    @BindView(R.id.ivLast)
    public ImageView ivLast;
    @BindView(R.id.ivPlayOrPause)
    public ImageView ivPlayOrPause;
    @BindView(R.id.ivNext)
    public ImageView ivNext;
    @BindView(R.id.tvCurrentTime)
    public TextView tvCurrentTime;
    @BindView(R.id.musicSeekBar)
    public SeekBar musicSeekBar;
    @BindView(R.id.tvTotalTime)
    public TextView tvTotalTime;
    @BindView(R.id.main_linear)
    public LinearLayout mLinearLayout;
    @BindView(R.id.layout_bottom)
    public LinearLayout layoutBottom;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tv_join)
    public TextView tvJoinOrComment;
    @BindView(R.id.ll_multiple)
    public LinearLayout llMultiple;
    @BindView(R.id.tv_multiple)
    public TextView tvMultiple;
    @BindView(R.id.iv_favorite_logo)
    public ImageView ivFavoriteLogo;
    @BindView(R.id.iv_audio_play)
    public ImageView ivAudioPlay;

    /**
     * 课程详情
     */
    public CourseBean course = null;
    /**
     * 所有的章节，包含子节
     */
    public List<ScormBean> scormItems = new ArrayList<>();
    /**
     * Created and attached in initFromIntent and set to null by removeFragment; most playback
     * handlers below dereference it directly.
     */
    public CoursePlayerFragment playerFragment;
    /**
     * Set only through setJoined; setupTabs uses it to open on tab 1 when true and tab 0 when
     * false.
     */
    public boolean joined;
    /**
     * Taken from the course bean, or from the "course_id" extra when no bean was passed; 0 means
     * there is nothing to load.
     */
    public int courseId;
    public CourseDetailFragmentPageAdapter detailAdapter;
    /**
     * Position in scormItems of the current chapter. Set by selectInitialScorm and by every
     * ClickItemChangeEvent, including the ones this activity posts itself.
     */
    public int scormIndex = 0;
    /**
     * Receives the notification button broadcasts; receiverRegistered records whether it is
     * currently registered.
     */
    public ButtonBroadcastReceiver buttonReceiver;
    /**
     * Top-level manifest entries as parsed; scormItems is the flattened list built from them.
     */
    public List<ScormBean> scormList;
    /**
     * 是否注册了通知栏控制播放器的广播接收器
     */
    public boolean receiverRegistered = false;
    /**
     * Static so the static showNotification can reach it; assigned in initFromIntent.
     */
    public static NotificationManager notificationManager;
    public static NotificationCompat.Builder notificationBuilder;
    public static RemoteViews notificationViews;
    /**
     * List view of speedLabels handed to the speed popup; it stays null below API M because
     * initSpeedState never runs there.
     */
    public List<String> speedLabelList;
    public PlayListPopup playListPopup;
    /**
     * Parallel to speedValues by index: label i describes rate i, e.g. index 1 is "1.25X" and
     * 1.25f.
     */
    public String[] speedLabels = {"1.5X", "1.25X", "1.0X", "0.75X"};
    public float[] speedValues = {1.5f, 1.25f, 1.0f, 0.75f};
    /**
     * Starts at 2, the "1.0X" / 1.0f entry.
     */
    public int speedIndex = 2;
    /**
     * Chapter passed in the "scormBean" extra; when set, selectInitialScorm prefers it over stored
     * progress.
     */
    public ScormBean initialScorm;


    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void initViewData() {
        // Registering first hands over any sticky ClickItemChangeEvent or CatalogEmptyEvent
        // already posted, so those subscribers may run before the intent is read.
        EventBusHelper.register(this);
        initFromIntent();
    }

    @Override
    public void initRetrievingData() {
        // Request code 3; the result arrives in onNetSuccess or onNetError.
        requestCourseDetail();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in steps: an open audio layout closes first, then landscape leaves full
        // window, and only then does the activity go back.
        if (rlAudioLayout.getVisibility() == View.VISIBLE) {
            rlAudioLayout.setVisibility(View.GONE);
            // Under the "ccr_wjb" app id, closing the audio pager clears its preference flag and
            // re-posts the current index with the flag true.
            if (AppConfig.getAppId().equals("ccr_wjb")) {
                sharedPreUtil.putBoolean("is_audio_pager", false);
                EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(scormIndex, true));
            }
        } else {
            if (ScreenUtils.isLandscape()) {
                toggleFullWindow();
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerFragment != null) {
            // After a rotation, forces the player controls visible.
            playerFragment.onControlsVisibilityChanged(true);
        }
    }

    @Override
    public void toggleFullWindow() {

        // Either the requested or the actual orientation counts as landscape, so the toggle still
        // returns to portrait when the device was rotated without a request.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ScreenUtils.isLandscape()) {
            //切换成竖屏
            layoutBottom.setVisibility(View.VISIBLE);
            ivVideoBack.setVisibility(View.VISIBLE);

            // The audio button is shown first; under "ccr_wjb" the next line keeps it only when
            // the current item has type 5. That needs scormItems to hold scormIndex.
            ivAudioPlay.setVisibility(View.VISIBLE);
            if (AppConfig.getAppId().equals("ccr_wjb")) {
                setAudioPlayVisible(scormItems.get(scormIndex).type == 5);
            }
            llBottom.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Closes the player's definition selector, which is not part of the portrait layout.
            playerFragment.hideLimpidSelector();
        } else {
            //切换成横屏
            layoutBottom.setVisibility(View.GONE);
            ivVideoBack.setVisibility(View.GONE);

            ivAudioPlay.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);

            // Full window hides every control bar and forces landscape; onConfigurationChanged
            // then shows the player controls again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back in the foreground the notification is no longer needed. The receiver is registered
        // again if callStop removed it.
        cancelNotification();
        if (!receiverRegistered) {
            registerButtonReceiver();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Removing the fragment before super saves state keeps the transaction commit ahead of
        // state saving; a commit made after onSaveInstanceState throws IllegalStateException.
        if (isFinishing()) {
            removeFragment();
        }
        super.onSaveInstanceState(outState);
    }

    public void removeFragment() {
        if (playerFragment != null) {
            // Also called from onSaveInstanceState; clearing the field afterwards keeps later
            // calls from committing a second removal.
            getSupportFragmentManager().beginTransaction()
                    .remove(playerFragment)
                    .commit();
            playerFragment = null;
        }
    }

    @Override
    public void callStop() {
        super.callStop();

        // Applies only to a joined course. Playing audio with the audio layout open keeps going
        // and posts the notification. Other playback is paused. Both cases return early and keep
        // the receiver registered. When nothing is playing, progress is synced and the code falls
        // through to the cleanup below.
        if (course != null && course.user_course_id != 0 && playerFragment.player != null) {
            if (playerFragment.player.isPlaying()) {

                if (rlAudioLayout.getVisibility() == View.VISIBLE) {
                    updateNotification();
                } else {
                    playerFragment.player.pausePlayback();
                }
                return;

            } else {
                ScormStudyManager.syncStudyAsync();
            }
        }
        // Reached when the course is not joined, no player exists, or playback was already
        // stopped. The flag is cleared before unregistering so onRestart knows to register again.
        if (receiverRegistered) {
            receiverRegistered = false;
            cancelNotification();
            if (buttonReceiver != null) {
                unregisterReceiver(buttonReceiver);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters here as well, because callStop can return early and leave the receiver in
        // place.
        if (receiverRegistered && buttonReceiver != null) {
            receiverRegistered = false;
            unregisterReceiver(buttonReceiver);
        }
        super.onDestroy();
        // Study progress is synced once more after teardown, whatever state playback was in.
        ScormStudyManager.syncStudyAsync();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so initFromIntent reads the new extras through getIntent.
        setIntent(intent);
        // An intent without "rootIn" counts as true and reinitializes the screen; an intent with
        // "rootIn" false reuses the current state.
        if (intent.getBooleanExtra("rootIn", true)) {
            initFromIntent();
        }
    }

    /**
     * Starts with only an id; the course bean is fetched by requestCourseDetail.
     */
    public static void start(Context context, int course_id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course_id", course_id);
        context.startActivity(intent);
    }

    /**
     * Passes the whole bean, so a cached course can still be shown when there is no network.
     */
    public static void start(Context context, CourseBean course) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    /**
     * The ScormBean becomes initialScorm and picks the starting chapter.
     */
    public static void startWithScorm(Context context, CourseBean course, ScormBean scormBean) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course", course);
        intent.putExtra("scormBean", scormBean);
        context.startActivity(intent);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // For codes 0 and 3 the bottom bar stays visible only if a course is already loaded, e.g.
        // one passed in the intent. A failed detail request (3) also shows the empty view.
        switch (error.requestCode) {
            case 0:
                llBottom.setVisibility(course != null ? View.VISIBLE : View.GONE);
                ToastUtil.show(error.message);
                break;
            case 3:
                showEmpty();
                llBottom.setVisibility(course != null ? View.VISIBLE : View.GONE);
                ToastUtil.show(error.message);
                break;
            case 1:
            case 5:
            case 6:
            case 4098:
                ToastUtil.show(error.message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 1:
                // Join succeeded (code 1). The label still reads the old bean, so
                // requestCourseDetail fetches the course with its user course id, and
                // updateCourseButtons sets the label when that result arrives.
                BaseBean baseBean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
                ToastUtil.show(baseBean.message);

                tvJoinOrComment.setText(course.user_course_id != 0 ? R.string.detail_comment : R.string.btn_join_course);
                if (AppConfig.getAppId().equals("ccr_swb")) {
                    tvJoinOrComment.setVisibility(View.GONE);
                }
                this.courseId = course.course_id;
                requestCourseDetail();
                break;
            case 3:
                JsonCourseBean bean = GsonHolder.getGson().fromJson(response.result, JsonCourseBean.class);
                // Only the first course of the response is used. A non-zero user_course_id means
                // joined, so the bean is cached; otherwise any cached copy is deleted.
                if (bean.course.size() > 0) {
                    course = bean.course.get(0);
                    if (course.user_course_id != 0) {
                        CourseDataStore.saveCourse(course);
                        CourseDataStore.updateUserCourseId(course);
                    } else {
                        CourseDataStore.deleteCourse(course);
                    }
                    onCourseLoaded();
                } else {
                    showEmpty();
                }
                break;
            case 5:
            case 6:
                BaseBean baseBean1 = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
                ToastUtil.show(baseBean1.message);

                // The favorite flag is flipped locally rather than fetched again: 0 becomes 1
                // after code 5, and 1 becomes 0 after code 6.
                course.is_favorite = course.is_favorite == 0 ? 1 : 0;
                ivFavoriteLogo.setImageResource(course
                        .is_favorite == 1 ? R.mipmap.iv_favorite : R.mipmap.iv_unfavorite);
                break;
            case 4098:
                JEvaluateBean evaluateBean = GsonHolder.getGson().fromJson(response.result, JEvaluateBean.class);

                int is_completed = evaluateBean.is_completed;
                int verify_status = evaluateBean.verify_status;
                // Any verify_status other than 1 opens the comment form with the user's previous
                // comment filled in.
                if (verify_status != 1) {
                    Intent intent = new Intent(this, SubmitCommentActivity.class);
                    intent.putExtra("type", 4098);
                    intent.putExtra("course_id", course.course_id + "");
                    intent.putExtra("user_comment", evaluateBean.user_comment);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_favorite, R.id.tv_join, R.id.ivNext, R.id.tv_multiple,
            R.id.iv_video_back, R.id.ivLast, R.id.ivPlayOrPause, R.id.iv_audio_dismiss,
            R.id.iv_audio_play, R.id.iv_audio_right
    })
    public void onViewClicked(View view) {
        // Handles both playback controls and course actions; for each button, see the case below.
        switch (view.getId()) {
            case R.id.iv_audio_play:
                // The audio view needs a joined course.
                if (course == null || course.user_course_id == 0) {
                    ToastUtil.show(getString(R.string.prompt_course_please_choose));
                    return;
                }

                // When the player has a current item but is paused, the selection is re-posted
                // with the flag true. Under "ccr_wjb" the index comes from scormIndex; otherwise
                // it comes from the fragment.
                if (playerFragment.getCurrentIndex() != -1 &&
                        !playerFragment.player.isPlaying()) {
                    if (AppConfig.getAppId().equals("ccr_wjb")) {
                        EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(scormIndex, true));
                    } else {
                        EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(playerFragment.getCurrentIndex(), true));
                    }
                }

                // Brings the pause/play icon into line with the player before the layout is shown.
                if (playerFragment.player.isPlaying()) {
                    updatePlayIcon(true);
                } else {
                    updatePlayIcon(false);
                }

                // The speed row is hidden under "ccr_wjb" and visible otherwise.
                llMultiple.setVisibility(AppConfig.getAppId().equals("ccr_wjb") ? View.GONE : View.VISIBLE);
                showAudioLayout();
                break;
            case R.id.iv_audio_right:
                // Hides the audio layout without leaving the screen; playback is not touched.
                rlAudioLayout.setVisibility(View.GONE);
                if (AppConfig.getAppId().equals("ccr_wjb")) {
                    sharedPreUtil.putBoolean("is_audio_pager", false);
                    EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(scormIndex, true));
                }
                break;
            case R.id.iv_audio_dismiss:
            // Both the audio dismiss and the video back buttons close the activity.
            case R.id.iv_video_back:
                finish();
                break;
            case R.id.ivLast:
                playerFragment.playPrevious();
                break;
            case R.id.ivNext:
                playerFragment.playNext();
                break;
            case R.id.ivPlayOrPause:
                // One call both pauses and resumes; pausePlayer and the seek bar use the same
                // call.
                playerFragment.playOrAdvance();
                break;
            case R.id.tv_join:

                if (course != null) {

                    // A joined course opens the comment screen. Otherwise a join request goes out
                    // under code 1 and its result is handled in onNetSuccess.
                    if (course.user_course_id != 0) {
                        Intent intent = new Intent(this, CommentActivity.class);
                        intent.putExtra("coursebean", course);
                        intent.putExtra("moduleName", MyApplication.getResString(R.string.detail_comment));
                        startActivity(intent);

                    } else {
                        if (course != null) {
                            NetworkClient.getInstance().postWithSignature(1,
                                    RequestFactory.courseIdRequest(interfacesBean.course_elective, course.course_id), this);
                        }
                    }
                } else {
                    ToastUtil.show("获取课程信息失败，请稍后重试");
                }
                break;

            case R.id.iv_favorite:
                if (course != null) {
                    // The current flag picks the request: 0 sends favorite (code 5) and 1 sends
                    // unfavorite (code 6). The success handler flips the flag.
                    if (course.is_favorite == 0) {
                        NetworkClient.getInstance().postWithSignature(5,
                                RequestFactory.courseByIdRequest(interfacesBean.course_favorite, course.course_id), this);
                    } else {
                        NetworkClient.getInstance().postWithSignature(6,
                                RequestFactory.courseByIdRequest(interfacesBean.course_unfavorite, course.course_id), this);
                    }
                }
                break;
            case R.id.tv_multiple:
                // playListPopup exists only when initSpeedState ran (API M and up); below that,
                // tapping does nothing.
                if (playListPopup != null) {
                    playListPopup.selectPosition(speedIndex);
                    playListPopup.showAboveIfHidden(speedLabels.length);

                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCheckout(CheckoutEvent event) {
        // Checkout unregisters from the bus before finishing, so no further events reach this
        // closing screen.
        EventBusHelper.eventBus.unregister(this);
        finish();
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvsClickItemChange(ClickItemChangeEvent event) {
        scormIndex = event.position;
    }

    @Subscribe(sticky = true)
    public void onEvsSubmitComment(CatalogEmptyEvent event) {
        RequestParams params = RequestFactory.coursePagedRequest(interfacesBean.course_comment_list, course.course_id + "", "0", course.course_id + "_evaluate.json");
        NetworkClient.getInstance().postWithSignature(4098, params, this);
    }

    /**
     * Manifest is a JSON array of ScormBean. Example: [A(is_child=1, children A1, A2), B] gives
     * scormItems [A, A1, A2, B]. A1, A2 and B are saved to the store, and A, as a parent, is not.
     */
    public void parseManifest() {
        String manifest = course.manifest;
        scormList = GsonHolder.getGson().fromJson(manifest, new TypeToken<List<ScormBean>>() {
        }.getType());

        /*
          把子节按顺序添加到总集中，并保存至数据库
         */
        scormItems.clear();
        // scormItems was cleared above so a second load does not append the chapters again.
        for (ScormBean scormBean : scormList) {
            scormItems.add(scormBean);
            if (scormBean.is_child == 1) {
                for (ScormBean childScormBean : scormBean.children) {
                    scormItems.add(childScormBean);
                    CourseDataStore.saveScorm(childScormBean);
                }
            } else {
                CourseDataStore.saveScorm(scormBean);
            }
        }
    }

    /**
     * Merges the server's per-chapter progress (course.sco, a JSON list of Scobean) into local
     * ScormStudy rows. It must run after parseManifest, which fills scormList and scormItems and
     * saves the chapters this method looks up.
     */
    public void saveScormStudies() {
        List<Scobean> scobeans;
        String sco = course.sco;
        // An empty manifest or empty sco string skips the merge entirely.
        if (scormList.size() > 0 && sco != null && !TextUtils.isEmpty(sco)) {
            scobeans = GsonHolder.getGson().fromJson(sco, new TypeToken<List<Scobean>>() {
            }.getType());
            /*
             * 保存 ScormStudy
             */
            for (Scobean scobean : scobeans) {
                String identifierref = scobean.getSco_id();
                if (identifierref != null) {
                    String course_id = "" + course.course_id;
                    // Finds the stored chapter whose reference matches the server's sco id, scoped
                    // to this course.
                    ScormBean scormBean = CourseDataStore.findScormByRef(identifierref, course_id);
                    if (scormBean != null) {
                        ScormStudy scormStudy = CourseDataStore.findStudyBySco(scormBean.sco_id, course_id);
                        if (scormStudy != null) {
                            // An existing row is overwritten only when its last_learn_time orders
                            // before the server's, so newer local progress wins.
                            if (scormStudy.last_learn_time.compareTo(scobean.getLast_learn_time()) < 0) {
                                scormStudy.last_learn_time = scobean.getLast_learn_time();
                                scormStudy.scorm_status = scobean.getCompleted();
                                // The cast drops any fractional part of the lesson location.
                                scormStudy.lesson_location = (int) scobean.getLesson_location();
                                scormStudy.save();
                            }
                        } else {
                            scormStudy = new ScormStudy();
                            // parseInt throws NumberFormatException if the login user id is not a
                            // plain integer.
                            scormStudy.user_id = Integer.parseInt(MyApplication.getLoginUserId());
                            scormStudy.sco_id = scormBean.sco_id;
                            scormStudy.course_id = course.course_id;
                            scormStudy.user_course_id = course.user_course_id;
                            scormStudy.last_learn_time = scobean.getLast_learn_time();
                            scormStudy.scorm_status = scobean.getCompleted();
                            scormStudy.learn_times = 0;
                            scormStudy.session_time = 0;
                            scormStudy.lesson_location = (int) scobean.getLesson_location();
                            scormStudy.save();
                        }
                    } else {
                        // No stored chapter matched. The server's reference is mapped to a sco_id
                        // through scormItems, and if nothing matches the raw reference is stored
                        // as the sco_id.
                        for (ScormBean bean : scormItems) {
                            if (identifierref.equals(bean.identifierref)) {
                                identifierref = bean.sco_id;
                                break;
                            }
                        }
                        ScormStudy scormStudy = new ScormStudy();
                        scormStudy.user_id = Integer.parseInt(MyApplication.getLoginUserId());
                        scormStudy.sco_id = identifierref;
                        scormStudy.course_id = course.course_id;
                        scormStudy.user_course_id = course.user_course_id;
                        scormStudy.last_learn_time = scobean.getLast_learn_time();
                        scormStudy.scorm_status = scobean.getCompleted();
                        scormStudy.learn_times = 0;
                        scormStudy.session_time = 0;
                        scormStudy.lesson_location = (int) scobean.getLesson_location();
                        scormStudy.save();
                    }
                }
            }

        }
    }

    /**
     * Picks scormIndex in this order: the chapter passed in the intent (matched by sco_id), then
     * the chapter of the latest stored study (matched by identifier or identifierref), then the
     * first item with is_child 0. If nothing matches, scormIndex keeps its earlier value.
     */
    public void selectInitialScorm() {

        if (initialScorm != null) {
            for (int i = 0; i < scormItems.size(); i++) {

                if (scormItems.get(i).sco_id.equals(initialScorm.sco_id)) {
                    scormIndex = i;
                    return;
                }
            }
        } else {

            ScormStudy scormSync = CourseDataStore.findLatestStudy(course.course_id);
            if (scormSync != null) {

                for (int i = 0; i < scormItems.size(); i++) {
                    ScormBean bean = scormItems.get(i);
                    // && binds tighter than ||, so this reads as (identifier matches) or
                    // (identifierref matches), each side skipping empty values.
                    if (!StringUtil.isEmpty(bean.identifier) && bean.identifier.equals(scormSync.sco_id) ||
                            !StringUtil.isEmpty(bean.identifierref) && bean.identifierref.equals(scormSync.sco_id)
                    ) {
                        scormIndex = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < scormItems.size(); i++) {
                    if (scormItems.get(i).is_child == 0) {
                        scormIndex = i;
                        return;
                    }
                }
            }
        }
    }

    public void setupTabs() {
        // The adapter receives scormIndex, so selectInitialScorm must run first.
        detailAdapter = new CourseDetailFragmentPageAdapter(getSupportFragmentManager(), course, scormIndex);
        // Keeps every page alive, so switching tabs does not rebuild fragments.
        pageContent.setOffscreenPageLimit(detailAdapter.getCount());

        //禁止 ViewPager 左右滑动
        pageContent.setNoScroll(true);
        pageContent.setAdapter(detailAdapter);

        tlTopIndicator.removeAllTabs();

        for (int i = 0; i < detailAdapter.getCount(); i++) {
            tlTopIndicator.addTab(tlTopIndicator.newTab().setText(detailAdapter.getPageTitle(i)));
        }


        // A joined course opens on tab 1 and any other course on tab 0. The listener is attached
        // only afterwards, so this first selection does not fire it.
        pageContent.setCurrentItem(joined ? 1 : 0);
        tlTopIndicator.getTabAt(joined ? 1 : 0).select();
        ScreenUtils.adjustTabLayout(tlTopIndicator);
        tlTopIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0 and 1 switch pages. Tabs 2 and 3 open other screens instead, and reselect
                // tab 1 first so the pager remains on real content when the user comes back.
                if (tab.getPosition() <= 1) {
                    pageContent.setCurrentItem(tab.getPosition());
                } else if (tab.getPosition() == 2) {//跳转考试
                    Intent intent = new Intent(CourseDetailActivity.this, BaseWebActivity.class);
                    // Builds the exam URL with the logged-in user id and course id as query
                    // parameters.
                    String url = interfacesBean.exam_course_start + "?user_id=" + MyApplication.getLoginUserId() + "&course_id=" + getCourseBean(CourseDetailActivity.this).course_id;
                    intent.putExtra("url", url);
                    intent.putExtra("title", tab.getText().toString());
                    intent.putExtra("type", 2);
                    tlTopIndicator.getTabAt(1).select();
                    startActivity(intent);
                } else if (tab.getPosition() == 3) {
                    tlTopIndicator.getTabAt(1).select();
                    // Opens a course list of type 8, filtered by this course's category.
                    CourseListActivity.startSimple(CourseDetailActivity.this,
                            tab.getText().toString(), 8, getCourseBean(CourseDetailActivity.this).category
                    );
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The sticky CourseCheckEvent is removed before the new one is posted, so subscribers that
     * register later see only the current joined state.
     */
    public void setJoined(boolean joined) {
        this.joined = joined;
        EventBusHelper.eventBus.removeStickyEvent(CourseCheckEvent.class);
        EventBusHelper.eventBus.postSticky(new CourseCheckEvent(this.joined));
    }

    public void setAudioPlayVisible(boolean visible) {
        if (visible) {
            ivAudioPlay.setVisibility(View.VISIBLE);
        } else {
            ivAudioPlay.setVisibility(View.GONE);
        }

    }

    public void setMultipleIndex(int speedIndex) {
        this.speedIndex = speedIndex;
        // speedIndex must be 0 to 3, the range of speedLabels.
        tvMultiple.setText(speedLabels[speedIndex]);
    }

    public void pausePlayerIfPlaying() {
        // Returns at once for a course that is not joined. The isPlaying check matters because
        // pausePlayer toggles, so an unguarded call would start a paused player.
        if (course.user_course_id == 0) return;
        if (playerFragment.player != null && playerFragment.player.isPlaying()) {
            pausePlayer();
        }
    }

    public void registerButtonReceiver() {
        // A receiver that is still registered is removed first, so the old and new receivers are
        // never both registered. The "intent_action" filter matches the broadcasts sent by the
        // notification buttons.
        if (receiverRegistered && buttonReceiver != null) {
            unregisterReceiver(buttonReceiver);
        }
        receiverRegistered = true;
        buttonReceiver = new ButtonBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action");
        registerReceiver(buttonReceiver, filter);
    }

    @Override
    public void callDestroy() {
        // Clears every sticky event this screen posted or consumes, so the next course screen does
        // not receive stale course data, index or joined state.
        EventBusHelper.eventBus.removeStickyEvent(CourseCheckEvent.class);
        EventBusHelper.eventBus.removeStickyEvent(CourseDetailData.class);
        EventBusHelper.eventBus.removeStickyEvent(CourseDetailEvent.class);
        EventBusHelper.eventBus.removeStickyEvent(ClickItemChangeEvent.class);
        EventBusHelper.eventBus.removeStickyEvent(CatalogEmptyEvent.class);
        cancelNotification();
        super.callDestroy();
    }


    public void initPopwindow() {
        // Selecting position p sets label p and rate p from the parallel arrays, e.g. 3 gives
        // "0.75X" and 0.75f on the player.
        playListPopup = new PlayListPopup(this, speedLabelList, tvMultiple, new PlayListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                speedIndex = position;
                tvMultiple.setText(getSpeedLabels(CourseDetailActivity.this)[position]);
                playerFragment.setPlaybackSpeed(getSpeedValues(CourseDetailActivity.this)[position]);
            }
        });
    }

    public void initCourseViews() {
        // The order matters: the chapters are parsed before progress is merged, the index is
        // chosen before the tabs and audio pager are built, and the index is posted before the
        // audio pager reads it.
        updateCourseButtons();
        parseManifest();
        saveScormStudies();
        selectInitialScorm();
        setupTabs();
        // Announces the starting chapter with the flag false, unlike the user-driven posts in this
        // file, which pass true.
        EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(scormIndex, false));
        setupAudioPager();
    }

    public void updateCourseButtons() {

        // With no course the bottom bar is hidden. Inside each branch the ternaries always resolve
        // the same way: join text when not joined, comment text when joined. Under "ccr_swb" the
        // button is shown only to users who have not joined.
        if (course == null) {
            llBottom.setVisibility(View.GONE);
        } else {
            if (course.user_course_id == 0) {
                setJoined(false);
                tvJoinOrComment.setText(course.user_course_id == 0 ? R.string.btn_join_course : R.string.detail_comment);
                if (AppConfig.getAppId().equals("ccr_swb")) {
                    tvJoinOrComment.setVisibility(course.user_course_id != 0 ? View.GONE : View.VISIBLE);
                }
            } else {
                tvJoinOrComment.setText(course.user_course_id == 0 ? R.string.btn_join_course : R.string.detail_comment);
                if (AppConfig.getAppId().equals("ccr_swb")) {
                    tvJoinOrComment.setVisibility(course.user_course_id != 0 ? View.GONE : View.VISIBLE);
                }
                setJoined(true);

            }

        }
        // Sets the favorite icon from the loaded flag; the favorite requests later flip it.
        ivFavoriteLogo.setImageResource(course.is_favorite == 1 ? R.mipmap.iv_favorite : R.mipmap.iv_unfavorite);

    }

    public final void initFromIntent() {
        if (AppConfig.getAppId().equals("ccr_wjb")) {
            ivAudioPlay.setVisibility(View.GONE);
        }
        // Resets the stored definition choice to 2 and the study session id to empty each time a
        // course is opened.
        sharedPreUtil.putInt("definition_play", 2);
        sharedPreUtil.putString("COURSE_STUDY_UUID", "");
        Intent intent = getIntent();
        course = (CourseBean) intent.getSerializableExtra("course");
        initialScorm = (ScormBean) intent.getSerializableExtra("scormBean");
        // A passed bean takes priority over the "course_id" extra, which defaults to 0 and then
        // shows the empty view.
        courseId = course == null ? intent.getIntExtra("course_id", 0) : course.course_id;
        if (courseId == 0) {
            showEmpty();
            return;
        }
        notificationManager = (NotificationManager) (getBaseContext().getSystemService(getBaseContext().NOTIFICATION_SERVICE));
        rlAudioLayout.setVisibility(View.GONE);
        if (AppConfig.getAppId().equals("ccr_wjb")) {
            sharedPreUtil.putBoolean("is_audio_pager", false);
        }
        // Registered here so the notification buttons work as soon as playback starts.
        registerButtonReceiver();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so a repeated call from onNewIntent leaves only one player in
        // the container.
        playerFragment = new CoursePlayerFragment(this, 0);
        transaction.replace(R.id.rl_fragment, playerFragment);
        transaction.commit();
        // A provisional joined state for now; updateCourseButtons corrects it from user_course_id
        // once the course loads.
        setJoined(course != null);
        // When online the course is always fetched again. When offline, a bean from the intent is
        // shown as it is, and an id alone shows the empty view.
        if (NetworkClient.isNetworkAvailable()) {
            requestCourseDetail();
        } else if (course == null) {
            showEmpty();
        } else {
            onCourseLoaded();
        }

    }

    public final void setupAudioPager() {
        tvCourseTitle.setText(course.course_name);
        tvTotalTime.setText("00:00");
        tvCurrentTime.setText("00:00");

        // Speed controls are set up only on API M and above; below that they are hidden and no
        // popup is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initSpeedState();
        } else {
            playerFragment.setViewVisible(llMultiple, false);
            playerFragment.setViewVisible(tvMultiple, false);
        }
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Acts only when the user releases the thumb. Progress is multiplied by 1000 for the
            // player, e.g. 90 becomes 90000, and paused playback is started. It applies only to a
            // joined course with a player.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = musicSeekBar.getProgress();
                if (getCourseBean(CourseDetailActivity.this).user_course_id != 0 &&
                        playerFragment.player != null) {

                    playerFragment.player.setPlayerProgress(progress * 1000);
                    if (!playerFragment.player.isPlaying()) {
                        playerFragment.playOrAdvance();
                    }
                }

            }
        });

        // Built with scormIndex like the detail adapter, and all pages kept alive.
        CourseAudioPageAdapter audioAdapter = new CourseAudioPageAdapter(getSupportFragmentManager(), course, scormIndex);
        audioPage.setOffscreenPageLimit(audioAdapter.getCount());
        audioPage.setAdapter(audioAdapter);
        audioPage.setPageTransformer(true, new DepthPageTransformer());
        initAudioIndicators();
        // The first dot starts out highlighted to match page 0.
        mLinearLayout.getChildAt(0).setEnabled(true);
        audioPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Disables every dot and then enables only the selected one, so exactly one is
                // highlighted. Page i uses the dot at child index i.
                int childCount = mLinearLayout.getChildCount();
                for (int t = 0; t < childCount; t++) {
                    mLinearLayout.getChildAt(t).setEnabled(false);
                }
                mLinearLayout.getChildAt(i).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


    public void initSpeedState() {

        // Fixed-size list backed by speedLabels; the label shown is the current speedIndex.
        speedLabelList = Arrays.asList(speedLabels);
        tvMultiple.setText(speedLabels[speedIndex]);

        initPopwindow();
    }

    public final void requestCourseDetail() {
        // Course request with an empty optional argument, under request code 3.
        RequestParams params = RequestFactory.courseIdOptionalRequest(
                interfacesBean.course, courseId, "");
        NetworkClient.getInstance().postWithSignature(3, params, this);
    }

    public void onCourseLoaded() {
        // The views are built first so the CourseDetailData posted next carries the filled
        // scormItems and not an empty list.
        initCourseViews();
        EventBusHelper.eventBus.postSticky(new CourseDetailEvent(course));
        EventBusHelper.eventBus.postSticky(new CourseDetailData(course, scormItems));
    }

    /**
     * position is a page's offset from the center: -1 is one page to the left, 0 is centered and 1
     * is one page to the right.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            int width = page.getWidth();
            if (position < -1) {
                //页卡在左侧滑出屏幕，此时将透明度设置为0
                page.setAlpha(0);
            } else if (position > 1) {
                //页卡在右侧滑出屏幕，此时将透明度设置为0
                page.setAlpha(0);
            } else if (position <= 0) {
                //页卡从左侧进入屏幕，到刚好占满整个屏幕时，此时透明度相应的[0,1]
                float alphaValue = (float) (position * 1.5); //乘以1.5，让页卡更快消失
                // alphaValue = 1.5 × position, so fading applies only for position ≥ -2/3.
                // Example: at -0.4 the alpha is 0.6, while at -0.8 the value is -1.2 and the page
                // is fully transparent.
                if (alphaValue >= -1) {
                    page.setAlpha(1 + position);
                } else {
                    page.setAlpha(0);
                }
                // Moves the page back by as far as the scroll moved it, so the page on the left
                // stays in place and fades instead of sliding.
                page.setTranslationX(width * -position);
            } else if (position <= 1) {
                //页卡占满整个屏幕，此时位移、透明度。缩小比例都设置为默认
                page.setAlpha(1);
                // Pages from 0 to 1 on the right are drawn normally and slide in over the fading
                // page.
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);

            }
        }
    }

    public final void initAudioIndicators() {
        // Rebuilds the two dots from scratch, so a second call does not add more.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < 2; i++) {
            //设置小圆点
            View view = new View(this);
            view.setBackgroundResource(R.drawable.viewpage_indicator);
            view.setEnabled(false);
            //设置小圆点的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            if (i != 0) {
                //从第二个小圆点开始设置与前者的距离
                layoutParams.leftMargin = 18;
            }
            //宽高设置好应用上去
            mLinearLayout.addView(view, layoutParams);
        }
    }

    /**
     * Shows the audio view and builds the notification. The notification is only displayed later,
     * when updateNotification runs, e.g. from callStop while audio plays.
     */
    public void showAudioLayout() {
        rlAudioLayout.setVisibility(View.VISIBLE);
        if (AppConfig.getAppId().equals("ccr_wjb")) {
            sharedPreUtil.putBoolean("is_audio_pager", true);
            EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(scormIndex, true));
        }
        showNotification(this, course.course_name, course);
    }

    /**
     * 更新音频播放时间与进度条
     */
    public void updateSeekProgress(String currentTimeText, String totalTime, int maxValue, int value) {
        tvCurrentTime.setText(currentTimeText);
        tvTotalTime.setText(totalTime);
        musicSeekBar.setMax(maxValue);
        musicSeekBar.setProgress(value);
    }

    /**
     * true means playing, so the pause icon is shown. A sticky AudioAnimationEvent lets other
     * views follow the same state.
     */
    public void updatePlayIcon(boolean flag) {
        if (flag) {
            ivPlayOrPause.setImageResource(R.mipmap.audio_pause);
        } else {
            ivPlayOrPause.setImageResource(R.mipmap.audio_play);
        }
        EventBusHelper.eventBus.postSticky(new AudioAnimationEvent(flag));
    }

    /**
     * Only builds and stores the notification; the notify call is in updateNotification. On
     * Android O and up, notificationManager must already be set by initFromIntent.
     */
    public static void showNotification(final Context context, String title, CourseBean bean) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.O) {
            String id = AppConfig.getAppId();
            // The channel id equals the app id, and the channel has default importance with
            // lights, vibration and sound turned off.
            NotificationChannel channel = new NotificationChannel(id, "classroom", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.enableLights(false);

            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            String appId = AppConfig.getAppId();
            notificationBuilder = new NotificationCompat.Builder(context, appId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context, AppConfig.getAppId()).setVibrate(new long[]{0}).setSound(null);

        }
        // Defaults are set to a flag constant here, not to a DEFAULT_* value.
        notificationBuilder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE);
        notificationViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        notificationViews.setImageViewResource(R.id.imageView, R.mipmap.icon);
        notificationViews.setTextViewText(R.id.tv_title, title);
        // Lecturer line: courseware_type 1 uses the course format string and any other type the
        // micro format, both filled with bean.lecturer.
        notificationViews.setTextViewText(R.id.tv_lecturer,
                String.format(MyApplication.getResString(bean.courseware_type == 1 ? R.string.tv_course_lecturer : R.string.tv_mirco_lecturer), bean.lecturer));

        /*
         * notificationsBuilder基本信息的初始化，Required
         */
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("rootIn", false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.icon);
        notificationBuilder.setOngoing(false);

        /*
         * 发送广播，通知自定义广播接收者，哪个按钮被点击了，然后根据点击事件，进行不同的逻辑处理
         */
        Intent buttonIntent = new Intent("intent_action");
        PendingIntent pendingIntent = null;
        buttonIntent.putExtra("ButtonId", 1);
        // Android S and up requires an explicit mutability flag, so FLAG_IMMUTABLE is used; older
        // versions update any existing PendingIntent.
        if (sdkVersion >= Build.VERSION_CODES.S) {

            // The request codes 1, 2 and 3 differ because PendingIntent matching ignores extras.
            // With one shared code, all three buttons would resolve to the same PendingIntent.
            pendingIntent = PendingIntent.getBroadcast(context, 1, buttonIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationViews.setOnClickPendingIntent(R.id.iv_audio_last, pendingIntent);

        buttonIntent.putExtra("ButtonId", 2);
        if (sdkVersion >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getBroadcast(context, 2, buttonIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationViews.setOnClickPendingIntent(R.id.iv_audio_play, pendingIntent);

        buttonIntent.putExtra("ButtonId", 3);
        if (sdkVersion >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getBroadcast(context, 3, buttonIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {

            pendingIntent = PendingIntent.getBroadcast(context, 3, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationViews.setOnClickPendingIntent(R.id.iv_audio_next, pendingIntent);

        // Tapping the notification body opens the app's launcher activity, not this screen
        // directly.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        notificationBuilder.setContent(notificationViews);

        /*
         * 点击通知时启动应用
         */
        PendingIntent contentIntent = null;
        if (sdkVersion >= Build.VERSION_CODES.S) {

            // Request code 0 keeps the content intent separate from the three button intents.
            contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        notificationBuilder.setContentIntent(contentIntent);

    }

    public void cancelNotification() {
        if (notificationManager != null) {
            // The same id 18 that updateNotification posts under.
            notificationManager.cancel(18);
        }
    }

    public void updateNotification() {
        // Does nothing until showNotification has built the views and initFromIntent has fetched
        // the manager.
        if (notificationViews != null && notificationManager != null) {
            int indexOfNotificationTitle = scormIndex > scormItems.size() ? scormItems.size() : scormIndex;
            notificationViews.setTextViewText(R.id.tv_title, scormItems.get(indexOfNotificationTitle).sco_name);
            // Rebuilds from the shared builder each time, so title and icon changes made to
            // notificationViews appear with this notify.
            notificationManager.notify(18, notificationBuilder.build());
        }
    }



    public class ButtonBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("intent_action")) {
                // ButtonId 1 plays the previous chapter, 2 toggles play and pause, 3 plays the
                // next chapter, and 4 brings the app to the front. A missing id reads as 0 and is
                // ignored.
                switch (intent.getIntExtra("ButtonId", 0)) {
                    case 1:
                        playerFragment.playPrevious();
                        // Previous and next leave the player playing, so the pause icon is shown
                        // without asking the player.
                        updateNotificationPlayIcon(true);
                        break;
                    case 2:
                        pausePlayer();
                        // Play/pause reads the real state after the toggle to choose the icon.
                        updateNotificationPlayIcon(playerFragment.player.isPlaying());
                        break;
                    case 3:
                        playerFragment.playNext();
                        updateNotificationPlayIcon(true);
                        break;
                    case 4:
                        bringAppToFront(CourseDetailActivity.this);
                    default:
                        break;
                }
            }
        }
    }

    public void updateNotificationPlayIcon(boolean isPlaying) {
        // The new icon is shown only because updateNotification posts the notification again.
        if (notificationViews != null) {
            if (isPlaying) {
                notificationViews.setImageViewResource(R.id.iv_audio_play, R.mipmap.audio_pause_notification);
            } else {
                notificationViews.setImageViewResource(R.id.iv_audio_play, R.mipmap.audio_play_notification);
            }
            updateNotification();
        }
    }

    @SuppressLint("MissingPermission")
    public void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 tasks and brings to the front the first one whose top activity belongs
        // to this package.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : runningTasks) {
            String packageName = task.topActivity.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                activityManager.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    public void pausePlayer() {
        // Toggles and does not force a pause; callers that need a pause check isPlaying first.
        playerFragment.playOrAdvance();
    }

    public void showEmpty() {
        // Shows the base activity's no-data view; it is used when no course id is given, detail
        // loading fails, or the course list is empty.
        showNoData();
    }

    /**
     * Static accessors so the anonymous listeners can read the speed arrays and course through the
     * activity instance.
     */
    public static float[] getSpeedValues(CourseDetailActivity context) {
        return context.speedValues;

    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    public static String[] getSpeedLabels(CourseDetailActivity context) {
        return context.speedLabels;
    }


    public static CourseBean getCourseBean(CourseDetailActivity context) {
        return context.course;
    }

}
