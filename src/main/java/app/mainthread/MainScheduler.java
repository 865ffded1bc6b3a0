package app.mainthread;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.CacheKey;
import app.singleton.LazyReference;

/**
 * Provides the {@link CacheKey} which schedules actions on the {@link Looper} associated with the
 * main UI application thread.
 */
public final class MainScheduler {
  /**
   * Holds the single shared instance; getInstance fills it only through compare-and-set.
   */
  public static final AtomicReference<MainScheduler> instance = new AtomicReference<>();

  public final CacheKey scheduler;

  public MainScheduler() {
    // prefer the scheduler supplied by the hooks, otherwise fall back to the main looper
    CacheKey main = LazyReference.getInstance().getValue().getKey();
    if (main != null) {
      this.scheduler = main;
    } else {
      this.scheduler = new HandlerScheduler(Looper.getMainLooper());
    }
  }

  public static MainScheduler getInstance () {
    // Racing threads may each build an instance, but only the first one stored is ever returned
    // and the others are dropped.
    for (;;) {
      MainScheduler current = instance.get();
      if (current != null) {
        return current;
      }
      MainScheduler next = new MainScheduler();
      if (instance.compareAndSet(null, next)) {
        return next;
      }
    }
  }

  /** Returns the scheduler bound to the main thread. */
  public static CacheKey getScheduler() {
    return getInstance().scheduler;
  }
}
