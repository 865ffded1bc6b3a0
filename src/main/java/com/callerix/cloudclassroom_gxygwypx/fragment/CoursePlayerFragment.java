/*
 * Runs course playback inside a detail screen: a video/audio player with its touch controls, a
 * flattened course catalog, and pickers for speed and definition. Course data, the "checked" state
 * and item selection arrive as sticky EventBus events. Every request to play an item, whether from
 * a catalog click, a play button, completion or a definition change, is posted as a sticky
 * ClickItemChangeEvent. onEvsClickItemChange receives it, sets currentIndex and calls
 * checkStudyThenPlay, which may first obtain a study session id from the server before
 * playCurrentItem picks a source. While playing, a 5-second timer checks the study session and
 * player callbacks persist progress through playRecord.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JUserCourseUpdateOrCheckoutStudyBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScormX5ReaderActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerTouch;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerView;

import app.download.CourseDownloadTask;
import prefs.SpUtils;
import io.reactivex.disposables.Disposable;
import schedulers.IoScheduler;
import app.mainthread.MainScheduler;
import functions.RxConsumer;
import reactive.RxObservable;
import app.ui.MessageDialog;
import app.ui.PlayListPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AppConfig;
import app.util.AppSession;
import app.util.GsonHolder;
import app.util.Logger;
import app.util.ScormStudyManager;
import app.util.ToastUtil;

import event.CatalogEmptyEvent;
import event.CheckoutEvent;
import event.ClickItemChangeEvent;
import event.CourseCheckEvent;
import event.CourseDetailData;
import app.event.CourseListEvent;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * A ValidFragment suppression goes with the non-default constructor below. The fragment also
 * serves as the touch overlay's listener, so control show/hide changes land in
 * onControlsVisibilityChanged.
 */
@SuppressLint("ValidFragment")
public class CoursePlayerFragment extends BaseFragment implements MkPlayerTouch.OnVideoTouchListener {

    /**
     * Index into courseDetail.scorms of the item being played. The value -1 means nothing is
     * selected yet, so playNext starts scanning at index 0.
     */
    public int currentIndex = -1;
    /**
     * Set in initViewData. playCurrentItem records each chosen source path here.
     */
    public SpUtils playerHelper;
    /**
     * Host activity captured in getLayoutId. Orientation checks and back-press handling read it.
     */
    public Activity activity2;
    @BindView(R.id.seek)
    public SeekBar seek;
    @BindView(R.id.img_player)
    public ImageView imgPlayer;
    @BindView(R.id.tv_pro_timer)
    public TextView tvProTimer;
    @BindView(R.id.tv_pro_timer2)
    public TextView tvProTimer2;
    @BindView(R.id.tv_multiple)
    public TextView tvMultiple;   //倍数选择
    @BindView(R.id.view_multiple)
    public View viewMultiple;      //倍数選擇分割線
    @BindView(R.id.view_right)
    public View viewRight;          //右分割线
    @BindView(R.id.tv_limpid)
    public TextView tvLimpid;   //清晰度选择
    @BindView(R.id.tv_definition)
    public TextView tvDefinition;
    @BindView(R.id.view_definition)
    public View viewDefinition;
    @BindView(R.id.rl_play)
    public RelativeLayout rlPlay;  //播放背景
    @BindView(R.id.img_backgroup_play)
    public ImageView imgBackgroupPlay;
    @BindView(R.id.ll_progress)
    public View ll_progress;


    /**
     * Delivered by the sticky CourseDetailData event. Most methods dereference it without a null
     * check, so they assume that event has already arrived.
     */
    public CourseDetailData courseDetail;
    /**
     * Rebuilt for each media item in playCurrentItem. Player callbacks write lesson location,
     * session time and completion into it.
     */
    public ScormStudyManager playRecord;
    /**
     * Created lazily by the first showCatalogPopup call and then reused.
     */
    public PopupWindow catalogPopup;
    public SelectDownloadAdapter catalogAdapter;
    /**
     * Flattened manifest shared by the inline catalog and the popup catalog. Each builder clears
     * it before refilling.
     */
    public List<ScormBean> catalogList = new ArrayList<>();
    /**
     * Required before playCurrentItem when startMode is 0, since that path reads its checked flag.
     */
    public CourseCheckEvent courseCheck;

    //------------倍数，清晰度相关---------------//
    public int speedIndex = 2;
    /**
     * Labels and values are parallel arrays indexed by speedIndex, so the default index 2 maps to
     * "1.0X" and 1.0f.
     */
    public String[] speedLabels = {"1.5X", "1.25X", "1.0X", "0.75X"};
    public float[] speedValues = {1.5f, 1.25f, 1.0f, 0.75f};
    /**
     * Position in definitionLabels. initDefinitionPopup turns it into the stored definition code
     * as length minus index.
     */
    public int definitionIndex = 0;
    /**
     * Labels run from highest to lowest quality: three entries when HD is enabled, otherwise only
     * standard and fluent. The length-minus-index mapping depends on this ordering.
     */
    public String[] definitionLabels = !AppConfig.isHdEnabled()? new String[]{MyApplication.getResString(R.string.set_standard), MyApplication.getResString(R.string.set_fluent)} :
            new String[]{MyApplication.getResString(R.string.set_high_definition), MyApplication.getResString(R.string.set_standard), MyApplication.getResString(R.string.set_fluent)};
    //--------------------------------------//

    @BindView(R.id.ll_catalog_view)
    public ViewGroup llCatalogView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.player)
    public MkPlayerView player;
    @BindView(R.id.tv_video_title)
    public TextView tv_video_title;  //视频标题
    @BindView(R.id.iv_audio)
    public ImageView ivAudio;
    @BindView(R.id.view_audio)
    public View viewAudio;
    @BindView(R.id.video_img_menu)
    public ImageView videoImgMenu;
    @BindView(R.id.img_fullwindow)
    public ImageView imgFullwindow;
    @BindView(R.id.ll_limpid_selected)
    public ViewGroup llLimpidSelected;   //清晰度选择面板
    @BindView(R.id.tv_limpid_bq)
    public TextView currentLimpid;    //当前选中的清晰度
    @BindView(R.id.touchView)
    public MkPlayerTouch touchView;


    @BindView(R.id.video_top_layout)
    public View videoTopLayout;
    @BindView(R.id.video_bottom_layout)
    public View videoBottomLayout;


    /**
     * Zero means playback also needs courseCheck.checked to be true; any other value skips that
     * check.
     */
    public final int startMode;
    /**
     * When null, initViewData hides the full-window button and the play overlay.
     */
    public FullWindowListener fullWindowListener;

    // 根据清晰度选择播放地址
    public String getPlayUrl(int definition, ScormBean scormBean) {
        // Codes match those stored as definition_play: 1 gives the fluent URL, 2 the standard url,
        // 3 the HD URL. Any other code falls back to the standard url.
        switch (definition) {
            case 1:    //流畅
                return scormBean.url_fluent;
            case 2:  //标清
                return scormBean.url;
            case 3:    //高清
                return scormBean.url_HD;
        }
        return scormBean.url;
    }

    /**
     * Builds the inline catalog list from the course manifest JSON.
     */
    public final void initCatalog() {

        // Flattening puts each top-level entry first, then its children when is_child is 1. For
        // example, [A(is_child=1, children B,C), D] becomes A, B, C, D.
        final List<ScormBean> courseManifestList = GsonHolder.getGson().fromJson(courseDetail.course.manifest, new TypeToken<List<ScormBean>>() {
        }.getType());
        catalogList.clear();
        for (ScormBean scormBean : courseManifestList) {
            catalogList.add(scormBean);
            if (scormBean.is_child == 1) {
                for (ScormBean scormBean1 : scormBean.children) {
                    catalogList.add(scormBean1);
                }
            }
        }
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        catalogAdapter = new SelectDownloadAdapter(R.layout.item_child_group, catalogList, 3, currentIndex, courseDetail.course);
        recyclerView.setAdapter(catalogAdapter);
        // Clicks only restart playback for top-level items (is_child 0) and only once the user has
        // a course (user_course_id non-zero). Other clicks just close the catalog panel.
        catalogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                touchView.showControls();
                llCatalogView.setVisibility(View.GONE);
                ScormBean scormBean = (ScormBean) adapter.getItem(position);
                if (courseDetail.course.user_course_id != 0 && scormBean.is_child == 0) {
                    EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(position, true));
                }
            }
        });
    }


    /**
     * Applies a speed such as 1.5f. The timer value scales inversely: 1000/1.5 is about 666.7 at
     * 1.5X, and 1000/0.75 is about 1333.3 at 0.75X.
     */
    public void setPlaybackSpeed(float speedValue) {
        player.setPlaybackParams(speedValue);
        player.setTime(1000.0F / speedValue);
        ((CourseDetailActivity) getActivity()).updatePlayIcon(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the controls again on every resume, because releaseOnPause hides them.
        touchView.showControls();
    }

    public CoursePlayerFragment(FullWindowListener fullWindowListener, final int startMode) {

        this.startMode = startMode;
        this.fullWindowListener = fullWindowListener;
    }

    //==================================处理网络请求 更新课程与解锁课程=========================================//
    public final int courseUpdateCode = 0x101;
    public final int checkoutCode = 0x102;

    //============================================================
    public Disposable studyTimer;

    /**
     * Asks the server for a study session. onNetSuccess stores the returned study_course as
     * COURSE_STUDY_UUID and then plays the current item.
     */
    public void requestCourseUpdate() {

        NetworkClient.getInstance().postWithSignature(courseUpdateCode, RequestFactory.userSessionRequest(interfacesBean.user_course_update_study_course), this);

    }

    /**
     * The null check makes repeated calls, one per played item, share a single timer. The first
     * tick fires after 5000 ms and results are delivered on the main scheduler.
     */
    public void startStudyTimer() {
        if (studyTimer == null) {

            studyTimer = RxObservable.interval(5000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.getScheduler())
                    .subscribe(new RxConsumer<Long>() {

                                   @Override
                                   public void accept(Long aLong) {
                                       requestCheckoutStudy();
                                   }

                               },
                            new RxConsumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });

        }
    }

    /**
     * Wires the player callbacks, seek bar and info listener. initViewData calls it once after the
     * player is initialised.
     */
    public final void initPlayerListeners() {

        // Marks the saved definition in the selection panel before any playback starts.
        updateLimpidSelection();
        touchView.setOnVideoTouchListener(this);

        player.setSeekBar(seek);
        player.setOnStatusListener(new MkPlayerView.PlayerStatusListener() {
            @Override
            public void onPlaybackCompleted() {

                playRecord.setLessonLocation(0);
                playRecord.markCompleted();
                playRecord.saveStudy();
                playNext();
            }

            @Override
            public void onPrepared2() {

                // Resumes from the saved position unless it lies within the last second. For
                // example, a 600000 ms item saved at 599500 ms restarts at 0, while one saved at
                // 120000 ms resumes there.
                if (player.isPrepared()) {
                    if (playRecord.getLessonLocationMs() >= (player.getMaxPlayerProgress() - 1000)) {
                        player.setPlayerProgress(0);
                    } else {
                        player.setPlayerProgress(playRecord.getLessonLocationMs());
                    }
                    playRecord.onPlaybackTick(player.getMaxPlayerProgress());
                    playRecord.saveStudy();
                }
                player.startPlayback();
            }

            @Override
            public void onProgressTick(int i) {
                // The fragment may be detached while the player still ticks. Returning early
                // avoids touching playRecord and views.
                if (isDetached()) {

                    return;
                }
                if (player.isPrepared()) {
                    playRecord.addSessionTime(1);
                    playRecord.setLessonLocation(player.getPlayerProgress());
                    playRecord.saveStudy();
                    showMobileNetworkDialog();
                }
            }

            @Override
            public void onPlayStateChanged(boolean isPlaying) {

                // Saves the position on every play/pause change so an interruption keeps the
                // latest point. The button icons then follow the new state.
                if (player.isPrepared()) {
                    playRecord.setLessonLocation(player.getPlayerProgress());
                    playRecord.saveStudy();
                }
                if (isPlaying) {
                    imgPlayer.setImageResource(R.mipmap.button_stop);
                    ((CourseDetailActivity) getActivity()).updatePlayIcon(true);
                } else {
                    imgPlayer.setImageResource(R.mipmap.button_play);
                    ((CourseDetailActivity) getActivity()).updatePlayIcon(false);
                }
            }

            @Override
            public void onBufferingStart() {
                ll_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBufferingEnd() {
                ll_progress.setVisibility(View.GONE);
            }

            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {


                checkStudyThenPlay();

                return true;
            }

            @Override
            public void onTimerPulse() {

                if (isDetached()) {
                    return;
                }
            }
        });

        player.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                int max = seekBar.getMax();

                int progress1 = progress;

                if (progress1 < 0) {
                    progress1 = 0;
                }
                if (max < 0) {
                    max = 0;
                }

                int total = max / 1000;
                int current = progress1 / 1000;
                String text1 = new Formatter().format("%02d:%02d", current / 60, current % 60).toString();
                String text2 = new Formatter().format("%02d:%02d", total / 60, total % 60).toString();
                tvProTimer.setText(text1);
                tvProTimer2.setText(text2);

                ((CourseDetailActivity) getActivity()).updateSeekProgress(text1, text2, total, current);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touchView.resetHideRunnable();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                touchView.showControls();
            }
        });

        // Sets the spinner from the platform MediaPlayer's buffering info codes as well as the
        // wrapper's own buffering callbacks.
        player.getMediaPlayer().setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer iMediaPlayer, int i, int i1) {
                Logger.logError("播放状态==" + i);

                switch (i) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        ll_progress.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        ll_progress.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });

        touchView.showControls();
    }

    /**
     * True only when the network type is 2 and the session does not allow mobile playback. A
     * missing session counts as not allowed.
     */
    public boolean shouldWarnMobileNetwork() {
        AppSession session = AppSession.getInstance();
        boolean isCellularPlaybackAllowed = false;
        if (session != null) {
            isCellularPlaybackAllowed = session.isMobilePlay();
        }
        return NetworkClient.getNetworkType() == 2 && !isCellularPlaybackAllowed;
    }

    /**
     * Scans backwards for the nearest playable item, skipping types 3 and 4 and any child entry.
     * Starting at index 0 or -1 posts the empty-catalog event instead.
     */
    public void playPrevious() {

        int listSize = courseDetail.scorms.size();
        if (currentIndex < listSize && currentIndex > 0) {
            for (int i = currentIndex - 1; i >= 0; i--) {
                ScormBean item = courseDetail.scorms.get(i);
                int is_child = item.is_child;
                int type = item.type;
                // Document types and nested entries never become currentIndex through
                // previous/next navigation.
                if (type == 3 || type == 4 || is_child != 0) {
                    continue;
                }
                // currentIndex is set here as well as in the event handler, so a second call
                // before delivery continues from the new index. If no item qualifies, nothing is
                // posted and the index stays put.
                currentIndex = i;
                EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(i, true));
                break;
            }

        } else {
            postEmptyEvent();
        }
    }

    /**
     * Scans forward from currentIndex + 1 with the same skip rules. At the last index it posts the
     * empty-catalog event, but a scan that finds nothing playable posts nothing.
     */
    public void playNext() {

        int listSize = courseDetail.scorms.size();
        if (currentIndex < listSize - 1) {
            for (int i = currentIndex + 1; i < listSize; i++) {
                ScormBean item = courseDetail.scorms.get(i);
                int is_child = item.is_child;
                int type = item.type;
                if (type == 3 || type == 4 || is_child != 0) {
                    continue;
                }
                currentIndex = i;
                EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(i, true));
                break;
            }

        } else {
            postEmptyEvent();
        }
    }

    /**
     * Runs on every progress tick. It pauses and prompts only when streaming, meaning the play
     * path is not an existing local file, on a network that needs permission.
     */
    public void showMobileNetworkDialog() {

        if (shouldWarnMobileNetwork() && !new File(player.getPlayPath()).exists()) {
            player.pausePlayback();
            Dialog dialog = new MessageDialog.MessageDialogBuilder(activity)
                    .setTitle(R.string.kindly_reminder)
                    .setMessage(R.string.hint_mobile_network_play)
                    .setPositiveButton(R.string.btn_confirm, (dialog1, which) -> {
                        if (null != activity) {
                            Intent intent = new Intent(activity, SetActivity.class);
                            getActivity().startActivityForResult(intent, 100);
                        }
                        dialog1.dismiss();
                    })
                    .setNegativeButton(R.string.btn_cancel, (dialog12, which) -> dialog12.dismiss())
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Starts playback of courseDetail.scorms at currentIndex, so currentIndex must be a valid
     * index by now. Media types go to the embedded player, while types 3 and 4 open separate
     * activities with the overlay showing.
     */
    public void playCurrentItem() {

        // The checkout timer starts even if the guards below prevent playback.
        startStudyTimer();

        if (startMode != 0 || courseCheck.checked) {

            if (courseDetail != null && courseDetail.scorms != null) {
                final ScormBean scormBean = courseDetail.scorms.get(currentIndex);
                rlPlay.setVisibility(View.GONE);

                // Type 2 gets a video background image; other types clear it.
                if (scormBean.type == 2) {
                    player.setBackgroundResource(R.mipmap.bg_video);
                } else {
                    player.setBackgroundResource(0);
                }

                //音频的图标显示或隐藏
                if (AppConfig.getAppCode().equals("ccr_wjb")) {
                    ivAudio.setVisibility(scormBean.type == 5 ? View.VISIBLE : View.GONE);

                    viewAudio.setVisibility(scormBean.type == 5 ? View.VISIBLE : View.GONE);
                }

                //===========视频播放 视频与音频播放====================//
                if (scormBean.type == 2 || scormBean.type == 1 || scormBean.type == 5) {
                    DownloadInfo download = (DownloadInfo) new CourseDownloadTask(courseDetail.course, scormBean).getDownloads().get(0);
                    tv_video_title.setText(scormBean.sco_name);
                    // Source priority, lowest first: the URL for the saved definition, then the
                    // mp3 when ccr_wjb has audio-pager mode on, then the downloaded file when
                    // status is 5.
                    String tem = getPlayUrl(AppSession.getInstance().getDefinitionPlay(), scormBean);
                    //判断是语音会话平台 还是三种课程类型
                    if (AppConfig.getAppCode().equals("ccr_wjb")) {
                        tem = appSettings.getBoolean("is_audio_pager", false) == true ? scormBean.mp3 : tem;
                    }
                    if (download.getStatus() == 5) {
                        tem = download.file_path;
                    }
                    playerHelper.setPlayPath(tem);
                    // A fresh study record per item keeps progress separate for each lesson.
                    playRecord = new ScormStudyManager(courseDetail.course, scormBean);

                    // Plays at once when the item is downloaded, when the network type is 1, or
                    // when the type is 2 and mobile play is allowed.
                    if (download.getStatus() == 5 || NetworkClient.getNetworkType() == 1 || (NetworkClient.getNetworkType() == 2 && AppSession.getInstance().isMobilePlay())) {
                        player.setSourcePath(tem);
                        ((CourseDetailActivity) getActivity()).updatePlayIcon(player.isPlaying());
                        if (AppConfig.getAppCode().equals("ccr_wjb")) {
                            ((CourseDetailActivity) getActivity()).setAudioPlayVisible(scormBean.type == 5 ? true : false);
                        }
                    } else {
                        // Otherwise, a type-2 network without permission asks the user. Any other
                        // case, such as no network, only shows the no-network message.
                        if (shouldWarnMobileNetwork()) {
                            final String finalTem = tem;
                            Dialog dialog = new MessageDialog.MessageDialogBuilder(activity)
                                    .setTitle(R.string.kindly_reminder)
                                    .setMessage(R.string.hint_mobile_network_play)
                                    .setPositiveButton(getString(R.string.btn_confirm), (dialog1, which) -> {
                                        // Confirming saves mobile_play as true, so later items and
                                        // ticks on this network no longer prompt.
                                        AppSession.getInstance().putBoolean("mobile_play", true);
                                        player.setSourcePath(finalTem);
                                        dialog1.dismiss();
                                    })
                                    .setNegativeButton(getString(R.string.btn_cancel), (dialog12, which) -> dialog12.dismiss())
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else {
                            ToastUtil.showMessage(getString(R.string.network_code_error_nonet));
                        }
                    }

                    //============播放先解整再进入SCROM播放======================//
                } else {
                    // Non-media items show the overlay and reset the player so no earlier audio
                    // keeps running behind the opened activity.
                    this.rlPlay.setVisibility(View.VISIBLE);
                    player.resetPlayer();
                    // Type 3 opens in the web activity with its url. Type 4 opens in the reader
                    // only when fully downloaded (status 5); otherwise a hint is shown.
                    if (scormBean.type == 3) {
                        Intent intentWeb = new Intent(activity, BaseWebActivity.class);
                        intentWeb.putExtra("courseBean", courseDetail.course);
                        intentWeb.putExtra("scormBean", scormBean);
                        intentWeb.putExtra("url", scormBean.url);
                        intentWeb.putExtra("type", 9);
                        activity.startActivity(intentWeb);
                    } else if (scormBean.type == 4) {
                        CourseDownloadTask download = new CourseDownloadTask(courseDetail.course, scormBean);
                        DownloadInfo downloadInfo = (DownloadInfo) download.getDownloads().get(0);
                        if (downloadInfo.status == 5) {

                            Intent intent = new Intent(activity, ScormX5ReaderActivity.class);
                            intent.putExtra("courseBean", courseDetail.course);
                            intent.putExtra("scormBean", scormBean);
                            intent.putExtra("file_path", downloadInfo.file_path);
                            activity.startActivity(intent);
                        } else {
                            ToastUtil.showToast(getString(R.string.hint_txt_course_paly));
                        }
                    }
                }

                // For the ccr_jlyjgl app code, installs RequestFactory's TLS socket factory and
                // hostname verifier as process-wide HttpsURLConnection defaults. Failures are only
                // printed.
                if (AppConfig.getAppCode().equals("ccr_jlyjgl")) {
                    try {
                        HttpsURLConnection.setDefaultSSLSocketFactory(RequestFactory.createTlsSocketFactory());
                        HttpsURLConnection.setDefaultHostnameVerifier(new RequestFactory.ApiHostnameVerifier());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Maps the saved definition code to its option view: 1 to fluent, 2 to standard, 3 to HD. Any
     * other code keeps the currently bound standard view.
     */
    public void updateLimpidSelection() {

        switch (AppSession.getInstance().getDefinitionPlay()) {
            case 1:  //流畅
                currentLimpid = getRootView().findViewById(R.id.tv_limpid_lc);
                break;
            case 2:  //标清
                currentLimpid = getRootView().findViewById(R.id.tv_limpid_bq);
                break;
            case 3:  //高清
                currentLimpid = getRootView().findViewById(R.id.tv_limpid_gq);
                break;
        }
        currentLimpid.setSelected(true);
        tvLimpid.setText(currentLimpid.getText());
    }

    /**
     * For ccr_wjb, playback needs a study session id. Without one, the update request runs first
     * and its success handler starts playback; other app codes play directly.
     */
    public void checkStudyThenPlay() {
        if (AppConfig.getAppCode().equals("ccr_wjb") && TextUtils.isEmpty(AppSession.getInstance().getString("COURSE_STUDY_UUID", ""))) {
            requestCourseUpdate();
        } else {
            playCurrentItem();
        }
    }

    @Override
    public void onControlsVisibilityChanged(boolean isShowing) {
        if (isDetached()) {

            return;
        }
        if (isShowing) {
            if (activity2.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                imgFullwindow.setImageResource(R.mipmap.btn_closesrc);
                int position = currentIndex;
                // Before any item is selected, index -1 is treated as 0 so the selector decision
                // can read an item. This assumes the scorms list is non-empty.
                if (position < 0) {
                    position = 0;
                }

                final ScormBean scormBean = courseDetail.scorms.get(position);
                CourseDownloadTask downloader = new CourseDownloadTask(courseDetail.course, scormBean);
                DownloadInfo downloadInfo = (DownloadInfo) downloader.getDownloads().get(0);


                // The definition picker appears only for course definition mode 2 on type 1 or 5
                // items that are not downloaded. A local file has no alternative qualities.
                if (courseDetail.course.definition == 2 && (scormBean.type == 1 || scormBean.type == 5) && downloadInfo.getStatus() != 5) {
                    //是否有清晰度选择
                    setViewVisible(viewDefinition, true);
                    setViewVisible(tvDefinition, true);
                    setViewVisible(tvLimpid, false);
                    // Runs in both branches, so each show of the controls resets definitionIndex
                    // to the standard entry.
                    initDefinitionSelector();
                } else {
                    setViewVisible(viewDefinition, false);
                    setViewVisible(tvDefinition, false);
                    setViewVisible(tvLimpid, false);
                    initDefinitionSelector();

                }


                //是否有倍数选择
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    initSpeedSelector();
                } else {
                    setViewVisible(viewMultiple, false);
                    setViewVisible(tvMultiple, false);
                }
                setViewVisible(videoTopLayout, true);

            } else {
                imgFullwindow.setImageResource(R.mipmap.btn_fullsrc);
                setViewVisible(viewDefinition, false);
                setViewVisible(tvDefinition, false);
                setViewVisible(tvLimpid, false);

                setViewVisible(videoTopLayout, false);
            }
            setViewVisible(videoBottomLayout, true);
        } else {
            setViewVisible(videoTopLayout, false);
            setViewVisible(videoBottomLayout, false);
        }
    }

    @Override
    public void releaseBinding() {
        releasePlayer();
        super.releaseBinding();
    }

    @Override
    public void releaseOnPause() {
        // On pause, controls are hidden and playback paused. Checkout polling stops too, and the
        // next played item restarts it.
        super.releaseOnPause();

        if (touchView != null)
            touchView.hideControls();

        if (player != null && player.isPlaying()) {
            player.pausePlayback();
        }
        if (null != studyTimer) {
            studyTimer.dispose();
            studyTimer = null;
        }
    }

    @Override
    public void initViewData() {
        playerHelper = MyApplication.getSharedConfig(activity);
        tvMultiple.setVisibility(AppConfig.getAppCode().equals("ccr_wjb") ? View.GONE : View.VISIBLE);
        viewMultiple.setVisibility(AppConfig.getAppCode().equals("ccr_wjb") ? View.GONE : View.VISIBLE);
        player.initPlayer();

        // Registration delivers any pending sticky course data, check state and selection to the
        // handlers below.
        EventBusHelper.register(this);

        if (fullWindowListener == null) {
            imgFullwindow.setVisibility(View.GONE);
            rlPlay.setVisibility(View.GONE);
        }
        // The overlay consumes every touch so taps do not reach the player controls underneath.
        rlPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        initPlayerListeners();

        // The bottom bar starts hidden until the touch view reports the controls as showing.
        videoBottomLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        // activity2 is assigned here; code that reads it relies on this having run first.
        activity2 = getActivity();
        return R.layout.layout_course_player;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvsClickItemChange(ClickItemChangeEvent event) {
        EventBusHelper.eventBus.removeStickyEvent(this);
        if (catalogAdapter != null)
            catalogAdapter.setSelectedPosition(event.position);
        currentIndex = event.position;
        checkStudyThenPlay();
    }


    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(CourseDetailData event) {

        this.courseDetail = event;
        initCatalog();
    }

    @Subscribe(sticky = true)
    public void onEvsIsCourseList(CourseListEvent event) {
        EventBusHelper.eventBus.removeStickyEvent(event);
        throw null;
    }

    @Subscribe(sticky = true)
    public void onEvsIsCourseCheck(CourseCheckEvent event) {
        this.courseCheck = event;
        if (!event.checked) {
            player.resetPlayer();
            this.rlPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        if (response.requestCode == courseUpdateCode) {

            JUserCourseUpdateOrCheckoutStudyBean bean = GsonHolder.getGson().fromJson(response.body, JUserCourseUpdateOrCheckoutStudyBean.class);

            // Saving the session id lets the next checkStudyThenPlay and each checkout tick
            // proceed; playback then starts.
            appSettings.putString("COURSE_STUDY_UUID", bean.study_course);

            playCurrentItem();

        } else if (response.requestCode == checkoutCode) {
            Logger.logError("返回值===="+response.body);
            JUserCourseUpdateOrCheckoutStudyBean bean = GsonHolder.getGson().fromJson(response.body, JUserCourseUpdateOrCheckoutStudyBean.class);

            // Status 0 ends the session: the message is shown, the id cleared, polling stopped,
            // and a CheckoutEvent posted for other listeners.
            if (bean.checkout_status == 0) {
                ToastUtil.showMessage(bean.msg);

                appSettings.putString("COURSE_STUDY_UUID", "");
                if (null != studyTimer) {
                    studyTimer.dispose();
                    studyTimer = null;
                }

                EventBusHelper.eventBus.post(new CheckoutEvent());

            }
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        if (error.requestCode == courseUpdateCode) {
            ToastUtil.showMessage(error.message);
        }
    }


    //清晰度选择
    @OnClick({R.id.tv_limpid_bq, R.id.tv_limpid_gq, R.id.tv_limpid_lc, R.id.ll_limpid_selected})
    public void onLimpidClick(View view) {
        touchView.showControls();
        llLimpidSelected.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.tv_limpid_gq:
            case R.id.tv_limpid_bq:
            case R.id.tv_limpid_lc:
                //清晰度选择item
                if (currentLimpid != null && currentLimpid != view)
                    currentLimpid.setSelected(false);
                if (currentLimpid != view) {
                    currentLimpid = (TextView) view;
                    currentLimpid.setSelected(true);
                    tvLimpid.setText(currentLimpid.getText());
                }
                AppSession.getInstance().putInt("definition_play", Integer.valueOf(currentLimpid.getTag().toString()));
                checkStudyThenPlay();
                break;
        }
    }

    @OnClick({R.id.video_img_menu, R.id.video_btn_back, R.id.img_fullwindow, R.id.img_player, R.id.tv_limpid, R.id.img_backgroup_play, R.id.ll_catalog_view, R.id.iv_audio, R.id.tv_multiple, R.id.tv_definition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_backgroup_play:
                // The overlay play button needs a course the user holds and at least one catalog
                // entry before reposting the current index.
                if (courseDetail == null || courseDetail.course.user_course_id == 0) {
                    ToastUtil.showToast(getString(R.string.prompt_course_please_choose));
                    return;
                }
                if (courseDetail.scorms.size() > 0) {
                    EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(currentIndex, true));
                } else {
                    ToastUtil.showToast("暂无目录");
                }
                break;
            case R.id.img_player:
                togglePlay();
                break;
            case R.id.video_img_menu:
                touchView.resetHideRunnable();
                showCatalogPopup();
                break;
            case R.id.ll_catalog_view:
                touchView.showControls();
                llCatalogView.setVisibility(View.GONE);
                break;
            case R.id.iv_audio:  //音频播放
                // Goes back from the current screen before asking the activity to show its audio
                // layout.
                if (courseDetail.course != null) {
                    activity2.onBackPressed();

                    touchView.hideControls();
                    ((CourseDetailActivity) getActivity()).showAudioLayout();
                }
                break;
            case R.id.img_fullwindow:
                if (fullWindowListener != null)
                    fullWindowListener.toggleFullWindow();
                llLimpidSelected.setVisibility(View.GONE);
                touchView.showControls();
                break;
            case R.id.video_btn_back:
                activity2.onBackPressed();
                touchView.hideControls();
                break;
            case R.id.tv_limpid:    //清晰度显示
                llLimpidSelected.setVisibility(View.VISIBLE);
                touchView.resetHideRunnable();
                break;
            case R.id.tv_multiple:  //倍数选择

                // The pickers exist only after the controls have been shown in landscape; before
                // that these taps do nothing.
                if (speedSelector != null) {
                    speedSelector.selectPosition(speedIndex);
                    speedSelector.showIfHidden();
                }
                break;
            case R.id.tv_definition:    //清晰度选择
                if (definitionSelector != null) {
                    definitionSelector.selectPosition(definitionIndex);
                    definitionSelector.showIfHidden();
                }
                break;
        }
    }

    //播放当前条目，文档类则切换到下一条
    public void playOrAdvance() {
        if (rlPlay.getVisibility() == View.VISIBLE && !player.isPlaying()) {
            // The index is range-checked here, so -1 or an out-of-range value falls through to the
            // message.
            final ScormBean scormBean = currentIndex >= 0 && currentIndex < courseDetail.scorms.size() ? courseDetail.scorms.get(currentIndex) : null;
            if (scormBean != null) {
                if (scormBean.type == 2 || scormBean.type == 1 || scormBean.type == 5) {
                    EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(currentIndex, true));
                    //播放状态 和按钮图片
                    ((CourseDetailActivity) getActivity()).updatePlayIcon(player.isPlaying());
                    return;
                }
            }
            if (scormBean != null) {
                if (scormBean.type == 4 || scormBean.type == 3) {
                    playNext();
                } else {

                    ToastUtil.showToast("暂无目录");
                }
            } else {
                ToastUtil.showToast("暂无目录");
            }
        } else {
            togglePlay();
        }
        //播放状态 和按钮图片
        ((CourseDetailActivity) getActivity()).updatePlayIcon(player.isPlaying());


    }

    /**
     * The popup is sized against the current bars; for example, a 1920-px top bar gives a width of
     * 672 px. Its height fills the space between the top and bottom bars and is fixed at first
     * creation.
     */
    public void showCatalogPopup() {

        if (catalogPopup == null) {


            View view = View.inflate(activity2, R.layout.fragment_catalog, null);
            double rate = 0.35;
            int width = (int) (rate * videoTopLayout.getWidth());
            int height = videoBottomLayout.getTop() - videoTopLayout.getBottom();
            catalogPopup = new PopupWindow(view, width, height, false);

            catalogPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    touchView.showControls();
                }
            });
            catalogPopup.setFocusable(true);
            catalogPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            catalogPopup.setAnimationStyle(R.style.PopuAnimation);
            RelativeLayout rl_view = catalogPopup.getContentView().findViewById(R.id.rl_view);
            RecyclerView recyclerView = catalogPopup.getContentView().findViewById(R.id.recyclerView);
            rl_view.setBackgroundResource(R.color.bg_view);
            // Rebuilding the shared list and adapter here replaces the inline catalog's adapter,
            // so later highlight updates go to the popup's adapter.
            final List<ScormBean> courseManifestList = GsonHolder.getGson().fromJson(courseDetail.course.manifest, new TypeToken<List<ScormBean>>() {
            }.getType());
            catalogList.clear();
            for (ScormBean scormBean : courseManifestList) {
                catalogList.add(scormBean);
                if (scormBean.is_child == 1) {
                    for (ScormBean scormBean1 : scormBean.children) {
                        catalogList.add(scormBean1);
                    }
                }
            }
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            catalogAdapter = new SelectDownloadAdapter(R.layout.item_child_group, catalogList, 3, currentIndex, courseDetail.course);
            recyclerView.setAdapter(catalogAdapter);
            catalogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    touchView.showControls();
                    llCatalogView.setVisibility(View.GONE);
                    ScormBean scormBean = (ScormBean) adapter.getItem(position);
                    if (courseDetail.course.user_course_id != 0 && scormBean.is_child == 0) {
                        EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(position, true));
                    }
                }
            });
        }
        catalogPopup.showAsDropDown(videoImgMenu);
    }

    /**
     * 定义播放器主界面操作
     */
    public interface FullWindowListener {
        void toggleFullWindow();
    }

    /**
     * Pauses when playing. Otherwise it resumes by reposting the current index, which reloads the
     * item from its saved position.
     */
    public void togglePlay() {
        touchView.showControls();
        if (player.isPlaying()) {
            player.pausePlayback();
        } else {
            if (courseDetail.scorms.size() > 0) {
                EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(currentIndex, true));
            } else {
                ToastUtil.showToast("暂无目录");
            }

        }
    }

    /**
     * 向服务器提交课程学习记录
     */
    public void requestCheckoutStudy() {
        // Runs every 5 s from studyTimer, but only for ccr_wjb with a stored session id; other
        // cases send nothing.
        if (AppConfig.getAppCode().equals("ccr_wjb")) {
            if (!TextUtils.isEmpty(AppSession.getInstance().getString("COURSE_STUDY_UUID", ""))) {
                NetworkClient.getInstance().postRequest(checkoutCode, RequestFactory.studyCourseRequest(interfacesBean.user_course_checkout_study_course
                        , appSettings.getString("COURSE_STUDY_UUID", "")), this);
            }
        }
    }

    /**
     * Removing the sticky selection keeps a later registration from replaying the last item
     * automatically.
     */
    public void releasePlayer() {
        EventBusHelper.eventBus.removeStickyEvent(ClickItemChangeEvent.class);
        if (player != null) player.releasePlayer();
        if (touchView != null) touchView.cancelHide();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void hideLimpidSelector() {
        llLimpidSelected.setVisibility(View.GONE);
    }


    /**
     * Null-safe helper; hiding uses GONE so hidden views take no layout space.
     */
    public void setViewVisible(View view, boolean isVisible) {
        if (view != null)
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sticky, so a subscriber registering later still learns the catalog has no further item.
     */
    public void postEmptyEvent() {
        EventBusHelper.eventBus.postSticky(new CatalogEmptyEvent());
    }

    //====================清晰度相关===========================

    public PlayListPopup definitionSelector;
    public List<String> definitionNames;

    public void initDefinitionSelector() {


        // The default index picks the standard label: 1 of 3 when HD is enabled, 0 of 2 otherwise.
        definitionNames = Arrays.asList(definitionLabels);
        definitionIndex = definitionLabels.length - 2;
        initDefinitionPopup();
    }

    //===================倍数相关===============================//
    public PlayListPopup speedSelector;
    public List<String> speedNames;

    public void initSpeedSelector() {

        speedNames = Arrays.asList(speedLabels);
        // The speed index is kept by the activity so it survives popup rebuilds; selections write
        // it back with setMultipleIndex.
        speedIndex = ((CourseDetailActivity) getActivity()).getSpeedIndex();
        tvMultiple.setText(speedLabels[speedIndex]);
        initSpeedPopup();
    }

    public void initSpeedPopup() {


        speedSelector = new PlayListPopup(activity, speedNames, tvMultiple, new PlayListPopup.OnItemSelectListener() {

            @Override
            public void onItemSelected(int position) {

                // Updates the index, the shared activity copy, the label and the player speed in
                // one step.
                speedIndex = position;
                ((CourseDetailActivity) getActivity()).setMultipleIndex(speedIndex);
                tvMultiple.setText(speedLabels[speedIndex]);
                setPlaybackSpeed(speedValues[speedIndex]);
            }
        });


    }

    public void initDefinitionPopup() {


        definitionSelector = new PlayListPopup(activity, definitionNames, tvDefinition, new PlayListPopup.OnItemSelectListener() {

            @Override
            public void onItemSelected(int position) {

                definitionIndex = position;

                tvDefinition.setText(definitionLabels[definitionIndex]);
                // Converts the position to a definition code. With three labels, 0, 1 and 2 give 3
                // (HD), 2 (standard) and 1 (fluent); with two labels, 0 and 1 give 2 and 1.
                AppSession.getInstance().putInt("definition_play", definitionLabels.length - definitionIndex);
                checkStudyThenPlay();

            }
        });


    }
}
