/*
 * Declares one conversion from any object to a JsonPrimitive2.
 */
package unnamed;

public interface Converter<T> {
    JsonPrimitive2 convert(Object value);
}
