/*
 * No method here detaches a use case, which CameraX's class can do.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for CameraX's UseCaseAttachState (CameraX is not served here): the use cases attached
 * to a camera by id, with their session configs and whether they are active.
 */
public final class UseCaseAttachState {
    public final Map<String, Entry> states = new LinkedHashMap<>();

    public static final class Entry {
        public final SessionConfig sessionConfig;
        public boolean active;

        Entry(SessionConfig sessionConfig) {
            this.sessionConfig = sessionConfig;
        }
    }

    public void setAttached(String useCaseId, SessionConfig sessionConfig) {
        states.put(useCaseId, new Entry(sessionConfig));
    }

    public boolean isAttached(String useCaseId) {
        return states.containsKey(useCaseId);
    }

    public void setInactive(String useCaseId) {
        Entry entry = states.get(useCaseId);
        if (entry != null) {
            entry.active = false;
        }
    }

    public Collection<SessionConfig> getActiveConfigs() {
        Collection<SessionConfig> configs = new ArrayList<>();
        for (Entry entry : states.values()) {
            if (entry.active) {
                configs.add(entry.sessionConfig);
            }
        }
        return configs;
    }

    public Collection<SessionConfig> getAttachedConfigs() {
        Collection<SessionConfig> configs = new ArrayList<>();
        for (Entry entry : states.values()) {
            configs.add(entry.sessionConfig);
        }
        return configs;
    }
}
