/*
 * Buffered reader over an InputStream that serves single bytes, byte ranges and whole lines from
 * an 8192-byte array. position and limit bound the unread bytes; fillBuffer moves them to the
 * front and reads more, and each read method advances position. readLine scans for an LF byte,
 * gathers partial lines in lineBuffer across refills, strips a trailing LF or CRLF, and appends
 * the line as raw bytes or through the optional CharsetDecoder. input is not set by the
 * constructor and must be assigned before the first read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

public final class ByteLineReader implements BufferInfo {
    public final byte[] buffer;
    public int position;
    public int limit;
    public final int chunkSize;
    public InputStream input;
    public final TransportMetrics callback;
    public final ReadConstraints lock;
    public final ByteArrayBuffer lineBuffer;
    public final CharsetDecoder decoder;
    public CharBuffer charBuffer;

    public ByteLineReader(TransportMetrics callback, ReadConstraints lock, CharsetDecoder decoder) {
        this.buffer = new byte[8192];
        this.position = 0;
        this.limit = 0;
        this.chunkSize = 512;
        this.callback = callback;
        this.lock = lock;
        this.lineBuffer = new ByteArrayBuffer();
        this.decoder = decoder;
    }

    /**
     * Returns the count just read, or -1 at end of stream with limit left as it was. Example:
     * position 8000 and limit 8192 move 192 bytes to index 0, leaving 8000 bytes of space for the
     * read.
     */
    public final int fillBuffer() throws IOException {
        int start = this.position;
        byte[] bytes = this.buffer;

        // Move the unread bytes to the front before reading more
        if (start > 0) {
            int len = this.limit - start;
            if (len > 0) {
                System.arraycopy(bytes, start, bytes, 0, len);
            }
            this.position = 0;
            this.limit = len;
        }

        int len = this.limit;
        int space = bytes.length - len;
        Asserts.notNull(input, "Input stream");
        int numRead = this.input.read(bytes, len, space);
        if (numRead == -1) {
            return -1;
        }
        this.limit = len + numRead;

        this.callback.getClass();
        return numRead;
    }

    public final boolean hasBuffered() {
        return position < limit;
    }

    /**
     * Returns the next byte as 0 to 255, or -1 when the stream ends with nothing buffered; it
     * loops because a refill that reads zero bytes still leaves nothing to serve.
     */
    public final int readByte() throws IOException {
        boolean hasBuffered;
        do {
            hasBuffered = !hasBuffered();
            if (hasBuffered) {
                if (fillBuffer() == -1) {
                    return -1;
                }
                hasBuffered = !hasBuffered();
            }
        } while (hasBuffered);

        int index = this.position;
        this.position = index + 1;
        return this.buffer[index] & 0xFF;
    }

    /**
     * A null destination returns 0. Buffered bytes are served first, capped by both length and
     * what is buffered, so a call can return fewer bytes than asked.
     */
    public final int readBytes(byte[] destination, int offset, int length) throws IOException {
        if (destination == null) {
            return 0;
        }
        if (!hasBuffered()) {
            // Large reads go straight to the stream
            if (length > this.chunkSize) {
                Asserts.notNull(input, "Input stream");
                // The stream's own result is returned as is, which may be a short count or -1 at
                // end of stream.
                int numRead = input.read(destination, offset, length);
                if (numRead > 0) {
                    this.callback.getClass();
                }
                return numRead;
            }
            while (!hasBuffered()) {
                if (fillBuffer() == -1) {
                    return -1;
                }
            }
        }
        int min = Math.min(length, limit - position);
        System.arraycopy(this.buffer, position, destination, offset, min);
        this.position += min;
        return min;
    }

    /**
     * Returns how many bytes or chars were appended to output, not counting the line end, or -1
     * when the stream has ended and no partial line is pending; a last line without LF is still
     * returned.
     */
    public final int readLine(CharArrayBuffer output) throws IOException {
        Args.notNull(output, "Char array buffer");
        CharsetDecoder charsetDecoder = this.decoder;
        ByteArrayBuffer pending = this.lineBuffer;
        boolean scanning = true;
        int readResult = 0;
        while (scanning) {
            int start = this.position;
            int newline = start;
            // Searches from position for the first LF byte (10); newline becomes -1 when none is
            // buffered.
            while (true) {
                if (newline >= this.limit) {
                    newline = -1;
                    break;
                }
                if (this.buffer[newline] == 10) {
                    break;
                }
                newline++;
            }
            if (newline == -1) {
                // No line end yet: keep what is buffered and read more
                if (hasBuffered()) {
                    int end = this.limit;
                    int from = this.position;
                    pending.append(this.buffer, from, end - from);
                    this.position = this.limit;
                }
                readResult = fillBuffer();
                if (readResult == -1) {
                    scanning = false;
                }
            } else {
                byte[] bytes = this.buffer;
                if (pending.size == 0) {
                    // The whole line is buffered: drop the line end and emit it directly
                    this.position = newline + 1;
                    // Only a CR directly before the LF, and after start, is dropped, so "abc\r\n"
                    // gives a line length of 3.
                    if (newline > start && bytes[newline - 1] == 13) {
                        newline--;
                    }
                    int lineLength = newline - start;
                    if (charsetDecoder == null) {
                        output.appendBytes(bytes, start, lineLength);
                        return lineLength;
                    }
                    return decodeInto(output, ByteBuffer.wrap(bytes, start, lineLength));
                }

                // A partial line is already pending, so the rest up to and including the LF is
                // added to it and the line ends are stripped below.
                int count = (newline + 1) - start;
                pending.append(bytes, start, count);
                this.position = newline + 1;
                scanning = false;
            }
            this.lock.getClass();
        }

        if (readResult == -1 && pending.size == 0) {
            return -1;
        }

        int length = pending.size;
        // Removes a trailing LF and then a CR; a last line at end of stream may have neither.
        if (length > 0) {
            byte[] data = pending.data;
            if (data[length - 1] == 10) {
                length--;
            }
            if (length > 0 && data[length - 1] == 13) {
                length--;
            }
        }

        byte[] data = pending.data;
        if (charsetDecoder == null) {
            output.appendBytes(data, 0, length);
        } else {
            length = decodeInto(output, ByteBuffer.wrap(data, 0, length));
        }
        // Clearing the pending bytes makes the next call start a fresh line.
        pending.size = 0;
        return length;
    }

    /**
     * Decodes every byte with endOfInput set, then flushes the decoder, and returns the number of
     * chars appended. The 1024-char buffer is created on first use and reused; an error result
     * from the decoder is thrown by drainChars as a CharacterCodingException.
     */
    public final int decodeInto(CharArrayBuffer output, ByteBuffer byteBuffer) throws CharacterCodingException {
        if (!byteBuffer.hasRemaining()) {
            return 0;
        }

        if (charBuffer == null) {
            charBuffer = CharBuffer.allocate(1024);
        }

        CharsetDecoder decoder = this.decoder;
        decoder.reset();

        int total = 0;
        while (byteBuffer.hasRemaining()) {
            CoderResult res = decoder.decode(byteBuffer, charBuffer, true);
            total += drainChars(res, output);
        }

        CoderResult flush = decoder.flush(charBuffer);
        total += drainChars(flush, output);

        ((Buffer) charBuffer).clear();
        return total;
    }

    /**
     * flip switches the char buffer to reading, every decoded char is copied to output, and
     * compact turns it back to writing so the next decode step has the full 1024 chars of room.
     */
    public final int drainChars(CoderResult result, CharArrayBuffer output) throws CharacterCodingException {
        if (result.isError()) {
            result.throwException();
        }
        ((Buffer) charBuffer).flip();
        int count = charBuffer.remaining();
        while (charBuffer.hasRemaining()) {
            output.append(charBuffer.get());
        }
        charBuffer.compact();
        return count;
    }

    @Override
    public final int length() {
        return limit - position;
    }
}
