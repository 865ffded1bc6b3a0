package app.rx;

import java.util.concurrent.TimeUnit;

import app.resource.ResourceWrapper;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * The app's scheduler (HandlerScheduler is one): its workers run ResourceWrapper actions, now or
 * after a delay. It is an RxJava 2 Scheduler too, so RxObservable chains can run on it.
 */
public abstract class CacheKey extends Scheduler {

    @Override
    public abstract Worker createWorker();

    public abstract static class Worker extends Scheduler.Worker {

        public abstract Disposable schedule(ResourceWrapper action);

        public abstract Disposable scheduleDelayed(ResourceWrapper action, long delayTime, TimeUnit unit);

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            return scheduleDelayed(run::run, delay, unit);
        }
    }
}
