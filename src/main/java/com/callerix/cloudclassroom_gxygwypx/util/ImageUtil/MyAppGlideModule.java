/*
 * An empty final subclass of ContextReceiver that adds no members of its own.
 */
package com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

import receiver.ContextReceiver;

public final class MyAppGlideModule extends ContextReceiver {
}
