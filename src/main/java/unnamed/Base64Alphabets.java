/*
 * Holds the bytes of the standard Base64 alphabet (A–Z, a–z, 0–9, '+', '/'), computed once when
 * the class loads.
 */
package unnamed;

public final class Base64Alphabets {
   public static final byte[] STANDARD_ALPHABET;

   static {
      ByteStringValue defaultValue = ByteStringValue.DEFAULT;
      // 64 symbols; each byte's index is its 6-bit Base64 value.
      STANDARD_ALPHABET = ((ByteStringValue.Encoder)null).encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
      ((ByteStringValue.Encoder)null).encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
