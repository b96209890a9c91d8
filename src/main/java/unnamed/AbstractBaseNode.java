/*
 * Abstract listener node that builds its BaseNode with null; DEFAULT_VALUE is 0.
 */
package unnamed;

public abstract class AbstractBaseNode extends BaseNode
  implements IDataListener {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  protected AbstractBaseNode() {
    super(null);
  }
}
