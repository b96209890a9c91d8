/*
 * Exception type that carries only a message, passed unchanged to BaseException.
 */
package unnamed;

public class ResponseException extends BaseException {
   public ResponseException(String message) {
      super(message);
   }
}
