// Stand-in for RxJava 1's `Single` under the obfuscated name the code uses (r3.h_2);
// a_2 = Single.OnSubscribe. It is a served RxJava 1.3.8 Single.
package r3;

import rx.Single;

public class h_2<T> extends Single<T> {

    public interface a_2<T> extends Single.OnSubscribe<T> {
    }

    protected h_2(a_2<T> onSubscribe) {
        super(onSubscribe);
    }
}
