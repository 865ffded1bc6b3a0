// Stand-in for Glide's `Resource` under the obfuscated name the code uses (n.v_2); it is the
// served Glide 4.12.0 Resource, and `of` carries a Glide resource under this name.
package n;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface v_2<Z> extends Resource<Z> {

    static <Z> v_2<Z> of(final Resource<Z> resource) {
        if (resource instanceof v_2) {
            return (v_2<Z>) resource;
        }
        return new v_2<Z>() {
            @NonNull
            @Override
            public Class<Z> getResourceClass() {
                return resource.getResourceClass();
            }

            @NonNull
            @Override
            public Z get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }
}
