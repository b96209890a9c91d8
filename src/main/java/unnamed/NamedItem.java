/*
 * Declares a single accessor that returns the item's Name.
 */
package unnamed;

public interface NamedItem {
    public abstract Name getName();
}
