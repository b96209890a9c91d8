/*
 * Serializes boxed Byte values through one shared instance and a primitive descriptor named
 * kotlin.Byte. serialize narrows any Number with byteValue, so out-of-range values wrap: 300
 * becomes 44. deserialize boxes the decoded byte.
 */
package unnamed;

public final class ByteSerializer implements ValueSerializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Byte", PrimitiveKind.ByteKind.INSTANCE);

    @Override
    public final DescriptorInfo getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        encoder.encodeByte(((Number) obj).byteValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Byte.valueOf(decoder.decodeByte());
    }
}
