/*
 * Response body that takes its length and media type from the response and streams its content
 * object, which must be an InputStream, as a read channel.
 */
package unnamed;

import java.io.InputStream;

public final class StreamResponseBody extends OutgoingBody.ReadChannelBody {
   public final Object content;
   public final Long contentLength;
   public final MediaType contentType;

   public StreamResponseBody(HttpResponseData response, MediaType contentType, Object content) {
      this.content = content;
      ResponseHeaders headers = response.headers;
      String length = headers.get("Content-Length");
      // A missing Content-Length leaves the length null, and a non-numeric value makes parseLong
      // throw during construction.
      this.contentLength = length != null ? Long.valueOf(Long.parseLong(length)) : null;
      MediaType resolvedType = contentType;
      // A null content type is replaced by MediaType.Defaults.FALLBACK.
      if (contentType == null) {
         resolvedType = MediaType.Defaults.FALLBACK;
      }

      this.contentType = resolvedType;
   }

   @Override
   public final Long getContentLength() {
      return this.contentLength;
   }

   @Override
   public final MediaType getContentType() {
      return this.contentType;
   }

   @Override
   public final ReadChannel readFrom() {
      InputStream stream = (InputStream)this.content;
      IoDispatcher dispatcher = AppDispatchers.io;
      DispatcherContext context = DispatcherContext.DEFAULT;
      BufferPool pool = BufferPools.DEFAULT;
      // Each call wraps the same stream object in a new source and channel, so bytes read through
      // one channel are gone for the next.
      return new SourceByteChannel(new InputStreamSource(stream), context);
   }
}
