/*
 * Holds, in a final field set by the constructor, the Messenger whose send method takes a raw Map
 * message.
 */
package app.di;

import java.util.Map;

/**
 * The validator page's host: messages to the page go through its messenger.
 */
public final class ValidatorHost {
    public final Messenger messenger;

    public ValidatorHost(Messenger messenger) {
        this.messenger = messenger;
    }

    public interface Messenger {
        void send(Map message);
    }
}
