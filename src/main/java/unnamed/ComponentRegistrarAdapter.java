/*
 * Returns components by passing the lookup container to TransportRegistrar, and also offers a
 * helper that always throws IndexOutOfBoundsException.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

public final class ComponentRegistrarAdapter implements ComponentCreator {
    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Object getComponents(ComponentLookup container) {
        return TransportRegistrar.a(container);
    }
}
