/*
 * Evaluator for a LazyEvaluator that creates its value with DefaultFactory.create, plus a static
 * helper that always throws IllegalStateException.
 */
package unnamed;

import io.sentry.util.LazyEvaluator;

public final class DefaultSupplier implements LazyEvaluator.Evaluator {
  public static void throwIllegalState() {
    throw new IllegalStateException();
  }

  @Override
  public Object evaluate() {
    return DefaultFactory.create();
  }
}
