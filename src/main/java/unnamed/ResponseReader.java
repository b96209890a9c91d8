/*
 * Reads one response line from a byte line reader and parses it into the status line of a new
 * Response. A single 128-byte line buffer is kept and reused on every read.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class ResponseReader extends AbstractReader<ResponseMessage> {
   public final LineBuffer buffer;
   public final ReaderOptions options;


   public ResponseReader(final ByteLineReader lineReader, final ReaderConfig readerConfig, ReaderOptions options) {
      super(lineReader, readerConfig);
      // A null options argument falls back to the shared default options.
      this.options = options != null ? options : ReaderOptions.DEFAULT;
      this.buffer = new LineBuffer(128);
   }

   @Override
   public final Response read(final ByteLineReader lineReader) throws IOException {
      LineBuffer buf = this.buffer;
      // The buffer is reused, so its length is reset before each read to drop the previous line.
      buf.length = 0;
      int bytesRead = lineReader.readLine(buf);
      // A return of -1 means the stream ended before any line arrived, which is reported as a
      // failed server response.
      if (bytesRead == -1) {
         throw new ResponseException("The target server failed to respond");
      } else {
         // The range spans the whole line just read, from 0 to the buffer's current length.
         ByteRange slice = new ByteRange(0, buf.length);
         ParsedResult parsed = ResponseParser.parse(buf, slice);
         Locale locale = Locale.getDefault();
         Response response = new Response(0);
         response.statusLine = parsed;
         if (locale != null) {
            return response;
         }
         Locale.getDefault();
         return response;
      }
   }
}
