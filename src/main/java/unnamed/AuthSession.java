/*
 * Exposes an authenticated session's principal and its authentication token as a string.
 */
package unnamed;

import java.security.Principal;

public interface AuthSession {

    Principal getPrincipal();

    String getAuthToken();
}
