package unnamed;

/*
 * Holds a single marker instance.
 */

public final class EmptyHolder {
  /**
   * A fresh anonymous object, equal under Object.equals only to itself.
   */
  public static final Object EMPTY = new Object() {};
}
