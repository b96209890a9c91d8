/*
 * Adds getDefaultType, which returns an si8, to the ai8 contract.
 */
package unnamed;

public interface TypeProvider extends ai8 {
  si8 getDefaultType();
}
