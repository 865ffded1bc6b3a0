package app.rx.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** The handle of work that was never scheduled: already disposed. */
public final class EmptyDisposable {

    public static Disposable getInstance() {
        return Disposables.disposed();
    }
}
