/*
 * Puts a dd0 buffer in front of a vg7 sink. Each write method appends to the buffer and then calls
 * emitCompleteSegments. That method passes the count from buffer.k(), when it is positive, to
 * sink.j1, so only that part moves on and the rest stays buffered. flush forwards the whole buffer
 * and flushes the sink. close forwards what is left, closes the sink and marks this object closed.
 * After that, the write methods other than W call cv.b("closed") instead of touching the buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements pd0 {
    /**
     * Set only by close and never cleared. Every write method and flush check it first.
     */
    public boolean closed;
    public final vg7 sink;
    /**
     * Owned by this object. c() returns it directly, so bytes written into it by a caller wait for
     * the next emit, flush or close.
     */
    public final dd0 buffer = new dd0();

    public RealBufferedSink(vg7 sink) {
        this.sink = sink;
    }

    @Override
    public final pd0 B0(String str) {
        if (!this.closed) {
            this.buffer.y1(str);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final pd0 M0(long j) {
        if (!this.closed) {
            this.buffer.c1(j);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final pd0 O0(int i, int i2, String str) {
        if (!this.closed) {
            this.buffer.p1(i, i2, str);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final long W(gl7 source) {
        long j = 0;
        while (true) {
            // The cast means source must be a dp3, or a ClassCastException follows. Each pass
            // requests 8192 from v0 and adds its return to the total until it returns -1. For
            // example, returns of 8192, then 1808, then -1 give 10000.
            long v0 = ((dp3) source).v0(this.buffer, 8192);
            if (v0 == -1) {
                return j;
            }
            j += v0;
            // Emitting after each read lets data move on before the next read, rather than only at
            // the end.
            emitCompleteSegments();
        }
    }

    @Override
    public final dd0 c() {
        return this.buffer;
    }

    @Override
    public final void close() {
        try {
            vg7 sink = this.sink;
            // A second close does nothing, so the sink is closed at most once.
            if (!this.closed) {
                Throwable th;
                try {
                    dd0 buffer = this.buffer;
                    long size = buffer.b;
                    if (size > 0) {
                        sink.j1(buffer, size);
                    }
                    th = null;
                } catch (Throwable th1) {
                    // A failure to forward the buffer is only recorded, so the sink still gets
                    // closed afterwards.
                    th = th1;
                }
                try {
                    sink.close();
                } catch (Throwable th2) {
                    // If both steps fail, the first failure is the one thrown and the close
                    // failure is dropped.
                    if (th == null) {
                        th = th2;
                    }
                }
                // The flag is set even after a failure, so a repeated close will not forward or
                // close again.
                this.closed = true;
                if (th != null) {
                    // th has type Throwable, so it leaves through sneakyThrow without a throws
                    // clause.
                    throw th;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Writes the buffer's complete segments through to the sink.
    public final pd0 emitCompleteSegments() {
        if (!this.closed) {
            dd0 buffer = this.buffer;
            long k = buffer.k();
            // When k() gives 0 or less, nothing is passed to the sink.
            if (k > 0) {
                this.sink.j1(buffer, k);
            }
            return this;
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            dd0 buffer = this.buffer;
            // Unlike emitCompleteSegments, flush forwards the whole amount read from buffer.b,
            // then flushes the sink itself.
            long j = buffer.b;
            vg7 sink = this.sink;
            if (j > 0) {
                sink.j1(buffer, j);
            }
            sink.flush();
            return;
        }
        cv.b("closed");
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final void j1(dd0 source, long j) {
        if (!this.closed) {
            // The incoming dd0 is first moved into this buffer, then forwarded by the same rule as
            // the other writes.
            this.buffer.j1(source, j);
            emitCompleteSegments();
            return;
        }
        cv.b("closed");
    }

    @Override
    public final ab8 q() {
        return this.sink.q();
    }

    @Override
    public final pd0 t1(long j) {
        if (!this.closed) {
            this.buffer.X0(j);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final String toString() {
        // For example, this gives "buffer(" + sink + ")".
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final pd0 w1(lh0 byteString) {
        if (!this.closed) {
            this.buffer.R0(byteString);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final pd0 write(byte[] bArr) {
        if (!this.closed) {
            // The whole array is written, with bArr.length as the count.
            this.buffer.Q0(bArr.length, bArr);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final pd0 writeByte(int i) {
        if (!this.closed) {
            this.buffer.W0(i);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final pd0 writeInt(int i) {
        if (!this.closed) {
            this.buffer.d1(i);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final pd0 writeShort(int i) {
        if (!this.closed) {
            this.buffer.l1(i);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final pd0 y0(int i, byte[] bArr) {
        if (!this.closed) {
            // Takes the same path as write(byte[]), but passes the caller's i as the count in
            // place of the array length.
            this.buffer.Q0(i, bArr);
            return emitCompleteSegments();
        }
        cv.b("closed");
        return null;
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        if (!this.closed) {
            int write = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            // Returns the count that buffer.write reports, not the amount that reached the sink.
            return write;
        }
        cv.b("closed");
        // Returns 0 rather than null, because the return type is int.
        return 0;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
