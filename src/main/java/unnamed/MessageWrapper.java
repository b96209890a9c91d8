/*
 * Forwards a GeneratedMessage to the AbstractMessage constructor and adds no members of its own.
 */
package unnamed;

public final class MessageWrapper extends AbstractMessage {
    // Always throws
    public MessageWrapper() {
        super(null);
        throw null;
    }

    public MessageWrapper(GeneratedMessage message) {
        super(message);
    }
}
