package app.camera;

import app.function.Mapper;

public final class ListFunction implements Mapper {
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
