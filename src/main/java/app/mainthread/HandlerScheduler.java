/*
 * Runs actions on an Android Handler's looper. Each worker passes the action through a hook from
 * LazyReference, posts it as a Message tagged with the worker, and returns the HandlerAction as
 * its disposable. Disposing a worker removes all of its pending messages by that tag, while
 * disposing one action removes only its runnable. An exception thrown by an action is wrapped,
 * passed to the error hook, and then handed to the thread's uncaught-exception handler.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import app.hooks.ErrorHooks;
import app.resource.ResourceWrapper;
import app.rx.CacheKey;
import io.reactivex.disposables.Disposable;
import app.rx.error.UnhandledErrorException;
import app.rx.internal.EmptyDisposable;
import app.singleton.DefaultOptions;
import app.singleton.LazyReference;

/**
 * A {@link CacheKey} which schedules actions on the {@link Looper} associated with the provided
 * {@link Handler}
 */
public class HandlerScheduler extends CacheKey{
  public final Handler handler;

  public HandlerScheduler(Looper looper) {
    this.handler = new Handler(looper);
  }

  @Override public Worker createWorker() {
    return new HandlerWorker(handler);
  }

  /**
   * A {@link Worker} which schedules on its {@link Handler}.
   */
  public static class HandlerWorker extends Worker{
    public final Handler handler;
    public final DefaultOptions schedulerHook;

    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
      this.handler = handler;
      // The hook is fetched once per worker and applied to every action it schedules.
      this.schedulerHook = LazyReference.getInstance().getValue();
    }

    @Override public Disposable schedule(ResourceWrapper action) {
      return scheduleDelayed(action, 0L, TimeUnit.MILLISECONDS);
    }

    @Override public Disposable scheduleDelayed(ResourceWrapper action, long
      delayTime, TimeUnit unit) {
      // A disposed worker schedules nothing and returns the shared empty disposable.
      if (disposed) {
        return EmptyDisposable.getInstance();
      }

      action = schedulerHook.transform(action);

      HandlerAction runnable = new HandlerAction(action, handler);
      Message message = Message.obtain(handler, runnable);
      // Tagging the message with the worker lets dispose remove every message this worker posted
      // in one call.
      message.obj = this;
      handler.sendMessageDelayed(message, unit.toMillis(delayTime));
      // Checked again after posting: if dispose ran in the meantime, the new message is removed so
      // it cannot run.
      if(disposed) {
        handler.removeCallbacks(runnable);
        return EmptyDisposable.getInstance();
      }
      return runnable;
    }

    @Override public void dispose() {
      disposed = true;
      handler.removeCallbacksAndMessages(this);
    }

    @Override public boolean isDisposed() {
      return disposed;
    }
  }

  public static final class HandlerAction implements Runnable, Disposable {
    public final ResourceWrapper action;
    public final Handler handler;

    public volatile boolean cancelled;

    public HandlerAction(ResourceWrapper action, Handler handler) {
      this.action = action;
      this.handler = handler;
    }

    @Override public void run() {
      try{
        action.call();
      }catch (Throwable e) {
        IllegalStateException ex;
        // Errors of the unhandled-error type get a message that asks for onError handling; all
        // other errors are reported as fatal.
        if (e instanceof UnhandledErrorException) {
          ex = new IllegalStateException(
              "Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
        } else {
          ex = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
        }
        ErrorHooks.getInstance().getErrorHandler().onError(ex);
        Thread thread = Thread.currentThread();
        // After the error hook, the exception also goes to the current thread's uncaught-exception
        // handler instead of being swallowed.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
      }
    }

    /**
     * Removes only this runnable from the handler; the flag just reports that it was disposed.
     */
    @Override public void dispose() {
      cancelled = true;
      handler.removeCallbacks(this);
    }

    @Override public boolean isDisposed() {
      return cancelled;
    }
  }
}
