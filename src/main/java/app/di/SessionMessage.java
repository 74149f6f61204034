package app.di;

import app.measurement.BaseMessage;

/** A session message; it carries no fields of its own. */
public final class SessionMessage extends BaseMessage {
    private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();

    static { registerDefaultInstance(SessionMessage.class, DEFAULT_INSTANCE); }

    public static SessionMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int situation) {
        switch (situation - 1) {
            case 0:
                return ((byte) 1);
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new SessionMessage();
            case 4:
                return new SessionMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
