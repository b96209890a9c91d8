/*
 * Wraps a response stream so it is inflated, choosing zlib-wrapped or raw deflate by probing the
 * first bytes. Up to six bytes are read through a PushbackInputStream, fed to a throwaway
 * Inflater, then pushed back so the real inflater sees the stream from its start. The result is a
 * LazyInflatingStream whose delegate pairs the pushback stream with the chosen Inflater.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterStreamHandler extends DecompressingContent {
   @Override
   public final InputStream wrapStream(InputStream inputStream) throws IOException {
      LazyInflatingStream from = new LazyInflatingStream();
      // Probe size and pushback capacity must match, since unread throws if more bytes are pushed
      // back than the buffer holds. Read may fill fewer than six bytes, so len is used everywhere
      // after this.
      byte[] bytes = new byte[6];
      PushbackInputStream pushbackInputStream = new PushbackInputStream(inputStream, 6);
      int len = pushbackInputStream.read(bytes);
      // A stream that ends before any byte is read goes to StreamErrors.fail instead of being
      // wrapped.
      if(len != -1) {
         byte[] probe = new byte[1];
         // Probe the leading bytes with a zlib inflater; a format error means raw deflate data.
         Inflater rawDeflateInflater = new Inflater();
         try {
            int inflate;
            while(true) {
               // A one-byte output buffer is enough: any byte produced shows the probe parsed as
               // zlib data.
               inflate = rawDeflateInflater.inflate(probe);
               if(inflate != 0) {
                  break;
               }

               // Finishing without producing a byte means the probe bytes formed a complete stream
               // with no content.
               if(rawDeflateInflater.finished()) {
                  throw new IOException("Unable to read the response");
               }

               // A preset-dictionary request only follows a valid zlib header, so it is taken as
               // zlib too.
               if(rawDeflateInflater.needsDictionary()) {
                  break;
               }

               // The first pass has no input yet, so the probe bytes are supplied here and the
               // loop tries again.
               if(rawDeflateInflater.needsInput()) {
                  rawDeflateInflater.setInput(bytes, 0, len);
               }
            }

            if(inflate == -1) {
               throw new IOException("Unable to read the response");
            }

            // The probe bytes go back before the stream is handed on, so nothing read by the probe
            // is lost.
            pushbackInputStream.unread(bytes, 0, len);
            from.delegate = new LazyInflatingStream.InflatingSource(pushbackInputStream, new Inflater());
            return from;
         } catch (DataFormatException formatError) {
            pushbackInputStream.unread(bytes, 0, len);
            // Inflater(true) expects raw deflate data with no zlib header or checksum.
            from.delegate = new LazyInflatingStream.InflatingSource(pushbackInputStream, new Inflater(true));
            return from;
         } finally {
            // Frees the probe inflater's native resources on every path, including the early
            // returns.
            rawDeflateInflater.end();
         }
      } else {
         StreamErrors.fail("Unable to read the response");
         return null;
      }
   }
   @Override
   public final c83 getEncodingHeader() {
      return null;
   }
   @Override
   public final long getLength() {
      // Reports -1 rather than a size, since the inflated length isn't known until the stream has
      // been read.
      return -1L;
   }
   public InflaterStreamHandler(ContentSource source) {
      super(source);
   }
}
