/*
 * Byte string over one whole array: reads, length and hashing address the array from index 0, and
 * writing to an output passes the full array. Substrings get their length from sn9.i and come back
 * as the shared sn9.b when empty, or as a pn9 over the same array with a start offset. Equality
 * compares arrays directly for ArrayByteString, uses the offset for pn9, and hands any other kind
 * back to that kind's own h.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayByteString extends qn9 {
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final byte a(int index) {
        return this.bytes[index];
    }

    @Override
    public final int b(int hash, int length) {
        // The running hash starts from the caller's value and covers indexes 0 to length - 1.
        return yo9.a(hash, 0, length, this.bytes);
    }

    @Override
    public final int c() {
        return this.bytes.length;
    }

    @Override
    public final qn9 d(int beginIndex, int endIndex) {
        byte[] bytes = this.bytes;
        int length = sn9.i(beginIndex, endIndex, bytes.length);
        // A zero length from sn9.i returns the shared sn9.b instead of a new object.
        return length == 0 ? sn9.b : new pn9(bytes, beginIndex, length);
    }

    @Override
    public final void f(int length, byte[] target) {
        // Copies the first length bytes into target, starting at index 0 of both; a length beyond
        // either array's size makes System.arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(this.bytes, 0, target, 0, length);
    }

    @Override
    public final void g(un9 output) {
        byte[] bytes = this.bytes;
        output.c(bytes, 0, bytes.length);
    }

    @Override
    public final boolean h(sn9 other) {
        boolean isArray = other instanceof ArrayByteString;
        byte[] bytes = this.bytes;
        if (isArray) {
            return Arrays.equals(bytes, ((ArrayByteString) other).bytes);
        }
        // For a pn9, the other's length is read from h and its start offset from g into its array
        // f. A receiver longer than that throws IllegalArgumentException; otherwise this array is
        // compared with length bytes of f starting at g.
        boolean isBounded = other instanceof pn9;
        if (isBounded) {
            pn9 bounded = (pn9) other;
            int otherLength = bounded.h;
            int length = bytes.length;
            if (length > otherLength) {
                throw new IllegalArgumentException("Length too large: " + length + length);
            }
            if (length <= otherLength) {
                if (isArray) {
                    return sn9.m(0, 0, length, bytes, ((ArrayByteString) other).bytes);
                }
                if (isBounded) {
                    byte[] otherBytes = bounded.f;
                    return sn9.m(0, bounded.g, length, bytes, otherBytes);
                }
                return other.d(0, length).equals(d(0, length));
            }
            ErrorUtils.fail(MessageUtils.formatPair(length, otherLength, "Ran off end of other: 0, ", ", "));
            return false;
        }
        // Any other kind reverses the call, so that kind's own h does the comparison.
        return other.h(this);
    }
}
