package unnamed;

/**
 * Single accessor returning the ModuleDescriptor.
 */
public interface ModelProvider {
    ModuleDescriptor getDefinition();
}
