package com.google.firebase.components;

import java.util.List;

/**
 * Stand-in for com.google.firebase:firebase-components (not served here): a source of components.
 */
public interface ComponentRegistrar {
    List<?> getComponents();
}
