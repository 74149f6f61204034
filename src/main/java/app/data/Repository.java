package app.data;

/**
 * Source of remote values for preference items that name a remote key.
 */
public interface Repository {
    /**
     * The remote value under key, or null when there is none.
     */
    Object get(String key);
}
