/*
 * Unchecked exception that carries only a message.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {
  public AppRuntimeException(String message) {
    super(message);
  }
}
