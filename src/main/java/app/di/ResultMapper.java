package app.di;

import app.concurrent.PendingResult;
import app.model.SessionEntry;

public final class ResultMapper implements AsyncMapper {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public final PendingResult map(Object obj) {
        SessionEntry dtoSession = (SessionEntry) obj;
        // A missing entry still completes immediately, carrying no payload and code -1.
        if (dtoSession == null) {
            return Results.immediate(new MappedResult(null, -1));
        }
        return Results.immediate(new MappedResult(dtoSession.payload, dtoSession.code));
    }
}
