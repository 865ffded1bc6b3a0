// Stand-in for RxJava 1's `Func1` under the obfuscated name the code uses (v3.e_2); it is the
// served RxJava 1.3.8 Func1.
package v3;

import rx.functions.Func1;

public interface e_2<T, R> extends Func1<T, R> {
}
