/*
 * Declares a single setter through which an Android Context is handed in.
 */
package app.di;

import android.content.Context;

/** Ads-SDK internal, reached by no screen: handed a context. */
public interface ContextReceiver {
    void setContext(Context context);
}
