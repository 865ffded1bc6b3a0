package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A default identity Transformation that returns the given {@link Resource} with no modification.
 */
public final class IdentityTransformation<T> implements Transformation<T>{
  /**
   * One stateless instance serves every T, because transform never looks at the resource type.
   */
  public static final Transformation<?> instance = new IdentityTransformation<>();

  /** get an identity transformation */
  @NonNull
  public static <T> IdentityTransformation<T> getInstance() {
    // The unchecked cast holds for any T because transform returns its input unchanged.
    return (IdentityTransformation<T>) instance;
  }

  @NonNull @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int
      outWidth, int outHeight) {
    return resource;
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // do nothing, this transformation does not change and does not affect the key
  }
}
