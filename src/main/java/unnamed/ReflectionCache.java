/*
 * Keeps one static MethodPair slot, cached, shared across the process; it stays null until some
 * caller assigns it, so every reader must handle null.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Holds a cached pair of reflected methods.
 */
public final class ReflectionCache {
  public static ReflectionCache.MethodPair cached;
  public static final ReflectionCache INSTANCE = new ReflectionCache();

  public static final class MethodPair {
    public final Method first;
    public final Method second;

    public MethodPair(Method first, Method second) {
      this.first = first;
      this.second = second;
    }
  }
}
