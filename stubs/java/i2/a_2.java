// Stand-in for RxJava 2's `Schedulers` under the obfuscated name the code uses (i2.a_2):
// b = io. Hands on to the served RxJava 2.2.21.
package i2;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler b() {
        return Schedulers.io();
    }
}
