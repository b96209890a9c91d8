/*
 * Holds a name and an optional value with value-based equality. Two elements are equal when their
 * names are equal and their values are equal or both null, and hashCode combines the same two
 * parts, so equal elements hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ValueElement2 {
  public final String name;
  public final Object value;

  /**
   * The arguments come value first and name second, the reverse of the field order and of
   * toString.
   */
  public ValueElement2(Object value, String name) {
    this.name = name;
    this.value = value;
  }

  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ValueElement2) {
        ValueElement2 element = (ValueElement2)obj;
        if (this.name.equals(element.name) && Intrinsics.areEqual(this.value, element.value))
          return true; 
      } 
      return false;
    } 
    return true;
  }

  public final int hashCode() {
    // A null name makes hashCode and equals throw NullPointerException, while a null value simply
    // hashes as 0.
    int result = this.name.hashCode();
    result = result * 31 + ((this.value == null) ? 0 : this.value.hashCode());
    return result;
  }

  public final String toString() {
    return UuidGenerator.appendPair((new StringBuilder("ValueElement(name=")).append(this.name).append(", value="), this.value, ')');
  }
}
