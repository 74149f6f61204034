/*
 * Protobuf-lite builder for measurement messages.
 */
package app.measurement;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * 测量消息构建器
 */
public final class MeasurementMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public MeasurementMessageBuilder() {
        // Starts building from MeasurementMessage's default instance.
        super(MeasurementMessage.getDefaultInstance());
    }
}
