/*
 * An empty subclass of AndroidX FileProvider; it adds no members, so it behaves exactly as
 * FileProvider does.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
