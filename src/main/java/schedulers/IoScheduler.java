package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Where RxObservable chains do blocking work (files, database, network): RxJava 2's IO thread pool. */
public final class IoScheduler {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
