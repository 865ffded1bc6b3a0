package app.resource;

/** An action a scheduler worker runs (see app.rx.CacheKey.Worker). */
public interface ResourceWrapper {

    void call();
}
