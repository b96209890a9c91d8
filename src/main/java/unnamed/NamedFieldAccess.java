/*
 * Passes receiver, owner, name, signature and flags straight to PropertyAccessBase and adds
 * nothing.
 */
package unnamed;

public class NamedFieldAccess extends PropertyAccessBase {
   public NamedFieldAccess(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
