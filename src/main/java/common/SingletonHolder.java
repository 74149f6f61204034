/*
 * A thread-safe lazy holder that uses double-checked locking on a volatile field. The first get
 * calls the factory under the lock, and later gets return the cached value without locking.
 */
package common;

/**
 * Creates its value with factory on the first get and hands out that same value afterwards.
 */
public final class SingletonHolder<T, A> {
    public interface Factory {
        Object create(Object argument);
    }

    private final Factory factory;
    private volatile T value;

    public SingletonHolder(Factory factory) {
        this.factory = factory;
    }

    /**
     * argument reaches the factory only on the first call.
     */
    @SuppressWarnings("unchecked")
    public T get(A argument) {
        // Reading the volatile field once into a local avoids a second volatile read on the path
        // where the value is already cached.
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    // A null from the factory is not cached, so the next get calls the factory
                    // again.
                    value = result = (T) factory.create(argument);
                }
            }
        }
        return result;
    }

    /**
     * get under the name the repository callers use.
     */
    public T createRepository(A argument) {
        return get(argument);
    }
}
