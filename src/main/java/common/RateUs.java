/*
 * An eager singleton: the one instance is created when the class loads, and getInstance always
 * returns it.
 */
package common;

/**
 * The rate-us prompt's shared instance. Its state lives in the common preferences (see
 * app.util.RateUsPrefs).
 */
public final class RateUs {
    private static final RateUs INSTANCE = new RateUs();

    public static RateUs getInstance() {
        return INSTANCE;
    }
}
