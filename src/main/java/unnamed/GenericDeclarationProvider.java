/*
 * Exposes a reflective generic declaration, such as a class or method.
 */
package unnamed;

import java.lang.reflect.GenericDeclaration;

public interface GenericDeclarationProvider {

    public GenericDeclaration getDeclaration();
}
