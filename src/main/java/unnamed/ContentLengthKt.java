/*
 * Checks that the announced content length matches the number of body bytes actually received, and
 * throws on a mismatch.
 */
package unnamed;

public final class ContentLengthKt {
   /**
    * Zero-length array built once in the static block.
    */
   public static final StackTraceElement[] emptyStackTrace;

   public static final void checkContentLength(Long contentLength, long bodySize, RequestMethod requestMethod) {
      // A null or negative length means nothing was announced, so there is nothing to check.
      if (contentLength != null && contentLength.longValue() >= (long)0) {
         RequestMethod companion = RequestMethod.Companion;
         // HEAD requests are never checked.
         if (requestMethod.equals(RequestMethod.HEAD)) {
            return;
         }

         // The boxed length is unboxed for this comparison, so it compares numbers. For example,
         // 10 announced and 8 received throws "expected 10 bytes, but received 8 bytes".
         if (contentLength != bodySize) {
            String message = "Content-Length mismatch: expected " + contentLength + " bytes, but received " + bodySize + " bytes";
            throw new IllegalStateException(message.toString());
         }
      }

   }

   static {
      emptyStackTrace = new StackTraceElement[0];
   }
}
