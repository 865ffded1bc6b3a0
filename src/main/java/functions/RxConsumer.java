package functions;

import io.reactivex.functions.Consumer;

/** Takes each value (or the error) at the end of an RxObservable chain. */
public interface RxConsumer<T> extends Consumer<T> {

    @Override
    void accept(T t);
}
