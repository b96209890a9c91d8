/*
 * Per class, lazily builds an empty ConcurrentIdentityMap.
 */
package unnamed;

public final class ClassValueCache<T> extends ClassValue {
  @Override
  public final Object computeValue(Class type) {
    type.getClass();
    return new ConcurrentIdentityMap<>();
  }
}
