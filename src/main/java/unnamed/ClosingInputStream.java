/*
 * Wraps an InputStream so that it is released as soon as it reaches end of stream, fails with an
 * IOException, or is closed by the caller. Each read and available call first asks isOpen, then
 * delegates; after a read, closeOnEof or closeOnError does the release. Every release path sets
 * wrapped to null, even when closing throws, so later calls return -1 or 0 without touching the
 * stream. When a releaser is present, the end-of-stream and close paths close the stream and then
 * call its b and a, while the error path calls only its a.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

public final class ClosingInputStream extends InputStream {
    public InputStream wrapped;
    /**
     * closed records an explicit close() call; wrapped becoming null on its own marks a release
     * after end of stream or an error.
     */
    public boolean closed;
    public final dn6 releaser;

    public ClosingInputStream(InputStream wrapped, dn6 releaser) {
        a07.t(wrapped, "Wrapped stream");
        this.wrapped = wrapped;
        this.closed = false;
        this.releaser = releaser;
    }

    /**
     * On an I/O error this leaves the stream to the releaser's a() without closing it here; with
     * no releaser it closes the stream itself.
     */
    public final void closeOnError() throws IOException {
        if (this.wrapped != null) {
            try {
                dn6 watcher = this.releaser;
                if (watcher != null) {
                    watcher.a();
                } else {
                    this.wrapped.close();
                }
            } finally {
                this.wrapped = null;
            }
        }
    }

    /**
     * Returns false after close(), first passing a message to u63.a; otherwise it returns true
     * only while the stream has not been released.
     */
    public final boolean isOpen() {
        if (!this.closed) {
            return this.wrapped != null;
        }
        u63.a("Attempted read on closed stream.");
        return false;
    }

    @Override
    public final int available() throws IOException {
        if (isOpen()) {
            try {
                return this.wrapped.available();
            } catch (IOException e) {
                closeOnError();
                throw e;
            }
        } else {
            // A closed or released stream reports 0 bytes available rather than throwing.
            return 0;
        }
    }

    @Override
    public final void close() throws IOException {
        boolean isConnectionOpen;
        // closed is set first so that isOpen rejects further reads even if closing below throws.
        this.closed = true;
        if (this.wrapped != null) {
            try {
                dn6 watcher = this.releaser;
                if (watcher != null) {
                    try {
                        u41 connection = watcher.b;
                        // isConnectionOpen is true only when watcher.b is non-null and its j flag
                        // is false.
                        if (connection != null && !connection.j) {
                            isConnectionOpen = true;
                        } else {
                            isConnectionOpen = false;
                        }
                        try {
                            this.wrapped.close();
                            watcher.b();
                        } catch (SocketException e) {
                            // A SocketException from closing is swallowed when isConnectionOpen is
                            // false and rethrown otherwise; watcher.a() runs in the finally either
                            // way.
                            if (isConnectionOpen) {
                                throw e;
                            }
                        }
                    } finally {
                        watcher.a();
                    }
                } else {
                    this.wrapped.close();
                }
            } finally {
                this.wrapped = null;
            }
        }
    }

    public final void closeOnEof(int read) throws IOException {
        // Only a negative read count, meaning end of stream, triggers the release: read()
        // returning -1 does, while 0 or more does not.
        if (this.wrapped != null && read < 0) {
            try {
                dn6 watcher = this.releaser;
                if (watcher != null) {
                    watcher.getClass();
                    try {
                        this.wrapped.close();
                        watcher.b();
                    } finally {
                        watcher.a();
                    }
                } else {
                    this.wrapped.close();
                }
            } finally {
                this.wrapped = null;
            }
        }
    }

    @Override
    public final int read() throws IOException {
        if (isOpen()) {
            try {
                int read = this.wrapped.read();
                closeOnEof(read);
                return read;
            } catch (IOException e) {
                // The exception is rethrown after the release, so the caller still sees the
                // original failure.
                closeOnError();
                throw e;
            }
        } else {
            return -1;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (isOpen()) {
            try {
                int read = this.wrapped.read(buffer, offset, length);
                closeOnEof(read);
                return read;
            } catch (IOException e) {
                closeOnError();
                throw e;
            }
        } else {
            return -1;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Delegates with the whole buffer, so a null buffer throws NullPointerException at
        // buffer.length.
        return read(buffer, 0, buffer.length);
    }
}
