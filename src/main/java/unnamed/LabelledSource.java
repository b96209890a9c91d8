/*
 * Contract for a label source with a CancellationCause<String> and clear.
 */
package unnamed;

public interface LabelledSource {
   String getLabel();

   CancellationCause<String> getLabelFlow();

   void clear();
}
