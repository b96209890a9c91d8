/*
 * A one-argument function shared through INSTANCE that casts its argument to FloatArrayHolder,
 * reads its values and returns Unit without further effect.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpFloatArrayConsumer extends Lambda implements Function1 {
  public static final NoOpFloatArrayConsumer INSTANCE = new NoOpFloatArrayConsumer(1);

  @Override
  public final Object invoke(final Object data) {
    float[] values = ((FloatArrayHolder) data).values;
    return Unit.INSTANCE;
  }

  public NoOpFloatArrayConsumer(int arity) {
    super(arity);
  }
}
