/*
 * Wraps an insertion-ordered header map, keeping the caller's map instance itself.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class HeaderMap {
  public final LinkedHashMap headers;

  public HeaderMap(final LinkedHashMap headers) {
    this.headers = headers;
  }

}
