/*
 * Builds a 16-character string from 8 random bytes taken from the current Sentry random source,
 * with byte 6 stamped with version bits. It also offers two helpers that append a value and a
 * suffix to a builder.
 */
package unnamed;

public final class UuidGenerator implements io.sentry.util.LazyEvaluator.Evaluator {
    public static String appendObjectAndChar(StringBuilder builder, Object value, char suffix) {
        // Changes the caller's builder and returns its whole content, not just the appended part.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendBooleanAndString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public Object evaluate() {
        io.sentry.util.Random random = io.sentry.util.SentryRandom.current();
        // Only 8 bytes, which is 64 bits or half the size of a full UUID.
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        // version nibble as in a version 4 UUID
        bytes[6] &= 0xf;
        // The mask above clears the high four bits first, so the OR leaves exactly 0x4 there. For
        // example, 0xA7 becomes 0x07, then 0x47.
        bytes[6] |= 0x40;
        long value = 0L;
        for (int index = 0; index < 8; index++) {
            // The & 0xff stops sign extension of negative bytes. Byte 0 ends up in the highest
            // eight bits.
            value = value << 8 | bytes[index] & 0xff;
        }
        char[] chars = new char[16];
        io.sentry.util.w.a(chars, value);
        return new String(chars);
    }
}
