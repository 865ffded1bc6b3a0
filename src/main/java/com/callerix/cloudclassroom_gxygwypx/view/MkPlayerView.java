/*
 * Plays a media source through the platform MediaPlayer on this SurfaceView and keeps an optional
 * SeekBar and a PlayerStatusListener in step with it. initPlayer must run first: it creates the
 * player, registers the surface and player callbacks and starts a repeating timer. setSourcePath
 * resets the player and prepares the source asynchronously, and the prepared callback sets the
 * bar's range to the duration, seeks to the start and notifies the listener. Each timer tick is
 * posted to the UI thread and, while playing, copies the position into progress and the bar; a
 * finished bar drag seeks the player. releasePlayer stops the timer and frees the player.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

import app.util.ScreenUtils;

/**
 * 继承SurfaceView，实现系统MediaPlayer的操作与维护
 */

public class MkPlayerView extends SurfaceView {
  public SurfaceHolder surfaceHolder;
  /**
   * Created in initPlayer and set to null by releasePlayer; most methods use it without a null
   * check, so they need initPlayer to have run and no release since.
   */
  public MediaPlayer mediaPlayer;
  public int videoWidth;
  public int videoHeight;
  /**
   * Period of the progress timer in milliseconds; a new value takes effect only through setTime,
   * which reschedules the timer.
   */
  public long updateInterval = 1000;
  public String playPath;
  /**
   * Set only by the prepared callback and cleared by resetPlayer; the surface callbacks and the
   * completion handling act only while it is true.
   */
  public boolean prepared;
  public SeekBar seekBar;
  /**
   * Last known position in milliseconds, written by getPlayerProgress and setPlayerProgress; it
   * carries the position across a lost surface.
   */
  public int progress;
  public Timer progressTimer;
  public TimerTask progressTask;
  public int tickCount;//播放中定时任务执行的次数
  public SeekBar.OnSeekBarChangeListener seekBarChangeListener;
  public PlayerStatusListener statusListener;

  public MkPlayerView(Context context) {
    super(context);
  }

  public MkPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  //初始化基本信息
  public void initPlayer() {
    // The holder and the player must exist before initListeners, which registers callbacks on
    // both, and the timer starts last so its ticks find a player.
    surfaceHolder = getHolder();
    mediaPlayer = new MediaPlayer();
    initListeners();
    startProgressTimer();
  }

  public final void initListeners() {
    //监听SurfaceView的生命周期
    surfaceHolder.addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        // A recreated surface gets the player's display back, and a prepared player seeks to the
        // position saved when the old surface was destroyed.
        mediaPlayer.setDisplay(holder);
        if (prepared) {
          setPlayerProgress(progress);
        }
      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != mediaPlayer) {
          // The display is detached and, if prepared, the current position is read into progress
          // so surfaceCreated can seek back to it.
          mediaPlayer.setDisplay(null);
        }
        if (prepared) {
          if (null != mediaPlayer) {
            getPlayerProgress();
          }
        }
      }
    });

    //监听到音频可以播放
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (null != seekBar) {
          // The bar's range is the duration in milliseconds, so bar progress and seekTo use the
          // same units.
          seekBar.setMax(getMaxPlayerProgress());
        }
        setPlayerProgress(0); //从0:00开始播放
        if (null != statusListener) {
          statusListener.onPrepared2();
          // This closes the onBufferingStart that setSourcePath sent before preparing.
          statusListener.onBufferingEnd();
        }
      }
    });

    //缓冲进度更新
    mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
      @Override
      public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (null != seekBar) {
          // Buffered percent is scaled to the bar's range: 40 percent of a 200000 ms bar gives a
          // secondary progress of 80000.
          seekBar.setSecondaryProgress((int) (percent / 100.0 * seekBar.getMax()));
        }
      }
    });

    //视频播放出错
    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        // Without a listener the error is reported as unhandled, in which case MediaPlayer goes on
        // to call the completion listener.
        boolean ret = false;
        if (null != statusListener) {
          ret = statusListener.onError(mp, what, extra);
        }
        return ret;
      }
    });

    //视频播放信息的回调
    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
      @Override
      public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
          case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            if (null != statusListener) {
              statusListener.onBufferingStart();
            }
            break;
          case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            if (null != statusListener) {
              statusListener.onBufferingEnd();
            }
            break;
          default:
            break;
        }
        // Every info code is reported as handled; only buffering start and end reach the listener.
        return true;
      }
    });

    //视频分辨率发生改变时重新布局
    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
      @Override
      public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (videoWidth != width || videoHeight != height) {
          videoWidth = width;
          videoHeight = height;
          // Passing the same layout params back requests a new layout, so onMeasure runs again
          // with the new video size.
          setLayoutParams(getLayoutParams());
        }
      }
    });

    //视频播放完成
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        if (prepared) {
          // The bar is forced to its maximum so it shows the end even if the last tick read an
          // earlier position, and the change is forwarded as not coming from the user.
          pausePlayback();
          if (null != seekBar) {
            seekBar.setProgress(seekBar.getMax());
            if (null != seekBarChangeListener) {
              seekBarChangeListener.onProgressChanged(seekBar, seekBar.getProgress(), false);
            }
          }
          if (null != statusListener) {
            statusListener.onPlaybackCompleted();
          }
        }
      }
    });
  }

  //启动计时器，用于更新进度条及相关的数据
  public final void startProgressTimer() {
    // Timer and task are each created only when null, so repeated calls schedule at most one task;
    // the cancelling code elsewhere nulls both because a cancelled Timer can't be scheduled again.
    if (progressTimer == null) {
      progressTimer = new Timer();
    }
    if (progressTask == null) {
      progressTask = new TimerTask() {
        @Override
        public void run() {
          // The TimerTask runs on the Timer's own thread, so the tick is posted to the UI thread,
          // where the views are touched.
          post(new Runnable() {
            @Override
            public void run() {
              // A tick posted just before the task was cancelled and nulled is dropped here.
              if (null == progressTask) {
                return;
              }
              onTimerTick();
            }
          });
        }
      };
      // The first tick runs at once, then one every updateInterval milliseconds.
      progressTimer.scheduleAtFixedRate(progressTask, 0, updateInterval);
    }
  }

  /**
   * 定时任务的相关工作，定时更新bar的进度（默认1秒一次）
   * 1.更新进度条
   * 2.触发定时器监听与播放进度监听
   */
  public void onTimerTick() {
    if (null != statusListener) {
      statusListener.onTimerPulse();
    }
    // onTimerPulse fires on every tick, but the position update and tickCount advance only while
    // playing.
    if (isPlaying()) {
      getPlayerProgress();
      if (null != statusListener) {
        statusListener.onProgressTick(++tickCount);
      }
    }
  }

  /**
   * 暂停，并通知播放状态改变
   */
  public void pausePlayback() {
    if (isPlaying()) {
      mediaPlayer.pause();
    }
    // The position is read even if the player was already paused, so the bar and listener match
    // the stop point; startPlayback follows the same steps.
    getPlayerProgress();
    notifyStatusChanged();
  }

  /**
   * 恢复播放，并通知播放状态改变
   */
  public void startPlayback() {
    if (!isPlaying()) {
      mediaPlayer.start();
    }
    getPlayerProgress();
    notifyStatusChanged();
  }

  /**
   * 释放资源，和播放器状态无关
   * 待处理资源：定时器，播放器
   */
  public void releasePlayer() {
    // The timer is stopped before the player is freed; afterwards initPlayer must run again before
    // the view is used.
    if (null != progressTask) {
      progressTask.cancel();
      progressTask = null;
    }
    if (null != progressTimer) {
      progressTimer.cancel();
      progressTimer = null;
    }
    if (null != mediaPlayer) {
      // stop throws IllegalStateException in states where it is not allowed, such as before
      // preparation; it is caught so reset and release still run.
      try {
        mediaPlayer.stop();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * 播放新的音频前重置资源
   * 1.自身数据置零
   * 2.界面：进度条
   * 3.通知播放状态改变
   */
  public void resetPlayer() {
    // Clears the old source's state and returns the player to idle, where setSourcePath can give
    // it a new data source; the bar is zeroed so nothing from the old source shows.
    prepared = false;
    tickCount = 0;
    progress = 0;
    playPath = "";
    if (null != seekBar) {
      seekBar.setMax(0);
      seekBar.setProgress(0);
      seekBar.setSecondaryProgress(0);
    }
    mediaPlayer.reset();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    notifyStatusChanged();
  }

  /**
   * 从窗口移除时取消定时器
   */
  @Override
  public void onDetachedFromWindow() {
    // Only the timer is stopped; the player stays alive, and ticks resume only after
    // startProgressTimer or setTime is called.
    if (null != progressTask) {
      progressTask.cancel();
      progressTask = null;
    }
    if (null != progressTimer) {
      progressTimer.cancel();
      progressTimer = null;
    }
    super.onDetachedFromWindow();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    //measure后自适应布局
    int mode_width = MeasureSpec.getMode(widthMeasureSpec);
    int mode_height = MeasureSpec.getMode(heightMeasureSpec);
    int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
    int screenHeight = MeasureSpec.getSize(heightMeasureSpec);
    // The size the parent offers is fitted to the video's dimensions by ScreenUtils, whose result
    // gives width at index 0 and height at index 1; the parent's measure modes are kept.
    int[] playerSize = ScreenUtils.computeScaledSize(screenWidth, screenHeight, videoWidth, videoHeight);
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(playerSize[0], mode_width);
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(playerSize[1], mode_height);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setOnStatusListener(PlayerStatusListener listener) {
    statusListener = listener;
  }

  /**
   * 设置OnSeekBarChangeListener
   *
   * @see #setSeekBar(SeekBar)
   */
  public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
    seekBarChangeListener = listener;
  }

  public void setSeekBar(SeekBar seekBar) {
    this.seekBar = seekBar;
    // Bar events are forwarded to seekBarChangeListener, and the player seeks only when a drag
    // ends; getPlayerProgress leaves a pressed bar alone, so ticks don't pull the thumb back
    // mid-drag.
    this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (null != seekBarChangeListener) {
          seekBarChangeListener.onProgressChanged(MkPlayerView.this.seekBar, progress, fromUser);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        if (null != seekBarChangeListener) {
          seekBarChangeListener.onStartTrackingTouch(seekBar);
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the released thumb position before the outer listener hears that the drag
        // stopped.
        setPlayerProgress(seekBar.getProgress());
        if (null != seekBarChangeListener) {
          seekBarChangeListener.onStopTrackingTouch(seekBar);
        }
      }
    });
  }

  /**
   * 通过path设置音频源并异步准备
   */
  public void setSourcePath(String path) {
    try {
      // An exception from setDataSource or prepareAsync is printed and ends the buffering started
      // here; prepared stays false.
      resetPlayer();
      if (null != statusListener) {
        statusListener.onBufferingStart();
      }
      // Set after resetPlayer, which empties playPath.
      playPath = path;
      mediaPlayer.setDataSource(path);
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
      if (null != statusListener) {
        statusListener.onBufferingEnd();
      }
    }
  }

  public int getMaxPlayerProgress() {
    return mediaPlayer.getDuration();
  }

  public synchronized int getPlayerProgress() {
    progress = mediaPlayer.getCurrentPosition();
    // While the user holds the bar only progress is updated; the bar and its listener are left
    // untouched.
    if (null != seekBar && !seekBar.isPressed()) {
      seekBar.setProgress(progress);
      if (null != seekBarChangeListener) {
        seekBarChangeListener.onProgressChanged(seekBar, seekBar.getProgress(), false);
      }
    }
    return progress;
  }

  /**
   * 设置内部进度，seekbar
   */
  public synchronized void setPlayerProgress(int progress) {
    this.progress = progress;
    // The target in milliseconds is stored and the bar moved at once, without waiting for the seek
    // to finish.
    mediaPlayer.seekTo(progress);
    if (null != seekBar) {
      seekBar.setProgress(this.progress);
    }
    if (null != statusListener && null != seekBar && null != seekBarChangeListener) {
      seekBarChangeListener.onProgressChanged(seekBar, seekBar.getProgress(), false);
    }
  }

  public boolean isPlaying() {
    return mediaPlayer.isPlaying();
  }

  public void setTime(float time) {
    // The float is truncated to whole milliseconds, so 500.9 becomes 500; the timer is rebuilt
    // because a scheduled period can't be changed and a cancelled Timer can't be reused.
    updateInterval = (long) time;
    if (progressTask != null) {
      progressTask.cancel();
      progressTask = null;
    }
    if (progressTimer != null) {
      progressTimer.cancel();
      progressTimer = null;
    }
    startProgressTimer();
  }

  public boolean isPrepared() {
    return prepared;
  }

  public MediaPlayer getMediaPlayer() {
    return mediaPlayer;
  }

  public String getPlayPath() {
    return playPath;
  }

  @SuppressLint("NewApi")
  public void setPlaybackParams(float speed) {
    // A non-zero speed given to a prepared player also starts it, so a player that was not playing
    // is paused again after the speed changes; below API 23 the speed is not applied.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
      } else {
        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        mediaPlayer.pause();
      }
    } else {
      if (!mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      }
    }
  }

  /**
   * Reports the player's actual state, so listeners see the same result whether or not start or
   * pause took effect.
   */
  public void notifyStatusChanged() {
    if (null != statusListener) {
      statusListener.onPlayStateChanged(isPlaying());
    }
  }

  /**
   * Extends OnErrorListener so the player's error callback can be handed straight to onError,
   * whose result decides whether the error counts as handled.
   */
  public interface PlayerStatusListener extends MediaPlayer.OnErrorListener {
    //播放状态的监听
    void onPlayStateChanged(boolean playing);

    //定时器触发监听
    void onTimerPulse();

    //播放进度的监听
    void onProgressTick(int tick);

    //缓冲开始监听
    void onBufferingStart();

    //缓存完毕监听
    void onBufferingEnd();

    //准备就绪后的一次触发
    void onPrepared2();

    //音频播放完毕
    void onPlaybackCompleted();
  }
}
