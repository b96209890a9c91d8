/*
 * Instance factory that returns the shared main-thread executor, plus two helpers that throw
 * NullPointerException or IllegalArgumentException with a given message.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsInitializer implements InstanceFactory {
  public static void throwNullPointer(String s) {
    throw new NullPointerException(s);
  }

  /**
   * The message is whatever the builder already holds with o appended.
   */
  public static void throwIllegalArgument(StringBuilder builder, Object o) {
    builder.append(o);
    String s = builder.toString();
    throw new IllegalArgumentException(s);
  }

  @Override
  public Object create(ComponentProvider container) {
    LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
    return MainThreadExecutor.INSTANCE;
  }
}
