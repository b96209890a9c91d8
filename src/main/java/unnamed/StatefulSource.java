/*
 * Coroutine context element that can take a snapshot and be reset.
 */
package unnamed;

public interface StatefulSource<S> extends CoroutineContextElement.Element {
   Object snapshot();

   void reset();
}
