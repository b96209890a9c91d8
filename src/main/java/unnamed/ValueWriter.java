/*
 * Closeable sink that writes bytes, doubles, longs, strings or null, each against an integer
 * index.
 */
package unnamed;

import java.io.Closeable;

public interface ValueWriter extends Closeable {
    public abstract void writeBytes(int index, byte[] value);

    public abstract void writeDouble(int index, double value);

    public abstract void writeLong(int index, long value);

    public abstract void writeNull(int index);

    public abstract void writeString(int index, String value);
}
