package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {

    public static final byte highBitsMask;

    public static final byte lowBitsMask;

    /**
     * Builds a 22-character URL-safe id that keeps all 128 UUID bits.
     */
    public static String generate() {

        // Generate a random uuid
        UUID uuid = UUID.randomUUID();

        long msb = uuid.getMostSignificantBits();
        long lsb = uuid.getLeastSignificantBits();

        // Both halves of the UUID plus one spare byte
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(msb);
        buffer.putLong(lsb);
        byte[] array = buffer.array();

        // Move the first byte to the end and give the first byte fixed high bits
        array[16] = array[0];
        // The new first byte is 0111 plus the old low nibble, so every id starts with the same
        // character.
        array[0] = (byte) (array[16] & lowBitsMask | highBitsMask);

        // URL-safe Base64 without padding or line wraps
        byte[] encodedBytes = Base64.encode(array, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        String id = new String(encodedBytes, Charset.defaultCharset());

        // 17 bytes encode to 23 chars. 22 chars hold 132 bits and drop only byte 16's low nibble,
        // which byte 0 already keeps.
        return id.substring(0, 22);
    }

    static {
        highBitsMask = Byte.parseByte("01110000", 2);
        lowBitsMask = Byte.parseByte("00001111", 2);
    }
}
