/*
 * Checks script call names and argument counts, and turns numbers into integers.
 */
package app.measurement;

import java.util.List;

public final class ScriptUtils {
    public static Operation operationOf(String name) {
        try {
            // valueOf matches exact, case-sensitive constant names, so "and" fails while "AND"
            // passes.
            return Operation.valueOf(name);
        } catch (IllegalArgumentException e) {
            // Keeps the original exception as the cause.
            throw new IllegalArgumentException("Unsupported commandName type: " + name, e);
        }
    }

    public static void checkArgCount(String name, int count, List arguments) {
        if (arguments.size() != count) {
            // For example AND with 2 required and 3 given reports "AND operation requires 2
            // parameters found 3".
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + arguments.size());
        }
    }

    /** A number as an integer toward zero; NaN and zero give 0, infinities keep their sign. */
    public static double normalize(double value) {
        // -0.0 equals 0.0 here, so it also comes back as positive 0.0.
        if (Double.isNaN(value) || value == 0.0) {
            return 0.0;
        }
        if (Double.isInfinite(value)) {
            return value;
        }
        // Rounds toward zero: 3.7 gives 3.0 and -3.7 gives -1 times floor(3.7), which is -3.0.
        return Math.signum(value) * Math.floor(Math.abs(value));
    }
}
