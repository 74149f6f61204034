/*
 * Creates the A/B-testing component through one shared instance, which passes the component
 * container to AbtRegistrar.createComponent. A static helper also turns a numeric media type into
 * a label.
 */
package app.camera.ui;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AbtComponentFactory implements ComponentFactory<Object> {
    public static final AbtComponentFactory INSTANCE = new AbtComponentFactory();

    /**
     * 1 returns "VIDEO" and 2 returns "IMAGE", the same codes GalleryItemClickListener uses for
     * its dispatch. Any other value returns the four-letter string "null", not a null reference.
     */
    public static String describeMediaType(int mediaType) {
        if (mediaType == 1) {
            return "VIDEO";
        } else if (mediaType == 2) {
            return "IMAGE";
        } else {
            return "null";
        }
    }

    @Override
    public final Object create(ComponentContainer container) {
        return AbtRegistrar.createComponent(container);
    }
}
