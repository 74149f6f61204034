package app.core;

import javax.inject.Provider;

/**
 * Each instance builds its own graph. UiUtils.getComponentManager keeps one shared instance.
 */
public final class ComponentGraph {
    public Provider<ComponentManager> componentProvider;

    public ComponentGraph() {
        // One manager per graph, so every get() returns the same hub.
        ComponentManager manager = new ComponentManager();
        this.componentProvider = () -> manager;
    }
}
