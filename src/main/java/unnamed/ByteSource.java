package unnamed;

/**
 * Being AutoCloseable, a source can be used in try-with-resources.
 */
public interface ByteSource extends AutoCloseable {
    /**
     * Reads up to byteCount bytes into the sink buffer.
     */
    long read(SegmentBuffer sink, long byteCount);
}
