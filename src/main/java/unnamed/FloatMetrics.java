/*
 * Declares float start and end offsets for given constraints, plus maximum and minimum values.
 */
package unnamed;

public interface FloatMetrics {
    float getStartOffset(Constraints constraints);
    float getEndOffset(Constraints constraints);
    float getMaximum();
    float getMinimum();
}
