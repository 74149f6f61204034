/*
 * Marks detector types. It adds nothing to FragmentHelper.
 */
package detector;

import app.support.FragmentHelper;

public interface Detector extends FragmentHelper {
}
