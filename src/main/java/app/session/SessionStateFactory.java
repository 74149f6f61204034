/*
 * A Binding whose get builds a new SessionState on every call and never reads its dependencies.
 */
package app.session;

import app.di.AppBindings;

public final class SessionStateFactory extends AppBindings.Binding {
    public SessionStateFactory(Object... dependencies) {
        super(dependencies);
    }

    @Override
    public Object get() {
        return new SessionState();
    }
}
