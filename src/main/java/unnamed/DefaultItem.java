/*
 * Concrete BaseItem that only forwards its ItemModule to the superclass.
 */
package unnamed;

public final class DefaultItem extends BaseItem {
    public DefaultItem(ItemModule module) {
        super(module);
    }
}
