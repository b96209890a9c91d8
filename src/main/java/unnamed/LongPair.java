/*
 * Immutable holder for two long values, stored as width and height.
 */
package unnamed;

public final class LongPair {

    public final long width;
    public final long height;

    public LongPair(long width, long height) {
        this.width = width;
        this.height = height;
    }
}
