/*
 * Holds a constant set of HTTP methods: GET, HEAD, OPTIONS and TRACE.
 */
package unnamed;

import java.util.Set;

public final class DebugLevels {
  public static final Set<HttpMethod> ENABLED_LEVELS = IntArrayUtils.setOf(new HttpMethod[]{HttpMethod.GET, HttpMethod.HEAD, HttpMethod.OPTIONS, new HttpMethod("TRACE")});
}
