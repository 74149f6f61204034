package app.measurement;

/**
 * 默认实例持有类
 */
public final class DefaultInstanceHolder extends MessageBuilder implements MessageInterface {
    public DefaultInstanceHolder() {
        super(EventMessage.getDefaultInstance());
    }
}
