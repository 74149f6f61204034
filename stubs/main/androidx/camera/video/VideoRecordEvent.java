package androidx.camera.video;

/** Stand-in for CameraX's VideoRecordEvent (CameraX is not served here): only the finished event. */
public abstract class VideoRecordEvent {
    VideoRecordEvent() {
    }

    public static final class Finalize extends VideoRecordEvent {
        private final OutputResults outputResults;

        Finalize(OutputResults outputResults) {
            this.outputResults = outputResults;
        }

        /**
         * CameraX's Finalize also reports errors; this stub cannot.
         */
        public OutputResults getOutputResults() {
            return outputResults;
        }
    }
}
