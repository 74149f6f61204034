/*
 * Caches one value per loader. get is synchronized, so the factory runs only once as long as it
 * returns non-null.
 */
package cache;

/**
 * Builds its value with the factory on the first get and hands out that same value afterwards.
 */
public final class LazyLoader<V, A> {
    public interface Factory<V, A> {
        V create(A arg);
    }

    private final Factory<V, A> factory;
    private V value;

    public LazyLoader(Factory<V, A> factory) {
        this.factory = factory;
    }

    public synchronized V get(A arg) {
        // A null result is not cached, so the factory runs again on the next get; after a value is
        // cached, arg is ignored.
        if (value == null) {
            value = factory.create(arg);
        }
        return value;
    }
}
