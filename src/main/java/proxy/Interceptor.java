/*
 * Returns a PermissionManager.PermissionType for each proxied call; InterceptHandler acts on any
 * value other than NOT_NEED.
 */
package proxy;

import invoke.Invocation;

public interface Interceptor {
    public PermissionManager.PermissionType intercept(Invocation invocation);
}
