/*
 * Mutable box for an int.
 */
package unnamed;

public final class IntHolder {
  public int element = 0;
  
  public IntHolder(int _element) {
    super();
    this.element = _element;
  }
  
  public IntHolder() {
    this(0);
  }
  
  @Override
  public final String toString() {
    int element = this.element;
    int hash = hashCode();
    CharsKt.checkRadix(16);
    String hashText = Integer.toString(hash, 16);
    hashText.getClass();
    // For example, element 5 with hash code 255 gives "IntRef(element = 5)@ff".
    return "IntRef(element = " + element + ")@" + hashText;
  }
}
