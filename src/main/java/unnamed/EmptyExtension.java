/*
 * Concrete ExtensionBase subclass with no members and no overrides.
 */
package unnamed;

public class EmptyExtension extends ExtensionBase {
}
