package app.measurement;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * 默认实例持有类
 */
public final class DefaultInstanceHolder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public DefaultInstanceHolder() {
        super(MeasurementMessage.getDefaultInstance());
    }
}
