/*
 * An OutputStream that passes bytes to a SessionOutputBuffer until it is closed. close flushes the
 * buffer once and marks the stream closed. After that, writes report an error through
 * StreamErrors.fail, while flush still reaches the buffer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class SessionOutputStream extends OutputStream {
   public final SessionOutputBuffer buffer;
   public boolean closed;

   public SessionOutputStream(SessionOutputBuffer buffer) {
      super();
      // A null buffer is rejected here, so the methods below never check it.
      ArgumentChecks.checkNotNull(buffer, "Session output buffer");
      this.buffer = buffer;
      this.closed = false;
   }

   @Override
   public final void close() throws IOException {
      // A repeated close does nothing, so the buffer is flushed only on the first close.
      if (!this.closed) {
         this.closed = true;
         this.buffer.flush();
      }
   }

   @Override
   public final void flush() throws IOException {
      this.buffer.flush();
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) throws IOException {
      if (!this.closed) {
         this.buffer.write(bytes, offset, length);
      } else {
         StreamErrors.fail("Attempted write to closed stream.");
      }
   }

   @Override
   public final void write(byte[] bytes) throws IOException {
      // Forwards the whole array to the ranged write so the closed check stays in one place; a
      // null array throws NullPointerException when its length is read.
      this.write(bytes, 0, bytes.length);
   }

   @Override
   public final void write(int value) throws IOException {
      if (!this.closed) {
         this.buffer.write(value);
      } else {
         StreamErrors.fail("Attempted write to closed stream.");
      }
   }
}
