/*
 * Two providers that each return a new empty ArrayList on every get.
 */
package app.common;

import java.util.ArrayList;

import app.di.AppBindings.ValueProvider;

public final class CommonBindings {
    public static final ValueProvider DEFAULT = () -> new ArrayList<>();
    public static final ValueProvider FALLBACK = () -> new ArrayList<>();
}
