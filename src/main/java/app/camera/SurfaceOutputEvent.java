/*
 * Carries one SurfaceOutput event with its code and surface output, with equals and hashCode
 * computed from those two values.
 */
package app.camera;

import androidx.camera.core.SurfaceOutput;

public final class SurfaceOutputEvent extends SurfaceOutput.Event {
    public final int eventCode;
    public final SurfaceOutput surfaceOutput;

    public SurfaceOutputEvent(SurfaceOutput surfaceOutput) {
        // Every instance built here reports event code 0; no constructor accepts another code.
        this.eventCode = 0;
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public int getEventCode() {
        return eventCode;
    }

    @Override
    public SurfaceOutput getSurfaceOutput() {
        return surfaceOutput;
    }

    @Override
    public String toString() {
        return "Event{" + "eventCode=" + eventCode + ", surfaceOutput=" + surfaceOutput + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any SurfaceOutput.Event by its getters, so the code and output decide equality,
        // not the class.
        if (o instanceof SurfaceOutput.Event) {
            SurfaceOutput.Event that = (SurfaceOutput.Event) o;
            return eventCode == that.getEventCode() && surfaceOutput.equals(that.getSurfaceOutput());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= eventCode;
        h$ *= 1000003;
        h$ ^= surfaceOutput.hashCode();
        return h$;
    }
}
