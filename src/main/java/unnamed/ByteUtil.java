/*
 * Static helpers for comparing byte-array ranges, checking offset and count bounds, and formatting
 * bytes and ints as hex digits.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class ByteUtil {
    public static final int SEED = -1234567890;

    /**
     * Compares i3 bytes from offset i in bArr with those from offset i2 in bArr2; a count of 0
     * returns true, and offsets past either array throw from the array access.
     */
    public static final boolean rangeEquals(int i, int i2, int i3, byte[] bArr, byte[] bArr2) {
        bArr.getClass();
        bArr2.getClass();
        for (int i4 = 0; i4 < i3; i4++) {
            if (bArr[i4 + i] != bArr2[i4 + i2]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long j, long j2, long j3) {
        // The OR of offset and count is negative if either one is, and the subtraction avoids
        // overflowing offset plus count; e.g. size 10, offset 8, count 3 fails because 10 - 8 < 3.
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            StringBuilder b1 = TextBuilders.create(j, "size=", " offset=");
            b1.append(j2);
            b1.append(" byteCount=");
            b1.append(j3);
            throw new ArrayIndexOutOfBoundsException(b1.toString());
        }
    }

    public static final String byteToHex(byte b) {
        char[] cArr = HexDigits.CHARS;
        // High nibble first; the mask after the shift drops sign bits, so (byte) -1 indexes entry
        // 15 twice.
        return new String(new char[]{cArr[(b >> 4) & 15], cArr[b & 15]});
    }

    public static final String intToHex(int i) {
        if (i == 0) {
            return "0";
        }
        char[] cArr = HexDigits.CHARS;
        char[] cArr2 = {cArr[(i >> 28) & 15], cArr[(i >> 24) & 15], cArr[(i >> 20) & 15], cArr[(i >> 16) & 15], cArr[(i >> 12) & 15], cArr[(i >> 8) & 15], cArr[(i >> 4) & 15], cArr[i & 15]};
        int i2 = 0;
        // Skips leading entries equal to '0', keeping at least the last digit because zero is
        // returned above.
        while (i2 < 8 && cArr2[i2] == '0') {
            i2++;
        }
        return StringsKt.concatToString(cArr2, i2, 8);
    }
}
