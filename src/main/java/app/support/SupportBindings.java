/*
 * The DEFAULT provider gives a new, empty ArrayList each time it is asked.
 */
package app.support;

import java.util.ArrayList;

import app.di.AppBindings.ValueProvider;

public final class SupportBindings {
    public static final ValueProvider DEFAULT = () -> new ArrayList<>();
}
