/*
 * Holds a user principal and an optional password, built either from one "user:password" string or
 * from separate values. Identity rests on the principal alone: equals, hashCode and toString
 * ignore the password, which only getAuthToken returns.
 */
package unnamed;

import java.security.Principal;
import kotlin.jvm.internal.Intrinsics;

public final class UsernamePasswordCredentials implements AuthSession {

    public final UserPrincipalImpl userPrincipal;
    public final String password;

    public UsernamePasswordCredentials(String userName_password) {
        // Splits at the first colon only, so "bob:a:b" gives user "bob" and password "a:b";
        // without a colon the password is null.
        int atColon = userName_password.indexOf(':');
        if (atColon >= 0) {
            this.userPrincipal = new UserPrincipalImpl(userName_password.substring(0, atColon));
            this.password = userName_password.substring(atColon+1);
        } else {
            this.userPrincipal = new UserPrincipalImpl(userName_password);
            this.password = null;
        }
    }

    public UsernamePasswordCredentials(String userName, String password) {
        if (userName == null) {
            // For a null user name, construction never completes: if checkNotNull does not throw,
            // "throw null" throws NullPointerException.
            Checks2.checkNotNull("Username may not be null");
            throw null;
        }
        this.userPrincipal = new UserPrincipalImpl(userName);
        this.password = password;
    }

    @Override
    public final Principal getPrincipal() {
        return this.userPrincipal;
    }

    @Override
    public final String getAuthToken() {
        return this.password;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof UsernamePasswordCredentials) {
            UsernamePasswordCredentials that;
            that = (UsernamePasswordCredentials) o;
            if (Intrinsics.areEqual(this.userPrincipal, that.userPrincipal)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.userPrincipal.hashCode();
    }

    @Override
    public final String toString() {
        return this.userPrincipal.toString();
    }

}
