/*
 * Reverses zigzag encoding. An even n maps to n/2, and an odd n maps to -(n+1)/2, so 4 becomes 2
 * and 3 becomes -2.
 */
package unnamed;

public class ZigZagUtils {
    public static int decodeInt(int n) {
        return n >>> 1 ^ -(n & 1);
    }

    public static long decodeLong(long n) {
        return n >>> 1 ^ -(n & 1L);
    }
}
