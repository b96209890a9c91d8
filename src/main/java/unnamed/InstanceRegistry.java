package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Instance registry responsible for holding the instances that have been previously created and that should be reused
 */
public final class InstanceRegistry {

  public final DefinitionRegistry owner;

  public final ConcurrentHashMap instances;
  public final ConcurrentHashMap factories;

  public InstanceRegistry(DefinitionRegistry _owner) {
    this.owner = _owner;
    this.instances = new ConcurrentHashMap<>();
    this.factories = new ConcurrentHashMap<>();
  }

  /**
   * Lookup for an instantiated bean definition
   *
   * @param beanQualifier bean definition qualifier
   * @param typeKey bean definition primary type
   * @param scopeId scope qualifier
   * @param context injection context
   * @return bean instance or null
   */
  public final <T> T lookup(
          Qualifier beanQualifier,
          TypeKey<?> typeKey,
          Qualifier scopeId,
          Context2 context
  ) throws ProviderException {
    // A null typeKey or scopeId throws NullPointerException here.
    typeKey.getClass();
    scopeId.getClass();
    StringBuilder keyBuilder = new StringBuilder().append(TypeNames.nameOf(typeKey)).append(':');
    String qualifierValue;
    if (beanQualifier == null || (qualifierValue = beanQualifier.getValue()) == null) {
      qualifierValue = "";
    }
    // The key joins type name, qualifier value and scope with colons; a null qualifier or null
    // value leaves the middle empty, e.g. type Foo, no qualifier, scope S gives "Foo::S".
    String compositeKey = keyBuilder.append(qualifierValue).append(':').append(scopeId).toString();
    BeanFactory cachedFactory = (BeanFactory) instances.get(compositeKey);
    Object instance;
    if (cachedFactory != null) {
      // A missing entry and a factory returning null both make the lookup return null.
      instance = cachedFactory.create(context);
    } else {
      instance = null;
    }
    if (instance == null) {
      return null;
    }
    return (T) instance;
  }
}
