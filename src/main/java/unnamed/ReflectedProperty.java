/*
 * Exposes the results of a wrapped object's getType and getAccessor methods through reflection.
 * Each accessor looks up both public methods on the target's class only while
 * MethodCache.cachedPair is null, then stores the pair there, so later calls on any instance reuse
 * that first lookup. It then invokes its method with no arguments, turns a missing method or null
 * pair slot into NoSuchMethodError, and rethrows any failure unchanged.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class ReflectedProperty extends BaseProperty implements PropertyAccessor {
  public final Object target;

  public ReflectedProperty(Object target) {
    // getClass is called only so that a null target throws NullPointerException right away.
    target.getClass();
    this.target = target;
  }

  @Override
  public final TypeInfo getType() {
    ClassTypeInfo result;
    try {
      Object target = this.target;
      target.getClass();
      MethodCache.MethodPair methods = MethodCache.cachedPair;
      if (methods == null) {
        Class<?> clazz = target.getClass();
        Method getType = null;
        Method getAccessor = null;
        try {
          getType = clazz.getMethod("getType");
          getAccessor = clazz.getMethod("getAccessor");
        } catch (NoSuchMethodException e) {
          // Both methods are required; cache an empty pair otherwise
          getType = null;
        }
        methods = new MethodCache.MethodPair(getType, getAccessor);
        MethodCache.cachedPair = methods;
      }
      Method getter = methods.getterMethod;

      Object type = null;
      if (getter != null) {
        // A null return from getType fails at invoke.getClass() with NullPointerException, which
        // rethrow passes on.
        Object invoke = getter.invoke(target, null);
        invoke.getClass();
        type = (Class<?>) invoke;
      }
      if (type == null) {
        throw new NoSuchMethodError("Can't find `getType` method");
      }
      result = new ClassTypeInfo((Class<?>) type);
      return result;
    } catch (Throwable e) {
      // Checked reflection exceptions such as InvocationTargetException leave unwrapped; the throw
      // keyword is never reached because rethrow throws first.
      throw rethrow(e);
    }
  }

  @Override
  public final Member getAccessor() {
    Method result;
    try {
      Object target = this.target;
      target.getClass();
      MethodCache.MethodPair methods = MethodCache.cachedPair;
      if (methods == null) {
        Class<?> clazz = target.getClass();
        Method getType = null;
        Method getAccessor = null;
        try {
          getType = clazz.getMethod("getType");
          getAccessor = clazz.getMethod("getAccessor");
        } catch (NoSuchMethodException e) {
          // Both methods are required; cache an empty pair otherwise
          getType = null;
        }
        methods = new MethodCache.MethodPair(getType, getAccessor);
        MethodCache.cachedPair = methods;
      }
      Method accessor = methods.setterMethod;

      result = null;
      if (accessor != null) {
        Object invoke = accessor.invoke(target, null);
        invoke.getClass();
        result = (Method) invoke;
      }
      if (result == null) {
        throw new NoSuchMethodError("Can't find `getAccessor` method");
      }
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows any throwable without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to a type variable is erased, so it never throws ClassCastException, and checked
    // exceptions escape without being declared.
    throw (T) thrown;
  }
}
