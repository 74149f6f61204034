package com.google.firebase.components;

/**
 * Stand-in for com.google.firebase:firebase-components (not served here): builds one component from
 * the container that holds its dependencies.
 */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
