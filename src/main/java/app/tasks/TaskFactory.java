/*
 * A binding that passes its constructor dependencies unchanged to AppBindings.Binding.
 */
package app.tasks;

import app.di.AppBindings;

public final class TaskFactory extends AppBindings.Binding {
    public TaskFactory(Object... dependencies) {
        super(dependencies);
    }
}
