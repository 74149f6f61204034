package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase A/B testing's registrar (not served here): makes the A/B testing component,
 * which only keeps the context it gets from the container.
 */
public final class AbtRegistrar {
    public static Context createComponent(ComponentContainer container) {
        return container.get(Context.class);
    }
}
