/*
 * Holds a window into a ByteBuffer (start offset, vtable offset and length) and reads shorts
 * relative to its start. The constructor creates the shared Defaults instance if none exists yet.
 */
package unnamed;

import java.nio.ByteBuffer;

public class FlatTable {
    public ByteBuffer buffer;
    public int offset;
    public int vtableOffset;
    public int length;

    public FlatTable() {
        if (Defaults.instance == null) {
            Defaults.instance = new Defaults();
        }
    }

    public final int readShort(int offset) {
        // Offsets at or past length read as 0. For example, with length 6, readShort(6) returns 0,
        // while readShort(4) reads two bytes at offset + 4.
        if (offset < this.length) {
            return buffer.getShort(this.offset + offset);
        } else
            return 0;
    }
}
