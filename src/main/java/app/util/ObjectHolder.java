package app.util;

/**
 * Hands one object from one screen to the next (the category JSON from CategoryObjectFragment to
 * CategoryChildObjectActivity): store() keeps it, take() returns it and empties the holder.
 */
public class ObjectHolder {

    public static final ObjectHolder INSTANCE = new ObjectHolder();

    public Object value;

    public static ObjectHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void store(Object value) {
        this.value = value;
    }

    public synchronized Object take() {
        Object taken = value;
        value = null;
        return taken;
    }
}
