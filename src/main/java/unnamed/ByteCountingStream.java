/*
 * An output stream that keeps none of the bytes written to it and only adds up how many there
 * were, so a writer's output size can be measured without storing the data.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override
    public final void write(int i) {
        this.count++;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // Checks offset and length against the array; the i3 >= 0 test catches int overflow of i +
        // i2, e.g. offset 1 with length Integer.MAX_VALUE wraps negative and is rejected instead
        // of being counted.
        if (i >= 0 && i <= bArr.length && i2 >= 0) {
            int i3 = i + i2;
            if (i3 <= bArr.length && i3 >= 0) {
                this.count += (long) i2;
                return;
            }
        }
        ComponentRegistrarAdapter.throwIndexOutOfBounds();
    }

    @Override
    public final void write(byte[] bArr) {
        this.count += (long) bArr.length;
    }
}
