/*
 * Sets a stored duration on the Transform it is invoked with, as a one-argument callback that
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DurationSetter implements Function1 {
   public final long duration;

   public DurationSetter(long duration) {
      this.duration = duration;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument must be a Transform; any other type fails with a ClassCastException.
      Transform transform = (Transform) value;
      transform.setDuration(0, this.duration);
      return Unit.INSTANCE;
   }
}
