package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

/**
 * Single accessor returning the ModuleDescriptor.
 */
public interface ModelProvider {
    ModuleDescriptor getDefinition();
}
