/*
 * Holds only the KeyedHandler type, which stores the key its value goes under.
 */
package requests;

/** Builds requests. A KeyedHandler adds one value to a request under its key. */
public final class RequestFactory {
    public static final class KeyedHandler {
        public final String key;

        public KeyedHandler(String key) {
            this.key = key;
        }
    }
}
