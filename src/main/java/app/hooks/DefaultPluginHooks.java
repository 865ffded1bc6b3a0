/*
 * Singleton PluginHooks that keeps every inherited hook's pass-through behavior unchanged.
 */
package app.hooks;

public final class DefaultPluginHooks extends PluginHooks {
  public static final DefaultPluginHooks INSTANCE = new DefaultPluginHooks();

    public static PluginHooks getInstance() {
    return INSTANCE;
  }
}
