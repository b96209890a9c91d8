package unnamed;

/**
 * Per-message-type operations: equality, hashing, size, initialization check, freezing, and
 * merging from a buffer, a byte range or another message.
 */
public interface RecordSchema<T> {
    boolean equals(ProtoMessage message, ProtoMessage other);

    int getSerializedSize(ProtoMessage message);

    int hashCode(ProtoMessage message);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void mergeFrom(Object message, WireBuffer buffer);

    void mergeFrom(Object message, byte[] data, int offset, int limit, DecodeState state);

    void mergeFrom(Object message, Object other);

    ProtoMessage newInstance();
}
