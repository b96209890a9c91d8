package unnamed;

/**
 * Abstract base class holding a content type, a content encoding and a chunked flag.
 */
public abstract class AbstractSlotPair implements ContentSource {
    /**
     * Subclasses fill these public fields directly; the final getters below return them unchanged.
     */
    public ContentHeader primary;
    public ContentHeader secondary;
    public boolean active;

    @Override
    public final ContentHeader getContentType() {
        return primary;
    }

    @Override
    public final ContentHeader getContentEncoding() {
        return secondary;
    }

    @Override
    public final boolean isChunked() {
        return active;
    }
}
