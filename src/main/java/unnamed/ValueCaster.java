/*
 * A Function that casts each ItemModel to TableRowItem, throwing ClassCastException for anything
 * else.
 */
package unnamed;

import java.util.function.Function;

public final class ValueCaster implements Function {
  @Override
  public final Object apply(Object obj) {
    ItemModel itemModel = (ItemModel) obj;
    return (TableRowItem) itemModel;
  }
}
