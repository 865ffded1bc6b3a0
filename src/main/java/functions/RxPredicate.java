package functions;

import io.reactivex.functions.Predicate;

/** A filter step of an RxObservable chain: only values it passes go on. */
public interface RxPredicate<T> extends Predicate<T> {

    @Override
    boolean test(T t);
}
