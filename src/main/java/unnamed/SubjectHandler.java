/*
 * Base for coroutine-scoped handlers that hold a fixed context and expose a subject of type
 * TSubject. Subclasses supply the subject directly or through methods taking a Continuation, along
 * with apply and emit steps.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public abstract class SubjectHandler<TSubject, TContext> implements CoroutineScope {

  public final TContext context;

  public SubjectHandler(TContext context) {
    this.context = context;
  }

  public abstract TSubject getSubject();

  public abstract Object awaitSubject(Continuation<? super TSubject> continuation);

  public abstract Object apply(Continuation continuation, Object obj);

  public abstract Object emit(Object obj, ContinuationImpl continuation);
}
