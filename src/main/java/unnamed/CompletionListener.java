/*
 * Declares one callback, onComplete, which takes a CancellationCause argument.
 */
package unnamed;

public interface CompletionListener<TResult> {
  void onComplete(CancellationCause task);
}
