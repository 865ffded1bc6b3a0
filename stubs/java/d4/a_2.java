// Stand-in for RxJava 1's `Schedulers` under the obfuscated name the code uses (d4.a_2):
// c = io. Hands on to the served RxJava 1.3.8.
package d4;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler c() {
        return Schedulers.io();
    }
}
