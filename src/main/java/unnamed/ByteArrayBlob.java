/*
 * Wraps a byte array in BytesBase and supplies its header bytes through ByteCodec.decode.
 */
package unnamed;

public final class ByteArrayBlob extends BytesBase {
    @Override
    public final byte[] headerBytes() {
        return ByteCodec.decode("");
    }

    public ByteArrayBlob(byte[] data) {
        super(data);
    }
}
