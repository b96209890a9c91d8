/*
 * Holds a shared java.util.logging Logger named "okio.Okio", created when the class is first
 * loaded.
 */
package unnamed;

import java.util.logging.Logger;

public final class OkioLogging {
   public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
