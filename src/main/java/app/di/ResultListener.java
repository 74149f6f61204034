/*
 * Declares callbacks for a response object or for a Throwable error.
 */
package app.di;

public interface ResultListener {
    void onResponse(Object response);

    void onError(Throwable throwable);
}
