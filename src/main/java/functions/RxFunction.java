package functions;

import io.reactivex.functions.Function;

/** A map step of an RxObservable chain. */
public interface RxFunction<T, R> extends Function<T, R> {

    @Override
    R apply(T t);
}
