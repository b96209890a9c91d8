/*
 * Authentication credentials made of a domain-qualified user principal and a password, with the
 * workstation always null.
 */
package unnamed;

import java.security.Principal;

public final class NTCredentials implements AuthSession {

   public final UserPrincipal principal;
   public final String password;
   public final String workstation;

   public NTCredentials(final String userName, final String password, final String domain) {
      // A null user name never yields an object: after Checks2.fail, throw null raises a
      // NullPointerException.
      if (userName == null) {
         Checks2.fail("User name may not be null");
         throw null;
      }
      this.principal = new UserPrincipal(domain, userName);
      this.password = password;
      this.workstation = null;
   }

   @Override
   public Principal getPrincipal() {
      return this.principal;
   }

   @Override
   public String getAuthToken() {
      // The password is handed out as the auth token.
      return this.password;
   }

   @Override
   public boolean equals(Object o) {
      // Equality uses only the principal and workstation, so two credentials for the same user
      // with different passwords compare equal.
      if (o != null) {
         if (this == o) {
            return true;
         } else {
            if (o instanceof NTCredentials) {
               NTCredentials other = (NTCredentials) o;
               if (ObjectUtils.isEqual(this.principal, other.principal) && ObjectUtils.isEqual(this.workstation, other.workstation)) {
                  return true;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The hash seeds with 17, then folds in the principal and the workstation, matching the
      // fields equals compares.
      return ObjectUtils.hash(ObjectUtils.hash(17, this.principal), this.workstation);
   }

   @Override
   public String toString() {
      // The password is left out of the text.
      return StringBuilders.appendAll(new StringBuilder("[principal: ").append(this.principal).append("][workstation: "), this.workstation, "]");
   }
}
