package app.singleton;

import app.rx.CacheKey;

import app.resource.ResourceWrapper;

/**
 * No-op defaults behind one shared instance: transform returns its argument unchanged, and getKey
 * returns null.
 */
public class DefaultOptions {

    public static final DefaultOptions INSTANCE = new DefaultOptions();

    public static DefaultOptions getInstance() {
        return INSTANCE;
    }

    public ResourceWrapper transform(ResourceWrapper resource) {
        return resource;
    }

    public CacheKey getKey() {
        return null;
    }
}
