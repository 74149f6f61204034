/*
 * An AppBindings.Graph built from an AppComponent; it adds nothing to its superclass.
 */
package app.screens;

import app.di.AppBindings;
import app.di.AppComponent;

public final class ScreenGraph extends AppBindings.Graph {
    public ScreenGraph(AppComponent component) {
        super(component);
    }
}
