/*
 * A protobuf-lite builder for SessionMessage. Each constructor passes SessionMessage's shared
 * default instance to the superclass, so every build begins from that message, which has no fields
 * of its own.
 */
package app.di;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import app.internal.AccessMarker;

public final class SessionMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public SessionMessageBuilder() {
        super(SessionMessage.defaultInstance());
    }

    /**
     * This overload starts from SessionMessage's default instance too.
     */
    public SessionMessageBuilder(AccessMarker marker) {
        super(SessionMessage.defaultInstance());
    }
}
