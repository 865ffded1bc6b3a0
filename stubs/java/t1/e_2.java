// Stand-in for RxJava 2's `ObservableOnSubscribe` under the obfuscated name the code uses
// (t1.e_2): a = subscribe. t1.c_2.c hands it to the served RxJava 2.2.21 Observable.create.
package t1;

public interface e_2<T> {

    void a(d_2<T> emitter) throws Exception;
}
