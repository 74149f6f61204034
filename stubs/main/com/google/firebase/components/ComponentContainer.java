package com.google.firebase.components;

/**
 * Stand-in for com.google.firebase:firebase-components (not served here): hands out the components a
 * factory depends on.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
