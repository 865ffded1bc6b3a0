// Stand-in for RxJava 1's `Subscription` under the obfuscated name the code uses (r3.k_2);
// it is the served RxJava 1.3.8 Subscription.
package r3;

import rx.Subscription;

public interface k_2 extends Subscription {
}
