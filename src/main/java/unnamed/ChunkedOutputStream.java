/*
 * Writes bytes to the sink in the framing of HTTP chunked transfer encoding: each chunk is its
 * size in hexadecimal, then the bytes, then an empty string. Small writes collect in a 2048-byte
 * buffer, and a write that would fill it is sent at once as a single chunk together with what is
 * buffered. flush sends any pending chunk and then calls the sink's a. close sends the pending
 * chunk and the terminating "0" chunk once and then calls a; later writes go to StreamErrors.fail.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ChunkedOutputStream extends OutputStream {
    /**
     * Count of buffered bytes not yet sent; it stays below 2048 between calls.
     */
    public int bufferLength = 0;
    public boolean trailerWritten = false;
    public boolean closed = false;
    public final byte[] buffer = new byte[2048];
    public final eb7 sink;

    public ChunkedOutputStream(eb7 sink) {
        this.sink = sink;
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
            // trailerWritten keeps the terminating chunk from being sent twice.
            if (!this.trailerWritten) {
                this.flushBuffer();
                this.sink.h("0");
                this.sink.h("");
                this.trailerWritten = true;
            }
            this.sink.a();
        }
    }


    public final void flushBuffer() throws IOException {
        int length = this.bufferLength;
        // An empty buffer sends nothing, since a zero size line would mark the end of the body in
        // chunked encoding.
        if (length > 0) {
            this.sink.h(Integer.toHexString(length));
            this.sink.e(this.buffer, 0, this.bufferLength);
            this.sink.h("");
            this.bufferLength = 0;
        }
    }

    @Override
    public final void flush() throws IOException {
        this.flushBuffer();
        this.sink.a();
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        if (!this.closed) {
            // Example: with 2000 bytes buffered, a write of 100 finds room for only 48, so one
            // chunk of 2100 bytes goes out with the size line "834". A write of exactly the free
            // space also takes this path, so this method never leaves the buffer full.
            if (length >= this.buffer.length - this.bufferLength) {
                this.sink.h(Integer.toHexString(this.bufferLength + length));
                this.sink.e(this.buffer, 0, this.bufferLength);
                this.sink.e(data, offset, length);
                this.sink.h("");
                this.bufferLength = 0;
            } else {
                System.arraycopy(data, offset, this.buffer, this.bufferLength, length);
                this.bufferLength += length;
            }
            return;
        }
        StreamErrors.fail("Attempted write to closed stream.");
    }

    @Override
    public final void write(byte[] data) throws IOException {
        this.write(data, 0, data.length);
    }

    @Override
    public final void write(int value) throws IOException {
        if (!this.closed) {
            this.buffer[this.bufferLength] = (byte) value;
            int newLength = this.bufferLength + 1;
            this.bufferLength = newLength;
            // Single-byte writes can fill the buffer to 2048, and it is then sent at once as one
            // chunk with the size line "800".
            if (newLength == this.buffer.length) {
                this.flushBuffer();
            }
            return;
        }
        StreamErrors.fail("Attempted write to closed stream.");
    }
}
