// Stand-in for TakePhoto's `TakePhoto` interface under the obfuscated name the code uses
// (org.devio.takephoto.app.a_2): f = onPermissionsResult. Its permission type is the project's
// proxy.PermissionManager.PermissionType.
package org.devio.takephoto.app;

import proxy.PermissionManager;

public interface a_2 {

    void f(PermissionManager.PermissionType type);
}
