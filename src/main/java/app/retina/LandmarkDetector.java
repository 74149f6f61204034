/*
 * An app-side Detector for landmarks; it declares no methods of its own.
 */
package app.retina;

import detector.Detector;

public interface LandmarkDetector extends Detector {
}
