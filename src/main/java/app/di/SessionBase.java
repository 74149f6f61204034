package app.di;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import app.internal.AccessMarker;

public final class SessionBase extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public SessionBase() {
        super(SessionMessage.defaultInstance());
    }

    /**
     * This overload starts from SessionMessage's default instance too.
     */
    public SessionBase(AccessMarker marker) {
        super(SessionMessage.defaultInstance());
    }
}
