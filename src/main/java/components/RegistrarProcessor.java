/*
 * Maps a Firebase ComponentRegistrar to a raw list of the components to register.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Turns a component registrar into the list of components to register.
 */
public interface RegistrarProcessor {
    List process(ComponentRegistrar componentRegistrar);
}
