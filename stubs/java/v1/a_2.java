// Stand-in for RxAndroid 2's `AndroidSchedulers` under the obfuscated name the code uses
// (v1.a_2): a = mainThread. Hands on to the served RxAndroid 2.1.1.
package v1;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
