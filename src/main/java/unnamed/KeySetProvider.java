/*
 * Single-method contract that supplies a set of string keys.
 */
package unnamed;

import java.util.Set;

public interface KeySetProvider {
  Set<String> getKeys();
}
