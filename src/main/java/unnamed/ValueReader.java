/*
 * Decoder-side reading of a structure's elements by index: one method per primitive type and for
 * strings, plus nullable, defaultable and serializable elements. It also begins and ends a
 * structure and reports the collection size and the next element index. Some reads take the
 * StructureDecoder and others a SerialDescriptor; DoubleArraySerializer.readElement calls
 * readDoubleElement with its descriptor for each array slot.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ValueReader {
    <T> T readNullableElement(StructureDecoder decoder, int i, DeserializationStrategy<? extends T> deserializationStrategy, T t);

    int readIntElement(StructureDecoder decoder, int i);

    <T> T readDefaultableElement(StructureDecoder decoder, int i, DeserializationStrategy<? extends T> deserializationStrategy, T t);

    boolean readBooleanElement(StructureDecoder decoder, int i);

    long readLongElement(StructureDecoder decoder, int i);

    Payload readSerializableElement(SerialDescriptor serialDescriptor, int i);

    float readFloatElement(StructureDecoder decoder, int i);

    int readCollectionSize(StructureDecoder decoder);

    /**
     * Returns the index of the next element to read, or -1 when the structure has no more.
     */
    int readElementIndex(StructureDecoder decoder);

    double readDoubleElement(SerialDescriptor serialDescriptor, int i);

    char readCharElement(SerialDescriptor serialDescriptor, int i);

    byte readByteElement(SerialDescriptor serialDescriptor, int i);

    String readStringElement(StructureDecoder decoder, int i);

    short readShortElement(SerialDescriptor serialDescriptor, int i);

    void endStructure(StructureDecoder decoder);

    Invocable beginStructure();
}
