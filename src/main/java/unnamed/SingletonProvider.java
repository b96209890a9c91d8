/*
 * Creates an instance at most once per provider and hands the same one back afterwards.
 * getInstance checks and creates under the provider's lock, so concurrent callers share a single
 * creation. createInstance returns the stored instance when there is one and otherwise defers to
 * BeanFactory.
 */
package unnamed;

import kotlin.Unit;

public final class SingletonProvider<T> extends BeanFactory<T> {
  public T instance;

  public SingletonProvider() {
    super(null);
    // Always fails; only the scoped constructor is usable
    throw null;
  }

  public SingletonProvider(Scope2 scope2) {
    super(scope2);
  }

  @Override
  public final T createInstance(Context2 context2) throws ProviderException {
    T t = this.instance;
    if (t == null) {
      return super.createInstance(context2);
    }
    if (t != null) {
      return t;
    }
    ExceptionUtils.throwIllegalState("Single instance created couldn't return value");
    return null;
  }

  @Override
  public final T getInstance(Context2 context2) throws ProviderException {
    synchronized (this) {
      if (this.instance == null) {
        // If creation returns null, instance stays unset, so the next call tries to create it
        // again.
        this.instance = createInstance(context2);
      }
      Unit unit = Unit.INSTANCE;
    }
    T t = this.instance;
    if (t != null) {
      return t;
    }
    ExceptionUtils.throwIllegalState("Single instance created couldn't return value");
    return null;
  }
}
