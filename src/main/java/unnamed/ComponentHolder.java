/*
 * Captures the default item from an item source once, when constructed.
 */
package unnamed;

public final class ComponentHolder {
  public final DefaultItem component;

  public ComponentHolder(ItemSource itemSource) {
    this.component = itemSource.getDefault();
  }
}
