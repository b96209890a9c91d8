/*
 * Request body backed by an in-memory byte string. Its length is the byte string's size, its type
 * is the given header, and writing sends those bytes to the sink.
 */
package unnamed;

public final class ProviderPayload extends RequestPayload {
   public final ContentType header;
   public final ByteStringValue clock;

   public ProviderPayload(ContentType header, ByteStringValue clock) {
      super();
      this.header = header;
      this.clock = clock;
   }

   @Override
   public final long contentLength() {
      return this.clock.size();
   }

   @Override
   public final ContentType contentType() {
      return this.header;
   }

   @Override
   public final void writeTo(DataSink sink) {
      sink.write(this.clock);
   }
}
