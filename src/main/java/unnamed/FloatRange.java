/*
 * Float interval with a start and an end; `isClipped` reports false unless an implementation
 * overrides it.
 */
package unnamed;

public interface FloatRange {
   default boolean isClipped() {
      return false;
   }

   float getStart();

   float getEnd();
}
