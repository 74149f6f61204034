/*
 * Declares one callback that reports a validator load with a flag, a code and two strings.
 */
package app.di;

public interface SuccessHandler {
    void notifyValidatorLoaded(boolean flag, int code, String first, String second);
}
