/*
 * Supplies message metadata for any subclass of BaseMessage by asking that class's registered
 * default instance through dynamicMethod. isSupported reports any other class as unsupported, and
 * messageInfoFor rejects it.
 */
package app.measurement;

/**
 * 内容消息创造者
 */
public final class MessageInfoFactory implements MessageInfoProvider {
    /**
     * 实例
     */
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    /**
     * 判定是否支持类型
     * @param type 类型
     */
    @Override
    public final boolean isSupported(Class type) {
        return BaseMessage.class.isAssignableFrom(type);
    }

    /**
     * 获取消息内容对象
     * @param type 测量消息类
     */
    @Override
    public final Object messageInfoFor(Class type) {
        if (!BaseMessage.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(type.getName()));
        }
        try {
            // For MeasurementMessage, argument 3 reaches case 2 of its switch on situation - 1,
            // which returns newMessageInfo. Any failure is rethrown with the type name added.
            return BaseMessage.defaultInstanceOf(type.asSubclass(BaseMessage.class)).dynamicMethod(3);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(type.getName()), e);
        }
    }
}
