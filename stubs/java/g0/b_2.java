// Stand-in for Glide's `Transition` under the obfuscated name the code uses (g0.b_2); it is the
// served Glide 4.12.0 Transition, and `of` carries a Glide transition under this name.
package g0;

import com.bumptech.glide.request.transition.Transition;

public interface b_2<R> extends Transition<R> {

    static <R> b_2<R> of(final Transition<? super R> transition) {
        if (transition == null) {
            return null;
        }
        return (current, adapter) -> transition.transition(current, adapter);
    }
}
