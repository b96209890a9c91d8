/*
 * A request body whose bytes come from a supplied BufferedSource. writeTo calls the supplier,
 * wraps the source and writes all of it into the sink, then closes the wrapper whether or not the
 * write failed. contentLength reports the stored length, or -1 when it is unknown, and no media
 * type is declared.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.functions.Function0;

public final class BodyWrapper extends RequestBody {
    public final Long contentLength;
    public final Function0<BufferedSource> source;

    public BodyWrapper(Long contentLength, Function0<? extends BufferedSource> source) {
        this.contentLength = contentLength;
        this.source = (Function0<BufferedSource>) source;
    }

    @Override
    public final long contentLength() {
        Long length = this.contentLength;
        if (length != null) {
            return length;
        }
        return -1L;
    }

    @Override
    public final MediaType contentType() {
        return null;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        try {
            try {
                // The supplier is called again on every writeTo, so each write gets a fresh
                // source.
                BufferedSource inBufferedSource = this.source.invoke();
                SourceBuffer wrapped = SourceUtils.wrap(new SourceAdapter(inBufferedSource));
                Throwable closeError = null;
                Object written = null;
                Throwable failure;
                // Write-then-close logic: a write failure is the primary error, with any close
                // failure added to it as suppressed. If only close fails, that close error is what
                // gets thrown, even though the bytes were written.
                use: {
                    Long total;
                    try {
                        total = sink.writeAll(wrapped);
                    } catch (Throwable e) {
                        failure = e;
                        try {
                            wrapped.close();
                            break use;
                        } catch (Throwable suppressed) {
                            Exceptions.addSuppressed(failure, suppressed);
                            break use;
                        }
                    }
                    try {
                        wrapped.close();
                    } catch (Throwable e) {
                        closeError = e;
                        written = closeError;
                    }
                    written = total;
                    failure = closeError;
                }
                if (failure != null) {
                    throw failure;
                }
                written.getClass();
                return;
            } catch (IOException ex) {
                throw ex;
            } catch (Throwable e) {
                throw new UploadException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked generic cast lets a checked throwable leave a method that declares none. The
     * RuntimeException return type exists only so call sites can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
