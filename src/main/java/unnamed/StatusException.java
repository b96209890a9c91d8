package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Exception that carries a {@link Status}; its message is the status code followed by the
 * status message.
 */
public class StatusException extends Exception {
  @Deprecated
  public final Status status;

  public StatusException(Status status) {
    super(messageOf(status));
    this.status = status;
  }

  /**
   * A null b becomes an empty string, so the message is always "<code>: " plus text and never
   * contains "null".
   */
  private static String messageOf(Status status) {
    final int code = status.a;
    final String message = status.b != null ? status.b : "";
    // The capacity is the code's digits plus 2 for ": " plus the message length: code 7 with
    // "Timeout" gives "7: Timeout", 10 chars.
    return new StringBuilder(String.valueOf(code).length() + 2 + String.valueOf(message).length())
        .append(code).append(": ").append(message).toString();
  }
}
