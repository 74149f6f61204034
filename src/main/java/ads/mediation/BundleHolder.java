/*
 * Wraps one Bundle in a final public field so it can be handed around as a single object.
 */
package ads.mediation;

import android.os.Bundle;

public final class BundleHolder {
    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
    public final Bundle bundle;
}
