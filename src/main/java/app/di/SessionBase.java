package app.di;

import app.internal.AccessMarker;

public final class SessionBase extends MessageBuilderBase implements MessageView {
    public SessionBase() {
        super(SessionMessage.defaultInstance());
    }

    /**
     * This overload starts from PlainMessage's default instance instead of SessionMessage's.
     */
    public SessionBase(AccessMarker marker) {
        super(PlainMessage.defaultInstance());
    }
}
