/*
 * Default provider that makes a new decode.DecodeOptions on every get.
 */
package app.decoding;

import app.di.AppBindings.ValueProvider;

public final class DecodeOptions {
    public static final ValueProvider DEFAULT = decode.DecodeOptions::new;
}
