// Stand-in for RxJava 2's `Consumer` under the obfuscated name the code uses (y1.d_2); it is
// the served RxJava 2.2.21 Consumer.
package y1;

import io.reactivex.functions.Consumer;

public interface d_2<T> extends Consumer<T> {
}
