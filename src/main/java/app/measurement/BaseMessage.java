/*
 * Adapts protobuf-lite's dynamic dispatch to a single number-based method that the message classes
 * implement, and looks up default instances.
 */
package app.measurement;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

/**
 * The base of the measurement messages: protobuf-lite's message, whose generated-code calls the
 * messages take by number (the method's position in MethodToInvoke, plus one).
 */
public abstract class BaseMessage extends GeneratedMessageLite {
    public abstract Object dynamicMethod(int situation);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Both arguments are dropped; the first MethodToInvoke constant reaches subclasses as 1,
        // the second as 2.
        return dynamicMethod(method.ordinal() + 1);
    }

    public static BaseMessage defaultInstanceOf(Class<? extends BaseMessage> type) {
        // Returns the registered default instance for the given message class.
        return Internal.getDefaultInstance(type);
    }
}
