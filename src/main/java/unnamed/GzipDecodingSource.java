/*
 * Wraps another ContentSource so that its stream is decompressed with GZIPInputStream when it is
 * read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Gzip 解码内容源
 * 以 GZIP 解压读取被包装内容源的 ContentSource
 */
public final class GzipDecodingSource extends ForwardingContentSource {
    @Override
    public final InputStream decode(InputStream inputStream) throws IOException {
        InputStream gzipInputStream;
        // GZIPInputStream reads the gzip header in its constructor, so an empty or non-gzip stream
        // fails here with an IOException.
        gzipInputStream = new GZIPInputStream(inputStream);
        return gzipInputStream;
    }

    /**
     * Returns null because the stream handed out is already decoded.
     */
    @Override
    public final Header getContentEncoding() {
        Header header;
        header = null;
        return header;
    }

    /**
     * -1 reports the decompressed length as unknown.
     */
    @Override
    public final long getContentLength() {
        long l;
        l = -1;
        return l;
    }

    /**
     * @param source 被包装的内容源
     */
    public GzipDecodingSource(ContentSource source) {
        super(source);
    }
}
