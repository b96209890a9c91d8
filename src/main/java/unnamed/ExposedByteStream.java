/*
 * ByteArrayOutputStream whose getBuffer returns the internal array itself rather than a copy; only
 * the first size() bytes are written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteStream extends ByteArrayOutputStream {
    public ExposedByteStream(int i) {
        super(i);
    }

    public final byte[] getBuffer() {
        byte[] bArr = this.buf;
        return bArr;
    }
}
