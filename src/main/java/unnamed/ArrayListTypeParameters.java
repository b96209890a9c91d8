/*
 * Declaration that also exposes its type parameters as a raw ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public interface ArrayListTypeParameters extends Declaration {
    ArrayList getTypeParameters();
}
