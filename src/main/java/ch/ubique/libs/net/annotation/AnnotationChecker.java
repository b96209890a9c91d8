/*
 * Walks an object graph by reflection, checking each instance field against NotNull, NotEmpty,
 * Size and MethodValue, filling nulls for CreateInstanceWhenNull, and then calling
 * ValidationMethod-annotated methods that must return true. Recursion goes through Iterable
 * elements, Map values, object-array elements and every non-static field value, stopping at
 * classes in packages starting with "java" and at primitive arrays, while an identity set stops
 * cycles. A failed rule throws ValidationException, a misused annotation throws
 * InvalidAnnotationException, and most reflection errors go to ErrorReporter.report. A field's
 * annotations are handled before its value is walked, so instances created by
 * CreateInstanceWhenNull are validated too.
 */
package ch.ubique.libs.net.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.Checks2;
import unnamed.ErrorReporter;
import unnamed.InvalidAnnotationException;
import unnamed.ValidationException;

/** Util class to execute the actual validation. */
public class AnnotationChecker {

  public static void checkAnnotations(Object object) {
    // An identity set means objects that are equal() but distinct are each checked, and cycles or
    // shared sub-objects are visited only once.
    checkAnnotations(object, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
  }

  @SuppressWarnings("unchecked")
  private static void checkAnnotations(Object object, Set<Object> visited) {
    // A null root goes to Checks2.fail; if that call returns, nothing is checked.
    if (object == null) {
      Checks2.fail("'object' is null");
      return;
    }
    if (!visited.add(object)) return;

    Class<?> clazz = object.getClass();

    // Iterables and Maps are handled before the package test, since collections such as
    // java.util.ArrayList would otherwise be skipped as java classes; Map keys are not checked.
    if (object instanceof Iterable) {
      Iterable<? extends Object> iterable = (Iterable<? extends Object>) object;
      for (Object element : iterable) {
        if (element != null) checkAnnotations(element, visited);
      }
      return;
    } else if (object instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) object;
      for (Object value : map.values()) {
        if (value != null) checkAnnotations(value, visited);
      }
      return;
    }

    // Classes from java packages (and javax, which shares the prefix), such as String or Integer,
    // are leaf values with nothing to check.
    if (clazz.getPackage() != null && clazz.getPackage().getName().startsWith("java")) {
      return;
    } else if (clazz.isPrimitive() || (clazz.isArray() && !(object instanceof Object[]))) {
      return;
    } else if (clazz.isArray()) {
      for (Object element : ((Object[]) object)) {
        if (element != null) checkAnnotations(element, visited);
      }
      return;
    }

    try {
      // Only fields declared by the runtime class itself are read; fields inherited from
      // superclasses are not checked.
      Field[] fields = clazz.getDeclaredFields();

      for (Field field : fields) {
        if (Modifier.isStatic(field.getModifiers())) continue;

        field.setAccessible(true);
        // first we check the annotations on a given object field itself

        Annotation[] annotations = field.getAnnotations();
        for (Annotation annotation : annotations) {

          if (annotation instanceof NotNull) {
            checkNotNullAnnotation(object, field, (NotNull) annotation);
          } else if (annotation instanceof NotEmpty) {
            checkNotEmptyAnnotation(object, field, (NotEmpty) annotation);
          } else if (annotation instanceof Size) {
            checkSizeAnnotation(object, field, (Size) annotation);
          } else if (annotation instanceof MethodValue) {
            checkMethodValueAnnotation(object, field, (MethodValue) annotation);
          } else if (annotation instanceof CreateInstanceWhenNull) {
            handleCreateInstanceWhenNullAnnotation(object, field, (CreateInstanceWhenNull) annotation);
          }
        }

        // Read after the annotation handlers so that a value just created by
        // CreateInstanceWhenNull is also walked.
        Object value = field.get(object);
        if (value != null) {
          checkAnnotations(value, visited);
        }
      }
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (IllegalArgumentException e) {
      throw new RuntimeException(e);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    }

    // Validation methods run only after every field and nested object of this instance has been
    // checked.
    Method[] methods = clazz.getDeclaredMethods();
    for (Method method : methods) {
      if (Modifier.isStatic(method.getModifiers())) continue;

      Annotation[] annotations = method.getAnnotations();
      for (Annotation annotation : annotations) {
        if (annotation instanceof ValidationMethod) {
          method.setAccessible(true);
          checkValidationMethodAnnotation(object, method, (ValidationMethod) annotation);
        }
      }
    }
  }

  /**
   * Calls either the static method clazz.method(fieldType) with the field value or, when clazz is
   * Void.TYPE, a public no-arg method on the value, then compares the result with returns() parsed
   * by the method's return type. E.g. returns "3" on an int method returning 3 gives Integer 3 on
   * both sides and passes. A non-numeric returns for a number type throws NumberFormatException,
   * an IllegalArgumentException, so it is reported instead of thrown.
   */
  private static void checkMethodValueAnnotation(
      Object object, Field field, MethodValue annotation) throws IllegalAccessException {
    Object value = field.get(object);

    if (value == null) throw new ValidationException(annotation, field, new NullPointerException());

    try {
      Method method;
      Object expected = null;
      Object actual = null;
      Class<?> returnType;

      if (!annotation.clazz().equals(Void.TYPE)) {
        // The parameter type must be exactly the field's declared type for getDeclaredMethod to
        // find the method.
        method = annotation.clazz().getDeclaredMethod(annotation.method(), field.getType());
        method.setAccessible(true);
        actual = method.invoke(null, value);
        returnType = method.getReturnType();
      } else {
        method = value.getClass().getMethod(annotation.method(), (Class<?>[]) null);
        actual = method.invoke(value, (Object[]) null);
        returnType = method.getReturnType();
      }

      if (returnType.equals(int.class)) {
        expected = Integer.parseInt(annotation.returns());
      } else if (returnType.equals(long.class)) {
        expected = Long.parseLong(annotation.returns());
      } else if (returnType.equals(byte.class)) {
        expected = Byte.parseByte(annotation.returns());
      } else if (returnType.equals(String.class)) {
        expected = annotation.returns();
      } else if (returnType.equals(char.class)) {
        if (annotation.returns().length() == 1) {
          expected = annotation.returns().charAt(0);
        } else {
          throw new InvalidAnnotationException(annotation, field, new IllegalArgumentException());
        }
      } else if (returnType.equals(boolean.class)) {

        if (annotation.returns().equalsIgnoreCase("true")) {
          expected = true;
        } else if (annotation.returns().equalsIgnoreCase("false")) {
          expected = false;
        } else {
          throw new InvalidAnnotationException(annotation, field, new IllegalArgumentException());
        }
      } else {
        throw new InvalidAnnotationException(annotation, field, null);
      }

      if (!expected.equals(actual)) {
        throw new ValidationException(annotation, field);
      }

    } catch (IllegalArgumentException e) {
      ErrorReporter.report(annotation, field, e);
    } catch (NoSuchMethodException e) {
      ErrorReporter.report(annotation, field, e);
    } catch (InvocationTargetException e) {
      ErrorReporter.report(annotation, field, e);
    }
  }

  /**
   * Primitive fields are only reported; a null value fails. Arrays fail at length 0; other types
   * are measured by a public no-arg length(), then size(), and pass unchecked if neither exists.
   * E.g. an empty String gives length 0 and fails, a one-element list gives size 1 and passes.
   */
  private static void checkNotEmptyAnnotation(Object object, Field field, NotEmpty annotation)
      throws IllegalAccessException {

    if (field.getType().isPrimitive()) {
      ErrorReporter.report(annotation, field, null);
      return;
    }

    Object value = field.get(object);

    if (value == null) throw new ValidationException(annotation, field, new NullPointerException());

    try {
      Method method;
      Object emptyElement = null;

      if (field.getType().isArray()) {
        if (Array.getLength(value) == 0) {
          throw new ValidationException(annotation, field);
        }
        return;
      }

      try {
        method = field.getType().getMethod("length", (Class<?>[]) null);
        emptyElement = method.invoke(value, (Object[]) null);
      } catch (NoSuchMethodException e) {
        try {
          method = field.getType().getMethod("size", (Class<?>[]) null);
          emptyElement = method.invoke(value, (Object[]) null);
        } catch (NoSuchMethodException e1) {
          // neither length() nor size() available
          emptyElement = null;
        }
      }

      // only an Integer length or size is checked
      if (emptyElement != null && emptyElement instanceof Integer) {
        if ((Integer) emptyElement <= 0) {
          throw new ValidationException(annotation, field);
        }
        if (emptyElement instanceof Long) {
          if ((Long) emptyElement <= 0L) {
            throw new ValidationException(annotation, field);
          }
          throw new InvalidAnnotationException(annotation, field, null);
        }
      }
    } catch (IllegalAccessException e) {
      ErrorReporter.report(annotation, field, e);
    } catch (InvocationTargetException e) {
      ErrorReporter.report(annotation, field, e);
    }
  }

  /**
   * Primitive fields are only reported; a null value fails, and object arrays must have no null
   * element at any depth.
   */
  private static void checkNotNullAnnotation(Object object, Field field, NotNull annotation)
      throws IllegalAccessException {

    if (field.getType().isPrimitive()) {
      ErrorReporter.report(annotation, field, null);
      return;
    }

    Object value = field.get(object);

    if (value == null) throw new ValidationException(annotation, field, new NullPointerException());

    if (field.getType().isArray()) {
      if (!field
          .getType()
          .getComponentType()
          .isPrimitive()) { // make sure the field is not an array of primitives
        checkNotNullAnnotation_recurseArray((Object[]) value, field, annotation);
      }
    }

    return;
  }

  /**
   * Walks nested object arrays by their runtime class, e.g. String[][] {{"a", null}} fails at the
   * inner null; arrays of primitives end the walk.
   */
  private static void checkNotNullAnnotation_recurseArray(
      Object[] object, Field field, NotNull annotation) {
    for (Object element : object) {
      if (element == null) {
        throw new ValidationException(annotation, field, new NullPointerException());
      } else if (element.getClass().isArray()) {
        if (!element
            .getClass()
            .getComponentType()
            .isPrimitive()) { // make sure the field is not an array of primitives
          checkNotNullAnnotation_recurseArray((Object[]) element, field, annotation);
        }
      }
    }
  }

  /**
   * Reduces the field to a number: byte, int and long directly, float and double keeping their
   * fraction in actualNumber and truncated in actualValue, arrays by length, other objects by
   * length() or size() returning Integer or Long. min and max compare against actualNumber, exacts
   * against actualValue, so a float 2.7 passes min 0, max 3 and also exacts {2}. Other primitives
   * such as short, char or boolean are only reported.
   */
  private static void checkSizeAnnotation(Object object, Field field, Size annotation)
      throws IllegalAccessException, NoSuchMethodException {

    long actualValue; // value of the annotation's target field
    double actualNumber; // the same value, keeping the fraction of float and double fields

    if (byte.class.equals(field.getType())) {
      actualValue = (long) field.getByte(object);
      actualNumber = actualValue;
    } else if (int.class.equals(field.getType())) {
      actualValue = (long) field.getInt(object);
      actualNumber = actualValue;
    } else if (long.class.equals(field.getType())) {
      actualValue = field.getLong(object);
      actualNumber = actualValue;
    } else if (float.class.equals(field.getType())) {
      actualNumber = field.getFloat(object);
      actualValue = (long) actualNumber;
    } else if (double.class.equals(field.getType())) {
      actualNumber = field.getDouble(object);
      actualValue = (long) actualNumber;
    } else if (field.getType().isPrimitive()) {
      // Size annotation cannot handle this primitive types
      ErrorReporter.report(annotation, field, null);
      return;
    } else {
      Method method;
      Object sizeValue = field.get(object);

      if (sizeValue == null) {
        throw new ValidationException(annotation, field, new NullPointerException("field's value is null"));
      }

      try {
        if (field.getType().isArray()) {
          actualValue = Array.getLength(sizeValue);
        } else {
          // handle properties having a method "length()" or "size()"
          try {
            method = field.getType().getMethod("length", (Class<?>[]) null);
            sizeValue = method.invoke(sizeValue, (Object[]) null);
          } catch (NoSuchMethodException e) {
            try {
              method = field.getType().getMethod("size", (Class<?>[]) null);
              sizeValue = method.invoke(sizeValue, (Object[]) null);
            } catch (NoSuchMethodException e1) {
              throw new InvalidAnnotationException(
                  annotation,
                  field,
                  new NoSuchMethodException("neither length() nor size()"));
            }
          }

          if (sizeValue == null) {
            throw new InvalidAnnotationException(annotation, field, null);
          }

          if (sizeValue instanceof Integer) {
            actualValue = (long) ((Integer) sizeValue);
          } else if (sizeValue instanceof Long) {
            actualValue = (Long) sizeValue;
          } else {
            throw new InvalidAnnotationException(annotation, field, null);
          }
        }
      } catch (IllegalAccessException e) {
        ErrorReporter.report(annotation, field, e);
        return;
      } catch (InvocationTargetException e) {
        ErrorReporter.report(annotation, field, e);
        return;
      }
      actualNumber = actualValue;
    }

    if (annotation.min() > actualNumber) {
      throw new ValidationException(annotation, field);
    }
    if (annotation.max() < actualNumber) {
      throw new ValidationException(annotation, field);
    }

    if (annotation.exacts().length > 0) {
      if (!contains(annotation.exacts(), actualValue)) {
        throw new ValidationException(annotation, field);
      }
    } else if (annotation.exacts().length == 0) {
      // Reads the declared defaults of min and max, which must be double; only when both are left
      // at their defaults and exacts is empty is exact() enforced.
      if (annotation.min()
              == ((Double) annotation.annotationType().getMethod("min", (Class<?>[]) null).getDefaultValue())
                  .doubleValue()
          && annotation.max()
              == ((Double) annotation.annotationType().getMethod("max", (Class<?>[]) null).getDefaultValue())
                  .doubleValue()) {
        if (annotation.exact() != actualValue) {
          // handle rare special case where Size is used without any functional parameters
          // e.g. @Size something
          throw new ValidationException(annotation, field);
        }
      }
    }
  }

  /**
   * The method must take no arguments and return a Boolean; null or a non-Boolean result is
   * misuse, false fails, and exceptions thrown inside the method arrive as
   * InvocationTargetException and are reported.
   */
  private static void checkValidationMethodAnnotation(
      Object object, Method method, ValidationMethod annotation) {
    try {
      Object returnValue = method.invoke(object, (Object[]) null);

      if (!(returnValue instanceof Boolean)) {
        throw new InvalidAnnotationException(annotation, method, null);
      }

      boolean isValid = (Boolean) returnValue;

      if (!isValid) {
        throw new ValidationException(annotation, method);
      }

    } catch (IllegalArgumentException e) {
      ErrorReporter.report(annotation, method, e);
    } catch (IllegalAccessException e) {
      ErrorReporter.report(annotation, method, e);
    } catch (InvocationTargetException e) {
      ErrorReporter.report(annotation, method, e);
    }

    return;
  }

  private static boolean contains(long[] array, long value) {
    for (long element : array) {
      if (element == value) return true;
    }
    return false;
  }

  /**
   * A null field gets a zero-length array of its component type or a new instance from the type's
   * no-arg constructor of any visibility, e.g. a null ArrayList field becomes a new ArrayList.
   * Interfaces and abstract types cannot be created, so those errors are reported. A non-null
   * object array has its null elements filled.
   */
  private static void handleCreateInstanceWhenNullAnnotation(
      Object object, Field field, CreateInstanceWhenNull annotation) {
    if (field.getType().isPrimitive()) {
      ErrorReporter.report(annotation, field, null);
      return;
    }
    try {
      if (field.get(object) == null) {
        if (field.getType().isArray()) {
          field.set(object, Array.newInstance(field.getType().getComponentType(), 0));
        } else {
          Constructor<?> constructor = field.getType().getDeclaredConstructor();
          constructor.setAccessible(true);
          field.set(object, constructor.newInstance((Object[]) null));
        }
      } else {
        if (field.getType().isArray()) {
          if (!field
              .getType()
              .getComponentType()
              .isPrimitive()) { // make sure the field is not an array of primitives
            handleCreateInstanceWhenNullAnnotation_instantiateArray((Object[]) field.get(object));
          }
        }
      }
    } catch (IllegalAccessException e) {
      ErrorReporter.report(annotation, field, e);
    } catch (NoSuchMethodException e) {
      ErrorReporter.report(annotation, field, e);
    } catch (IllegalArgumentException e) {
      ErrorReporter.report(annotation, field, e);
    } catch (InstantiationException e) {
      ErrorReporter.report(annotation, field, e);
    } catch (InvocationTargetException e) {
      ErrorReporter.report(annotation, field, e);
    }
  }

  /**
   * Fills each null element with an empty array or a no-arg instance of the runtime component type
   * and descends into non-null nested object arrays. E.g. Foo[] {null, foo} becomes {new Foo(),
   * foo}. Errors propagate to the caller, and elements filled before a failure stay filled.
   */
  @SuppressWarnings("unchecked")
  private static void handleCreateInstanceWhenNullAnnotation_instantiateArray(Object[] object)
      throws IllegalAccessException, InstantiationException, NoSuchMethodException,
      InvocationTargetException {
    Class<Object> clazz = (Class<Object>) object.getClass().getComponentType();

    if (clazz.isPrimitive()) { // make sure the class is not an array of primitives
      return;
    }

    for (int i = 0; i < object.length; i++) {
      if (object[i] == null) {
        if (clazz.isArray()) {
          object[i] = Array.newInstance(clazz.getComponentType(), 0);
        } else {
          Constructor<?> constructor = clazz.getDeclaredConstructor();
          constructor.setAccessible(true);
          object[i] = constructor.newInstance((Object[]) null);
        }
      } else {
        if (clazz.isArray()) {
          if (!clazz
              .getComponentType()
              .isPrimitive()) { // make sure the field is not an array of primitives
            handleCreateInstanceWhenNullAnnotation_instantiateArray((Object[]) object[i]);
          }
        }
      }
    }
  }
}
