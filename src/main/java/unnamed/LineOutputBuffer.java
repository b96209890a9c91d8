/*
 * Buffers bytes in a GrowableBytes and writes them to outputStream when it fills or on flush.
 * Lines enter through writeLine or writeCharBufferLine and always end in CR LF. Without an encoder
 * each char keeps only its low byte; with one, writeChars encodes into a 1024-byte ByteBuffer that
 * drainEncoder empties into the buffer. Writes larger than bufferSize or the array's capacity
 * flush pending bytes and then go straight to the stream, so output order holds.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

public final class LineOutputBuffer implements SizedWriter {
    public static final byte[] CRLF = {13, 10};
    public final GrowableBytes buffer;
    /**
     * Fixed at 8192; writeBytes treats it as the largest write that may go through the buffer, and
     * writeByte would skip buffering if it were 0 or less.
     */
    public final int bufferSize;
    /**
     * Allocated by the first non-empty writeChars and reused by later calls.
     */
    public ByteBuffer byteBuffer;
    public final CharsetEncoder encoder;
    public OutputStream outputStream;
    public final Sink sink;

    public LineOutputBuffer(Sink sink, CharsetEncoder charsetEncoder) {
        this.buffer = new GrowableBytes();
        this.bufferSize = 8192;
        this.sink = sink;
        this.encoder = charsetEncoder;
    }

    /**
     * Writes data[0, count) and resets count to 0, keeping the array for reuse; an empty buffer
     * writes nothing.
     */
    public final void flushBuffer() throws IOException {
        GrowableBytes growableBytes = this.buffer;
        int count = growableBytes.count;
        if (count > 0) {
            byte[] data = growableBytes.data;
            Preconditions.checkNotNull(this.outputStream, "Output stream");
            this.outputStream.write(data, 0, count);
            growableBytes.count = 0;
        }
    }

    /**
     * Encoding errors are thrown via CoderResult. Otherwise flip switches to reading, every
     * encoded byte goes through writeByte, and compact returns the buffer to writing for the next
     * encode.
     */
    public final void drainEncoder(CoderResult coderResult) throws IOException {
        // An OVERFLOW result is not an error: draining frees room and the loop in writeChars
        // encodes the rest.
        if (coderResult.isError()) {
            coderResult.throwException();
        }
        ByteBuffer byteBuffer = this.byteBuffer;
        ((Buffer) byteBuffer).flip();
        while (byteBuffer.hasRemaining()) {
            writeByte(byteBuffer.get());
        }
        byteBuffer.compact();
    }

    /**
     * Stores the low 8 bits of value; a full buffer is flushed first, so the array is reused
     * rather than grown each time it fills.
     */
    public final void writeByte(int value) throws IOException {
        int size = this.bufferSize;
        if (size <= 0) {
            flushBuffer();
            this.outputStream.write(value);
            return;
        }
        GrowableBytes growableBytes = this.buffer;
        if (growableBytes.count == growableBytes.data.length) {
            flushBuffer();
        }
        int newCount = growableBytes.count + 1;
        if (newCount > growableBytes.data.length) {
            growableBytes.grow(newCount);
        }
        growableBytes.data[growableBytes.count] = (byte) value;
        growableBytes.count = newCount;
    }

    /**
     * For example, with a 8192-byte array and 8000 bytes used, a 500-byte write is more than the
     * 192 free, so the 8000 are flushed and the 500 appended.
     */
    public final void writeBytes(byte[] bytes, int offset, int length) throws IOException {
        if (bytes == null) {
            return;
        }
        int size = this.bufferSize;
        GrowableBytes growableBytes = this.buffer;
        if (length <= size && length <= growableBytes.data.length) {
            if (length > growableBytes.data.length - growableBytes.count) {
                flushBuffer();
            }
            growableBytes.append(bytes, offset, length);
            return;
        }
        flushBuffer();
        Preconditions.checkNotNull(this.outputStream, "Output stream");
        this.outputStream.write(bytes, offset, length);
    }

    public final void writeChars(CharBuffer charBuffer) throws IOException {
        if (!charBuffer.hasRemaining()) {
            return;
        }
        if (this.byteBuffer == null) {
            this.byteBuffer = ByteBuffer.allocate(1024);
        }
        CharsetEncoder charsetEncoder = this.encoder;
        // reset clears encoder state from an earlier line, and encoding passes true because each
        // call holds complete text.
        charsetEncoder.reset();
        while (charBuffer.hasRemaining()) {
            drainEncoder(charsetEncoder.encode(charBuffer, this.byteBuffer, true));
        }
        // flush emits any bytes the encoder still holds at end of input; clear readies byteBuffer
        // for the next call.
        drainEncoder(charsetEncoder.flush(this.byteBuffer));
        ((Buffer) this.byteBuffer).clear();
    }

    public final void flush() throws IOException {
        flushBuffer();
        OutputStream outputStream = this.outputStream;
        if (outputStream != null) {
            outputStream.flush();
        }
    }

    @Override // unnamed.SizedWriter
    public final int length() {
        return this.buffer.count;
    }

    /**
     * Writes the first length chars of the segment, then CR LF; a null segment writes nothing, not
     * even the line ending.
     */
    public final void writeCharBufferLine(CharSegment charSegment) throws IOException {
        if (charSegment == null) {
            return;
        }
        CharsetEncoder charsetEncoder = this.encoder;
        if (charsetEncoder == null) {
            // Without an encoder each char is stored as a single byte
            int remaining = charSegment.length;
            int offset = 0;
            // Copies chunks sized to the free space and flushes whenever the buffer fills: with an
            // 8192-byte array holding 4000 bytes, 5000 chars go as 4192 (then a flush) and 808.
            while (remaining > 0) {
                GrowableBytes growableBytes = this.buffer;
                int chunk = growableBytes.data.length - growableBytes.count;
                if (chunk > remaining) {
                    chunk = remaining;
                }
                if (chunk > 0) {
                    char[] chars = charSegment.data;
                    if (offset >= 0 && offset <= chars.length && chunk >= 0) {
                        int end = offset + chunk;
                        if (end >= 0 && end <= chars.length) {
                            if (chunk != 0) {
                                int start = growableBytes.count;
                                int newCount = start + chunk;
                                if (newCount > growableBytes.data.length) {
                                    growableBytes.grow(newCount);
                                }
                                int source = offset;
                                for (int target = start; target < newCount; target++) {
                                    growableBytes.data[target] = (byte) chars[source];
                                    source++;
                                }
                                growableBytes.count = newCount;
                            }
                        } else {
                            ComponentRegistrarAdapter.throwIndexOutOfBounds();
                            return;
                        }
                    } else {
                        ComponentRegistrarAdapter.throwIndexOutOfBounds();
                        return;
                    }
                }
                GrowableBytes growableBytes2 = this.buffer;
                if (growableBytes2.count == growableBytes2.data.length) {
                    flushBuffer();
                }
                offset += chunk;
                remaining -= chunk;
            }
        } else {
            writeChars(CharBuffer.wrap(charSegment.data, 0, charSegment.length));
        }
        writeBytes(CRLF, 0, 2);
    }

    /**
     * A null string writes nothing; an empty one writes only CR LF.
     */
    public final void writeLine(String str) throws IOException {
        if (str == null) {
            return;
        }
        if (str.length() > 0) {
            CharsetEncoder charsetEncoder = this.encoder;
            if (charsetEncoder == null) {
                for (int index = 0; index < str.length(); index++) {
                    writeByte(str.charAt(index));
                }
            } else {
                writeChars(CharBuffer.wrap(str));
            }
        }
        writeBytes(CRLF, 0, 2);
    }
}
