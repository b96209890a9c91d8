/*
 * A serializer that also exposes the serializers of its child elements as an array.
 */
package unnamed;

public interface NestedSerializer<T> extends Serializer<T> {
    Serializer<?>[] childSerializers();
}
