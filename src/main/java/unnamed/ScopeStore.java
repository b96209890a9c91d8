package unnamed;

import java.util.Collection;

/**
 * Looks up and removes element descriptors per ClassId; remove returns a boolean result.
 */
public interface ScopeStore {
    boolean remove(ClassId classId, SimpleName name);

    ElementDescriptor resolve(ClassIdType classIdType);

    Collection<ElementDescriptor> list(ClassId classId);
}
