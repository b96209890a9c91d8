/*
 * Wraps an entity and, unless it is repeatable with a known length, reads its whole content into a
 * byte array at construction so it can be read any number of times. Each accessor answers from
 * that array when it exists and otherwise falls back to the wrapped entity. The array stays null
 * both for repeatable entities of known length and when the wrapped entity opens a null stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BufferedHttpEntity extends HttpEntityWrapper {
    public final byte[] content;

    public BufferedHttpEntity(ContentSource entity) throws IOException {
        super(entity);
        boolean repeatable =
                entity.isRepeatable();
        byte[] byteArray;
        // Repeatable entities with a known length are not buffered
        if (repeatable && entity.getContentLength() >= 0) {
            this.content = null;
        } else {
            InputStream stream = entity.openStream();
            if (stream != null) {
                try {
                    // Lengths above Integer.MAX_VALUE cannot fit in one array, so they are
                    // rejected before any read; an unknown length of -1 passes this check.
                    boolean tooLong =
                            entity.getContentLength() > 2147483647L;
                    if (!tooLong) {
                        InputStream inputStream = stream;
                        int capacity = (int) entity.getContentLength();
                        // A known length presizes the buffer exactly, while an unknown (negative)
                        // length starts it at 4096 bytes.
                        int index =
                                capacity >= 0 ? capacity : 4096;
                        if (index < 0) {
                            throw new IllegalArgumentException("Buffer capacity may not be negative");
                        }
                        byte[] buffer = new byte[index];
                        byte[] tmpBuffer = new byte[4096];
                        int length = 0;
                        while (true) {
                            int read = inputStream.read(tmpBuffer);
                            if (read != -1) {
                                // Guards the copy below against a stream that reports more bytes
                                // than the 4096-byte scratch buffer can hold.
                                if (read < 0 || read > 4096) {
                                    throw new IndexOutOfBoundsException();
                                }
                                // A zero-byte read makes no progress, so the loop simply reads
                                // again.
                                if (read == 0) {
                                    continue;
                                }
                                int newLength = length + read;
                                if (newLength > buffer.length) {
                                    // Grows by doubling, or straight to newLength if that is
                                    // larger; e.g. a 4096-byte buffer that receives a read
                                    // bringing the total to 5000 grows to 8192.
                                    byte[] grown = new byte[Math.max(buffer.length << 1, newLength)];
                                    System.arraycopy(buffer, 0, grown, 0, length);
                                    buffer = grown;
                                }
                                System.arraycopy(tmpBuffer, 0, buffer, length, read);
                                length = newLength;
                            } else {
                                // At end of stream the result is trimmed to exactly the bytes
                                // read, so an oversized or presized buffer's unused tail is never
                                // exposed.
                                byteArray = new byte[length];
                                if (length > 0) {
                                    System.arraycopy(buffer, 0, byteArray, 0, length);
                                }
                                break;
                            }
                        }
                    } else {
                        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
                    }
                } finally {
                    // The stream is closed on every exit, including the size-limit exception and
                    // any read failure.
                    stream.close();
                }
            } else {
                // With no stream there is nothing to buffer, so content stays null and every
                // accessor delegates to the wrapped entity.
                byteArray = null;
            }
            this.content = byteArray;
        }
    }

    @Override
    public final InputStream openStream() {
        InputStream inputStream;
        byte[] byteArray = this.content;
        if (byteArray != null) {
            inputStream = new ByteArrayInputStream(byteArray);
        } else {
            inputStream = wrappedEntity.openStream();
        }
        return inputStream;
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        byte[] byteArray = this.content;
        if (byteArray != null) {
            outputStream.write(byteArray);
        } else {
            wrappedEntity.writeTo(outputStream);
        }
    }

    @Override
    public final boolean isChunked() {
        boolean chunked;
        byte[] byteArray = this.content;
        if (byteArray != null) {
            // Buffered content has a fixed, known size, so it is not reported as chunked.
            chunked = false;
        } else {
            chunked = wrappedEntity.isChunked();
        }
        return chunked;
    }

    @Override
    public final boolean isRepeatable() {
        // Reports true unconditionally; buffered content is served from a fresh
        // ByteArrayInputStream on each openStream call.
        return true;
    }

    @Override
    public final boolean isStreaming() {
        boolean streaming;
        byte[] byteArray = this.content;
        if (byteArray != null) {
            streaming = false;
        } else {
            streaming = wrappedEntity.isStreaming();
        }
        return streaming;
    }

    /**
     * The buffered length is the count of bytes actually read, which can differ from the length
     * the wrapped entity announced.
     */
    @Override
    public final long getContentLength() {
        long contentLength;
        byte[] byteArray = this.content;
        if (byteArray != null) {
            contentLength = byteArray.length;
        } else {
            contentLength = wrappedEntity.getContentLength();
        }
        return contentLength;
    }
}
