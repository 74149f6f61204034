package app.camera;

import androidx.arch.core.util.Function;

public final class ListFunction implements Function {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final ListFunction INSTANCE = new ListFunction();

    @Override
    public Object apply(Object input) {
        // The given list is ignored; nothing is mapped.
        return null;
    }
}
