/*
 * A Binding over the given dependencies; it adds nothing to AppBindings.Binding.
 */
package app.session;

import app.di.AppBindings;

public final class SessionFactory extends AppBindings.Binding {
    public SessionFactory(Object... dependencies) {
        super(dependencies);
    }
}
