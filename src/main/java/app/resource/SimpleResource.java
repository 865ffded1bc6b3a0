package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple {@link Resource} implementation that wraps an existing class that does not need to be
 * pooled or reused.
 *
 * <p> If your wrapped class needs to be cleared, don't use {@link SimpleResource} use another
 * implementation. {@link Resource#get()} returns the wrapped object, {@link Resource#recycle()} is
 * a no op and {@link Resource#getSize()} returns 1.</p>
 *
 * @param <T> The type of object wrapped by this resource.
 */
public class SimpleResource<T> implements Resource<T> {
  public final T value;

  public SimpleResource(@NonNull  T value) {
    // getResourceClass calls value.getClass(), so value must not be null.
    this.value = Preconditions.checkNotNull(value);
  }

  @NonNull @Override
  public Class<T> getResourceClass() {
    // Reports the runtime class of value, which may be a subclass of T.
    return (Class<T>) value.getClass();
  }

  @NonNull @Override
  public final T get() {
    return value;
  }

  @Override public final int getSize() {
    return 1;
  }

  /**
   * Nothing to release; the wrapped object stays as it is.
   */
  @Override public void recycle() {

  }
}
