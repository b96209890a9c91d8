package unnamed;

import java.util.Objects;

/**
 * Only the one-argument constructor yields an instance.
 */
public final class PlaceholderSubscriber extends BaseSubscriber {
    public PlaceholderSubscriber(ProtoMessage protoMessage) {
        super(protoMessage);
    }

    public PlaceholderSubscriber() {
        // always throws a NullPointerException before the superclass is initialised
        super((ProtoMessage) Objects.requireNonNull(null));
    }
}
