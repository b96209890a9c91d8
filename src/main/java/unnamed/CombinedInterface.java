/*
 * Joins BaseInterface and ExtensionInterface into one type that adds no members of its own.
 */
package unnamed;

public interface CombinedInterface extends BaseInterface, ExtensionInterface {
}
