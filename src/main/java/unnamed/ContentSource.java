/*
 * Describes a content body by its length, its type and encoding headers, and its chunked,
 * repeatable and streaming flags; it can be read as a stream or written to an output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ContentSource {

    long getContentLength();

    Header getContentType();

    Header getContentEncoding();

    boolean isChunked();

    boolean isRepeatable();

    boolean isStreaming();

    InputStream openStream();

    void writeTo(OutputStream outstream) throws IOException;

}
