/*
 * Serializes JsonArrayValue as a list and reads it back, with every element going through
 * JsonSource.INSTANCE. JsonFormatChecks is called on the encoder or decoder before any work is
 * done. The nested descriptor reports list kind under a fixed serial name. It forwards index
 * lookups to a ListTypeDescriptor built over the element descriptor.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class JsonArraySerializer implements DataSerializer {
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
    public static final JsonArrayDescriptor DESCRIPTOR = JsonArrayDescriptor.INSTANCE;

    public static final class JsonArrayDescriptor implements TypeDescriptor {
        public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
        public static final String serialName;
        public final ListTypeDescriptor delegate;

        public JsonArrayDescriptor() {
            JsonSource elementSerializer = JsonSource.INSTANCE;
            // requireNonNull throws NullPointerException while the class initializes if the
            // element serializer has no descriptor.
            this.delegate = new ListTypeDescriptor(Objects.requireNonNull(elementSerializer.getDescriptor()));
        }

        @Override
        public final String getSerialName() {
            return serialName;
        }

        @Override
        public final boolean isNullable() {
            return false;
        }

        @Override
        public final int getElementIndex(String name) {
            // A null name fails here with NullPointerException before the call reaches the
            // delegate.
            name.getClass(); // null check
            return this.delegate.getElementIndex(name);
        }

        @Override
        public final int getElementsCount() {
            // A list descriptor reports a single element slot. getElementName turns any index into
            // its decimal text, for example 0 into "0".
            return 1;
        }

        @Override
        public final String getElementName(int index) {
            return String.valueOf(index);
        }

        @Override
        public final List<Annotation> getElementAnnotations(int index) {
            // The delegate is still called with index, but its result is discarded and an empty
            // list is returned.
            this.delegate.getElementAnnotations(index);
            return EmptyListSingleton.INSTANCE;
        }

        @Override
        public final List<Annotation> getAnnotations() {
            return EmptyListSingleton.INSTANCE;
        }

        @Override
        public final TypeDescriptor getElementDescriptor(int index) {
            return this.delegate.getElementDescriptor(index);
        }

        @Override
        public final boolean isElementOptional(int index) {
            // The delegate is still called with index, but its result is discarded; no element is
            // ever reported as optional.
            this.delegate.isElementOptional(index);
            return false;
        }

        @Override
        public final DescriptorKind getKind() {
            return StructureKinds.ListKind.INSTANCE;
        }

        @Override
        public final boolean isInline() {
            return false;
        }

        static {
            serialName = "kotlinx.serialization.json.JsonArray";
        }
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object value) {
        // The cast throws ClassCastException for anything that is not a JsonArrayValue. A null
        // value passes the cast and fails at the null check below.
        Collection array = (JsonArrayValue) value;
        array.getClass(); // null check

        JsonFormatChecks.verifyEncoder(encoder);
        EncodingStrategy elementSerializer = JsonSource.INSTANCE;
        // A fresh descriptor is built on each call. The same instance must be passed to
        // beginCollection, to every element and to endStructure.
        ListTypeDescriptor descriptor = new ListTypeDescriptor(Objects.requireNonNull(elementSerializer.getDescriptor()));
        int size = array.size();
        StructureEncoder composite = encoder.beginCollection(descriptor, size);
        Iterator iterator = array.iterator();
        int index = 0;
        // The loop is bounded by the size captured before beginCollection and calls next once per
        // index, so exactly the announced number of elements is written.
        while (index < size) {
            Object element = iterator.next();
            composite.encodeSerializableElement(descriptor, index, elementSerializer, element);
            index++;
        }
        // Closes the collection opened by beginCollection, after all elements have been written.
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(StructureDecoder decoder) {
        JsonFormatChecks.verifyDecoder(decoder);
        JsonSource elementSerializer = JsonSource.INSTANCE;
        ElementListSerializer list = new ElementListSerializer(elementSerializer);
        // The elements read through ElementListSerializer are wrapped in a new JsonArrayValue.
        List elements = (List) list.readList(decoder);
        return new JsonArrayValue(elements);
    }
}
