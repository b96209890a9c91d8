/*
 * Wraps a byte and treats it as 0..255 for ordering and text, while equals and hashCode use the
 * raw byte.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@InlineValue
public final class UnsignedByte implements Comparable {

    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        byte other = ((UnsignedByte) o).value;
        // Masking with 0xff maps -1 to 255, so (byte) -1 sorts after (byte) 1.
        return Intrinsics.compare(value & (short) 0xff, other & (short) 0xff);
    }

    @Override
    public final boolean equals(Object o) {
        // Raw-byte equality agrees with compareTo, because masking maps each byte to a distinct
        // value.
        return o instanceof UnsignedByte && value == ((UnsignedByte) o).value;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public final String toString() {
        // Example: (byte) -128 prints as "128".
        return String.valueOf(value & (short) 0xff);
    }
}
